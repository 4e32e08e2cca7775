package unnamed;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the engine's texture manager: remembers which atlases were loaded.
 */
public class TextureManager {
    private final Set<BitmapAtlas> mLoaded = new HashSet<BitmapAtlas>();

    public void loadTexture(BitmapAtlas atlas) {
        mLoaded.add(atlas);
    }

    public void loadTextures(BitmapAtlas... atlases) {
        mLoaded.addAll(Arrays.asList(atlases));
    }
}
