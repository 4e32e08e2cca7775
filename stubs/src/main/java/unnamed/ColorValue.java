package unnamed;

/**
 * Stand-in for the engine's colour value: red, green and blue from 0 to 1.
 */
public class ColorValue {
    final float red, green, blue;

    public ColorValue(float red, float green, float blue) {
        this.red = red;
        this.green = green;
        this.blue = blue;
    }
}
