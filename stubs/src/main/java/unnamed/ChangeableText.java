package unnamed;

/**
 * Stand-in for the engine's text whose content changes, up to the length given at creation.
 */
public class ChangeableText extends Text {
    private final int mMaxLength;

    public ChangeableText(float x, float y, GameFont font, String text, int maxLength) {
        super(x, y, font, text);
        mMaxLength = maxLength;
    }

    public void setText(String text) {
        updateText(text.length() > mMaxLength ? text.substring(0, mMaxLength) : text);
    }
}
