/*
 * Stand-in for AndEngine (no registry serves it): runs the update loop on the main Looper, about
 * 60 times a second, and hands touches to the scene. It leaves out OpenGL, rendering and sound.
 */
package org.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.util.ArrayList;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;

public class Engine implements Runnable {
	private static final long UPDATE_INTERVAL_MILLISECONDS = 16;

	private final Camera mCamera;
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private final ArrayList<Runnable> mUpdateThreadRunnables = new ArrayList<Runnable>();
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private Scene mScene;
	private boolean mRunning;
	private long mLastTick;
	private int mSurfaceWidth;
	private int mSurfaceHeight;

	public Engine(final EngineOptions pEngineOptions) {
		this.mCamera = pEngineOptions.getCamera();
	}

	public Camera getCamera() {
		return this.mCamera;
	}

	public Scene getScene() {
		return this.mScene;
	}

	public void setScene(final Scene pScene) {
		this.mScene = pScene;
	}

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		this.mUpdateHandlers.add(pUpdateHandler);
	}

	public void unregisterUpdateHandler(final IUpdateHandler pUpdateHandler) {
		this.mUpdateHandlers.remove(pUpdateHandler);
	}

	/**
	 * Runs pRunnable at the start of the next update, in the order given.
	 */
	public void runOnUpdateThread(final Runnable pRunnable) {
		this.mUpdateThreadRunnables.add(pRunnable);
	}

	public void setSurfaceSize(final int pSurfaceWidth, final int pSurfaceHeight) {
		this.mSurfaceWidth = pSurfaceWidth;
		this.mSurfaceHeight = pSurfaceHeight;
	}

	public void start() {
		if (!this.mRunning) {
			this.mRunning = true;
			this.mLastTick = SystemClock.uptimeMillis();
			this.mHandler.postDelayed(this, UPDATE_INTERVAL_MILLISECONDS);
		}
	}

	public void stop() {
		this.mRunning = false;
		this.mHandler.removeCallbacks(this);
	}

	@Override
	public void run() {
		final long now = SystemClock.uptimeMillis();
		this.onUpdate((now - this.mLastTick) / 1000f);
		this.mLastTick = now;
		this.mHandler.postDelayed(this, UPDATE_INTERVAL_MILLISECONDS);
	}

	protected void onUpdate(final float pSecondsElapsed) {
		while (!this.mUpdateThreadRunnables.isEmpty()) {
			this.mUpdateThreadRunnables.remove(0).run();
		}
		// A copy, so that handlers may be registered or unregistered while they run.
		for (final IUpdateHandler updateHandler : this.mUpdateHandlers.toArray(new IUpdateHandler[0])) {
			updateHandler.onUpdate(pSecondsElapsed);
		}
		if (this.mScene != null) {
			this.mScene.onUpdate(pSecondsElapsed);
		}
	}

	/**
	 * Turns a touch in surface pixels into camera coordinates and hands it to the scene.
	 */
	public boolean onTouch(final MotionEvent pMotionEvent) {
		final float x = this.mCamera.getX() + pMotionEvent.getX() * this.mCamera.getWidth() / this.mSurfaceWidth;
		final float y = this.mCamera.getY() + pMotionEvent.getY() * this.mCamera.getHeight() / this.mSurfaceHeight;
		return this.mScene != null && this.mScene.onSceneTouchEvent(new TouchEvent(x, y, pMotionEvent.getActionMasked()));
	}
}
