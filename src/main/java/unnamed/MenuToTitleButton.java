/*
 * Button at (180,350) that drops the game scene's child scene and switches to the title scene on
 * click, showing tile 1 while pressed and tile 0 once released.
 */
package unnamed;

import com.welmelor.pushChess.scene.GameScene;

public final class MenuToTitleButton extends TiledButton {

	private GameScene scene;
	
	public MenuToTitleButton(final GameScene in_scene, Scene pScene, float pX,
			float pY, TiledTextureRegion pTextureRegion) {
		super(pScene, 180, 350, pTextureRegion);
		scene = in_scene;
	}

	@Override
	public void onPressed() {
		this.setCurrentTileIndex(1);
	}

	@Override
	public void onClicked() {
		scene.mScene.clearChildScene();
		scene.toScene("TitleScene");
	}

	@Override
	public void onReleased() {
		this.setCurrentTileIndex(0);
	}

}
