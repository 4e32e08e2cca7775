/*
 * Arrow button that pushes its assigned ball one fixed direction when touched down. A click first
 * puts the turn manager into waiting for the ball to move. In Bluetooth mode it sends the move to
 * the peer before the local push and afterwards stops the glow on both colors. The arrows are
 * hidden last.
 */
package unnamed;

import android.util.Log;
import android.view.MotionEvent;

import com.welmelor.pushChess.Values.Color;
import com.welmelor.pushChess.Values.GameMode;
import com.welmelor.pushChess.Values.MoveDir;
import com.welmelor.pushChess.element.Ball;
import com.welmelor.pushChess.others.BallManager;
import com.welmelor.pushChess.others.TurnManager;
import com.welmelor.pushChess.scene.GameScene;

public final class BallPushButton extends TiledButton {

	private GameScene scene;	
	private MoveDir moveDirection;	
	private Ball ball;

	public BallPushButton(final GameScene in_scene, Scene pScene, float pX, float pY,
			TiledTextureRegion pTextureRegion, final MoveDir in_moveDir) {
		// Starts off screen at (-1000,-1000) until it is placed next to a ball.
		super(pScene, -1000, -1000, pTextureRegion);

		scene = in_scene;
		moveDirection = in_moveDir;
	}
	
	/**
	 * setBall must be called before any click, since onClicked reads this ball's ID and pushes it.
	 */
	public final void setBall(final Ball in_ball)
	{
		ball = in_ball;
	}

	@Override
	public final void onClicked() {

		TurnManager turnManager = TurnManager.getInstance();
		turnManager.waitForBallToMove();
		if (turnManager.getGameMode() == GameMode.BLUETOOTH)
		{
			// The message is "0!", the ball ID, "!" and the direction's int string, and it is sent
			// before the local push.
			scene.sendMsg("0!" + ball.getID() + "!" + moveDirection.getIntString());
		}	
		
		ball.push(moveDirection);
		
		if (turnManager.getGameMode() == GameMode.BLUETOOTH)
		{							
			BallManager.getInstance().stopGlowBall(Color.RED_AND_BLUE);
		}	
		
		scene.hideArrow();	
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		
		Log.e(scene.mTAG, "touch " + pSceneTouchEvent.getAction());	
		switch(pSceneTouchEvent.getAction())
		{
			// Only the touch going down pushes, so one gesture pushes once.
			case MotionEvent.ACTION_DOWN:
			{
				onClicked();
				break;
			}
		}
		return true;
	}
}
