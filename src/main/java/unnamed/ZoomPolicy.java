/*
 * When automatic zoom applies; TouchZoomConfig defaults to zoomed-out only.
 */
package unnamed;

public enum ZoomPolicy {
	NONE,
	WHEN_ZOOMED_IN_ONLY,
	WHEN_ZOOMED_OUT_ONLY,
	ALWAYS
}
