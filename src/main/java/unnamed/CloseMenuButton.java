/*
 * Button at (180,130) that hides the game scene's menu when clicked, showing tile 1 while pressed
 * and tile 0 once released.
 */
package unnamed;

import com.welmelor.pushChess.scene.GameScene;

public final class CloseMenuButton extends TiledButton {
	private GameScene scene;

	public CloseMenuButton(final GameScene in_scene, Scene pScene, float pX, float pY,
			TiledTextureRegion pTextureRegion) {
		
		super(pScene, 180, 130, pTextureRegion);		
		scene = in_scene;
	}

	@Override
	public void onPressed() {
		this.setCurrentTileIndex(1);
	}

	@Override
	public void onClicked() {
		scene.setMenuVisible(false);					
	}

	@Override
	public void onReleased() {
		this.setCurrentTileIndex(0);
	}
}
