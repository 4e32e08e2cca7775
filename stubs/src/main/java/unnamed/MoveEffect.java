package unnamed;

/**
 * Stand-in for the engine's particle modifier giving particles a velocity.
 */
public class MoveEffect extends ParticleModifier {
    public MoveEffect(float fromX, float toX, float fromY, float toY) {
        super(fromX, toX, fromY, toY);
    }
}
