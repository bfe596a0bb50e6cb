/*
 * Stand-in for AndEngine (no registry serves it): an entity with the size of its texture region,
 * a horizontal flip, and box overlap and containment in scene coordinates. Rotation is not taken
 * into the box, and nothing is drawn.
 */
package org.andengine.entity.sprite;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Sprite extends Entity {
	private final float mWidth;
	private final float mHeight;
	private boolean mFlippedHorizontal;

	public Sprite(final float pX, final float pY, final ITextureRegion pTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		this(pX, pY, pTextureRegion.getWidth(), pTextureRegion.getHeight());
	}

	protected Sprite(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY);
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	public float getWidth() {
		return this.mWidth;
	}

	public float getHeight() {
		return this.mHeight;
	}

	public void setFlippedHorizontal(final boolean pFlippedHorizontal) {
		this.mFlippedHorizontal = pFlippedHorizontal;
	}

	public boolean collidesWith(final Sprite pOtherSprite) {
		final float[] bounds = this.getSceneBounds();
		final float[] otherBounds = pOtherSprite.getSceneBounds();
		return bounds[0] < otherBounds[2] && otherBounds[0] < bounds[2] && bounds[1] < otherBounds[3] && otherBounds[1] < bounds[3];
	}

	public boolean contains(final float pX, final float pY) {
		final float[] bounds = this.getSceneBounds();
		return pX >= bounds[0] && pX <= bounds[2] && pY >= bounds[1] && pY <= bounds[3];
	}

	public float[] convertSceneToLocalCoordinates(final float pX, final float pY) {
		final float[] bounds = this.getSceneBounds();
		return new float[] { (pX - bounds[0]) / this.mScaleX, (pY - bounds[1]) / this.mScaleY };
	}

	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		return false;
	}

	/**
	 * Left, top, right and bottom in the scene: each parent's offset added, the scale applied
	 * about the sprite's centre.
	 */
	private float[] getSceneBounds() {
		float x = this.mX;
		float y = this.mY;
		for (IEntity parent = this.getParent(); parent != null; parent = parent.getParent()) {
			x += parent.getX();
			y += parent.getY();
		}
		final float centerX = x + this.mWidth / 2;
		final float centerY = y + this.mHeight / 2;
		final float halfWidth = this.mWidth * this.mScaleX / 2;
		final float halfHeight = this.mHeight * this.mScaleY / 2;
		return new float[] { centerX - halfWidth, centerY - halfHeight, centerX + halfWidth, centerY + halfHeight };
	}
}
