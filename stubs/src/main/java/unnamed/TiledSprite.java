package unnamed;

/**
 * Stand-in for the engine's tiled sprite: shows one tile of its region at a time. As in the
 * engine, the tile index lives in the region, so sprites sharing a region share it.
 */
public class TiledSprite extends Sprite {
    private long mFrameMillis;
    private float mFrameElapsed;

    public TiledSprite(float x, float y, TiledTextureRegion region) {
        super(x, y, region.getTileWidth(), region.getTileHeight(), region);
    }

    public int getCurrentTileIndex() {
        return ((TiledTextureRegion) mTextureRegion).getCurrentTileIndex();
    }

    public void setCurrentTileIndex(int index) {
        ((TiledTextureRegion) mTextureRegion).setCurrentTileIndex(index);
    }

    /** Steps to the next tile every frameMillis, round and round. */
    public void animate(long frameMillis) {
        mFrameMillis = frameMillis;
    }

    @Override
    public void onUpdate(float secondsElapsed) {
        super.onUpdate(secondsElapsed);
        if (mFrameMillis > 0) {
            mFrameElapsed += secondsElapsed * 1000;
            for (; mFrameElapsed >= mFrameMillis; mFrameElapsed -= mFrameMillis) {
                TiledTextureRegion region = (TiledTextureRegion) mTextureRegion;
                setCurrentTileIndex((getCurrentTileIndex() + 1) % region.getTileCount());
            }
        }
    }
}
