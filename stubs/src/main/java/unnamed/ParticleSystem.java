package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the engine's particle system: an entity that keeps its emitter, its modifiers and
 * whether it is spawning. No particle is simulated or drawn.
 */
public class ParticleSystem extends GameEntity {
    private final ParticleEmitter mEmitter;
    private final TextureRegion mTextureRegion;
    private final List<ParticleModifier> mModifiers = new ArrayList<ParticleModifier>();
    private boolean mSpawnEnabled = true;
    private int mBlendSource, mBlendDestination;

    public ParticleSystem(ParticleEmitter emitter, float minRate, float maxRate, int maxParticles, TextureRegion region) {
        mEmitter = emitter;
        mTextureRegion = region;
    }

    public void setBlendFunction(int source, int destination) {
        mBlendSource = source;
        mBlendDestination = destination;
    }

    public void addParticleModifier(ParticleModifier modifier) {
        mModifiers.add(modifier);
    }

    public boolean isParticlesSpawnEnabled() {
        return mSpawnEnabled;
    }

    public void setParticlesSpawnEnabled(boolean enabled) {
        mSpawnEnabled = enabled;
    }
}
