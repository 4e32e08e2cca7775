/*
 * Reads only the XML: it builds an atlas of the stated size and one region per textureregion
 * element, and never opens or loads any image.
 */
package unnamed;

import android.content.res.AssetManager;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Stand-in for the engine's texture-pack reader: an XML file whose texture element gives the
 * atlas size and whose textureregion elements give each region's id, x, y, width and height.
 */
public class TexturePack {
    private final BitmapAtlas mAtlas;
    private final Map<Integer, TextureRegion> mRegions = new HashMap<Integer, TextureRegion>();

    private TexturePack(Element texture) {
        mAtlas = new BitmapAtlas(intOf(texture, "width"), intOf(texture, "height"), TextureOptions.DEFAULT);
        NodeList regions = texture.getElementsByTagName("textureregion");
        for (int i = 0; i < regions.getLength(); i++) {
            Element r = (Element) regions.item(i);
            mRegions.put(intOf(r, "id"), new TextureRegion(mAtlas, intOf(r, "x"), intOf(r, "y"), intOf(r, "width"), intOf(r, "height")));
        }
    }

    public static TexturePack load(AssetManager assets, String path) throws Exception {
        try (InputStream in = assets.open(path)) {
            return new TexturePack(DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement());
        }
    }

    public BitmapAtlas getAtlas() {
        return mAtlas;
    }

    public TextureRegion getRegion(int id) {
        return mRegions.get(id);
    }

    private static int intOf(Element element, String name) {
        return Integer.parseInt(element.getAttribute(name));
    }
}
