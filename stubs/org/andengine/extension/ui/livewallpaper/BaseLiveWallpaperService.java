/*
 * Stand-in for AndEngine's LiveWallpaper extension (no registry serves it): a WallpaperService
 * whose wallpaper engine builds the game once its surface is there, runs the Engine's updates
 * while it is visible, and passes offsets and touches on. There is no GLSurfaceView and no
 * rendering.
 */
package org.andengine.extension.ui.livewallpaper;

import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import org.andengine.entity.scene.Scene;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.IGameInterface;

/**
 * The game is built on the first surface only, and a later surface does nothing, whereas AndEngine
 * reloads the resources when the surface is created again.
 */
public abstract class BaseLiveWallpaperService extends WallpaperService implements IGameInterface {
	// Named in full: inside this class, Engine alone is WallpaperService.Engine.
	protected org.andengine.engine.Engine mEngine;
	private final TextureManager mTextureManager = new TextureManager();
	private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();

	@Override
	public void onCreate() {
		super.onCreate();
		this.mEngine = new org.andengine.engine.Engine(this.onCreateEngineOptions());
	}

	public org.andengine.engine.Engine getEngine() {
		return this.mEngine;
	}

	public TextureManager getTextureManager() {
		return this.mTextureManager;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return this.mVertexBufferObjectManager;
	}

	@Override
	public WallpaperService.Engine onCreateEngine() {
		return new BaseWallpaperEngine();
	}

	protected void onOffsetsChanged(final float pXOffset, final float pYOffset, final float pXOffsetStep,
			final float pYOffsetStep, final int pXPixelOffset, final int pYPixelOffset) {
	}

	/**
	 * The game's steps are declared to throw; a failed step stops the wallpaper.
	 */
	private class BaseWallpaperEngine extends WallpaperService.Engine implements OnCreateResourcesCallback,
			OnCreateSceneCallback, OnPopulateSceneCallback {
		private boolean mGameCreated;

		@Override
		public void onCreate(final SurfaceHolder pSurfaceHolder) {
			super.onCreate(pSurfaceHolder);
			this.setTouchEventsEnabled(true);
		}

		@Override
		public void onSurfaceCreated(final SurfaceHolder pSurfaceHolder) {
			super.onSurfaceCreated(pSurfaceHolder);
			if (!this.mGameCreated) {
				this.mGameCreated = true;
				try {
					BaseLiveWallpaperService.this.onCreateResources(this);
				} catch (final Exception e) {
					throw new IllegalStateException("onCreateResources failed", e);
				}
			}
		}

		@Override
		public void onCreateResourcesFinished() {
			try {
				BaseLiveWallpaperService.this.onCreateScene(this);
			} catch (final Exception e) {
				throw new IllegalStateException("onCreateScene failed", e);
			}
		}

		@Override
		public void onCreateSceneFinished(final Scene pScene) {
			BaseLiveWallpaperService.this.mEngine.setScene(pScene);
			try {
				BaseLiveWallpaperService.this.onPopulateScene(pScene, this);
			} catch (final Exception e) {
				throw new IllegalStateException("onPopulateScene failed", e);
			}
		}

		@Override
		public void onPopulateSceneFinished() {
		}

		@Override
		public void onSurfaceChanged(final SurfaceHolder pSurfaceHolder, final int pFormat, final int pWidth, final int pHeight) {
			super.onSurfaceChanged(pSurfaceHolder, pFormat, pWidth, pHeight);
			BaseLiveWallpaperService.this.mEngine.setSurfaceSize(pWidth, pHeight);
		}

		@Override
		public void onVisibilityChanged(final boolean pVisible) {
			if (pVisible) {
				BaseLiveWallpaperService.this.mEngine.start();
			} else {
				BaseLiveWallpaperService.this.mEngine.stop();
			}
		}

		@Override
		public void onOffsetsChanged(final float pXOffset, final float pYOffset, final float pXOffsetStep,
				final float pYOffsetStep, final int pXPixelOffset, final int pYPixelOffset) {
			BaseLiveWallpaperService.this.onOffsetsChanged(pXOffset, pYOffset, pXOffsetStep, pYOffsetStep, pXPixelOffset, pYPixelOffset);
		}

		@Override
		public void onTouchEvent(final MotionEvent pMotionEvent) {
			BaseLiveWallpaperService.this.mEngine.onTouch(pMotionEvent);
		}

		@Override
		public void onDestroy() {
			BaseLiveWallpaperService.this.mEngine.stop();
			super.onDestroy();
		}
	}
}
