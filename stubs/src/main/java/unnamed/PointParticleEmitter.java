package unnamed;

/**
 * Stand-in for the engine's emitter of particles from a point.
 */
public class PointParticleEmitter extends ParticleEmitter {
    public PointParticleEmitter(float x, float y) {
        super(x, y);
    }
}
