package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the engine's scene: the root of a scene graph with its touch areas, an optional
 * child scene shown over it, a background and a listener for touches that no area takes.
 */
public class Scene extends GameEntity {
    private final List<TouchArea> mTouchAreas = new CopyOnWriteArrayList<TouchArea>();
    private Scene mChildScene;
    private boolean mChildSceneModalTouch;
    private ColorBackground mBackground;
    private boolean mBackgroundEnabled = true;
    private SceneTouchListener mSceneTouchListener;
    private boolean mTouchAreaBindingEnabled;
    private TouchArea mBoundTouchArea;

    public void registerTouchArea(TouchArea area) {
        mTouchAreas.add(area);
    }

    public void unregisterTouchArea(TouchArea area) {
        mTouchAreas.remove(area);
    }

    public Scene getChildScene() {
        return mChildScene;
    }

    public void setChildScene(Scene scene, boolean modalDraw, boolean modalUpdate, boolean modalTouch) {
        mChildScene = scene;
        mChildSceneModalTouch = modalTouch;
    }

    public void clearChildScene() {
        mChildScene = null;
    }

    public void setBackground(ColorBackground background) {
        mBackground = background;
    }

    public void setBackgroundEnabled(boolean enabled) {
        mBackgroundEnabled = enabled;
    }

    public void setOnSceneTouchListener(SceneTouchListener listener) {
        mSceneTouchListener = listener;
    }

    /** With binding on, the area that took a down gets the moves and the up, wherever they are. */
    public void setTouchAreaBindingEnabled(boolean enabled) {
        mTouchAreaBindingEnabled = enabled;
    }

    @Override
    public void onUpdate(float secondsElapsed) {
        super.onUpdate(secondsElapsed);
        if (mChildScene != null) {
            mChildScene.onUpdate(secondsElapsed);
        }
    }

    /**
     * The child scene is asked first, and a modal one ends the search; then the touch areas in the
     * order they were registered; then the scene touch listener.
     */
    public boolean onSceneTouchEvent(TouchEvent event) {
        Scene child = mChildScene;
        if (child != null && (child.onSceneTouchEvent(event) || mChildSceneModalTouch)) {
            return true;
        }
        TouchArea bound = mBoundTouchArea;
        if (bound != null && !event.isActionDown()) {
            if (event.getAction() != 2) {
                mBoundTouchArea = null;
            }
            float[] local = bound.convertSceneToLocalCoordinates(event.getX(), event.getY());
            return bound.onAreaTouched(event, local[0], local[1]);
        }
        for (TouchArea area : mTouchAreas) {
            if (area.contains(event.getX(), event.getY())) {
                float[] local = area.convertSceneToLocalCoordinates(event.getX(), event.getY());
                if (area.onAreaTouched(event, local[0], local[1])) {
                    if (mTouchAreaBindingEnabled && event.isActionDown()) {
                        mBoundTouchArea = area;
                    }
                    return true;
                }
            }
        }
        return mSceneTouchListener != null && mSceneTouchListener.onSceneTouchEvent(this, event);
    }
}
