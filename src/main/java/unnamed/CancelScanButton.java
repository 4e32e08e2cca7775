/*
 * Button at (324,230) that shows tile 1 while pressed and tile 0 when released; a click cancels
 * the scan and sets the Bluetooth scene back as the game scene's child.
 */
package unnamed;

import com.welmelor.pushChess.scene.GameScene;

public final class CancelScanButton extends TiledButton {

	private GameScene scene;
	
	public CancelScanButton(final GameScene in_scene, Scene pScene, float pX,
			float pY, TiledTextureRegion pTextureRegion) {
		super(pScene, 324, 230, pTextureRegion);
		scene = in_scene;
	}

	@Override
	public void onPressed() {
		this.setCurrentTileIndex(1);
	}

	@Override
	public void onClicked() {
		scene.cancelScan();
		scene.mScene.setChildScene(scene.mBluetoothScene, false, false, true);
	}

	@Override
	public void onReleased() {
		this.setCurrentTileIndex(0);
	}

}
