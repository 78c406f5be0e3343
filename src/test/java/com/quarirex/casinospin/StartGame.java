package com.quarirex.casinospin;

import com.quarirex.casinospin.activities.GameActivity;

import java.util.concurrent.TimeUnit;

import org.andengine.entity.scene.Scene;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import server.GameServer;

/**
 * The start command (see README): builds GameActivity in Robolectric, plays the main looper
 * forward for -Dseconds (default 12) and prints each scene the engine shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame {

	@Test
	public void start() {
		GameServer.start();
		try {
			GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
			Scene shown = null;
			int seconds = Integer.getInteger("seconds", 12);
			for (int ms = 0; ms <= seconds * 1000; ms += 100) {
				ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
				Scene scene = activity.getEngine().getScene();
				if (scene != shown) {
					shown = scene;
					System.out.printf("%5.1f s  %s%n", ms / 1000f, scene == null ? "(none)" : scene.getClass().getSimpleName());
				}
			}
		} finally {
			GameServer.stop();
		}
	}
}
