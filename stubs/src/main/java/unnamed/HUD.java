package unnamed;

/**
 * Stand-in for the engine's heads-up display: a camera scene the camera shows over the game scene
 * and asks first for touches.
 */
public class HUD extends CameraScene {
    public HUD() {
        super(null);
        setBackgroundEnabled(false);
    }
}
