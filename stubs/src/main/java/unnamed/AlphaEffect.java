package unnamed;

/**
 * Stand-in for the engine's particle modifier changing the alpha of particles.
 */
public class AlphaEffect extends ParticleModifier {
}
