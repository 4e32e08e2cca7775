/*
 * Timer handler that, after its 1.8 interval, plays the win sound and removes the HUD. It then
 * shows the win scene with the winning color's ball and the fireworks, and unregisters itself so
 * it runs once.
 */
package unnamed;

import com.welmelor.pushChess.Values.Color;
import com.welmelor.pushChess.scene.GameScene;

public final class WinSequence extends TimerUpdateHandler {
	private final Color winner;
	private GameScene scene;
	
	public WinSequence(final GameScene in_Scene, float pInterval,
			final boolean pAutoReset, final Color in_winner) {
		super(1.8f, false);
		
		scene = in_Scene;
		winner = in_winner;
	}

	@Override
	public void onTick() {
		scene.playSound("Win");
		
		scene.setHUD(null);

		scene.mScene.setChildScene(scene.mWinScene, false, false, true);
		
		// Only RED and BLUE set the ball visibility; any other color leaves both balls as they
		// were.
		switch (winner)
		{
			case RED:
			{
				scene.mRedWinBall.setVisible(true);
				scene.mBlueWinBall.setVisible(false);
				break;
			}


			case BLUE:
			{
				scene.mRedWinBall.setVisible(false);
				scene.mBlueWinBall.setVisible(true);
				break;
			}	

		 
		}
		scene.mWinFirework.show();
		
		this.unregister();	
	}
}
