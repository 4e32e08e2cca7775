package unnamed;

/**
 * Stand-in for the engine's move modifier: moves its entity in a straight line over the duration.
 */
public class MoveModifier extends EntityModifier {
    private final float mFromX, mToX, mFromY, mToY;

    public MoveModifier(float duration, float fromX, float toX, float fromY, float toY, ModifierListener listener) {
        super(duration, listener);
        mFromX = fromX;
        mToX = toX;
        mFromY = fromY;
        mToY = toY;
    }

    @Override
    protected void apply(GameEntity entity, float elapsed) {
        float p = progress(elapsed);
        entity.setPosition(mFromX + (mToX - mFromX) * p, mFromY + (mToY - mFromY) * p);
    }
}
