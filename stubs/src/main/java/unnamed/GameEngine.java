package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the 2D game engine: it renders nothing. While started it runs one frame about
 * every 16 ms on the main Looper: the runnables queued for the update thread, its own update
 * handlers, then the scene and the camera's HUD. It hands touches to the HUD first, then to the
 * scene, in world coordinates.
 */
public class GameEngine {
    private static final long FRAME_MILLIS = 16;

    private final EngineConfig mEngineConfig;
    private final TextureManager mTextureManager = new TextureManager();
    private final List<UpdateHandler> mUpdateHandlers = new CopyOnWriteArrayList<UpdateHandler>();
    private final List<Runnable> mUpdateThreadQueue = new CopyOnWriteArrayList<Runnable>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private Scene mScene;
    private boolean mRunning;
    private long mLastFrame;

    private final Runnable mFrame = new Runnable() {
        @Override
        public void run() {
            long now = SystemClock.uptimeMillis();
            onUpdate((now - mLastFrame) / 1000f);
            mLastFrame = now;
            if (mRunning) {
                mHandler.postDelayed(this, FRAME_MILLIS);
            }
        }
    };

    public GameEngine(EngineConfig engineConfig) {
        mEngineConfig = engineConfig;
    }

    public EngineConfig getEngineConfig() {
        return mEngineConfig;
    }

    public GameCamera getCamera() {
        return mEngineConfig.camera;
    }

    public TextureManager getTextureManager() {
        return mTextureManager;
    }

    public void setScene(Scene scene) {
        mScene = scene;
    }

    public boolean isRunning() {
        return mRunning;
    }

    public void start() {
        if (!mRunning) {
            mRunning = true;
            mLastFrame = SystemClock.uptimeMillis();
            mHandler.postDelayed(mFrame, FRAME_MILLIS);
        }
    }

    public void stop() {
        mRunning = false;
        mHandler.removeCallbacks(mFrame);
    }

    public void registerUpdateHandler(UpdateHandler handler) {
        mUpdateHandlers.add(handler);
    }

    public void unregisterUpdateHandler(UpdateHandler handler) {
        mUpdateHandlers.remove(handler);
    }

    /** Runs the runnable at the start of the next frame. */
    public void runOnUpdateThread(Runnable runnable) {
        mUpdateThreadQueue.add(runnable);
    }

    void onUpdate(float secondsElapsed) {
        for (Runnable runnable : mUpdateThreadQueue) {
            mUpdateThreadQueue.remove(runnable);
            runnable.run();
        }
        for (UpdateHandler handler : mUpdateHandlers) {
            handler.onUpdate(secondsElapsed);
        }
        if (mScene != null) {
            mScene.onUpdate(secondsElapsed);
        }
        HUD hud = getCamera().getHUD();
        if (hud != null) {
            hud.onUpdate(secondsElapsed);
        }
    }

    /**
     * A touch at a point of the camera (0..width, 0..height). A second finger going down or up
     * counts as a down or an up at that finger.
     */
    public boolean onTouch(MotionEvent event, float cameraX, float cameraY) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_POINTER_DOWN || action == MotionEvent.ACTION_POINTER_UP) {
            action = action == MotionEvent.ACTION_POINTER_DOWN ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_UP;
        }
        float[] world = getCamera().getSceneCoordinatesFromCamera(cameraX, cameraY);
        TouchEvent touch = new TouchEvent(action, world[0], world[1], event);
        HUD hud = getCamera().getHUD();
        if (hud != null && hud.onSceneTouchEvent(touch)) {
            return true;
        }
        return mScene != null && mScene.onSceneTouchEvent(touch);
    }
}
