package unnamed;

/**
 * Stand-in for the 2D engine's per-frame callback; the engine itself is not part of this project.
 */
public interface UpdateHandler {
    void onUpdate(float secondsElapsed);

    void reset();
}
