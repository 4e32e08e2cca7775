package unnamed;

/**
 * Stand-in for the engine's emitter of particles from a filled rectangle.
 */
public class RectangleParticleEmitter extends ParticleEmitter {
    public RectangleParticleEmitter(float x, float y, float width, float height) {
        super(x, y, width, height);
    }
}
