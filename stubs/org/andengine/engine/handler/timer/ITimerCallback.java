/*
 * Stand-in for AndEngine (no registry serves it): told each time a TimerHandler's period passes.
 */
package org.andengine.engine.handler.timer;

public interface ITimerCallback {
	public void onTimePassed(final TimerHandler pTimerHandler);
}
