/*
 * HUD progress bar for 0 to 100. It is built from a background rectangle, a foreground rectangle
 * whose width follows the progress, and four border lines spanning x 10 to 266 at height pY. The
 * apply methods set fixed colors.
 */
package unnamed;

public final class ProgressBar extends HUD {
	private final LineShape[] mBorder = new LineShape[4];
	private final float mScale;
	private final RectangleShape mBackground;
	private final RectangleShape mForeground;

	public ProgressBar(GameCamera pCamera, float pX, float pY,
			float pWidth, float pHeight) {
		super.setCamera(pCamera);
		
		mBackground = new RectangleShape(10, pY, 256, 20);
		
		mBorder[0] = new LineShape(10, pY, 266, pY, 5);
		mBorder[1] = new LineShape(266, pY, 266, pY + 20, 5);
		mBorder[2] = new LineShape(266, pY + 20, 10, pY + 20, 5);
		mBorder[3] = new LineShape(10, pY + 20 , 10, pY, 5);

		mForeground = new RectangleShape(10, pY, 256, 20);
		
		// The background is attached first and the borders last, so the fill draws over the
		// background and the borders over both.
		super.attachChild(mBackground);
		super.attachChild(mForeground);
	
		for (int i = 0; i < mBorder.length; i++) {
			super.attachChild(mBorder[i]);
		}
		// This gives pixels per percent: 0.01 × 256 = 2.56, so a progress of 100 fills the full
		// 256 width.
		this.mScale = .01f * 256;
	}


	/**
	 * Clamps to 0..100 first; for example 50 gives 2.56 × 50 = 128 pixels, and 150 is cut to 100,
	 * which gives 256.
	 */
	public final void setProgress(float pProgress) {
		if (pProgress < 0) {
			pProgress = 0;
		} else if (pProgress > 100) {
			pProgress = 100;
		}
		mForeground.setWidth(mScale * pProgress);
	}
	
	
	public final void applyBackground(float pRed, float pGreen, float pBlue, float pAlpha) {
		this.mBackground.setColor(0.89f, 0.89f, 0.89f, 1.0f);
	}
	
	public final void applyBorder(float pRed, float pGreen, float pBlue, float pAlpha) {
		for (int i = 0; i < mBorder.length; i++) {
			this.mBorder[i].setColor(0.26f, 0.26f, 0.26f, 1.0f);
		}
	}
	
	public final void applyFill(float pRed, float pGreen, float pBlue, float pAlpha) {
		this.mForeground.setColor(1.0f, 1.0f, 0.0f, 1.0f);
	}
}
