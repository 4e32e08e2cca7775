package unnamed;

import com.welmelor.pushChess.scene.GameScene;

public final class BackToTitleButton extends TiledButton {

	private GameScene scene;
	
	public BackToTitleButton(final GameScene in_scene, Scene textureRegion, float pX, float pY,
			TiledTextureRegion listener) {
		// Position arguments ignored; always at 180, 350.
		super(textureRegion, 180, 350, listener);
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
