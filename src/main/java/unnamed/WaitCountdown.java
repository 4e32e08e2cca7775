/*
 * Countdown that runs once a second from 30, showing the seconds left in the scene's wait text. At
 * zero it unregisters itself and, if the scene is still waiting as server without a connection,
 * returns to the Bluetooth scene.
 */
package unnamed;

import com.welmelor.pushChess.scene.GameScene;

public final class WaitCountdown extends TimerUpdateHandler {

	private int secondsLeft;
	private GameScene scene;
	
	public WaitCountdown(final GameScene in_scene, BaseScene reference,
			float pInterval) {
		super(reference, 1.0f);
		scene = in_scene;
		
	}

	@Override
	public void onTick() {
		// The count drops before it is shown, so the first tick shows 29 and the thirtieth shows 0
		// and stops.
		secondsLeft--;
		
		scene.mWaitSecond.setText(Integer.toString(secondsLeft));
		
		if (secondsLeft <= 0)
		{	
			unregister();				
			if (!scene.mConnected && scene.mServerWaiting)
				scene.mScene.setChildScene(scene.mBluetoothScene, false, false, true);		
		}
	}
	
	@Override
	public void init() {
		secondsLeft = 30;		
	}
}
