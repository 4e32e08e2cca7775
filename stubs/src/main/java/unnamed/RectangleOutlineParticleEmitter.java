package unnamed;

/**
 * Stand-in for the engine's emitter of particles from the outline of a rectangle.
 */
public class RectangleOutlineParticleEmitter extends ParticleEmitter {
    public RectangleOutlineParticleEmitter(float x, float y, float width, float height) {
        super(x, y, width, height);
    }
}
