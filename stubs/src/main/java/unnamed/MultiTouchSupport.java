package unnamed;

import android.view.MotionEvent;

import com.welmelor.lib.YoActivity;

/**
 * Stand-in for the engine's multi-touch helper: whether the engine takes several fingers, and the
 * distance between the first two.
 */
public final class MultiTouchSupport {
    private MultiTouchSupport() {
    }

    /** On when the running engine's options ask for multi-touch. */
    public static boolean isSupported() {
        return YoActivity.ENGINE != null && YoActivity.ENGINE.getEngineConfig().touchInfo.multiTouch;
    }

    public static float distance(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }
}
