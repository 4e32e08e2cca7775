package unnamed;

/**
 * Stand-in for the engine's scroll listener, told how far a drag moved since its last move.
 */
public interface ScrollListener {
    void onScroll(float dx, float dy);
}
