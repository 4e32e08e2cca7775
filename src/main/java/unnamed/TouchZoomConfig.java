package unnamed;

public final class TouchZoomConfig {
	
	public BaseScene scene;
	
	public TextureRegion zoomInTexture;
	public TextureRegion zoomOutTexture;
	
	public float maxZoom;
	public float minZoom;
	public ZoomPolicy autoZoomPolicy;
	
	public float scrollFactor;
	public float maxFlingVelocity;
	public int maxScrollVelocity;
	public ZoomState initialZoom;
	public ZoomGesture gestureMode;

	/**
	 * Defaults: zoom between 0.7 and 1.8, starting zoomed out, scrolling at most 1000 and flinging
	 * at most 400 units a second.
	 */
	public TouchZoomConfig(final BaseScene in_Scene)
	{
		zoomInTexture = null;
		zoomOutTexture = null;
		maxZoom = 1.8f;
		minZoom = 0.7f;
		autoZoomPolicy = ZoomPolicy.WHEN_ZOOMED_OUT_ONLY;
		scrollFactor = 1;
		maxFlingVelocity = 400f;
		maxScrollVelocity = 1000;
		initialZoom = ZoomState.ZOOMED_OUT;
		gestureMode = ZoomGesture.DOUBLE_CLICK_AND_PINCH;
		scene = in_Scene;
	}
}
