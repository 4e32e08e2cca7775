/*
 * Button at (180,130) that sets up the waiting side of a Bluetooth game. A click marks the scene
 * as a waiting server, opens the device for scans for the scene's open time, shows the seconds
 * counter and the waiting text, takes the red color and makes the red ball glow.
 */
package unnamed;

import com.welmelor.pushChess.R;
import com.welmelor.pushChess.Values.Color;
import com.welmelor.pushChess.others.BallManager;
import com.welmelor.pushChess.others.TurnManager;
import com.welmelor.pushChess.scene.GameScene;

public final class HostButton extends TiledButton {
	
	private GameScene scene;

	public HostButton(final GameScene in_scene, Scene pScene, float pX, float pY,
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
		scene.mServerWaiting = true;
		scene.openForScan(scene.BLUETOOTH_OPEN_TIME);
		scene.mWaitSecond.setVisible(true);
		scene.showWaitingScene(scene.getRString(R.string.waitinBluetoothScan));							
		TurnManager.getInstance().setPlayerColor(Color.RED);
		BallManager.getInstance().glowBall(Color.RED);
	}

	@Override
	public void onReleased() {

		this.setCurrentTileIndex(0);
	}

}
