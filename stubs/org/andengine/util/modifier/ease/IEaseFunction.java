/*
 * Stand-in for AndEngine (no registry serves it): maps time into a share of a modifier's way.
 */
package org.andengine.util.modifier.ease;

public interface IEaseFunction {
	public float getPercentage(final float pSecondsElapsed, final float pDuration);
}
