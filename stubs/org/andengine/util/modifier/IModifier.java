/*
 * Stand-in for AndEngine (no registry serves it): something that changes an item over time and
 * tells its listeners when it starts and finishes; sequences, loops and delays are left out.
 */
package org.andengine.util.modifier;

public interface IModifier<T> {
	public void onUpdate(final float pSecondsElapsed, final T pItem);

	public boolean isFinished();

	public static interface IModifierListener<T> {
		public void onModifierStarted(final IModifier<T> pModifier, final T pItem);

		public void onModifierFinished(final IModifier<T> pModifier, final T pItem);
	}
}
