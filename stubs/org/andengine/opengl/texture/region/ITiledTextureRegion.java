/*
 * Stand-in for AndEngine (no registry serves it): a texture region made of tiles, one a frame.
 */
package org.andengine.opengl.texture.region;

public interface ITiledTextureRegion extends ITextureRegion {
	public int getTileCount();

	public ITextureRegion getTextureRegion(final int pTileIndex);
}
