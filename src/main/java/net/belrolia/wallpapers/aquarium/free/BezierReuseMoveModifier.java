/*
 * Moves an entity along a cubic Bezier path whose four control points restart draws at random from
 * a start position, zigzagging in x while y falls at each point. Each update turns elapsed time
 * into a fraction of the duration and sets the entity's position from it. The constructors only
 * forward to ReuseMoveModifier, so the path fields stay zero until restart runs.
 */
package net.belrolia.wallpapers.aquarium.free;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.ease.EaseLinear;
import org.andengine.util.modifier.ease.IEaseFunction;

public class BezierReuseMoveModifier extends ReuseMoveModifier {

    /**
     * Each x step lies in [20, 40), since Math.random() lies in [0, 1).
     */
    private static final int X_MIN_SHIFT = 20;

    /**
     * Timing uses this linear function; an ease function given to a constructor goes to the
     * superclass instead.
     */
    private final IEaseFunction mEaseFunction = EaseLinear.getInstance();

    private float mX2, mX3, mY1, mY2, mY3;
    private float mX1, mX4, mY4;
    
    public BezierReuseMoveModifier() {
        super();
    }

    public BezierReuseMoveModifier(final float pDuration, final float pFromX, final float pToX, final float pFromY, final float pToY, final IEntityModifier.IEntityModifierListener pEntityModifierListener, final IEaseFunction pEaseFunction) {
        super(pDuration, pFromX, pToX, pFromY, pToY, pEntityModifierListener, pEaseFunction);
    }

    public BezierReuseMoveModifier(final float pDuration, final float pFromX, final float pToX, final float pFromY, final float pToY, final IEaseFunction pEaseFunction) {
        super(pDuration, pFromX, pToX, pFromY, pToY, pEaseFunction);
    }

    public BezierReuseMoveModifier(final float pDuration, final float pToX, final float pToY, final IEntityModifier.IEntityModifierListener pEntityModifierListener, final IEaseFunction pEaseFunction) {
        super(pDuration, pToX, pToY, pEntityModifierListener, pEaseFunction);
    }

    public BezierReuseMoveModifier(final float pDuration, final IEntityModifier.IEntityModifierListener pEntityModifierListener, final IEaseFunction pEaseFunction) {
        super(pDuration, pEntityModifierListener, pEaseFunction);
    }

    public BezierReuseMoveModifier(final float pDuration, final IEaseFunction pEaseFunction) {
        super(pDuration, pEaseFunction);
    }

    public BezierReuseMoveModifier(final IEntityModifier.IEntityModifierListener pEntityModifierListener) {
        super(pEntityModifierListener);
    }

    public BezierReuseMoveModifier(final IEntityModifier.IEntityModifierListener pEntityModifierListener, final IEaseFunction pEaseFunction) {
        super(pEntityModifierListener, pEaseFunction);
    }
    
    /**
     * Example in portrait from (100, 800), taking the first branch with every shift at its
     * minimum: x points 100, 120, 100, 120 and y points 800, 680, 560, 440.
     */
    public void restart(final float pDuration, final int pFromX, final int pFromY) {
    	// reset() runs first, so nothing it resets can overwrite the new duration or points.
    	this.reset();
    	this.mDuration = pDuration;
    	this.mX1 = pFromX;
    	this.mY1 = pFromY;
    	if ( Math.random() < 0.5) {
    		this.mX2 = mX1 + (float)(Math.random()*X_MIN_SHIFT+X_MIN_SHIFT);
    		this.mX3 = mX2 - (float)(Math.random()*X_MIN_SHIFT+X_MIN_SHIFT);
    		this.mX4 = mX3 + (float)(Math.random()*X_MIN_SHIFT+X_MIN_SHIFT);
    	} else {
    		this.mX2 = mX1 - (float)(Math.random()*X_MIN_SHIFT+X_MIN_SHIFT);
    		this.mX3 = mX2 + (float)(Math.random()*X_MIN_SHIFT+X_MIN_SHIFT);
    		this.mX4 = mX3 - (float)(Math.random()*X_MIN_SHIFT+X_MIN_SHIFT);
    	}
    	// Portrait y steps lie in [120, 240), other orientations in [70, 140).
    	final int yMinShift = (WallpaperService.screenOrientationType == WallpaperService.PORTRAIT_ORIENTATION_TYPE)? 120 : 70;
    	this.mY2 = mY1 - (float)(Math.random()*yMinShift+yMinShift);
    	this.mY3 = mY2 - (float)(Math.random()*yMinShift+yMinShift);
    	this.mY4 = mY3 - (float)(Math.random()*yMinShift+yMinShift);
    }

    @Override
    protected void onManagedUpdate(final float pSecondsElapsed, final IEntity pEntity) {
        // Linear easing gives elapsed over duration, e.g. 1.5 s of 3 s is 0.5.
        final float percentageDone = this.mEaseFunction.getPercentage(this.getSecondsElapsed(), mDuration);

        // cubic Bezier curve through the four control points
        final float u = 1 - percentageDone;
        final float tt = percentageDone * percentageDone;
        final float uu = u * u;
        final float uuu = uu * u;
        final float ttt = tt * percentageDone;
        
        // With t as percentageDone, the four weights sum to 1; at t = 0.5 they are 0.125, 0.375,
        // 0.375, 0.125, and at t = 0 or 1 the entity sits exactly on point 1 or point 4.
        final float ut3 = 3 * uu * percentageDone;
        final float utt3 = 3 * u * tt;

        final float x = uuu*mX1 + ut3*mX2 + utt3*mX3 + ttt*mX4;
        final float y = uuu*mY1 + ut3*mY2 + utt3*mY3 + ttt*mY4;
        
        pEntity.setPosition(x, y);
    }

}
