/*
 * Tiled sprite at the origin that reports every touch as handled without acting on it.
 */
package unnamed;

import com.welmelor.pushChess.scene.GameScene;

public final class TouchBlocker extends TiledSprite{

	public TouchBlocker(final GameScene in_scene, float pWidth, float pHeight,
			TiledTextureRegion pTextureRegion) {

		super(0, 0, pTextureRegion);
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		return true;
	}
}
