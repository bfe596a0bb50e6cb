/*
 * Stand-in for AndEngine (no registry serves it): logs the frames per second of the update loop
 * every few seconds; with nothing drawn, a frame is one engine update.
 */
package org.andengine.entity.util;

import android.util.Log;

import java.util.Locale;

import org.andengine.engine.handler.IUpdateHandler;

public class FPSLogger implements IUpdateHandler {
	private static final float LOG_INTERVAL_SECONDS = 5;

	private float mSecondsElapsed;
	private int mFrames;

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		this.mFrames++;
		this.mSecondsElapsed += pSecondsElapsed;
		if (this.mSecondsElapsed >= LOG_INTERVAL_SECONDS) {
			Log.d("AndEngine", String.format(Locale.US, "FPS: %.2f", this.mFrames / this.mSecondsElapsed));
			this.mFrames = 0;
			this.mSecondsElapsed = 0;
		}
	}
}
