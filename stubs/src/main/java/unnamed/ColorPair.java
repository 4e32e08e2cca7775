package unnamed;

/**
 * Stand-in for the engine's pair of colours that a looping colour modifier goes between.
 */
public class ColorPair {
    final ColorValue from, to;

    public ColorPair(ColorValue from, ColorValue to) {
        this.from = from;
        this.to = to;
    }
}
