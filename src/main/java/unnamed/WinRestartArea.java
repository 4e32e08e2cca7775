/*
 * Sprite of 800 by 480 at the origin. A touch-down restores the Score HUD, clears the child scene,
 * hides the fireworks and resets the game, and in Bluetooth mode then sends "1!" to the peer.
 * Every touch is reported handled.
 */
package unnamed;

import com.welmelor.pushChess.Values.GameMode;
import com.welmelor.pushChess.others.TurnManager;
import com.welmelor.pushChess.scene.GameScene;

public final class WinRestartArea extends Sprite {
	
	private GameScene scene;
	
	public WinRestartArea(final GameScene in_scene, float pX, float pY, float pWidth,
			float pHeight, TextureRegion pTextureRegion) {
		super(0, 0, 800, 480, pTextureRegion);
		scene = in_scene;
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
	
		
			if (pSceneTouchEvent.isActionDown())
			{
				scene.setHUD("Score");							
				scene.mScene.clearChildScene();
				scene.mWinFirework.hide();	
				scene.resetGame();
							
				if (TurnManager.getInstance().getGameMode() == GameMode.BLUETOOTH)
					scene.sendMsg("1!");	
			}
		
		return true;
	}
}
