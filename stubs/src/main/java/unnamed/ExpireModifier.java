package unnamed;

/**
 * Stand-in for the engine's particle modifier ending particles after a life time, or after one
 * between two.
 */
public class ExpireModifier extends ParticleModifier {
    public ExpireModifier(float lifeTime) {
        super(lifeTime);
    }

    public ExpireModifier(float minLifeTime, float maxLifeTime) {
        super(minLifeTime, maxLifeTime);
    }
}
