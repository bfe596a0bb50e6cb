/*
 * Stand-in for AndEngine's TexturePacker extension (no registry serves it): a texture pack's
 * regions by id; lookups by source name are left out.
 */
package org.andengine.extension.texturepacker.opengl.texture.util.texturepacker;

import android.util.SparseArray;

import org.andengine.opengl.texture.region.TextureRegion;

public class TexturePackTextureRegionLibrary {
	private final SparseArray<TextureRegion> mTextureRegions = new SparseArray<TextureRegion>();

	public void put(final int pID, final TextureRegion pTextureRegion) {
		this.mTextureRegions.put(pID, pTextureRegion);
	}

	public TextureRegion get(final int pID) {
		return this.mTextureRegions.get(pID);
	}
}
