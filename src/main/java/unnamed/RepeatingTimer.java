package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * A timer ticked by TimerCallback on the main thread: messages with what 1 and the token call
 * onTick, every intervalSeconds until stopped is set.
 */
public class RepeatingTimer {
    /**
     * This is static, so the messages of every timer carry the same token.
     */
    static final Object token = new Object();

    final float intervalSeconds;
    final Handler handler = new Handler(Looper.getMainLooper(), new TimerCallback(this));
    boolean stopped;

    public RepeatingTimer(float intervalSeconds) {
        this.intervalSeconds = intervalSeconds;
    }

    /**
     * This does nothing here; subclasses override it to act on each tick.
     */
    public void onTick() {
    }
}
