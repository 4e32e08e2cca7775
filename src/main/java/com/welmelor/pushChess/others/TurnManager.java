/*
 * A singleton that owns turn order, scores and the AI player for one GameScene, and must be
 * created with init before getInstance returns it. A move sets the holding flag through
 * waitForBallToMove. switchPlayer then flips the current colour, starts an AI timer when blue's
 * turn begins in single-player mode, updates ball glow for the mode, and re-enables touch.
 */
package com.welmelor.pushChess.others;

import com.welmelor.pushChess.Values.Color;
import com.welmelor.pushChess.Values.GameMode;
import com.welmelor.pushChess.element.Ball;
import com.welmelor.pushChess.scene.GameScene;

import unnamed.AiMoveTimer;

public class TurnManager {

	public AI mAI;
	Color mCurrentColor;
	Color mPlayerColor;
	GameScene mScene;
	GameMode mGameMode;
	int mRedScore;
	int mBlueScore;
	/**
	 * While holding is true, showArrow shows nothing; switchPlayer clears it and acts only when it
	 * is set.
	 */
	boolean mHolding;
	
	//singleton
	public static TurnManager getInstance() {
		return instance;
	}
	
	private static TurnManager instance = null;
	public static TurnManager init(GameScene scene) {
		if (instance == null) {
			instance = new TurnManager(scene);
		}
		
		return instance;
	}
	
	private TurnManager(GameScene scene) {
		mScene = scene;
		mCurrentColor = Color.RED;
		mPlayerColor = Color.RED;
		mHolding = false;
		mAI = new AI();
	}
	
	public GameMode getGameMode() {
		return mGameMode;
	}
	
	public Color getNextColor() {
		if (mCurrentColor == Color.RED)
			return Color.BLUE;
		else
			return Color.RED;
	}
	
	public Color getPlayerColor() {
		return mPlayerColor;
	}
	
	public void increaseScore(Color color) {
		int targetScore = 0;
		switch (color) {
		case RED:
			// Pre-increment passes the new total to the scene, so the first point for red shows 1.
			targetScore = ++mRedScore;
			break;
		case BLUE:
			targetScore = ++mBlueScore;
			break;
		}
		mScene.updateScore(color, targetScore);
	}
	
	public void resetScore() {
		mRedScore = 0;
		mBlueScore = 0;
		mScene.updateScore(Color.RED, 0);
		mScene.updateScore(Color.BLUE, 0);
	}
	
	public void setCurrentColor(Color color) {
		mCurrentColor = color;
	}
	
	public void setGameMode(GameMode mode) {
		mGameMode = mode;
	}
	
	public void setPlayerColor(Color color) {
		mPlayerColor = color;
	}
	
	public void showArrow(Ball ball) {
		if (mCurrentColor == mPlayerColor && !mHolding) {
			if (ball.getColor() == mCurrentColor)
				mScene.showArrow(ball);
		}
	}
	
	public void switchPlayer() {
		// Calls made while not holding are ignored, so a move causes at most one turn switch.
		if (mHolding) {
			mHolding = false;
			
			if (mCurrentColor == Color.RED) {
				mCurrentColor = Color.BLUE;
				
				// The AI is scheduled with a 0.8-second timer rather than run directly.
				if (mGameMode == GameMode.SINGLE)
					new AiMoveTimer(this, 0.8f, false).register();
				
			} else
				mCurrentColor = Color.RED;
			
			switch (mGameMode) {
			case BLUETOOTH:
				// In Bluetooth mode, only the local player's balls glow, and only on their own
				// turn.
				if (mPlayerColor == mCurrentColor)
					BallManager.getInstance().glowBall(mPlayerColor);
				else
					BallManager.getInstance().stopGlowBall(mPlayerColor);
				break;
			case MULTI:
				// In multi mode, the local colour follows the turn, so both sides play on one
				// device.
				mPlayerColor = mCurrentColor;
				BallManager.getInstance().glowBall(mPlayerColor);
				break;
			}
			
			// Touch is re-enabled after every switch, including when the AI is about to move.
			mScene.setTouchEnabled(true);
		}
	}
	
	public void waitForBallToMove() {
		mHolding = true;
	}
}
