/*
 * Computes a cell's pixel position on the offset hex grid as x = column × 75 and y = row × 80,
 * plus 40 for odd columns; for example, (3, 2) lands at (225, 200).
 */
package com.welmelor.pushChess.element;

import com.welmelor.pushChess.Values;
import com.welmelor.pushChess.scene.GameScene;

import unnamed.TiledTextureRegion;

public class CellParam extends CellObjectParam
{
	public CellParam(GameScene yoScene, int coordX, int coordY, TiledTextureRegion texture)
	{
		super(yoScene, coordX, coordY, texture);
		mX = coordX * Values.X_INC;
		if(coordX % 2 == 0)
			mY = coordY * Values.CELL_HEIGHT;
		else
			mY = coordY * Values.CELL_HEIGHT + Values.Y_OFFSET;
	}
}
