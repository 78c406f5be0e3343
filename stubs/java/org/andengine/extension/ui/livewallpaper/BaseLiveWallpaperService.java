/**
 * Stand-in for the LiveWallpaper extension's BaseLiveWallpaperService: a WallpaperService whose
 * wallpaper engine hosts the game as BaseGameActivity does. onCreate asks for the engine options
 * and the game engine; a surface change sets mWidth/mHeight and calls updateCamera; the first
 * time the wallpaper is visible the game is created (resources, scene, populate, each through
 * its callback; the scene is set; onGameCreated), and visibility then gives onResumeGame or
 * onPauseGame, which start and stop the engine (stubs/java, see README).
 */
package org.andengine.extension.ui.livewallpaper;

import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import org.andengine.engine.options.EngineOptions;
import org.andengine.ui.GameCreation;
import org.andengine.ui.IGameInterface;

public abstract class BaseLiveWallpaperService extends WallpaperService implements IGameInterface {
	protected org.andengine.engine.Engine mEngine;
	protected int mWidth;
	protected int mHeight;
	private boolean mGameCreated;

	@Override
	public void onCreate() {
		super.onCreate();
		this.mEngine = this.onCreateEngine(this.onCreateEngineOptions());
	}

	@Override
	public org.andengine.engine.Engine onCreateEngine(final EngineOptions pEngineOptions) {
		return new org.andengine.engine.Engine(pEngineOptions);
	}

	public org.andengine.engine.Engine getEngine() {
		return this.mEngine;
	}

	@Override
	public WallpaperService.Engine onCreateEngine() {
		return new GameWallpaperEngine();
	}

	/** Called after each surface size change; the size is in mWidth and mHeight. */
	protected void updateCamera() {
	}

	@Override
	public void onDestroy() {
		this.mEngine.stop();
		super.onDestroy();
	}

	private void onCreateGame() {
		GameCreation.create(this, pScene -> {
			this.mEngine.setScene(pScene);
			this.mGameCreated = true;
			this.onGameCreated();
		});
	}

	@Override
	public void onGameCreated() {
	}

	@Override
	public void onResumeGame() {
		this.mEngine.start();
	}

	@Override
	public void onPauseGame() {
		this.mEngine.stop();
	}

	/** The wallpaper's engine: surface, visibility and touches reach the game. */
	protected class GameWallpaperEngine extends WallpaperService.Engine {
		@Override
		public void onSurfaceChanged(final SurfaceHolder pHolder, final int pFormat, final int pWidth, final int pHeight) {
			super.onSurfaceChanged(pHolder, pFormat, pWidth, pHeight);
			BaseLiveWallpaperService.this.mWidth = pWidth;
			BaseLiveWallpaperService.this.mHeight = pHeight;
			BaseLiveWallpaperService.this.updateCamera();
		}

		@Override
		public void onVisibilityChanged(final boolean pVisible) {
			super.onVisibilityChanged(pVisible);
			if (pVisible) {
				if (!BaseLiveWallpaperService.this.mGameCreated) {
					BaseLiveWallpaperService.this.onCreateGame();
				}
				BaseLiveWallpaperService.this.onResumeGame();
			} else if (BaseLiveWallpaperService.this.mGameCreated) {
				BaseLiveWallpaperService.this.onPauseGame();
			}
		}

		@Override
		public void onTouchEvent(final MotionEvent pEvent) {
			BaseLiveWallpaperService.this.mEngine.onTouch(pEvent, BaseLiveWallpaperService.this.mWidth, BaseLiveWallpaperService.this.mHeight);
		}

		@Override
		public void onDestroy() {
			BaseLiveWallpaperService.this.mEngine.stop();
			super.onDestroy();
		}
	}
}
