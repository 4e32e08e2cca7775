/*
 * Gestures that can trigger zoom; TouchZoomConfig defaults to double click and pinch.
 */
package unnamed;

public enum ZoomGesture {
	NONE,
	DOUBLE_CLICK,
	PINCH,
	DOUBLE_CLICK_AND_PINCH
}
