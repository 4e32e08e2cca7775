/*
 * Zoom level states; TouchZoomConfig starts at ZOOMED_OUT.
 */
package unnamed;

public enum ZoomState {
	ZOOMED_IN,
	ZOOMED_OUT
}
