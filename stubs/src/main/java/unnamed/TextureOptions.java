package unnamed;

/**
 * Stand-in for the engine's texture filtering options; nothing is filtered here.
 */
public enum TextureOptions {
    DEFAULT,
    BILINEAR
}
