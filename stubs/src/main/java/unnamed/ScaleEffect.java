package unnamed;

/**
 * Stand-in for the engine's particle modifier scaling particles.
 */
public class ScaleEffect extends ParticleModifier {
    public ScaleEffect(float from, float to) {
        super(from, to);
    }
}
