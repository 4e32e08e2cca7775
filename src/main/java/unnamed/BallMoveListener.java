/*
 * Listens for the end of a ball's move animation: it hands the turn to the other player and, for a
 * ball flagged for removal, plays the fall sound and shrinks it away.
 */
package unnamed;

import com.welmelor.pushChess.element.Ball;
import com.welmelor.pushChess.others.TurnManager;

public final class BallMoveListener implements ModifierListener {

	final Ball ball;
	
	public BallMoveListener (final Ball in_ball)
	{
		ball = in_ball;
	}
	
	@Override
	public void onModifierFinished(EntityModifier pEntityModifier, Object pItem) {
		TurnManager.getInstance().switchPlayer();			
		if (ball.mRemoveAfterMove)
		{		
			ball.getScene().playSound("Fall");
			// Scales from 1.0 to 0.1 over 0.3; BallHideListener then resets the ball.
			ball.registerEntityModifier(new ScaleModifier (0.3f, 1.0f, 0.1f, new BallHideListener(this)));							
		}				
	}

	@Override
	public void onModifierStarted(EntityModifier pEntityModifier, Object pItem) {	// not used
	}
}
