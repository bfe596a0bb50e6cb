package net.belrolia.wallpapers.aquarium.free;

import java.util.Calendar;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.util.modifier.ease.IEaseFunction;

/**
 * A MoveModifier that skips position updates between throttle ticks. The entity stays where it is
 * during skipped frames.
 */
public class MoveModifierWithFPS extends MoveModifier {

	// ===========================================================
	// Fields
	// ===========================================================
	
	private long _lastTimeUpdated = 0;
	/**
	 * Sets the minimum gap as 1000 / _fps in integer milliseconds: 20 gives 50 ms. It must not be
	 * 0, or the division fails.
	 */
	private int _fps = 20;

	// ===========================================================
	// Constructors
	// ===========================================================

	public MoveModifierWithFPS(final float pDuration, final float pFromX, final float pToX, final float pFromY, final float pToY) {
		super(pDuration, pFromX, pToX, pFromY, pToY);
	}

	public MoveModifierWithFPS(final float pDuration, final float pFromX, final float pToX, final float pFromY, final float pToY, final IEntityModifier.IEntityModifierListener pEntityModifierListener) {
		super(pDuration, pFromX, pToX, pFromY, pToY, pEntityModifierListener);
	}

	public MoveModifierWithFPS(final float pDuration, final float pFromX, final float pToX, final float pFromY, final float pToY, final IEntityModifier.IEntityModifierListener pEntityModifierListener, final IEaseFunction pEaseFunction) {
		super(pDuration, pFromX, pToX, pFromY, pToY, pEntityModifierListener, pEaseFunction);
	}

	public MoveModifierWithFPS(final float pDuration, final float pFromX, final float pToX, final float pFromY, final float pToY, final IEaseFunction pEaseFunction) {
		super(pDuration, pFromX, pToX, pFromY, pToY, pEaseFunction);
	}

	public MoveModifierWithFPS(final MoveModifier pMoveModifier) {
		super(pMoveModifier);
	}

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	// updates the position at most _fps times per second
	@Override
	protected void onManagedUpdate(final float pSecondsElapsed, final IEntity pItem) {
		// The first call and the one that reaches the duration always update, so the entity ends at
		// its target. Otherwise more than 50 ms of wall-clock time must pass, because the check
		// reads the system clock rather than pSecondsElapsed.
		if (_lastTimeUpdated == 0 || _lastTimeUpdated + (1000/_fps) < Calendar.getInstance().getTimeInMillis() || getSecondsElapsed() >= mDuration) {
			// The clock is read a second time here, so the stored time can be slightly later than
			// the one just compared.
			_lastTimeUpdated = Calendar.getInstance().getTimeInMillis();
			super.onManagedUpdate(pSecondsElapsed, pItem);
		}
	}
}
