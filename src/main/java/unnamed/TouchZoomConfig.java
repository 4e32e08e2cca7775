package unnamed;

public final class TouchZoomConfig {
	
	public BaseScene listener;
	
	public TextureRegion zoomInTexture;
	public TextureRegion zoomOutTexture;
	
	public float maxZoom;
	public float minZoom;
	public ZoomPolicy autoZoomPolicy;
	
	public float zoomStep;
	public float pinchDistance;
	public int doubleClickMillis;
	public ZoomState initialZoom;
	public ZoomGesture gestureMode;

	/**
	 * Defaults: zoom between 0.7 and 1.8, starting zoomed out, double click within 1000 ms or a
	 * 400 pinch.
	 */
	public TouchZoomConfig(final BaseScene in_Listener)
	{
		zoomInTexture = null;
		zoomOutTexture = null;
		maxZoom = 1.8f;
		minZoom = 0.7f;
		autoZoomPolicy = ZoomPolicy.WHEN_ZOOMED_OUT_ONLY;
		zoomStep = 1;
		pinchDistance = 400f;
		doubleClickMillis = 1000;
		initialZoom = ZoomState.ZOOMED_OUT;
		gestureMode = ZoomGesture.DOUBLE_CLICK_AND_PINCH;
		listener = in_Listener;
	}
}
