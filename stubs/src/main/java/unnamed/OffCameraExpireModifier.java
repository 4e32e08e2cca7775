package unnamed;

/**
 * Stand-in for the engine's particle modifier that ends particles once they leave the camera.
 */
public class OffCameraExpireModifier extends ParticleModifier {
    private final GameCamera mCamera;

    public OffCameraExpireModifier(GameCamera camera) {
        mCamera = camera;
    }
}
