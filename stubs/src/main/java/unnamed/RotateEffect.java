package unnamed;

/**
 * Stand-in for the engine's particle modifier turning and tinting particles.
 */
public class RotateEffect extends ParticleModifier {
    public RotateEffect(float duration, float angle, float fromX, float fromY, float toX, float toY) {
        super(duration, angle, fromX, fromY, toX, toY);
    }
}
