/*
 * Stand-in for AndEngine (no registry serves it): the scene's clear colour, kept as data; nothing
 * is drawn.
 */
package org.andengine.entity.scene.background;

public class Background {
	private final float mRed;
	private final float mGreen;
	private final float mBlue;
	private final float mAlpha;

	public Background(final float pRed, final float pGreen, final float pBlue, final float pAlpha) {
		this.mRed = pRed;
		this.mGreen = pGreen;
		this.mBlue = pBlue;
		this.mAlpha = pAlpha;
	}
}
