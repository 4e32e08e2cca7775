/*
 * Plays the computer's turn by picking random blue balls until one can move. For each picked ball,
 * it tests six directions in a fixed order and pushes the ball the first way that passes. Before
 * searching, it marks the turn as holding, so a later switchPlayer call can hand the turn over. If
 * every active blue ball has been tried without success, it switches the player itself.
 */
package com.welmelor.pushChess.others;

import com.welmelor.pushChess.Values.Color;
import com.welmelor.pushChess.Values.MoveDir;
import com.welmelor.pushChess.element.Ball;

import java.util.HashSet;

public class AI {
	
	public void moveBall() {
		Ball checkedBall = null;
		MoveDir checkedDir = null;
		// Holding must be set before switchPlayer runs, because switchPlayer does nothing unless
		// holding is true.
		TurnManager.getInstance().waitForBallToMove();
		int counter = 1;
		// Random picks can repeat a ball; the set counts each distinct ball once, so the size
		// check compares unique balls tried.
		HashSet triedBalls = new HashSet();
		
		// If no direction passes for the chosen ball, the loop picks another random blue ball and
		// retries; once every active blue ball has failed, none can move and the turn passes back.
		while(true) {
			if (triedBalls.size() == BallManager.getInstance().mActiveBlueBallList.size()) {
				TurnManager.getInstance().switchPlayer();
				break;
			}
			checkedBall = BallManager.getInstance().getBall(Color.BLUE);
			triedBalls.add(checkedBall);
			// Directions are tried in a fixed order, so DOWN_RIGHT wins whenever several
			// directions are legal.
			checkedDir = MoveDir.DOWN_RIGHT;
			if (checkedBall.checkMoveDirection(checkedBall.getColor(), Color.RED_AND_BLUE, checkedDir, counter, 0)) {
				checkedBall.push(checkedDir);
				break;
			}
			
			checkedDir = MoveDir.UP_RIGHT;
			if (checkedBall.checkMoveDirection(checkedBall.getColor(), Color.RED_AND_BLUE, checkedDir, counter, 0)) {
				checkedBall.push(checkedDir);
				break;
			}
			
			checkedDir = MoveDir.DOWN;
			if (checkedBall.checkMoveDirection(checkedBall.getColor(), Color.RED_AND_BLUE, checkedDir, counter, 0)) {
				checkedBall.push(checkedDir);
				break;
			}
			
			checkedDir = MoveDir.UP;
			if (checkedBall.checkMoveDirection(checkedBall.getColor(), Color.RED_AND_BLUE, checkedDir, counter, 0)) {
				checkedBall.push(checkedDir);
				break;
			}
			
			checkedDir = MoveDir.UP_LEFT;
			if (checkedBall.checkMoveDirection(checkedBall.getColor(), Color.RED_AND_BLUE, checkedDir, counter, 0)) {
				checkedBall.push(checkedDir);
				break;
			}
			
			checkedDir = MoveDir.DOWN_LEFT;
			if (checkedBall.checkMoveDirection(checkedBall.getColor(), Color.RED_AND_BLUE, checkedDir, counter, 0)) {
				checkedBall.push(checkedDir);
				break;
			}
		}
	}
}
