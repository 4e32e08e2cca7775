package unnamed;

import android.view.MotionEvent;

/**
 * Stand-in for the engine's scroll detector: each move it is given reports how far the first
 * finger went, in surface pixels, since the last move it was given.
 */
public class DragDetector {
    private final ScrollListener mListener;
    public boolean enabled;
    private boolean mTracking;
    private float mLastX;
    private float mLastY;

    public DragDetector(ScrollListener listener) {
        mListener = listener;
    }

    public void onTouchEvent(TouchEvent event) {
        MotionEvent motion = event.getMotionEvent();
        float x = motion.getX(), y = motion.getY();
        if (enabled && mTracking) {
            mListener.onScroll(x - mLastX, y - mLastY);
        }
        mLastX = x;
        mLastY = y;
        mTracking = true;
    }
}
