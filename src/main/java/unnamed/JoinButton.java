/*
 * Button at (180,240) that sets up the joining side of a Bluetooth game. A click clears the
 * server-waiting flag, starts a device scan, hides the seconds counter, shows the
 * waiting-for-server text and takes the blue color.
 */
package unnamed;

import com.welmelor.pushChess.R;
import com.welmelor.pushChess.Values.Color;
import com.welmelor.pushChess.others.TurnManager;
import com.welmelor.pushChess.scene.GameScene;

public final class JoinButton extends TiledButton {

	private GameScene scene;
	
	public JoinButton(final GameScene in_scene, Scene pScene, float pX, float pY,
			TiledTextureRegion pTextureRegion) {
		
		super(pScene, 180, 240, pTextureRegion);
		scene = in_scene;
	}

	@Override
	public void onPressed() {
		this.setCurrentTileIndex(1);
	}

	@Override
	public void onClicked() {
		scene.mServerWaiting = false;
		scene.scanForDevices();	
		scene.mWaitSecond.setVisible(false);
		scene.showWaitingScene(scene.getRString(R.string.waitingBluetoothServer));	
		TurnManager.getInstance().setPlayerColor(Color.BLUE);
	}

	@Override
	public void onReleased() {
		this.setCurrentTileIndex(0);
	}

}
