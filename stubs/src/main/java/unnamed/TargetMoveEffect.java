package unnamed;

/**
 * Stand-in for the engine's particle modifier moving particles towards a point.
 */
public class TargetMoveEffect extends ParticleModifier {
    public TargetMoveEffect(float fromX, float toX, float fromY, float toY) {
        super(fromX, toX, fromY, toY);
    }
}
