package unnamed;

/**
 * Stand-in for the engine's emitter of particles from the outline of a circle.
 */
public class CircleOutlineParticleEmitter extends ParticleEmitter {
    public CircleOutlineParticleEmitter(float x, float y, float radius) {
        super(x, y, radius);
    }
}
