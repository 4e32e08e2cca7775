/*
 * Places a tiled sprite on a hex-style board whose odd columns sit half a cell lower. The sprite
 * attaches itself to the scene on construction and keeps its settings in a shared parameter
 * object. It stores a back-reference to the cell that holds it, and it can be parked off-screen or
 * queued for removal on the engine's update thread.
 */
package com.welmelor.pushChess.element;

import android.util.Log;

import com.welmelor.pushChess.Values;
import com.welmelor.pushChess.scene.GameScene;

import unnamed.CellObjectRemover;
import unnamed.TiledSprite;

public class CellObject extends TiledSprite {

	public CellObjectParam mParam;
	String mTAG = "CellObject";
	public Cell mCell;

	public CellObject(CellObjectParam param) {
		super(param.mX, param.mY, param.mTexture);
		mParam = param;
		mParam.mYoScene.mScene.attachChild(this);
		setCurrentTileIndex(mParam.mTileIndex);
	}

	public int getCoordX() {
		return mParam.mCoordX;
	}

	public int getCoordY() {
		return mParam.mCoordY;
	}

	public String getID() {
		return mParam.mID;
	}

	public Cell getParentCell() {
		return mCell;
	}

	public GameScene getScene() {
		return mParam.mYoScene;
	}

	public void placeAt(int coordX, int coordY) {
		mParam.mCoordX = coordX;
		mParam.mCoordY = coordY;
		// Odd columns are shifted down by Y_OFFSET: coordX 3, coordY 2 gives y = 2*CELL_HEIGHT +
		// Y_OFFSET, while coordX 2 gives just 2*CELL_HEIGHT.
		float x = coordX * Values.X_INC;
		float y = coordX % 2 == 0 ? coordY * Values.CELL_HEIGHT : coordY * Values.CELL_HEIGHT + Values.Y_OFFSET;
		setPosition(x + mParam.mWidthOffset, y - mParam.mHeightOffset);
	}

	public void recycle() {
		Log.i("CellObject", getID() + " is recycled");
		// Recycling parks the sprite at the same off-screen default CellObjectParam starts with
		// and hides it, but it stays attached.
		setPosition(-10000.0F, -10000.0F);
		setVisible(false);
	}

	public void remove() {
		CellObjectRemover remover = new CellObjectRemover(this);
		// Removal is deferred to the update thread rather than done immediately on the caller's
		// thread.
		mParam.mYoScene.getBaseActivity().runOnUpdateThread(remover);
	}

	public void setParentCell(Cell cell) {
		mCell = cell;
	}

	@Override
	public void setVisible(boolean visible) {
		super.setVisible(visible);
	}

	public void showCoord() {
		Log.i(mTAG, "Coord (" + Integer.toString(mParam.mCoordX) + ", " + Integer.toString(mParam.mCoordY) + ")");
	}
}
