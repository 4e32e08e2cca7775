package unnamed;

/**
 * Stand-in for the engine's tiled region: a region split into columns x rows equal tiles,
 * numbered row by row, with the index of the tile shown.
 */
public class TiledTextureRegion extends TextureRegion {
    private final int mColumns;
    private final int mRows;
    private int mCurrentTileIndex;

    public TiledTextureRegion(TextureRegion region, int columns, int rows) {
        super(region.mAtlas, region.mX, region.mY, region.getWidth(), region.getHeight());
        mColumns = columns;
        mRows = rows;
    }

    public int getTileWidth() {
        return getWidth() / mColumns;
    }

    public int getTileHeight() {
        return getHeight() / mRows;
    }

    public int getTileCount() {
        return mColumns * mRows;
    }

    public int getCurrentTileIndex() {
        return mCurrentTileIndex;
    }

    public void setCurrentTileIndex(int index) {
        mCurrentTileIndex = index;
    }

    /** The same tiles with an index of their own. */
    public TiledTextureRegion copy() {
        return new TiledTextureRegion(this, mColumns, mRows);
    }
}
