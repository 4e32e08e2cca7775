package unnamed;

/**
 * Stand-in for the engine's particle modifier tinting particles.
 */
public class ColorEffect extends ParticleModifier {
}
