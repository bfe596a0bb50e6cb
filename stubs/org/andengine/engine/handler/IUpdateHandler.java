/*
 * Stand-in for AndEngine (no registry serves it): something the engine updates on every frame.
 */
package org.andengine.engine.handler;

public interface IUpdateHandler {
	public void onUpdate(final float pSecondsElapsed);
}
