package unnamed;

import com.welmelor.pushChess.scene.GameScene;

public final class TutorialArea extends Sprite {
	
	GameScene scene;
	
	public TutorialArea(final GameScene in_scene, float pX, float pY, float pWidth,
			float pHeight, TextureRegion pTextureRegion) {
		// Arguments ignored; covers the whole 800 by 480 screen.
		super(0, 0, 800, 480, pTextureRegion);
		scene = in_scene;
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
			
		switch(pSceneTouchEvent.getAction())
		{
			case 0: // down
			{
				// Dismissal runs on the update thread so the scene graph is not changed during
				// touch handling.
				scene.mBaseActivity.runOnUpdateThread(new TutorialDismissTask(this));		
				break;
			}

			case 1: // up
			{
				break;
			}	
			
			case 2: // move
			{

			}			
		}
		// Touches are always consumed so nothing below reacts while the tutorial shows.
		return true;
	}

}
