package unnamed;

/**
 * Stand-in for the engine's entity modifier: changes its entity over a duration in seconds and
 * tells its listener when it starts and when it ends.
 */
public abstract class EntityModifier {
    private final float mDuration;
    private final ModifierListener mListener;
    private float mElapsed;
    private boolean mStarted;
    private boolean mFinished;

    protected EntityModifier(float duration, ModifierListener listener) {
        mDuration = duration;
        mListener = listener;
    }

    /** Applies the change for the time passed; true once the duration is over. */
    public final boolean onUpdate(float secondsElapsed, GameEntity entity) {
        if (mFinished) {
            return true;
        }
        if (!mStarted && mListener != null) {
            mListener.onModifierStarted(this, entity);
        }
        mStarted = true;
        mElapsed = Math.min(mDuration, mElapsed + secondsElapsed);
        apply(entity, mElapsed);
        mFinished = mElapsed >= mDuration;
        if (mFinished && mListener != null) {
            mListener.onModifierFinished(this, entity);
        }
        return mFinished;
    }

    protected float progress(float elapsed) {
        return mDuration > 0 ? elapsed / mDuration : 1;
    }

    protected abstract void apply(GameEntity entity, float elapsed);
}
