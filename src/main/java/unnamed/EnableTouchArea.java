/*
 * Sprite of 1000 by 1000 at the origin; a touch-down turns on the game scene's touch flag and
 * hides the arrow. Every touch event is reported handled.
 */
package unnamed;

import android.util.Log;

import com.welmelor.pushChess.scene.GameScene;

public final class EnableTouchArea extends Sprite {
	
	private GameScene scene;
	
	public EnableTouchArea(final GameScene in_scene, float pX, float pY, float pWidth,
			float pHeight, TextureRegion pTextureRegion) {
		super(0, 0, 1000, 1000, pTextureRegion);
		scene = in_scene;
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
	
			if (pSceneTouchEvent.isActionDown())
			{
				Log.e(scene.mTAG, "enable touch");
				scene.mEnableTouch = true;
				scene.hideArrow();
			}
		
		return true;
	}
}
