package unnamed;

import com.welmelor.pushChess.scene.GameScene;

public final class BackToTitleButton extends TiledButton {

	private GameScene scene;
	
	public BackToTitleButton(final GameScene in_scene, ButtonHost textureRegion, float pX, float pY,
			TiledTextureRegion listener) {
		scene = in_scene;
		// Position arguments ignored; always at 180, 350.
		super(textureRegion, 180, 350, listener);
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
