/*
 * Base class for engine update handlers that call onTick on a fixed interval; subclasses override
 * onTick and init. register and unregister attach it to an engine, guarded by a flag so repeated
 * calls are no-ops. It ticks repeatedly when looping, or once until reset otherwise.
 */
package unnamed;

import com.welmelor.lib.YoActivity;

public class TimerUpdateHandler implements UpdateHandler {
    private boolean registered = false;
    private boolean paused = false;
    private float interval; // time interval
    private boolean looping; // loop forever
    private float elapsed; // elapsed time
    private boolean done; // is the timer done? (for non-looping timers)
    /**
     * Defaults to the shared YoActivity.ENGINE; the BaseScene constructors replace it with the
     * scene's activity engine.
     */
    private GameEngine engine = YoActivity.ENGINE;

    // handy function calls
    public void onTick() {
    };

    public void init() {
    }

    // constructors
    public TimerUpdateHandler(float interval) {
        this(interval, true);
    }

    public TimerUpdateHandler(float interval, boolean looping) {
        this.interval = interval;
        this.looping = looping;
        // init runs inside the constructor, before a subclass's own field initialisers, so an
        // override must not rely on those fields.
        init();
    }

    public TimerUpdateHandler(BaseScene scene, float interval) {
        this(scene, interval, true);
    }

    private TimerUpdateHandler(BaseScene scene, float interval, boolean looping) {
        this.interval = interval;
        this.looping = true;
        this.engine = scene.getBaseActivity().getEngine();
        this.init();
    }

    // register / unregister
    public final void register() {
        if (!registered) {
            engine.registerUpdateHandler(this);
            registered = true;
        }
    }

    public final void unregister() {
        if (registered) {
            engine.unregisterUpdateHandler(this);
            registered = false;
        }
    }

    @Override
    public void onUpdate(float dt) {
        if (looping) {
            elapsed += dt;
            // Catches up after long frames: interval 0.5 and dt 1.2 fire onTick twice and carry
            // 0.2 to the next frame.
            while (elapsed >= this.interval) {
                elapsed -= this.interval;
                onTick();
            }
        } else {
            if (!done) {
                elapsed += dt;
                // Once done is set, later updates are ignored until reset clears it.
                if (elapsed >= this.interval) {
                    done = true;
                    onTick();
                }
            }
        }
    }

    @Override
    public void reset() {
        done = false;
        elapsed = 0.0f;
    }
}
