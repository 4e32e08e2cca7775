/*
 * A startup logo scene. The constructor loads the logo texture, a sound and a font, and registers
 * the scene as its own update handler. loadScene applies the saved audio settings and lays out a
 * hidden logo, a "Loading..." text and a progress-bar HUD. It then starts a one-second timer that
 * hands the logo to LogoController, and runs a SceneTask in a BatchTask. updateProgress advances
 * the bar in fixed steps.
 */
package unnamed;

import android.graphics.Color;

import com.welmelor.lib.YoActivity;

public class LogoScene extends BaseScene implements UpdateHandler {

    public String sceneName = "YoLogoScene";
    public String nextScene;
    public boolean finished = false;
    public boolean started = false;
    public ProgressBar progressBar;
    private TextureRegion logoRegion;
    private Text loadingText;
    private float scale;
    private float speed;
    private float progress;

    public LogoScene(YoActivity activity, float scale, String nextScene) {
        super(activity);
        BitmapAtlas logoTexture = new BitmapAtlas(256, 256, TextureOptions.DEFAULT);
        logoRegion = AtlasRegionFactory.createFromAsset(logoTexture, mBaseActivity, "logo.png", 0, 0);
        mEngine.getTextureManager().loadTextures(new BitmapAtlas[]{logoTexture});
        this.scale = scale;
        this.nextScene = nextScene;
        mBaseActivity.createSound("Logo", "welmelor.ogg", false);
        mScene.registerUpdateHandler(this);
        createFont("White24", 24, Color.rgb(0xff, 0xff, 0xff));
    }

    @Override
    public void loadScene() {
        SaveFile pref = mSaveManager.findFile("Config");
        // The audio flag takes priority: "false" disables both sound and music. Otherwise the
        // sound and music flags are each checked on their own.
        if (pref.get("audio").equals("false")) {
            setSoundEnabled(false);
            setMusicEnabled(false);
        } else {
            if (pref.get("sound").equals("false")) {
                setSoundEnabled(false);
            }
            if (pref.get("music").equals("false")) {
                setMusicEnabled(false);
            }
        }
        mScene.setBackground(new ColorBackground(0, 0, 0));
        // Centres the unscaled 256-pixel logo; on an 800x480 camera, x = (800-256)/2 = 272 and y =
        // (480-256)/2 = 112.
        int x = (mBaseActivity.getCameraWidth() - 256) / 2;
        int y = (mBaseActivity.getCameraHeight() - 256) / 2;
        Sprite logo = new Sprite(x, y, logoRegion);
        logo.setScale(scale);
        mScene.attachChild(logo);
        // Starts hidden; LogoController receives the logo after the one-second timer.
        logo.setVisible(false);
        loadingText = new Text(10, 0, getFont("White24"), "Loading...");
        mScene.attachChild(loadingText);
        // Places the bar at x = 10, directly below the loading text, and shows it as the camera
        // HUD.
        progressBar = new ProgressBar(mCamera, 10, loadingText.getHeight(), 256, 20);
        progressBar.applyBackground(0.89f, 0.89f, 0.89f, 1.0f);
        progressBar.applyBorder(0.26f, 0.26f, 0.26f, 1.0f);
        progressBar.applyFill(1, 1, 0, 1);
        mCamera.setHud(progressBar);
        LogoTimerHandler delay = new LogoTimerHandler(1, true, new LogoController(this, logo));
        mEngine.registerUpdateHandler(delay);

        SceneTask loadingTask = new SceneTask(this);
        (new BatchTask()).execute(new SceneTask[]{loadingTask});
    }

    @Override
    public void onUpdate(float secElapsed) {
        // Runs on the first frame only, because it removes itself as an update handler straight
        // away.
        finished = true;
        mScene.unregisterUpdateHandler(this);
    }

    public void onSceneEnd() {

    }

    public void onSceneReady() {

    }

    @Override
    public void reset() {

    }

    public final void setSpeed(int seconds) {
        speed = 25;
    }

    public final void updateProgress() {
        // Each call adds speed, which is 25 after setSpeed, so four calls take progress from 0 to
        // 100.
        progress += speed;
        progressBar.setProgress(progress);
    }
}
