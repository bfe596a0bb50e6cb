/*
 * Stand-in for AndEngine (no registry serves it): a node of the scene tree, kept as data; nothing
 * is drawn.
 */
package org.andengine.entity;

public interface IEntity {
	public float getX();

	public float getY();

	public void setPosition(final float pX, final float pY);

	public IEntity getParent();

	public void setParent(final IEntity pEntity);

	public void attachChild(final IEntity pEntity) throws IllegalStateException;

	public boolean detachChild(final IEntity pEntity);

	public boolean detachSelf();

	public int getChildCount();

	public IEntity getChildByIndex(final int pIndex);

	public void onUpdate(final float pSecondsElapsed);
}
