package unnamed;

/**
 * Stand-in for the engine's touch area: something a scene asks, in registration order, to take a
 * touch.
 */
public interface TouchArea {
    boolean contains(float x, float y);

    float[] convertSceneToLocalCoordinates(float x, float y);

    boolean onAreaTouched(TouchEvent event, float localX, float localY);
}
