/*
 * Stand-in for AndEngine (no registry serves it): the visible rectangle of the scene, kept as
 * numbers; nothing is projected or drawn.
 */
package org.andengine.engine.camera;

public class Camera {
	private float mX;
	private float mY;
	private float mWidth;
	private float mHeight;

	public Camera(final float pX, final float pY, final float pWidth, final float pHeight) {
		this.set(pX, pY, pWidth, pHeight);
	}

	public void set(final float pX, final float pY, final float pWidth, final float pHeight) {
		this.mX = pX;
		this.mY = pY;
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	public float getX() {
		return this.mX;
	}

	public float getY() {
		return this.mY;
	}

	public float getWidth() {
		return this.mWidth;
	}

	public float getHeight() {
		return this.mHeight;
	}
}
