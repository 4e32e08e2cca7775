package unnamed;

import com.welmelor.pushChess.scene.TitleScene;

public final class BluetoothButton extends TiledButton {

	private TitleScene scene;

	public BluetoothButton(final TitleScene in_scene, final BaseScene reference, float pX,
			float pY, TiledTextureRegion pTextureRegion) {
		super(reference, pX, pY, pTextureRegion);
		scene = in_scene;
	}

	@Override
	public void onPressed() {
		// Tile 1 shows while the button is held. onReleased restores tile 0 after every release,
		// clicked or not.
		this.setCurrentTileIndex(1);
	}

	@Override
	public void onClicked() {
		// The game scene opens once Bluetooth is on, at once or after the enable request.
		scene.requestBTEnable();
	}

	@Override
	public void onReleased() {
		this.setCurrentTileIndex(0);
	}

}
