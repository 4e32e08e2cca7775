/*
 * Sizes the render surface to the largest box of a fixed width-to-height ratio that fits the exact
 * space its parent gives.
 */
package unnamed;

import android.view.View;

import org.anddev.andengine.opengl.view.RenderSurfaceView;

public final class FixedAspectResolutionPolicy extends BaseResolutionPolicy {

	private final float ratio;

	public FixedAspectResolutionPolicy(final float pWidth, final float pHeight) {
		// Only the ratio is kept; for 800 by 480 it is about 1.667.
		this.ratio = pWidth / pHeight;
	}

	@Override
	public final void onMeasure(final RenderSurfaceView pRenderSurfaceView, final int pWidthMeasureSpec, final int pHeightMeasureSpec) {
		final int widthMode = View.MeasureSpec.getMode(pWidthMeasureSpec);
		final int heightMode = View.MeasureSpec.getMode(pHeightMeasureSpec);

		// A dimension that is not EXACTLY fails the layout, since the available size must be known
		// to fit the box.
		if(widthMode != View.MeasureSpec.EXACTLY || heightMode != View.MeasureSpec.EXACTLY) {
			throw new IllegalStateException("This IResolutionPolicy requires MeasureSpec.EXACTLY ! That means ");
		} else {
			final int measuredWidth = View.MeasureSpec.getSize(pWidthMeasureSpec);
			final int measuredHeight = View.MeasureSpec.getSize(pHeightMeasureSpec);

			final float desiredRatio = this.ratio;
			final float realRatio = (float)measuredWidth / (float)measuredHeight;

			int specWidth;
			int specHeight;
			// A narrower space fills the width and shrinks the height: 480 by 800 with ratio 1.667
			// gives 480 by 288; otherwise the height is filled, so 1280 by 720 gives 1200 by 720.
			if(realRatio < desiredRatio) {
				specWidth = measuredWidth;
				specHeight = Math.round(specWidth / desiredRatio);
			} else {
				specHeight = measuredHeight;
				specWidth = Math.round(specHeight * desiredRatio);
			}

			pRenderSurfaceView.setMeasuredDimensionProxy(specWidth, specHeight);
		}
	}
}
