package com.quarirex.casinospin;

import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;

import com.facebook.GraphRequest;
import com.quarirex.casinospin.activities.GameActivity;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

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

	/** What reached the Facebook stand-in, "path json" each. */
	public static List<String> posted() {
		return ReflectionHelpers.getStaticField(GraphRequest.class, "sPosted");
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

	/** Taps the main menu's item with the given id (GameMenuScene.MENU_*). */
	public static void tapMenuItem(GameActivity activity, int id) {
		MenuScene menu = (MenuScene) activity.mGameMenuScene.getChildScene();
		for (int i = 0; i < menu.getMenuItemCount(); i++) {
			if (menu.getMenuItem(i).getID() == id) {
				tap(activity, menu.getMenuItem(i));
				return;
			}
		}
		throw new AssertionError("no menu item " + id);
	}

	/** Drags a finger from fromY to toY and holds it still before lifting, so nothing flings. */
	public static void drag(GameActivity activity, float x, float fromY, float toY) {
		touch(activity, MotionEvent.ACTION_DOWN, x, fromY);
		for (int i = 1; i <= 10; i++) {
			touch(activity, MotionEvent.ACTION_MOVE, x, fromY + (toY - fromY) * Math.min(i, 5) / 5);
		}
		touch(activity, MotionEvent.ACTION_UP, x, toY);
	}

	/** A quick stroke from fromY to toY, lifted while moving, so the list flings; then a tenth of a second. */
	public static void flick(GameActivity activity, float x, float fromY, float toY) {
		touch(activity, MotionEvent.ACTION_DOWN, x, fromY);
		touch(activity, MotionEvent.ACTION_MOVE, x, toY);
		touch(activity, MotionEvent.ACTION_UP, x, toY);
		idle(0.1f);
	}

	/** The buy or free button of the store entry titled name, or null when it left the list. */
	public static ButtonSprite storeButton(GameActivity activity, String name) {
		List<Sprite> holders = ReflectionHelpers.getField(activity.getGameStoreMenuScene(), "storeHolderList");
		for (Sprite holder : holders) {
			ButtonSprite button = null;
			boolean named = false;
			for (int i = 0; i < holder.getChildCount(); i++) {
				IEntity child = holder.getChildByIndex(i);
				if (child instanceof ButtonSprite) {
					button = (ButtonSprite) child;
				} else if (child instanceof Text && ((Text) child).getText().toString().equals(name)) {
					named = true;
				}
			}
			if (named) {
				return button;
			}
		}
		return null;
	}
}
