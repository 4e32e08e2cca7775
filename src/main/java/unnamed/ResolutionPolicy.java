/*
 * Contract for deciding the render surface's measured size from the parent's measure specs.
 */
package unnamed;

import org.anddev.andengine.opengl.view.RenderSurfaceView;

public interface ResolutionPolicy {

	public void onMeasure(final RenderSurfaceView pRenderSurfaceView, final int pWidthMeasureSpec, final int pHeightMeasureSpec);
}
