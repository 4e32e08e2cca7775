package unnamed;

/**
 * Engine startup settings: orientation, resolution policy and callback. The wake lock defaults to
 * SCREEN_BRIGHT.
 */
public final class EngineConfig {

    /**
     * Mutable state flags, false until set.
     */
    public boolean ready;
    public boolean started;
    public final SensorFlags sensorInfo = new SensorFlags();
    public final TouchFlags touchInfo = new TouchFlags();

    public final boolean enabled;
    public final Orientation orientation;
    public final ResolutionPolicy resolutionPolicy;
    public final GameCamera callback;

    public WakeLockMode screenMode = WakeLockMode.SCREEN_BRIGHT;
    private int frameCount = 0;

    public EngineConfig(boolean enabled, Orientation orientation, ResolutionPolicy resolutionPolicy, GameCamera callback) {

        this.enabled = enabled;
        this.orientation = orientation;
        this.resolutionPolicy = resolutionPolicy;
        this.callback = callback;

    }

}
