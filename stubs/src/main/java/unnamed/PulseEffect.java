package unnamed;

/**
 * Stand-in for the engine's particle modifier pulsing particles between two values.
 */
public class PulseEffect extends ParticleModifier {
    public PulseEffect(float from, float to) {
        super(from, to);
    }
}
