/*
 * A singleton that tracks every ball created. It keeps a map by ID and a full list per colour. It
 * also keeps per-colour "active" lists, which are rebuilt from the full lists by resetBall and
 * shrunk by removeBall. Random and indexed lookups read only the active lists, while glow toggling
 * walks the full lists.
 */
package com.welmelor.pushChess.others;

import com.welmelor.pushChess.Values.Color;
import com.welmelor.pushChess.element.Ball;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.RandomUtil;

public class BallManager {

	ArrayList mRedBallList;
	ArrayList mBlueBallList;
	/**
	 * The active lists stay null until resetBall runs, so getBall(Color) and removeBall need a
	 * resetBall call first.
	 */
	ArrayList mActiveRedBallList;
	ArrayList mActiveBlueBallList;
	HashMap mBalls;

	private static BallManager instance = null;

	public static BallManager getInstance() {
		if (instance == null) {
			instance = new BallManager();
		}

		return instance;
	}

	private BallManager() {
		mBalls = new HashMap();
		mRedBallList = new ArrayList();
		mBlueBallList = new ArrayList();
	}

	public void addBall(Ball ball) {
		// A second ball with the same ID replaces the map entry, but both balls stay in the colour
		// list.
		mBalls.put(ball.getID(), ball);
		switch (ball.getColor()) {
		case RED:
			mRedBallList.add(ball);
			break;
		case BLUE:
			mBlueBallList.add(ball);
			break;
		}
	}

	public Ball getBall(Color color) {
		int targetIndex = 0;
		switch (color) {
		case RED:
			// Bounds are 0 and size-1, so an empty active list passes -1 as the upper bound.
			targetIndex = RandomUtil.randomInt(0, mActiveRedBallList.size()-1);
			break;
		case BLUE:
			targetIndex = RandomUtil.randomInt(0, mActiveBlueBallList.size()-1);
			break;
		}
		
		return getBall(color, targetIndex);
	}
	
	public Ball getBall(Color color, int target) {
		Ball targetBall = null;
		switch (color) {
		case RED:
			targetBall = (Ball) mActiveRedBallList.get(target);
			break;
		case BLUE:
			targetBall = (Ball) mActiveBlueBallList.get(target);
			break;
		}

		return targetBall;
	}

	public Ball getBall(String key) {
		return (Ball) mBalls.get(key);
	}

	/**
	 * Lights every ball of the given colour and switches off the other colour, including balls no
	 * longer active.
	 */
	public void glowBall(Color color) {
		switch (color) {
		case RED:
			for (Ball b : (ArrayList<Ball>) mRedBallList) {
				b.setGlow(true);
			}

			for (Ball b : (ArrayList<Ball>) mBlueBallList) {
				b.setGlow(false);
			}
			break;
		case BLUE:
			for (Ball b : (ArrayList<Ball>) mRedBallList) {
				b.setGlow(false);
			}

			for (Ball b : (ArrayList<Ball>) mBlueBallList) {
				b.setGlow(true);
			}
			break;
		}
	}

	public void removeBall(Ball ball) {
		switch (ball.getColor()) {
		case RED:
			mActiveRedBallList.remove(ball);
			break;
		case BLUE:
			mActiveBlueBallList.remove(ball);
			break;
		}
	}

	public void resetBall() {
		// Copies are made so that removing balls during a round leaves the full lists intact for
		// the next reset.
		mActiveRedBallList = new ArrayList(mRedBallList);
		mActiveBlueBallList = new ArrayList(mBlueBallList);
	}

	public void stopGlowBall(Color color) {
		switch (color) {
		case RED:
			for (Ball b : (ArrayList<Ball>) mRedBallList) {
				b.setGlow(false);
			}
			break;
		case BLUE:
			for (Ball b : (ArrayList<Ball>) mBlueBallList) {
				b.setGlow(false);
			}
			break;
		// Only this method handles RED_AND_BLUE; the other colour switches silently ignore it.
		case RED_AND_BLUE:
			for (Ball b : (ArrayList<Ball>) mRedBallList) {
				b.setGlow(false);
			}
			
			for (Ball b : (ArrayList<Ball>) mBlueBallList) {
				b.setGlow(false);
			}
			break;
		}
	}
}
