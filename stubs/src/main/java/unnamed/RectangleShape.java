package unnamed;

/**
 * Stand-in for the engine's filled rectangle.
 */
public class RectangleShape extends GameEntity {
    public RectangleShape(float x, float y, float width, float height) {
        super(x, y, width, height);
    }

    public void setWidth(float width) {
        mWidth = width;
    }
}
