/*
 * The constructor reads the engine, camera, camera size and save manager from the activity, so the
 * activity must already have them ready when a scene is built. Subclasses implement loadScene and
 * override the empty lifecycle, ad and key hooks. Switching scenes always runs the current scene's
 * onExitScene before the engine is given the next Scene.
 */
package unnamed;

import android.content.Intent;
import android.content.res.AssetManager;
import android.util.Log;
import android.view.KeyEvent;

import com.welmelor.lib.YoActivity;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Base for game scenes: wraps one Scene and passes most calls on to the owning activity, its
 * engine and its camera.
 */
public abstract class BaseScene {
    /**
     * Copied from the activity once, at construction; later changes to the activity's camera size
     * are not seen here.
     */
    protected final int CAMERA_WIDTH, CAMERA_HEIGHT;
    protected SaveFileManager mSaveManager;
    protected String mTAG;
    protected GameCamera mCamera;
    /**
     * Raw list that loadAllLocalTextures walks; every entry must be a BitmapAtlas, or the cast
     * there throws ClassCastException.
     */
    ArrayList mAtlasList = new ArrayList();
    /**
     * The Scene that the engine displays once toScene(BaseScene) moves to this scene.
     */
    public Scene mScene = new Scene();
    public YoActivity mBaseActivity;
    public GameEngine mEngine;

    public BaseScene(YoActivity activity) {
        mBaseActivity = activity;
        mEngine = mBaseActivity.getEngine();
        mCamera = mBaseActivity.getCamera();
        CAMERA_WIDTH = mBaseActivity.getCameraWidth();
        CAMERA_HEIGHT = mBaseActivity.getCameraHeight();
        mSaveManager = mBaseActivity.getSaveManager();

        // Keeps only the simple class name for log tags: for example, unnamed.LogoScene becomes
        // LogoScene. A name with no package dot stays whole.
        mTAG = this.getClass().getName();
        if (mTAG.lastIndexOf('.') > 0) {
            mTAG = mTAG.substring(mTAG.lastIndexOf('.') + 1);
        }
    }

    /**
     * Called on the incoming scene by toScene(BaseScene), after it has been set as current and
     * before the engine shows it.
     */
    public void onEnterScene() {
    }

    public void onExitScene() {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onFailedToReceiveAd() {
    }

    public void setAdVisibe(boolean visible) {
        mBaseActivity.showAd(visible);
    }

    public abstract void loadScene();

    public void loadScene(String scene) {
        mBaseActivity.loadScene(scene);
    }

    public void vibrate(long duration) {
        mBaseActivity.vibrate(duration);
    }

    public void createFont(String fontName, int fontSize, int color) {
        mBaseActivity.createFont(fontName, fontSize, color);
    }

    public GameCamera getCamera() {
        return mCamera;
    }

    public boolean isNetworkAvailable() {
        return mBaseActivity.isNetworkAvailable();
    }

    /**
     * Asks the activity each time rather than returning the mSaveManager cached at construction.
     */
    public SaveFileManager getCfgManager() {
        return mBaseActivity.getSaveManager();
    }

    public void createNewTexturePack(String textureName, String assetPath) {
        mBaseActivity.createNewTexturePack(textureName, assetPath);
    }

    public TextureRegion createTexture(String asset, BitmapAtlas atlas,
                            String fileName, int x, int y) {
        return mBaseActivity.createTexture(asset, atlas, fileName, x, y);
    }

    public TiledTextureRegion createTexture(String asset, BitmapAtlas atlas,
                            String fileName, int x, int y, int row, int column) {
        return mBaseActivity.createTexture(asset, atlas, fileName, x, y, row, column);
    }

    public TextureRegion createLocalTexture(String asset, String assetPath,
                                 int textureSource) {
        return mBaseActivity.createLocalTexture(asset, assetPath, textureSource);
    }

    public TiledTextureRegion createLocalTexture(String asset, String assetPath,
                                 int textureSource, int row, int column) {
        return mBaseActivity.createLocalTexture(asset, assetPath, textureSource, row, column);
    }

    public void playSound(String sound) {
        mBaseActivity.playSound(sound);
    }

    public void setSoundVolume(float volume) {
        mBaseActivity.setSoundVolume(volume);
    }

    /**
     * Applies one level to both music and sound.
     */
    public void setAudioVolume(float volume) {
        mBaseActivity.setMusicVolume(volume);
        mBaseActivity.setSoundVolume(volume);
    }

    public void setMusicVolume(float volume) {
        mBaseActivity.setMusicVolume(volume);
    }

    public void setSoundEnabled(boolean state) {
        mBaseActivity.setSoundEnabled(state);
    }

    public void setMusicEnabled(boolean state) {
        mBaseActivity.setMusicEnabled(state);
    }

    public void playMusic(String audio) {
        mBaseActivity.playMusic(audio);
    }

    public void stopAllMusic() {
        mBaseActivity.stopAllMusic();
    }

    public boolean isSoundEnabled() {
        return mBaseActivity.isSoundEnabled();
    }

    public boolean isMusicEnabled() {
        return mBaseActivity.isMusicEnabled();
    }

    /**
     * Shows a bare Scene without telling the activity of a new current scene and without any
     * onEnterScene call.
     */
    public void toScene(Scene scene) {
        onExitScene();
        mEngine.setScene(scene);
    }

    public void toScene(String scene) {
        // An unknown name is only logged; the current scene stays active and onExitScene is not
        // called.
        BaseScene newScene = getYoScene(scene);
        if (newScene != null) {
            toScene(newScene);
        } else {
            Log.e("YoScene", "Scene [" + scene + "] does not exist");
        }
    }

    public void toScene(BaseScene newScene) {
        // Order matters: the old scene exits first, then the activity records the new one, then it
        // enters, and only then does the engine display its Scene.
        onExitScene();
        mBaseActivity.setCurrentScene(newScene);
        newScene.onEnterScene();
        mEngine.setScene(newScene.mScene);
    }

    public AssetManager getAssetManager() {
        return mBaseActivity.getAssetManager();
    }

    public void registerTouchArea(TouchArea surface) {
        mScene.registerTouchArea(surface);
    }

    public void unregisterTouchArea(TouchArea surface) {
        mScene.unregisterTouchArea(surface);
    }

    public TextureRegion getTexture(String asset) {
        return mBaseActivity.getTexture(asset);
    }

    public TiledTextureRegion getTiledTexture(String asset) {
        return mBaseActivity.getTiledTexture(asset);
    }

    /**
     * Uses the same activity lookup as getTexture.
     */
    public TextureRegion getLocalTexture(String asset) {
        return mBaseActivity.getTexture(asset);
    }

    public TiledTextureRegion getLocalTiledTexture(String asset) {
        return mBaseActivity.getTiledTexture(asset);
    }

    public GameFont getFont(String fontName) {
        return mBaseActivity.getFont(fontName);
    }

    public GameMusic getMusic(String music) {
        return mBaseActivity.getMusic(music);
    }

    public GameSound getSound(String sound) {
        return mBaseActivity.getSound(sound);
    }

    /**
     * Asks the activity rather than returning the cached mEngine.
     */
    public GameEngine getEngine() {
        return mBaseActivity.getEngine();
    }

    public void attachChild(GameEntity surface) {
        mScene.attachChild(surface);
    }

    public void detachChild(GameEntity surface) {
        mScene.detachChild(surface);
    }

    public MotionHandler addPhysicsHandler(GameEntity surface) {
        return mBaseActivity.addPhysicsHandler(surface);
    }

    public void setCurrentHUDVisible(boolean visible) {
        mBaseActivity.setCurrentHUDVisible(visible);
    }

    public YoActivity getBaseActivity() {
        return mBaseActivity;
    }

    public HUD getHUD(String hudName) {
        return mBaseActivity.getHUD(hudName);
    }

    public HUD createHUD(String hudName) {
        return mBaseActivity.createHUD(hudName);
    }

    public void setHUD(String hudName) {
        if (hudName == null)
            mBaseActivity.setHUD("null");
        mBaseActivity.setHUD(hudName);
    }

    /**
     * Returning false leaves the key event unconsumed; subclasses return true to consume it.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    /**
     * Precondition: the resource must be plain text, because getText returns a CharSequence that
     * is cast to String.
     */
    public String getRString(int Id) {
        return (String) mBaseActivity.getResources().getText(Id);
    }

    public BaseScene getYoScene(String scene) {
        return mBaseActivity.getYoScene(scene);
    }

    public void loadAllLocalTextures() {
        Iterator it = mAtlasList.iterator();
        while (it.hasNext()) {
            mEngine.getTextureManager().loadTexture((BitmapAtlas) it.next());
        }
    }
}
