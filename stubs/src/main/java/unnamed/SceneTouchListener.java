package unnamed;

/**
 * Stand-in for the engine's listener for touches that no touch area of a scene took.
 */
public interface SceneTouchListener {
    boolean onSceneTouchEvent(Scene scene, TouchEvent event);
}
