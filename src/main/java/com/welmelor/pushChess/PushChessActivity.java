/*
 * Sets an 800×480 landscape camera and turns on ads, multi-touch and vibration before calling
 * super.onLoadEngine(), which returns the engine config. It then registers a white 30-size font
 * and a loading scene that leads on to "TitleScene", and starts from that loading scene.
 */
package com.welmelor.pushChess;

import android.graphics.Color;

import com.welmelor.lib.YoBTActivity;

import unnamed.EngineConfig;
import unnamed.LoadResourcesScene;
import unnamed.Orientation;
import unnamed.Scene;

public class PushChessActivity extends YoBTActivity {
	@Override
	public EngineConfig onLoadEngine() {
		CAMERA_WIDTH = 800;
		CAMERA_HEIGHT = 480;
		mOrientation = Orientation.LANDSCAPE;

		// use ad
		mUseAd = true;
		mAdCode = "YOUR_AD_CODE";
		mAdPosition = 49;

		// testing code
		mUseTestDevice = true;
		mUseMultiTouch = true;

		// vibrator will use
		mUseVibrate = true;

		mUUID = "ced59637-e3d7-4302-b2a3-d16b84caa647";
		
		return super.onLoadEngine();
	}

	@Override
	public void onLoadResources() {
		createFont("White30", 30, Color.WHITE, 1024);

		addScene("LogoScene", new LoadResourcesScene(this, this, 1.0f, "TitleScene"));
	}

	@Override
	public Scene onLoadScene() {
		// Relies on the "LogoScene" name registered in onLoadResources; the same name is used to
		// load the scene and to return it.
		loadScene("LogoScene");
		return getScene("LogoScene");
	}
}
