/*
 * Sizes each texture region by decoding only the image's bounds, so unlike the engine's factory it
 * loads no pixels into the atlas.
 */
package unnamed;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for the engine's region factory: places an image from the assets or the resources in
 * an atlas, sized by the image's own bounds.
 */
public final class AtlasRegionFactory {
    private AtlasRegionFactory() {
    }

    public static TextureRegion createFromAsset(BitmapAtlas atlas, Context context, String path, int x, int y) {
        int[] size = assetSize(context, path);
        return new TextureRegion(atlas, x, y, size[0], size[1]);
    }

    public static TiledTextureRegion createTiledFromAsset(BitmapAtlas atlas, Context context, String path, int x, int y, int columns, int rows) {
        return new TiledTextureRegion(createFromAsset(atlas, context, path, x, y), columns, rows);
    }

    public static TextureRegion createFromResource(BitmapAtlas atlas, Context context, int resourceId, int x, int y) {
        BitmapFactory.Options bounds = boundsOnly();
        BitmapFactory.decodeResource(context.getResources(), resourceId, bounds);
        return new TextureRegion(atlas, x, y, bounds.outWidth, bounds.outHeight);
    }

    private static int[] assetSize(Context context, String path) {
        BitmapFactory.Options bounds = boundsOnly();
        try (InputStream in = context.getAssets().open(path)) {
            BitmapFactory.decodeStream(in, null, bounds);
        } catch (IOException e) {
            throw new IllegalArgumentException("No asset " + path, e);
        }
        return new int[] {bounds.outWidth, bounds.outHeight};
    }

    private static BitmapFactory.Options boundsOnly() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        return options;
    }
}
