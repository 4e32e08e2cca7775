package unnamed;

/**
 * Stand-in for the engine's scene background: a colour, optionally with a sprite over it.
 */
public class ColorBackground {
    private final float[] mColor;
    private SpriteBackground mSpriteBackground;

    public ColorBackground(float red, float green, float blue) {
        this(red, green, blue, 1);
    }

    public ColorBackground(float red, float green, float blue, float alpha) {
        mColor = new float[] {red, green, blue, alpha};
    }

    public void setBackground(SpriteBackground background) {
        mSpriteBackground = background;
    }
}
