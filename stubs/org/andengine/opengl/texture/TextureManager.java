/*
 * Stand-in for AndEngine (no registry serves it): loading a texture only opens its image from the
 * assets, to find that it is there; nothing is decoded or sent to a GPU.
 */
package org.andengine.opengl.texture;

import android.content.res.AssetManager;

import java.io.IOException;

public class TextureManager {
	public void loadTexture(final AssetManager pAssetManager, final String pAssetPath) {
		try {
			pAssetManager.open(pAssetPath).close();
		} catch (final IOException e) {
			throw new IllegalStateException("Could not load texture: " + pAssetPath, e);
		}
	}
}
