/*
 * Construction data for a Ball: the common cell-object fields (scene, coordinates, texture) plus
 * the glow texture and the colour. The numeric id is stored as a string.
 */
package com.welmelor.pushChess.element;

import com.welmelor.pushChess.Values.Color;
import com.welmelor.pushChess.scene.GameScene;

import unnamed.TiledTextureRegion;

public class BallParam extends CellObjectParam
{
	TiledTextureRegion mLightTexture;
	Color mColor;
	
	public BallParam(GameScene yoScene, int coordX, int coordY, TiledTextureRegion texture, TiledTextureRegion light, Color color, int id)
	{
		super(yoScene, coordX, coordY, texture);
		
		mTexture = texture;
		
		mYoScene = yoScene;
		mCoordX = coordX;
		mCoordY = coordY;
		mID = Integer.toString(id);
		
		mLightTexture = light;
		mColor = color;
	}
}
