package unnamed;

/**
 * Stand-in for the engine's error when a pinch detector is made where multi-touch is off.
 */
public class PinchDetectorException extends Exception {
    public PinchDetectorException() {
        super("Multi-touch is not available");
    }
}
