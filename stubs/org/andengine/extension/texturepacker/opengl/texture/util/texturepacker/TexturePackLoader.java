/*
 * Stand-in for AndEngine's TexturePacker extension (no registry serves it): reads a texture pack in
 * TexturePacker's XML from the assets, a <texture file="…"> element with one
 * <textureregion id x y width height …/> for each region. Rotated and trimmed regions and texture
 * options are left out.
 */
package org.andengine.extension.texturepacker.opengl.texture.util.texturepacker;

import android.content.res.AssetManager;
import android.util.Xml;

import java.io.InputStream;

import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.exception.TexturePackParseException;
import org.andengine.opengl.texture.Texture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.region.TextureRegion;
import org.xmlpull.v1.XmlPullParser;

public class TexturePackLoader {
	private final TextureManager mTextureManager;

	public TexturePackLoader(final TextureManager pTextureManager) {
		this.mTextureManager = pTextureManager;
	}

	public TexturePack loadFromAsset(final AssetManager pAssetManager, final String pAssetPath) throws TexturePackParseException {
		try (final InputStream inputStream = pAssetManager.open(pAssetPath)) {
			final XmlPullParser parser = Xml.newPullParser();
			parser.setInput(inputStream, null);
			Texture texture = null;
			final TexturePackTextureRegionLibrary library = new TexturePackTextureRegionLibrary();
			for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				if (event != XmlPullParser.START_TAG) {
					continue;
				}
				if (parser.getName().equals("texture")) {
					texture = new Texture(this.mTextureManager, pAssetManager, parser.getAttributeValue(null, "file"));
				} else if (parser.getName().equals("textureregion")) {
					library.put(getInt(parser, "id"), new TextureRegion(texture, getInt(parser, "x"), getInt(parser, "y"),
							getInt(parser, "width"), getInt(parser, "height")));
				}
			}
			if (texture == null) {
				throw new IllegalArgumentException("no <texture> element");
			}
			return new TexturePack(texture, library);
		} catch (final Exception e) {
			throw new TexturePackParseException("Could not read texture pack: " + pAssetPath, e);
		}
	}

	private static int getInt(final XmlPullParser pParser, final String pAttributeName) {
		return Integer.parseInt(pParser.getAttributeValue(null, pAttributeName));
	}
}
