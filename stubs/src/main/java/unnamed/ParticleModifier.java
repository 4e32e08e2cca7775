package unnamed;

/**
 * Stand-in for the engine's particle modifiers and initializers; particles are not simulated, so
 * each one only keeps the values it was given.
 */
public abstract class ParticleModifier {
    final float[] mValues;

    protected ParticleModifier(float... values) {
        mValues = values;
    }
}
