package unnamed;

/**
 * Stand-in for the engine's particle emitters: the place particles would come from.
 */
public abstract class ParticleEmitter {
    final float[] mShape;

    protected ParticleEmitter(float... shape) {
        mShape = shape;
    }
}
