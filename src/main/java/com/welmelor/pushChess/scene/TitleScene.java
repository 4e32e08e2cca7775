package com.welmelor.pushChess.scene;

import com.welmelor.lib.YoBTActivity;
import com.welmelor.pushChess.R;
import com.welmelor.pushChess.Values.GameMode;
import com.welmelor.pushChess.others.TurnManager;

import unnamed.BluetoothButton;
import unnamed.BluetoothScene;
import unnamed.MultiPlayerButton;
import unnamed.SinglePlayerButton;
import unnamed.Sprite;
import unnamed.Text;
import unnamed.TiledButton;

/**
 * The title: single player, two players on this device, or a game over Bluetooth once Bluetooth
 * is on.
 */
public class TitleScene extends BluetoothScene {

	public TitleScene(YoBTActivity activity) {
		super(activity);
	}

	@Override
	public void loadScene() {
		// The background is attached first so the title and buttons draw over it.
		mScene.attachChild(new Sprite(0, 0, getTexture("TitleBG")));
		mScene.attachChild(new Sprite(12, 180, getTexture("Title")));

		// Each button gets its own copy of the region, so changing one button's tile leaves the
		// others unchanged.
		addButton(new SinglePlayerButton(this, this, 324, 14, getTiledTexture("Button").copy()), R.string.singlePlayer);
		addButton(new MultiPlayerButton(this, this, 324, 120, getTiledTexture("Button").copy()), R.string.doublePlayer);
		addButton(new BluetoothButton(this, this, 324, 226, getTiledTexture("Button").copy()), R.string.bluetooth);
	}

	private void addButton(TiledButton button, int label) {
		mScene.attachChild(button);
		Text text = new Text(20, 20, getFont("White30"), getRString(label));
		text.setColor(0, 0, 0);
		button.attachChild(text);
		// The text is centred after attaching, in the button's local space. A 200-wide button and
		// 120-wide text put the text at x 40.
		text.setPosition((button.getWidth() - text.getWidth()) / 2, (button.getHeight() - text.getHeight()) / 2);
	}

	@Override
	public void onEnterScene() {
		// A game leaves the camera on its board and the loading screen leaves its progress bar as
		// the HUD: the title gets the camera's whole view again, with no HUD.
		mCamera.setCenter(400, 240);
		mCamera.setZoomFactor(1);
		setHUD("null");
	}

	@Override
	protected void onBlueToothEnabled() {
		// The mode is set before toScene, so it is in place when the game scene opens.
		TurnManager.getInstance().setGameMode(GameMode.BLUETOOTH);
		toScene("GameScene");
	}

	@Override
	public void onConnectionFail() {
	}

	@Override
	public void onConnectionLost() {
	}
}
