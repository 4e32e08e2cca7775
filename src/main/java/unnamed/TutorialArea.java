/*
 * Tutorial sprite of 800 by 480; a touch-down queues a TutorialDismissTask on the update thread,
 * and every touch is reported handled. Up and move events do nothing.
 */
package unnamed;

import android.view.MotionEvent;

import com.welmelor.pushChess.scene.GameScene;

public final class TutorialArea extends Sprite {
	
	GameScene scene;
	
	public TutorialArea(final GameScene in_scene, float pX, float pY, float pWidth,
			float pHeight, TextureRegion pTextureRegion) {
		super(0, 0, 800, 480, pTextureRegion);
		scene = in_scene;
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
			
		switch(pSceneTouchEvent.getAction())
		{
			case MotionEvent.ACTION_DOWN:
			{
				// Detaching is deferred to the update thread rather than done inside the touch
				// callback.
				scene.mBaseActivity.runOnUpdateThread(new TutorialDismissTask(this));		
				break;
			}

			case MotionEvent.ACTION_UP:
			{
				break;
			}	
			
			case MotionEvent.ACTION_MOVE:
			{

			}			
		}
		return true;
	}

}
