/**
 * Stand-in for AndEngine's Engine. Once started it runs one frame each 1/60 s on the main
 * Looper, timed by SystemClock, so advancing the main looper (Robolectric's ShadowLooper.idleFor)
 * plays the game forward. A frame: queued touch events, runOnUpdateThread runnables, the update
 * handlers, the camera, then the scene. Nothing is drawn (stubs/java, see README).
 */
package org.andengine.engine;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

import org.andengine.audio.music.MusicManager;
import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Engine {
	private static final double FRAME_MILLIS = 1000.0 / 60;

	private final EngineOptions mEngineOptions;
	private Camera mCamera;
	private Scene mScene;
	private final List<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private final List<Runnable> mUpdateThreadRunnables = new ArrayList<Runnable>();
	private final List<TouchEvent> mTouchEvents = new ArrayList<TouchEvent>();

	private final TextureManager mTextureManager = new TextureManager();
	private final FontManager mFontManager = new FontManager();
	private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
	private final MusicManager mMusicManager;
	private final SoundManager mSoundManager;
	private Vibrator mVibrator;

	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private boolean mRunning;
	private long mLastTickMillis;
	private double mNextFrameMillis;
	private final Runnable mFrame = new Runnable() {
		@Override
		public void run() {
			if (!Engine.this.mRunning) {
				return;
			}
			final long now = SystemClock.uptimeMillis();
			final long elapsedMillis = now - Engine.this.mLastTickMillis;
			Engine.this.mLastTickMillis = now;
			try {
				Engine.this.onUpdate(elapsedMillis * 1000000L);
			} catch (final InterruptedException e) {
				Thread.currentThread().interrupt();
				return;
			}
			if (Engine.this.mRunning) {
				Engine.this.scheduleNextFrame();
			}
		}
	};

	public Engine(final EngineOptions pEngineOptions) {
		this.mEngineOptions = pEngineOptions;
		this.mCamera = pEngineOptions.getCamera();
		this.mMusicManager = pEngineOptions.getAudioOptions().needsMusic() ? new MusicManager() : null;
		this.mSoundManager = pEngineOptions.getAudioOptions().needsSound() ? new SoundManager() : null;
	}

	public EngineOptions getEngineOptions() {
		return this.mEngineOptions;
	}

	public Camera getCamera() {
		return this.mCamera;
	}

	public void setCamera(final Camera pCamera) {
		this.mCamera = pCamera;
	}

	public Scene getScene() {
		return this.mScene;
	}

	public void setScene(final Scene pScene) {
		this.mScene = pScene;
	}

	public TextureManager getTextureManager() {
		return this.mTextureManager;
	}

	public FontManager getFontManager() {
		return this.mFontManager;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return this.mVertexBufferObjectManager;
	}

	/** As in the engine, only offered when the EngineOptions ask for music. */
	public MusicManager getMusicManager() {
		if (this.mMusicManager == null) {
			throw new IllegalStateException("To enable the MusicManager, check the EngineOptions!");
		}
		return this.mMusicManager;
	}

	/** As in the engine, only offered when the EngineOptions ask for sound. */
	public SoundManager getSoundManager() {
		if (this.mSoundManager == null) {
			throw new IllegalStateException("To enable the SoundManager, check the EngineOptions!");
		}
		return this.mSoundManager;
	}

	public boolean enableVibrator(final Context pContext) {
		this.mVibrator = (Vibrator) pContext.getSystemService(Context.VIBRATOR_SERVICE);
		return this.mVibrator != null;
	}

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		synchronized (this.mUpdateHandlers) {
			this.mUpdateHandlers.add(pUpdateHandler);
		}
	}

	public void unregisterUpdateHandler(final IUpdateHandler pUpdateHandler) {
		synchronized (this.mUpdateHandlers) {
			this.mUpdateHandlers.remove(pUpdateHandler);
		}
	}

	public void clearUpdateHandlers() {
		synchronized (this.mUpdateHandlers) {
			this.mUpdateHandlers.clear();
		}
	}

	/** Runs the runnable at the start of the next frame, on the main thread. */
	public void runOnUpdateThread(final Runnable pRunnable) {
		synchronized (this.mUpdateThreadRunnables) {
			this.mUpdateThreadRunnables.add(pRunnable);
		}
	}

	public boolean isRunning() {
		return this.mRunning;
	}

	public void start() {
		if (!this.mRunning) {
			this.mRunning = true;
			this.mLastTickMillis = SystemClock.uptimeMillis();
			this.mNextFrameMillis = this.mLastTickMillis;
			this.scheduleNextFrame();
		}
	}

	public void stop() {
		if (this.mRunning) {
			this.mRunning = false;
			this.mHandler.removeCallbacks(this.mFrame);
		}
	}

	/**
	 * Unlike AndEngine, whose Engine runs frames on its own update thread, frames here sit on a
	 * fixed grid of 1000/60 ms counted from start(), each rounded up to a whole millisecond: 16.67
	 * gives 17, 33.33 gives 34 and 50 gives 50. Because the fraction is kept in mNextFrameMillis,
	 * the grid does not drift.
	 */
	private void scheduleNextFrame() {
		this.mNextFrameMillis += FRAME_MILLIS;
		this.mHandler.postAtTime(this.mFrame, (long) Math.ceil(this.mNextFrameMillis));
	}

	/**
	 * A touch on a surface of the given size, in surface pixels: scaled to the camera and queued
	 * for the next frame. Returns whether it was taken.
	 */
	public boolean onTouch(final MotionEvent pMotionEvent, final int pSurfaceWidth, final int pSurfaceHeight) {
		if (this.mCamera == null || pSurfaceWidth <= 0 || pSurfaceHeight <= 0) {
			return false;
		}
		final int action = pMotionEvent.getActionMasked();
		if (action > MotionEvent.ACTION_OUTSIDE) {
			return true; // further pointers are not followed
		}
		final float[] position = this.mCamera.convertSurfaceToScene(pMotionEvent.getX(), pMotionEvent.getY(), pSurfaceWidth, pSurfaceHeight);
		final TouchEvent touchEvent = TouchEvent.obtain(position[0], position[1], action);
		synchronized (this.mTouchEvents) {
			this.mTouchEvents.add(touchEvent);
		}
		return true;
	}

	/** One frame, advancing the game by the given time. */
	public void onUpdate(final long pNanosecondsElapsed) throws InterruptedException {
		final float secondsElapsed = pNanosecondsElapsed / 1000000000f;

		final List<TouchEvent> touchEvents;
		synchronized (this.mTouchEvents) {
			touchEvents = new ArrayList<TouchEvent>(this.mTouchEvents);
			this.mTouchEvents.clear();
		}
		for (final TouchEvent touchEvent : touchEvents) {
			if (this.mScene != null) {
				this.mScene.onSceneTouchEvent(touchEvent);
			}
		}

		final List<Runnable> runnables;
		synchronized (this.mUpdateThreadRunnables) {
			runnables = new ArrayList<Runnable>(this.mUpdateThreadRunnables);
			this.mUpdateThreadRunnables.clear();
		}
		for (final Runnable runnable : runnables) {
			runnable.run();
		}

		final List<IUpdateHandler> updateHandlers;
		synchronized (this.mUpdateHandlers) {
			updateHandlers = new ArrayList<IUpdateHandler>(this.mUpdateHandlers);
		}
		for (final IUpdateHandler updateHandler : updateHandlers) {
			updateHandler.onUpdate(secondsElapsed);
		}

		if (this.mCamera != null) {
			this.mCamera.onUpdate(secondsElapsed);
		}
		if (this.mScene != null) {
			this.mScene.onUpdate(secondsElapsed);
		}
	}
}
