package unnamed;

/**
 * Stand-in for the engine's camera scene: a scene laid out in camera coordinates (0..800 by
 * 0..480), whatever the camera's centre and zoom. It takes touches given in world coordinates.
 */
public class CameraScene extends Scene {
    private GameCamera mCamera;

    public CameraScene(GameCamera camera) {
        mCamera = camera;
    }

    public GameCamera getCamera() {
        return mCamera;
    }

    public void setCamera(GameCamera camera) {
        mCamera = camera;
    }

    @Override
    public boolean onSceneTouchEvent(TouchEvent event) {
        if (mCamera == null) {
            return false;
        }
        float[] point = mCamera.getCameraCoordinatesFromScene(event.getX(), event.getY());
        return super.onSceneTouchEvent(new TouchEvent(event.getAction(), point[0], point[1], event.getMotionEvent()));
    }
}
