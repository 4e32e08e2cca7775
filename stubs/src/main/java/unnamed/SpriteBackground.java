package unnamed;

/**
 * Stand-in for the engine's background made of a sprite.
 */
public class SpriteBackground {
    private final Sprite mSprite;

    public SpriteBackground(float alpha, Sprite sprite) {
        mSprite = sprite;
    }
}
