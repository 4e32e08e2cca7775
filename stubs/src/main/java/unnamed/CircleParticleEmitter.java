package unnamed;

/**
 * Stand-in for the engine's emitter of particles from a filled circle.
 */
public class CircleParticleEmitter extends ParticleEmitter {
    public CircleParticleEmitter(float x, float y, float radius) {
        super(x, y, radius);
    }
}
