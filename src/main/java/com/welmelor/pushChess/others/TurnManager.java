package com.welmelor.pushChess.others;

import com.welmelor.pushChess.Values$Color;
import com.welmelor.pushChess.Values$GameMode;
import com.welmelor.pushChess.element.Ball;
import com.welmelor.pushChess.scene.GameScene;

import unnamed.AiMoveTimer;

public class TurnManager {

	public AI mAI;
	Values$Color mCurrentColor;
	Values$Color mPlayerColor;
	GameScene mScene;
	Values$GameMode mGameMode;
	int mRedScore;
	int mBlueScore;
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
		mCurrentColor = Values$Color.RED;
		mPlayerColor = Values$Color.RED;
		mHolding = false;
		mAI = new AI();
	}
	
	public Values$GameMode getGameMode() {
		return mGameMode;
	}
	
	public Values$Color getNextColor() {
		if (mCurrentColor == Values$Color.RED)
			return Values$Color.BLUE;
		else
			return Values$Color.RED;
	}
	
	public Values$Color getPlayerColor() {
		return mPlayerColor;
	}
	
	public void increaseScore(Values$Color color) {
		int targetScore = 0;
		switch (color) {
		case RED:
			// Pre-increment so the scene receives the new total.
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
		mScene.updateScore(Values$Color.RED, 0);
		mScene.updateScore(Values$Color.BLUE, 0);
	}
	
	public void setCurrentColor(Values$Color color) {
		mCurrentColor = color;
	}
	
	public void setGameMode(Values$GameMode mode) {
		mGameMode = mode;
	}
	
	public void setPlayerColor(Values$Color color) {
		mPlayerColor = color;
	}
	
	public void showArrow(Ball ball) {
		// Arrows show only on the local player's turn, for their own ball, and not while a move is
		// in progress.
		if (mCurrentColor == mPlayerColor && !mHolding) {
			if (ball.getColor() == mCurrentColor)
				mScene.showArrow(ball);
		}
	}
	
	public void switchPlayer() {
		// Only switches after waitForBallToMove set the holding flag, so a repeated call during
		// the same turn is ignored.
		if (mHolding) {
			mHolding = false;
			
			if (mCurrentColor == Values$Color.RED) {
				mCurrentColor = Values$Color.BLUE;
				
				// In single mode the AI plays blue, starting its move 0.8 seconds after the turn
				// passes.
				if (mGameMode == Values$GameMode.SINGLE)
					new AiMoveTimer(this, 0.8f, false).register();
				
			} else
				mCurrentColor = Values$Color.RED;
			
			switch (mGameMode) {
			case BLUETOOTH:
				if (mPlayerColor == mCurrentColor)
					BallManager.getInstance().glowBall(mPlayerColor);
				else
					BallManager.getInstance().stopGlowBall(mPlayerColor);
				break;
			case MULTI:
				// In local multiplayer the player color follows the turn so both sides use the
				// same controls.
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
