/*
 * Holds the construction settings for a CellObject: texture, scene, tile index, grid coordinates,
 * pixel offsets, and an ID built from the starting coordinates.
 */
package com.welmelor.pushChess.element;

import com.welmelor.pushChess.scene.GameScene;

import unnamed.TiledTextureRegion;

public class CellObjectParam {
	protected String mID;
	/**
	 * Objects start off-screen until placeAt positions them.
	 */
	protected float mX = -10000.0F;
	protected float mY = -10000.0F;
	public int mTileIndex = 0;
	public int mHeightOffset = 0;
	public int mWidthOffset = 10;
	protected int mCoordX;
	protected int mCoordY;
	public TiledTextureRegion mTexture;
	public GameScene mYoScene;

	public CellObjectParam(GameScene scene,
			int coordX, int coordY, TiledTextureRegion texture) {
		mTexture = texture;
		mYoScene = scene;
		mCoordX = coordX;
		mCoordY = coordY;
		// Coordinates 3 and 5 give ID "3,5"; the ID is fixed here and is not updated when placeAt
		// later changes the coordinates.
		mID = new StringBuilder(Integer.toString(mCoordX)).append(",")
				.append(Integer.toString(mCoordY)).toString();
	}

	public GameScene getScene() {
		return mYoScene;
	}

	public TiledTextureRegion getTexture() {
		return mTexture;
	}

	public void setPosition(float posX, float posY) {
		mX = posX;
		mY = posY;
	}
}
