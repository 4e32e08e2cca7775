package unnamed;

/**
 * Stand-in for the engine's bitmap texture atlas: a width and height that regions are cut from.
 * No bitmap is uploaded anywhere.
 */
public class BitmapAtlas {
    private final int mWidth;
    private final int mHeight;
    private final TextureOptions mOptions;

    public BitmapAtlas(int width, int height, TextureOptions options) {
        mWidth = width;
        mHeight = height;
        mOptions = options;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }
}
