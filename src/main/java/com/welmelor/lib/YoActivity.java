/*
 * Each lifecycle step feeds the next. onCreate reads the device id and the Config save file, then
 * calls onLoadEngine, so a subclass's CAMERA_WIDTH, mOrientation, mUseAd and similar fields must
 * already hold their values by then; it then lays the game view under an optional hidden ad view.
 * The first onResume calls onLoadResources and then onLoadScene, and picks the registered
 * BaseScene that wraps the returned Scene. Every resume applies the config's wake mode and starts
 * the engine, and every pause stops it and drops the wake lock. Textures, fonts, sounds, music,
 * HUDs and scenes live in name-keyed maps that the create and add methods fill and the getters
 * read.
 */
package com.welmelor.lib;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.AssetManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.Vibrator;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.tapfortap.AdView;

import org.anddev.andengine.opengl.view.RenderSurfaceView;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.AtlasRegionFactory;
import unnamed.BaseScene;
import unnamed.BitmapAtlas;
import unnamed.EngineConfig;
import unnamed.FixedAspectResolutionPolicy;
import unnamed.GameCamera;
import unnamed.GameEngine;
import unnamed.GameEntity;
import unnamed.GameFont;
import unnamed.GameMusic;
import unnamed.GameSound;
import unnamed.HUD;
import unnamed.HideAdsTask;
import unnamed.MotionHandler;
import unnamed.Orientation;
import unnamed.SaveFileManager;
import unnamed.Scene;
import unnamed.ShowAdsTask;
import unnamed.TextureOptions;
import unnamed.TexturePack;
import unnamed.TextureRegion;
import unnamed.TiledTextureRegion;
import unnamed.WakeLockMode;

/**
 * The start of a game: builds the camera, the engine and the game view from the settings a
 * subclass assigns in onLoadEngine, loads the "Config" save file, keeps the scenes and the
 * resources by name, and passes keys and activity results to the current scene. On the first
 * resume it loads the resources and the first scene and starts the engine.
 */
public abstract class YoActivity extends Activity {
    /**
     * Static copies of the engine and camera, set in onLoadEngine so code with no reference to
     * this activity can reach them; they hold whatever the most recent onLoadEngine call built.
     */
    public static GameEngine ENGINE;
    public static GameCamera CAMERA;
    /**
     * Filled in onCreate before onLoadEngine runs, so engine setup code can already read it.
     */
    public static String ANDROID_ID;

    /**
     * The game world's size in camera units, 800 by 480 unless changed; the camera, the resolution
     * policy and getCameraWidth/Height all use it, so a subclass must change it before onCreate
     * calls onLoadEngine.
     */
    protected int CAMERA_WIDTH = 800;
    protected int CAMERA_HEIGHT = 480;
    /**
     * Read into the engine config; onCreate locks the screen to landscape for LANDSCAPE and to
     * portrait for any other value.
     */
    protected Orientation mOrientation = Orientation.LANDSCAPE;
    /**
     * Gates both the ad view's creation in onCreate and showAd; mAdCode, mUseTestDevice and
     * mAdPosition are read only when it is true, and mAdPosition serves as the FrameLayout
     * gravity.
     */
    protected boolean mUseAd;
    protected String mAdCode;
    protected int mAdPosition;
    protected boolean mUseTestDevice;
    /**
     * Copied into the config's touch info in onLoadEngine, so changing it afterwards has no effect
     * on the engine.
     */
    protected boolean mUseMultiTouch;
    /**
     * Checked on each vibrate call, so it can be switched at run time.
     */
    protected boolean mUseVibrate;
    /**
     * Not read here; YoBTActivity passes it to its Bluetooth service.
     */
    protected String mUUID;

    private GameEngine mEngine;
    private GameCamera mCamera;
    private SaveFileManager mSaveManager;
    private RenderSurfaceView mRenderSurfaceView;
    private AdView mAdView;
    /**
     * Held only from an onResume whose wake mode is not SCREEN_ON until the next onPause; null
     * otherwise.
     */
    private PowerManager.WakeLock mWakeLock;
    /**
     * Set on the first onResume so that resources and the first scene load once per activity
     * instance rather than on every resume.
     */
    private boolean mLoaded;
    /**
     * The scene that receives key presses and activity results; it is set on the first resume and
     * by setCurrentScene, and it can be null.
     */
    private BaseScene mCurrentScene;
    /**
     * Defaults for sounds and music created later; setSoundEnabled and setMusicEnabled also apply
     * the new value to those already made.
     */
    private boolean mSoundEnabled = true;
    private boolean mMusicEnabled = true;

    /**
     * Every map is keyed by names the game chooses: putting a name already in use replaces the old
     * entry, and getting an unknown name returns null.
     */
    private final HashMap<String, BaseScene> mScenes = new HashMap<String, BaseScene>();
    private final HashMap<String, TextureRegion> mTextures = new HashMap<String, TextureRegion>();
    private final HashMap<String, TexturePack> mTexturePacks = new HashMap<String, TexturePack>();
    /**
     * Every atlas made by createTextureAtlas, kept so that loadAllTextures can hand them all to
     * the texture manager in one call.
     */
    private final ArrayList<BitmapAtlas> mAtlases = new ArrayList<BitmapAtlas>();
    private final HashMap<String, GameFont> mFonts = new HashMap<String, GameFont>();
    private final HashMap<String, GameSound> mSounds = new HashMap<String, GameSound>();
    private final HashMap<String, GameMusic> mMusics = new HashMap<String, GameMusic>();
    private final HashMap<String, HUD> mHUDs = new HashMap<String, HUD>();

    /**
     * Called once, on the first resume, just before onLoadScene, so the resources the first scene
     * reads must be created here.
     */
    public abstract void onLoadResources();

    /**
     * The returned Scene becomes the engine's scene; it becomes mCurrentScene only if a BaseScene
     * already added to mScenes wraps that same object.
     */
    public abstract Scene onLoadScene();

    /** Builds the camera, the engine options and the engine from the settings. */
    public EngineConfig onLoadEngine() {
        // mEngine and mCamera are private, so a subclass that overrides this must still call it;
        // onCreate builds the render view on mEngine right after the call.
        mCamera = new GameCamera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
        // The camera spans 0 to CAMERA_WIDTH and 0 to CAMERA_HEIGHT, and the same two values build
        // the resolution policy.
        EngineConfig config = new EngineConfig(true, mOrientation, new FixedAspectResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), mCamera);
        config.touchInfo.multiTouch = mUseMultiTouch;
        mEngine = new GameEngine(config);
        ENGINE = mEngine;
        CAMERA = mCamera;
        return config;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ANDROID_ID = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        // The save manager is set up and Config loaded before onLoadEngine, so an overriding
        // onLoadEngine can already read saved settings.
        mSaveManager = SaveFileManager.init(getPackageName());
        mSaveManager.getFile("Config", ".sav").load();

        EngineConfig config = onLoadEngine();
        // The orientation is read from the returned config rather than from mOrientation, so an
        // overriding onLoadEngine that changes the config's orientation still decides it.
        setRequestedOrientation(config.orientation == Orientation.LANDSCAPE
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The FrameLayout stacks its children: the render view fills it, and the ad view, added
        // after it, is drawn over it at the gravity mAdPosition.
        FrameLayout layout = new FrameLayout(this);
        mRenderSurfaceView = new RenderSurfaceView(this, mEngine);
        layout.addView(mRenderSurfaceView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (mUseAd) {
            mAdView = new AdView(this, mAdCode, mUseTestDevice);
            // The ad view starts hidden and stays hidden until showAds sets it visible.
            mAdView.setVisibility(View.GONE);
            layout.addView(mAdView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, mAdPosition));
        }
        setContentView(layout);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading happens on the first resume rather than in onCreate, and the flag keeps every
        // later resume, after each pause, from loading again.
        if (!mLoaded) {
            mLoaded = true;
            onLoadResources();
            Scene scene = onLoadScene();
            // Each registered scene is compared by identity with the returned Scene. If several
            // wrap it, the last one iterated wins; if none does, mCurrentScene stays null and keys
            // and results reach only the Activity defaults.
            for (BaseScene yoScene : mScenes.values()) {
                if (yoScene.mScene == scene) {
                    mCurrentScene = yoScene;
                }
            }
            mEngine.setScene(scene);
        }
        // The wake mode is applied on every resume because onPause releases the lock and clears
        // the keep-screen-on flag every time.
        acquireWakeLock(mEngine.getEngineConfig().screenMode);
        mEngine.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mEngine.stop();
        // With SCREEN_ON no lock was taken, only the window flag that is cleared below.
        if (mWakeLock != null) {
            mWakeLock.release();
            mWakeLock = null;
        }
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    private void acquireWakeLock(WakeLockMode mode) {
        // SCREEN_ON only sets the window's keep-screen-on flag and takes no PowerManager lock; any
        // other mode takes a wake lock whose level comes from the mode's value.
        if (mode == WakeLockMode.SCREEN_ON) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            PowerManager power = (PowerManager) getSystemService(POWER_SERVICE);
            // ON_AFTER_RELEASE is or-ed in so the screen's timeout restarts when the lock is
            // released, rather than the screen turning off at once.
            mWakeLock = power.newWakeLock(mode.getValue() | PowerManager.ON_AFTER_RELEASE, "YoActivity");
            mWakeLock.acquire();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The current scene sees each key first, and Activity's default handling runs only when
        // the scene returns false or there is no scene.
        if (mCurrentScene != null && mCurrentScene.onKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results of activities started for a result, such as the system's Bluetooth enable
        // request, go to the current scene; with no current scene, only the superclass sees them.
        if (mCurrentScene != null) {
            mCurrentScene.onActivityResult(requestCode, resultCode, data);
        }
    }

    // ---------------------------------------------------------------- engine, camera, save files

    public GameEngine getEngine() {
        return mEngine;
    }

    public GameCamera getCamera() {
        return mCamera;
    }

    public int getCameraWidth() {
        return CAMERA_WIDTH;
    }

    public int getCameraHeight() {
        return CAMERA_HEIGHT;
    }

    public SaveFileManager getSaveManager() {
        return mSaveManager;
    }

    public AssetManager getAssetManager() {
        return getAssets();
    }

    /**
     * Hands the runnable to the engine to run on its update thread instead of the caller's thread.
     */
    public void runOnUpdateThread(Runnable runnable) {
        mEngine.runOnUpdateThread(runnable);
    }

    public MotionHandler addPhysicsHandler(GameEntity entity) {
        // The handler is registered on the entity, so it runs with that entity's updates; the
        // caller gets it back to configure it.
        MotionHandler handler = new MotionHandler(entity);
        entity.registerUpdateHandler(handler);
        return handler;
    }

    public boolean isNetworkAvailable() {
        NetworkInfo info = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // No active network (null) and a network that exists but is not connected both count as
        // unavailable.
        return info != null && info.isConnected();
    }

    public void vibrate(long duration) {
        // Does nothing when mUseVibrate is false.
        if (mUseVibrate) {
            ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(duration);
        }
    }

    // ---------------------------------------------------------------- scenes

    public void addScene(String name, BaseScene scene) {
        // A name already in use is replaced, and unlike addScene(BaseScene) the scene is not
        // loaded.
        mScenes.put(name, scene);
    }

    /** Keeps the scene under its class's simple name and loads it. */
    public void addScene(BaseScene scene) {
        // Two scenes of the same class share one simple name, so the later one replaces the
        // earlier; a TitleScene, for example, is stored as "TitleScene".
        addScene(scene.getClass().getSimpleName(), scene);
        scene.loadScene();
    }

    public void loadScene(String name) {
        // The name must already be registered; an unknown name throws NullPointerException here
        // and in getScene.
        mScenes.get(name).loadScene();
    }

    public Scene getScene(String name) {
        return mScenes.get(name).mScene;
    }

    public BaseScene getYoScene(String name) {
        // Unlike getScene, this returns null for an unknown name.
        return mScenes.get(name);
    }

    public BaseScene getCurrentScene() {
        return mCurrentScene;
    }

    public void setCurrentScene(BaseScene scene) {
        // Only changes where keys and activity results go; the engine's scene is left as it is.
        mCurrentScene = scene;
    }

    // ---------------------------------------------------------------- HUDs

    public HUD createHUD(String name) {
        HUD hud = new HUD();
        // A new HUD under a name already in use replaces the old one in the map, but a camera
        // showing the old HUD keeps it until setHUD is called.
        mHUDs.put(name, hud);
        return hud;
    }

    public HUD getHUD(String name) {
        return mHUDs.get(name);
    }

    /** Shows the HUD of that name; an unknown name, such as "null", shows none. */
    public void setHUD(String name) {
        mCamera.setHud(mHUDs.get(name));
    }

    public void setCurrentHUDVisible(boolean visible) {
        // Acts on whatever HUD the camera shows, and does nothing when none is set.
        if (mCamera.getHUD() != null) {
            mCamera.getHUD().setVisible(visible);
        }
    }

    // ---------------------------------------------------------------- ads

    public void showAd(boolean visible) {
        // The change is posted to the UI thread because views may only be touched there, and
        // callers may be on engine threads; with ads off the call does nothing.
        if (mUseAd) {
            runOnUiThread(visible ? new ShowAdsTask(this) : new HideAdsTask(this));
        }
    }

    public void showAds() {
        // Sets the view directly, so it must run on the UI thread, and only when mUseAd built the
        // ad view; otherwise mAdView is null.
        mAdView.setVisibility(View.VISIBLE);
    }

    public void unshowAds() {
        mAdView.setVisibility(View.GONE);
    }

    public AdView getAdView() {
        return mAdView;
    }

    // ---------------------------------------------------------------- textures

    public BitmapAtlas createTextureAtlas(int width, int height) {
        // Each atlas gets TextureOptions.DEFAULT and is kept for loadAllTextures; regions can be
        // placed on it before that load.
        BitmapAtlas atlas = new BitmapAtlas(width, height, TextureOptions.DEFAULT);
        mAtlases.add(atlas);
        return atlas;
    }

    public void loadAllTextures() {
        // Sends every atlas created so far, including any already loaded, in a single call.
        mEngine.getTextureManager().loadTextures(mAtlases.toArray(new BitmapAtlas[0]));
    }

    public TextureRegion createTexture(String name, int resourceId, BitmapAtlas atlas, int x, int y) {
        return putTexture(name, AtlasRegionFactory.createFromResource(atlas, this, resourceId, x, y));
    }

    public TextureRegion createTexture(String name, BitmapAtlas atlas, String fileName, int x, int y) {
        return putTexture(name, AtlasRegionFactory.createFromAsset(atlas, this, fileName, x, y));
    }

    public TiledTextureRegion createTexture(String name, BitmapAtlas atlas, String fileName, int x, int y, int row, int column) {
        // Takes row before column but passes column and then row to the factory; 4 rows and 2
        // columns reach it as 2, 4.
        return putTexture(name, AtlasRegionFactory.createTiledFromAsset(atlas, this, fileName, x, y, column, row));
    }

    /** Reads a texture pack from the assets and loads its atlas. */
    public void createNewTexturePack(String name, String assetPath) {
        // Any failure while reading or loading the pack is logged and swallowed, leaving nothing
        // under name, so a later createLocalTexture on that pack throws NullPointerException.
        try {
            TexturePack pack = TexturePack.load(getAssets(), assetPath);
            // The atlas is loaded before the pack is stored, so every pack in the map has had its
            // atlas handed to the texture manager.
            mEngine.getTextureManager().loadTexture(pack.getAtlas());
            mTexturePacks.put(name, pack);
        } catch (Exception e) {
            Log.e("YoActivity", "Texture pack " + assetPath + " not loaded", e);
        }
    }

    /** Names the region with that id in the pack. */
    public TextureRegion createLocalTexture(String pack, String name, int id) {
        // An unknown or unloaded pack name throws NullPointerException.
        return putTexture(name, mTexturePacks.get(pack).getRegion(id));
    }

    public TiledTextureRegion createLocalTexture(String pack, String name, int id, int row, int column) {
        // Splits the pack's region into column by row tiles, with the same row-then-column
        // parameter order as createTexture.
        return putTexture(name, new TiledTextureRegion(mTexturePacks.get(pack).getRegion(id), column, row));
    }

    private <T extends TextureRegion> T putTexture(String name, T region) {
        // Plain and tiled regions share one map, so each kind replaces the other under the same
        // name.
        mTextures.put(name, region);
        return region;
    }

    public TextureRegion getTexture(String name) {
        return mTextures.get(name);
    }

    public TiledTextureRegion getTiledTexture(String name) {
        // The cast throws ClassCastException when the name holds a plain region.
        return (TiledTextureRegion) mTextures.get(name);
    }

    // ---------------------------------------------------------------- fonts

    public void createFont(String name, int size, int color) {
        // A font under a name already in use replaces the old one.
        mFonts.put(name, new GameFont(size, color));
    }

    /** The atlas size a font's glyphs would take does not matter here. */
    public void createFont(String name, int size, int color, int atlasSize) {
        createFont(name, size, color);
    }

    public GameFont getFont(String name) {
        return mFonts.get(name);
    }

    // ---------------------------------------------------------------- sound and music

    public void createSound(String name, String fileName) {
        createSound(name, fileName, false);
    }

    public void createSound(String name, String fileName, boolean looping) {
        GameSound sound = new GameSound(fileName, looping);
        // A new sound takes the current setting, so a sound created after setSoundEnabled(false)
        // starts disabled.
        sound.setEnabled(mSoundEnabled);
        mSounds.put(name, sound);
    }

    public GameSound getSound(String name) {
        return mSounds.get(name);
    }

    public void playSound(String name) {
        // An unknown name throws NullPointerException; playMusic does the same.
        mSounds.get(name).play();
    }

    public void setSoundVolume(float volume) {
        // No volume is stored here, so sounds created later are not given this volume.
        for (GameSound sound : mSounds.values()) {
            sound.setVolume(volume);
        }
    }

    public boolean isSoundEnabled() {
        return mSoundEnabled;
    }

    public void setSoundEnabled(boolean enabled) {
        // The flag is stored for sounds made later and is also applied to each existing sound.
        mSoundEnabled = enabled;
        for (GameSound sound : mSounds.values()) {
            sound.setEnabled(enabled);
        }
    }

    public void createMusic(String name, String fileName) {
        GameMusic music = new GameMusic(fileName);
        // As with sounds, new music takes the current enabled setting.
        music.setEnabled(mMusicEnabled);
        mMusics.put(name, music);
    }

    public GameMusic getMusic(String name) {
        return mMusics.get(name);
    }

    public void playMusic(String name) {
        mMusics.get(name).play();
    }

    public void stopAllMusic() {
        for (GameMusic music : mMusics.values()) {
            // Stops every registered music, whether it is playing or not.
            music.stop();
        }
    }

    public void setMusicVolume(float volume) {
        for (GameMusic music : mMusics.values()) {
            // Like setSoundVolume, this reaches only music that already exists.
            music.setVolume(volume);
        }
    }

    public boolean isMusicEnabled() {
        return mMusicEnabled;
    }

    public void setMusicEnabled(boolean enabled) {
        mMusicEnabled = enabled;
        for (GameMusic music : mMusics.values()) {
            music.setEnabled(enabled);
        }
    }
}
