package unnamed;

/**
 * Stand-in for the engine's modifier listener, told when an entity modifier starts and ends.
 */
public interface ModifierListener {
    void onModifierStarted(EntityModifier modifier, Object item);

    void onModifierFinished(EntityModifier modifier, Object item);
}
