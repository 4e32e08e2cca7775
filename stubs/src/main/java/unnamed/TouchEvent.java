package unnamed;

import android.view.MotionEvent;

/**
 * Stand-in for the engine's touch event: an action (0 down, 1 up, 2 move) at a point in the
 * coordinates of the scene that receives it, with the MotionEvent it came from.
 */
public class TouchEvent {
    private final int action;
    private final float x;
    private final float y;
    private final MotionEvent motionEvent;

    public TouchEvent(int action, float x, float y, MotionEvent motionEvent) {
        this.action = action;
        this.x = x;
        this.y = y;
        this.motionEvent = motionEvent;
    }

    public int getAction() {
        return action;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public boolean isActionDown() {
        return action == MotionEvent.ACTION_DOWN;
    }

    public MotionEvent getMotionEvent() {
        return motionEvent;
    }
}
