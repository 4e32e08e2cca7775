package unnamed;

/**
 * Stand-in for the engine's looping colour modifier: takes its entity from one colour to the other
 * and back, a second each way, until it is unregistered.
 */
public class LoopColorModifier extends EntityModifier {
    private final ColorPair mColors;

    public LoopColorModifier(ColorPair colors) {
        super(Float.POSITIVE_INFINITY, null);
        mColors = colors;
    }

    @Override
    protected void apply(GameEntity entity, float elapsed) {
        float p = elapsed % 2;
        p = p > 1 ? 2 - p : p;
        ColorValue a = mColors.from, b = mColors.to;
        entity.setColor(a.red + (b.red - a.red) * p, a.green + (b.green - a.green) * p, a.blue + (b.blue - a.blue) * p);
    }
}
