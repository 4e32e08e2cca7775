/*
 * A singleton that builds red or blue balls for the scene given to init. It numbers each ball with
 * a running count and registers every new ball with BallManager.
 */
package com.welmelor.pushChess.others;

import com.welmelor.pushChess.Values.Color;
import com.welmelor.pushChess.element.Ball;
import com.welmelor.pushChess.element.BallParam;
import com.welmelor.pushChess.element.CellObject;
import com.welmelor.pushChess.scene.GameScene;

public class CellObjectFactory {

	GameScene gameScene;
	int ballCount = 0;
	
	private static CellObjectFactory instance = null;
	/**
	 * Returns null until init has been called; later init calls keep the first scene.
	 */
	public static CellObjectFactory getInstance() {
		return instance;
	}
	
	public static void init(GameScene scene) {
		if (instance == null) {
			instance = new CellObjectFactory(scene);
		}
	}

	private CellObjectFactory(GameScene scene) {
		gameScene = scene;
	}
	
	public CellObject create(Color color) {
		CellObject targetObj = null;
		// The count is incremented before use, so the first ball gets number 1; it never resets
		// between games.
		ballCount++;
		
		switch (color) {
		case RED:
			BallParam redParam = new BallParam(gameScene,
					0, 0, gameScene.getLocalTiledTexture("BallRed"), gameScene.getLocalTiledTexture("LightRed"),
					color, ballCount);
			// Both colours use tile 0, and each pairs its ball texture with a matching light
			// texture.
			redParam.mTileIndex = 0;
			targetObj = new Ball(redParam);
			break;
		case BLUE:
			BallParam blueParam = new BallParam(gameScene,
					0, 0, gameScene.getLocalTiledTexture("BallBlue"), gameScene.getLocalTiledTexture("LightBlue"),
					color, ballCount);
			blueParam.mTileIndex = 0;
			targetObj = new Ball(blueParam);
			break;
		}
		
		BallManager.getInstance().addBall((Ball)targetObj);
		return targetObj;
	}
}
