package unnamed;

/**
 * Stand-in for the engine's texture region: a rectangle of an atlas, whose size gives a sprite its
 * size.
 */
public class TextureRegion {
    protected final BitmapAtlas mAtlas;
    protected final int mX;
    protected final int mY;
    private final int mWidth;
    private final int mHeight;

    public TextureRegion(BitmapAtlas atlas, int x, int y, int width, int height) {
        mAtlas = atlas;
        mX = x;
        mY = y;
        mWidth = width;
        mHeight = height;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }
}
