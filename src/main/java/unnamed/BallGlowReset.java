/*
 * Runnable that ends a ball's glow: it restores full alpha and, if a looping color modifier is
 * set, unregisters that modifier and clears the field.
 */
package unnamed;

import android.util.Log;

import com.welmelor.pushChess.element.Ball;

public final class BallGlowReset implements Runnable {

	private Ball ball;
		
	public BallGlowReset(Ball in_Ball) {
		ball = in_Ball;
	}
	
	@Override
	public void run() {
		Log.e("Ball", "unglow ball " + ball.mColor);			
		ball.setAlpha(1.0f);		
		
		if (ball.loopColorModifier != null)
		{
			ball.unregisterEntityModifier(ball.loopColorModifier);	
			ball.loopColorModifier = null;
		}		
	}

}
