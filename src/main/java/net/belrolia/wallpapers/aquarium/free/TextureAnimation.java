/*
 * Gathers the texture-pack regions with ids firstId through lastId into one tiled region, so an
 * animated sprite can step through them as frames: tile 0 is the firstId region and the last tile
 * is the lastId region.
 */
package net.belrolia.wallpapers.aquarium.free;

import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePack;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * Кадры анимации из TexturePack: регионы с firstId по lastId включительно, по порядку.
 */
public class TextureAnimation {
	private TiledTextureRegion _tiledTextureRegion;

	public TextureAnimation(TexturePack texturePack, int firstId, int lastId) {
		TexturePackTextureRegionLibrary textureRegionLibrary = texturePack.getTexturePackTextureRegionLibrary();
		// Both ends count, so ids 1..40 give 40 frames; lastId equal to firstId - 1 gives no
		// frames, and a lower lastId makes the array size negative, which throws.
		ITextureRegion[] textureRegions = new ITextureRegion[lastId - firstId + 1];
		for (int i = firstId; i <= lastId; i++) {
			textureRegions[i - firstId] = textureRegionLibrary.get(i);
		}
		_tiledTextureRegion = new TiledTextureRegion(texturePack.getTexture(), textureRegions);
	}

	public TiledTextureRegion getTiledTextureRegion() {
		return _tiledTextureRegion;
	}
}
