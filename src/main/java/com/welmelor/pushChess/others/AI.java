package com.welmelor.pushChess.others;

import com.welmelor.pushChess.Values$Color;
import com.welmelor.pushChess.Values$MoveDir;
import com.welmelor.pushChess.element.Ball;

public class AI {
	
	/**
	 * Marks the turn as holding, then tries directions in fixed priority for a random active blue
	 * ball.
	 */
	public void moveBall() {
		Ball checkedBall = null;
		Values$MoveDir checkedDir = null;
		TurnManager.getInstance().waitForBallToMove();
		int counter = 1;
		
		// If no direction passes for the chosen ball, the loop picks another random blue ball and
		// retries; with no blue ball able to move it never exits, and with no active blue ball
		// getBall fails.
		Label:
		while(true) {
			checkedBall = BallManager.getInstance().getBall(Values$Color.BLUE);
			checkedDir = Values$MoveDir.DOWN_RIGHT;
			// counter stays 1 on every pass; only the ball choice varies between iterations.
			if (checkedBall.checkMoveDirection(checkedBall.getColor(), Values$Color.RED_AND_BLUE, checkedDir, counter, 0)) {
				checkedBall.push(checkedDir);
				break Label;
			}
			
			checkedDir = Values$MoveDir.UP_RIGHT;
			if (checkedBall.checkMoveDirection(checkedBall.getColor(), Values$Color.RED_AND_BLUE, checkedDir, counter, 0)) {
				checkedBall.push(checkedDir);
				break Label;
			}
			
			checkedDir = Values$MoveDir.DOWN;
			if (checkedBall.checkMoveDirection(checkedBall.getColor(), Values$Color.RED_AND_BLUE, checkedDir, counter, 0)) {
				checkedBall.push(checkedDir);
				break Label;
			}
			
			checkedDir = Values$MoveDir.UP;
			if (checkedBall.checkMoveDirection(checkedBall.getColor(), Values$Color.RED_AND_BLUE, checkedDir, counter, 0)) {
				checkedBall.push(checkedDir);
				break Label;
			}
			
			checkedDir = Values$MoveDir.UP_LEFT;
			if (checkedBall.checkMoveDirection(checkedBall.getColor(), Values$Color.RED_AND_BLUE, checkedDir, counter, 0)) {
				checkedBall.push(checkedDir);
				break Label;
			}
			
			checkedDir = Values$MoveDir.DOWN_LEFT;
			if (checkedBall.checkMoveDirection(checkedBall.getColor(), Values$Color.RED_AND_BLUE, checkedDir, counter, 0)) {
				checkedBall.push(checkedDir);
				break Label;
			}
		}
	}
}
