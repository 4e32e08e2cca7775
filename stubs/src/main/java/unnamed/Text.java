package unnamed;

/**
 * Stand-in for the engine's text entity: a line of text in a font, as wide as the font measures
 * it.
 */
public class Text extends GameEntity {
    private final GameFont mFont;
    private String mText;

    public Text(float x, float y, GameFont font, String text) {
        super(x, y, 0, font.getLineHeight());
        mFont = font;
        updateText(text);
    }

    public String getText() {
        return mText;
    }

    protected void updateText(String text) {
        mText = text;
        mWidth = mFont.getStringWidth(text);
    }
}
