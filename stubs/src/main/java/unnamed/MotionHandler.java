package unnamed;

/**
 * Stand-in for the engine's physics handler: moves its entity by its velocity every frame.
 */
public class MotionHandler implements UpdateHandler {
    private final GameEntity mEntity;
    public float velocityX;
    public float velocityY;

    public MotionHandler(GameEntity entity) {
        mEntity = entity;
    }

    @Override
    public void onUpdate(float secondsElapsed) {
        mEntity.setPosition(mEntity.getX() + velocityX * secondsElapsed, mEntity.getY() + velocityY * secondsElapsed);
    }

    @Override
    public void reset() {
        velocityX = velocityY = 0;
    }
}
