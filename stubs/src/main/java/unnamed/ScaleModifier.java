package unnamed;

/**
 * Stand-in for the engine's scale modifier: scales its entity from one factor to another over the
 * duration.
 */
public class ScaleModifier extends EntityModifier {
    private final float mFrom, mTo;

    public ScaleModifier(float duration, float from, float to, ModifierListener listener) {
        super(duration, listener);
        mFrom = from;
        mTo = to;
    }

    @Override
    protected void apply(GameEntity entity, float elapsed) {
        entity.setScale(mFrom + (mTo - mFrom) * progress(elapsed));
    }
}
