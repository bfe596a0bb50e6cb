/*
 * Stand-in for AndEngine (no registry serves it): a rectangle of a texture; only its size is used.
 */
package org.andengine.opengl.texture.region;

public interface ITextureRegion {
	public float getWidth();

	public float getHeight();
}
