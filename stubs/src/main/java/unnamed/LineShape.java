package unnamed;

/**
 * Stand-in for the engine's line from one point to another.
 */
public class LineShape extends GameEntity {
    public LineShape(float x1, float y1, float x2, float y2, float lineWidth) {
        super(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
    }
}
