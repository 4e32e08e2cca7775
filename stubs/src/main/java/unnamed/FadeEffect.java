package unnamed;

/**
 * Stand-in for the engine's particle modifier fading particles.
 */
public class FadeEffect extends ParticleModifier {
    public FadeEffect(float fromTime, float toTime, float fromAlpha, float toAlpha) {
        super(fromTime, toTime, fromAlpha, toAlpha);
    }
}
