package unnamed;

import android.graphics.Paint;

/**
 * Stand-in for the engine's font: a size and colour that measures text with an Android Paint.
 */
public class GameFont {
    private final Paint mPaint = new Paint();

    public GameFont(float size, int color) {
        mPaint.setTextSize(size);
        mPaint.setColor(color);
    }

    public float getStringWidth(String text) {
        return mPaint.measureText(text);
    }

    public float getLineHeight() {
        return mPaint.getFontSpacing();
    }
}
