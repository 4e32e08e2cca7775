package unnamed;

/**
 * Stand-in for the engine's sprite: an entity the size of its texture region (or of the size
 * given), which a scene may register as a touch area.
 */
public class Sprite extends GameEntity implements TouchArea {
    protected TextureRegion mTextureRegion;

    public Sprite(float x, float y, TextureRegion region) {
        this(x, y, region.getWidth(), region.getHeight(), region);
    }

    public Sprite(float x, float y, float width, float height, TextureRegion region) {
        super(x, y, width, height);
        mTextureRegion = region;
    }

    @Override
    public boolean onAreaTouched(TouchEvent event, float localX, float localY) {
        return false;
    }
}
