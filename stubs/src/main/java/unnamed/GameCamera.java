package unnamed;

/**
 * Stand-in for the engine's camera: a view of CAMERA_WIDTH x CAMERA_HEIGHT units around a centre,
 * at a zoom factor (2 shows half as much). With bounds enabled the centre stays inside them. It
 * also holds the HUD shown over the scene.
 */
public class GameCamera {
    private final float mWidth;
    private final float mHeight;
    private float mCenterX;
    private float mCenterY;
    private float mZoomFactor = 1;
    private float mMinX, mMaxX, mMinY, mMaxY;
    private boolean mBoundsEnabled;
    private float mMaxVelocityX, mMaxVelocityY;
    private HUD mHUD;
    private GameEntity mChaseEntity;

    public GameCamera(float x, float y, float width, float height) {
        mWidth = width;
        mHeight = height;
        mCenterX = x + width / 2;
        mCenterY = y + height / 2;
    }

    public float getWidth() {
        return mWidth;
    }

    public float getHeight() {
        return mHeight;
    }

    public float getCenterX() {
        return mCenterX;
    }

    public float getCenterY() {
        return mCenterY;
    }

    public void setCenter(float x, float y) {
        if (mBoundsEnabled) {
            x = Math.max(mMinX, Math.min(mMaxX, x));
            y = Math.max(mMinY, Math.min(mMaxY, y));
        }
        mCenterX = x;
        mCenterY = y;
    }

    public void offsetCenter(float dx, float dy) {
        setCenter(mCenterX + dx, mCenterY + dy);
    }

    public float getZoomFactor() {
        return mZoomFactor;
    }

    public void setZoomFactor(float zoomFactor) {
        mZoomFactor = zoomFactor;
    }

    public void setBounds(float minX, float maxX, float minY, float maxY) {
        mMinX = minX;
        mMaxX = maxX;
        mMinY = minY;
        mMaxY = maxY;
    }

    public void setBoundsEnabled(boolean enabled) {
        mBoundsEnabled = enabled;
    }

    /** The most the camera may travel per second on each axis; kept, nothing moves by itself. */
    public void setMaxVelocity(float maxVelocityX, float maxVelocityY) {
        mMaxVelocityX = maxVelocityX;
        mMaxVelocityY = maxVelocityY;
    }

    public HUD getHUD() {
        return mHUD;
    }

    public void setHud(HUD hud) {
        mHUD = hud;
        if (hud != null) {
            hud.setCamera(this);
        }
    }

    public void setChaseEntity(GameEntity entity) {
        mChaseEntity = entity;
    }

    public float[] getSceneCoordinatesFromCamera(float x, float y) {
        return new float[] {mCenterX + (x - mWidth / 2) / mZoomFactor, mCenterY + (y - mHeight / 2) / mZoomFactor};
    }

    public float[] getCameraCoordinatesFromScene(float x, float y) {
        return new float[] {(x - mCenterX) * mZoomFactor + mWidth / 2, (y - mCenterY) * mZoomFactor + mHeight / 2};
    }
}
