/*
 * Holds the engine's startup settings in one object: the final constructor arguments, sensor and
 * touch flag holders, mutable ready and started flags, and the wake lock mode.
 */
package unnamed;

/**
 * Engine startup settings: orientation, resolution policy and camera. The wake lock defaults to
 * SCREEN_BRIGHT.
 */
public final class EngineConfig {

    /**
     * Both start false and are public for other code to set.
     */
    public boolean ready;
    public boolean started;
    public final SensorFlags sensorInfo = new SensorFlags();
    public final TouchFlags touchInfo = new TouchFlags();

    public final boolean enabled;
    public final Orientation orientation;
    public final ResolutionPolicy resolutionPolicy;
    public final GameCamera camera;

    public WakeLockMode screenMode = WakeLockMode.SCREEN_BRIGHT;
    private int frameCount = 0;

    public EngineConfig(boolean enabled, Orientation orientation, ResolutionPolicy resolutionPolicy, GameCamera camera) {

        this.enabled = enabled;
        this.orientation = orientation;
        this.resolutionPolicy = resolutionPolicy;
        this.camera = camera;

    }

}
