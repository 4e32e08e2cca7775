package unnamed;

/**
 * Stand-in for the engine's pinch-zoom listener: told when two fingers start a pinch, and the
 * ratio of their distance to the starting one as they move and when they lift.
 */
public interface PinchZoomListener {
    void captureZoom();

    void onPinch(float zoomFactor);

    void onPinchEnd(float zoomFactor);
}
