/*
 * Sprite at (700,10) that opens the game scene's menu and hides the arrow on touch-down; it
 * reports every touch as handled.
 */
package unnamed;

import com.welmelor.pushChess.scene.GameScene;

public final class MenuButton extends Sprite{

	private GameScene scene;
	
	public MenuButton(final GameScene in_scene, float pX, float pY, TextureRegion pTextureRegion) {	
		super(700, 10, pTextureRegion);

		scene = in_scene;
	}
	
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,
		float pTouchAreaLocalY) {	
			if (pSceneTouchEvent.isActionDown())
			{
				scene.setMenuVisible(true);
				scene.hideArrow();
			}
			return true;
		}

}
