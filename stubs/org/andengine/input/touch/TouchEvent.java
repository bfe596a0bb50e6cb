/*
 * Stand-in for AndEngine (no registry serves it): a touch in scene coordinates; pointer ids,
 * actions and event pooling are left out.
 */
package org.andengine.input.touch;

public class TouchEvent {
	private final float mX;
	private final float mY;

	public TouchEvent(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	public float getX() {
		return this.mX;
	}

	public float getY() {
		return this.mY;
	}
}
