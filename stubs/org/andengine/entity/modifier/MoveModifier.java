/*
 * Stand-in for AndEngine (no registry serves it): moves an entity from one point to another over
 * its duration by its ease function. It runs once; loops and copies of listeners are left out.
 */
package org.andengine.entity.modifier;

import java.util.ArrayList;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.EaseLinear;
import org.andengine.util.modifier.ease.IEaseFunction;

/**
 * Movement starts, runs and finishes inside onUpdate alone, and there is no deepCopy or
 * removeModifierListener, which AndEngine's modifiers do offer.
 */
public class MoveModifier implements IEntityModifier {
	protected float mDuration;
	protected float mFromX;
	protected float mToX;
	protected float mFromY;
	protected float mToY;
	private final IEaseFunction mEaseFunction;
	private final ArrayList<IModifierListener<IEntity>> mModifierListeners = new ArrayList<IModifierListener<IEntity>>();
	private float mSecondsElapsed;
	private boolean mStarted;
	private boolean mFinished;

	public MoveModifier(final float pDuration, final float pFromX, final float pToX, final float pFromY, final float pToY) {
		this(pDuration, pFromX, pToX, pFromY, pToY, null, EaseLinear.getInstance());
	}

	public MoveModifier(final float pDuration, final float pFromX, final float pToX, final float pFromY, final float pToY, final IEntityModifierListener pEntityModifierListener) {
		this(pDuration, pFromX, pToX, pFromY, pToY, pEntityModifierListener, EaseLinear.getInstance());
	}

	public MoveModifier(final float pDuration, final float pFromX, final float pToX, final float pFromY, final float pToY, final IEaseFunction pEaseFunction) {
		this(pDuration, pFromX, pToX, pFromY, pToY, null, pEaseFunction);
	}

	public MoveModifier(final float pDuration, final float pFromX, final float pToX, final float pFromY, final float pToY, final IEntityModifierListener pEntityModifierListener, final IEaseFunction pEaseFunction) {
		this.mDuration = pDuration;
		this.mFromX = pFromX;
		this.mToX = pToX;
		this.mFromY = pFromY;
		this.mToY = pToY;
		this.mEaseFunction = pEaseFunction;
		if (pEntityModifierListener != null) {
			this.addModifierListener(pEntityModifierListener);
		}
	}

	public MoveModifier(final MoveModifier pMoveModifier) {
		this(pMoveModifier.mDuration, pMoveModifier.mFromX, pMoveModifier.mToX, pMoveModifier.mFromY, pMoveModifier.mToY, null, pMoveModifier.mEaseFunction);
	}

	public void addModifierListener(final IModifierListener<IEntity> pModifierListener) {
		this.mModifierListeners.add(pModifierListener);
	}

	public float getSecondsElapsed() {
		return this.mSecondsElapsed;
	}

	@Override
	public boolean isFinished() {
		return this.mFinished;
	}

	public void reset() {
		this.mSecondsElapsed = 0;
		this.mStarted = false;
		this.mFinished = false;
	}

	/**
	 * Counts the time, then lets onManagedUpdate place the entity; the listeners hear of the start
	 * on the first update and of the finish on the update that reaches the duration.
	 */
	@Override
	public void onUpdate(final float pSecondsElapsed, final IEntity pItem) {
		if (this.mFinished) {
			return;
		}
		if (!this.mStarted) {
			this.mStarted = true;
			for (final IModifierListener<IEntity> modifierListener : this.mModifierListeners) {
				modifierListener.onModifierStarted(this, pItem);
			}
		}
		// The elapsed time stops at the duration and nothing is returned, whereas AndEngine's
		// onUpdate returns the seconds the modifier used.
		this.mSecondsElapsed = Math.min(this.mSecondsElapsed + pSecondsElapsed, this.mDuration);
		this.onManagedUpdate(pSecondsElapsed, pItem);
		if (this.mSecondsElapsed >= this.mDuration) {
			this.mFinished = true;
			for (final IModifierListener<IEntity> modifierListener : this.mModifierListeners) {
				modifierListener.onModifierFinished(this, pItem);
			}
		}
	}

	protected void onManagedUpdate(final float pSecondsElapsed, final IEntity pItem) {
		final float percentage = this.mEaseFunction.getPercentage(this.mSecondsElapsed, this.mDuration);
		pItem.setPosition(this.mFromX + (this.mToX - this.mFromX) * percentage, this.mFromY + (this.mToY - this.mFromY) * percentage);
	}
}
