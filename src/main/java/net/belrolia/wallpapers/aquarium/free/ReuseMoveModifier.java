package net.belrolia.wallpapers.aquarium.free;

import org.andengine.entity.modifier.MoveModifier;
import org.andengine.util.modifier.ease.EaseLinear;
import org.andengine.util.modifier.ease.IEaseFunction;

/**
 * A move modifier that one entity keeps and restarts for every trip instead of making a new one.
 * Restarted from its own finished listener, it stays registered and runs again.
 */
public class ReuseMoveModifier extends MoveModifier {

	public ReuseMoveModifier() {
		this(0, EaseLinear.getInstance());
	}

	public ReuseMoveModifier(final float pDuration, final float pFromX, final float pToX, final float pFromY, final float pToY, final IEntityModifierListener pEntityModifierListener, final IEaseFunction pEaseFunction) {
		super(pDuration, pFromX, pToX, pFromY, pToY, pEntityModifierListener, pEaseFunction);
	}

	public ReuseMoveModifier(final float pDuration, final float pFromX, final float pToX, final float pFromY, final float pToY, final IEaseFunction pEaseFunction) {
		super(pDuration, pFromX, pToX, pFromY, pToY, pEaseFunction);
	}

	/**
	 * Without a start point the entity is moved to (pToX, pToY) until restart gives it a trip.
	 */
	public ReuseMoveModifier(final float pDuration, final float pToX, final float pToY, final IEntityModifierListener pEntityModifierListener, final IEaseFunction pEaseFunction) {
		super(pDuration, pToX, pToX, pToY, pToY, pEntityModifierListener, pEaseFunction);
	}

	public ReuseMoveModifier(final float pDuration, final IEntityModifierListener pEntityModifierListener, final IEaseFunction pEaseFunction) {
		this(pDuration, 0, 0, pEntityModifierListener, pEaseFunction);
	}

	public ReuseMoveModifier(final float pDuration, final IEaseFunction pEaseFunction) {
		this(pDuration, null, pEaseFunction);
	}

	public ReuseMoveModifier(final IEntityModifierListener pEntityModifierListener) {
		this(0, pEntityModifierListener, EaseLinear.getInstance());
	}

	public ReuseMoveModifier(final IEntityModifierListener pEntityModifierListener, final IEaseFunction pEaseFunction) {
		this(0, pEntityModifierListener, pEaseFunction);
	}

	/**
	 * Starts a new trip from (pFromX, pFromY) to (pToX, pToY) lasting pDuration seconds.
	 */
	public void restart(final float pDuration, final float pFromX, final float pToX, final float pFromY, final float pToY) {
		this.reset();
		this.mDuration = pDuration;
		this.mFromX = pFromX;
		this.mToX = pToX;
		this.mFromY = pFromY;
		this.mToY = pToY;
	}
}
