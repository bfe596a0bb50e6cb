/*
 * Stand-in for AndEngine (no registry serves it): an image in the assets, loaded through the
 * TextureManager; there is no bitmap and no OpenGL texture.
 */
package org.andengine.opengl.texture;

import android.content.res.AssetManager;

public class Texture {
	private final TextureManager mTextureManager;
	private final AssetManager mAssetManager;
	private final String mAssetPath;

	public Texture(final TextureManager pTextureManager, final AssetManager pAssetManager, final String pAssetPath) {
		this.mTextureManager = pTextureManager;
		this.mAssetManager = pAssetManager;
		this.mAssetPath = pAssetPath;
	}

	public void load() {
		this.mTextureManager.loadTexture(this.mAssetManager, this.mAssetPath);
	}
}
