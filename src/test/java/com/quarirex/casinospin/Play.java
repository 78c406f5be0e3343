package com.quarirex.casinospin;

import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;

import com.quarirex.casinospin.activities.GameActivity;

import java.util.concurrent.TimeUnit;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.IEntity;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Test support: starts the game and plays it by touches through the render view. */
public final class Play {
	private Play() {
	}

	/** Creates, starts and resumes GameActivity, as Android would. */
	public static GameActivity start() {
		return Robolectric.buildActivity(GameActivity.class).setup().get();
	}

	/** Starts the game with the Facebook login skipped and plays on until the menu shows. */
	public static GameActivity startToMenu() {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putBoolean("isUserSkippedFB", true).commit();
		GameActivity activity = start();
		idle(6);
		return activity;
	}

	/** Plays the main looper (and so the engine) forward. */
	public static void idle(float seconds) {
		ShadowLooper.idleMainLooper((long) (seconds * 1000), TimeUnit.MILLISECONDS);
	}

	/** Sends one touch at scene coordinates through the render view, then plays one frame. */
	public static void touch(GameActivity activity, int action, float x, float y) {
		View view = activity.findViewById(R.id.GameRenderSurfaceView);
		Camera camera = activity.getEngine().getCamera();
		float px = (x - camera.getXMin()) * view.getWidth() / camera.getWidth();
		float py = (y - camera.getYMin()) * view.getHeight() / camera.getHeight();
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, px, py, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
		idle(0.02f);
	}

	public static void tap(GameActivity activity, float x, float y) {
		touch(activity, MotionEvent.ACTION_DOWN, x, y);
		touch(activity, MotionEvent.ACTION_UP, x, y);
	}

	/** Taps the centre of an entity, wherever it stands in the scene. */
	public static void tap(GameActivity activity, IEntity entity) {
		float[] centre = entity.getSceneCenterCoordinates();
		tap(activity, centre[0], centre[1]);
	}
}
