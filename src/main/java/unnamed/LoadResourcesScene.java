/*
 * Logo scene that loads the game's audio and textures and then builds the game and title scenes.
 * onSceneReady registers music and sounds by key and loads the title atlas. It then opens the two
 * texture packs from XML, cuts named regions out of them, and finally adds GameScene and
 * TitleScene to the activity, calling updateProgress between stages. When the logo scene ends, the
 * BGM track starts.
 */
package unnamed;

import com.welmelor.lib.YoActivity;
import com.welmelor.pushChess.PushChessActivity;
import com.welmelor.pushChess.R;
import com.welmelor.pushChess.scene.GameScene;
import com.welmelor.pushChess.scene.TitleScene;

public final class LoadResourcesScene extends LogoScene {

	private PushChessActivity activity;
	
	public LoadResourcesScene(PushChessActivity in_activity,
			YoActivity pYoActivity, float pDuration, String pNextStart) {
		// The logo duration is fixed at 1.0 here.
		super(pYoActivity, 1.0f, pNextStart);
		activity = in_activity;
	}

	@Override
	public void onSceneReady() {
		setSpeed(4);
		activity.createMusic("BGM", "bgm_healing01.ogg");
		activity.createSound("Push", "push.wav");
		activity.createSound("Fall", "Fall2.wav");
		activity.createSound("Win", "succ.ogg");
				
		BitmapAtlas textureA = activity.createTextureAtlas(512, 256);		
		activity.createTexture("Title", R.drawable.title, textureA, 0, 0);
		
		activity.loadAllTextures();
		
		createNewTexturePack("TexturePackObject", "objectTexture.xml");
		createNewTexturePack("TexturePackScene", "sceneTexture.xml");
		
		updateProgress();

		// Each region is taken from a pack opened above by its name, so the packs must be created
		// first.
		createLocalTexture("TexturePackObject", "BallRed", 2, 1, 1);
		createLocalTexture("TexturePackObject", "LightRed", 7, 1, 1);
		createLocalTexture("TexturePackObject", "BallBlue", 3, 1, 1);
		createLocalTexture("TexturePackObject", "LightBlue", 8, 1, 1);
		createLocalTexture("TexturePackObject", "Black", 6);
		createLocalTexture("TexturePackObject", "Menu", 9);

		updateProgress();
		
		createLocalTexture("TexturePackObject", "Particle", 10);
		createLocalTexture("TexturePackObject", "BigParticle", 11);
		
		createLocalTexture("TexturePackObject", "Cell", 4, 1, 1);
		createLocalTexture("TexturePackObject", "Arrow", 0, 2, 1);		
		createLocalTexture("TexturePackObject", "Button", 5, 1, 2);		
		createLocalTexture("TexturePackObject", "Audio", 1, 2, 1);		

		updateProgress();
		
		createLocalTexture("TexturePackScene", "TitleBG", 5);
		createLocalTexture("TexturePackScene", "Tutorial", 6);

		createLocalTexture("TexturePackScene", "Crystal", 0, 3, 1);
		createLocalTexture("TexturePackScene", "Snow1", 3, 1, 3);
		createLocalTexture("TexturePackScene", "Snow2", 4, 1, 3);
		
		createLocalTexture("TexturePackScene", "Number", 2, 4, 2);
		createLocalTexture("TexturePackScene", "Win", 7);
		createLocalTexture("TexturePackScene", "BigParticle2", 1);

		// The scenes are built last, after every texture and sound they may look up has been
		// created.
		activity.addScene(new GameScene(activity));
		activity.addScene(new TitleScene(activity));
		
		updateProgress();
	}

	@Override
	public void onSceneEnd() {
		// The BGM key matches the music registered in onSceneReady.
		playMusic("BGM");
	}

}
