/*
 * Drives GameActivity from launch, checking which scene shows after how many seconds. It also
 * checks how the Facebook login state and the network state choose between the login scene and the
 * main menu. Each test starts a fresh activity through Play.
 */
package com.quarirex.casinospin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.Display;

import com.facebook.AccessToken;
import com.facebook.Profile;
import com.quarirex.casinospin.activities.GameActivity;
import com.quarirex.casinospin.scenes.GameFaceBookLoginScene;
import com.quarirex.casinospin.scenes.GameSplashScene;
import com.quarirex.casinospin.scenes.GameTeaserScene;

import java.util.Arrays;

import org.andengine.opengl.view.RenderSurfaceView;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class GameStartTest {

	/**
	 * The Facebook SDK keeps its current token and profile in static state, so clearing them here
	 * keeps one test's login from reaching the next test.
	 */
	@After
	public void logOut() {
		AccessToken.setCurrentAccessToken(null);
		Profile.setCurrentProfile(null);
	}

	@Test
	public void firstRunShowsSplashTeaserThenLogin() {
		GameActivity activity = Play.start();

		assertNotNull(activity.findViewById(R.id.AdLayout));
		assertNotNull(ReflectionHelpers.getField(activity.mAdView, "mAdRequest"));
		assertSame(activity.findViewById(R.id.GameRenderSurfaceView).getClass(), RenderSurfaceView.class);
		// The short idle gives the billing setup time to answer, after which the price table is
		// set.
		Play.idle(0.1f);
		assertNotNull("billing setup answered", activity.getPriceHash());
		Display display = activity.getWindowManager().getDefaultDisplay();
		float ratio = (float) display.getHeight() / display.getWidth();
		// The camera height stays 800 and the width follows the display's aspect. For example, a
		// display twice as tall as it is wide gives a width of 800 / 2 = 400.
		assertEquals(800, activity.mCamera.getHeight(), 0);
		assertEquals((int) (800 / ratio), activity.mCamera.getWidth(), 0);

		assertSame(GameSplashScene.class, activity.getEngine().getScene().getClass());
		// The splash shows first, the teaser after 2.1 s, and the login scene 3.6 s after that.
		Play.idle(2.1f);
		assertSame(GameTeaserScene.class, activity.getEngine().getScene().getClass());
		Play.idle(3.6f);
		assertSame(activity.mGameFaceBookLoginScene, activity.getEngine().getScene());
		assertSame(GameFaceBookLoginScene.class, activity.mGameFaceBookLoginScene.getClass());
	}

	@Test
	public void skippedLoginGoesToMenu() {
		GameActivity activity = Play.startToMenu();
		assertSame(activity.mGameMenuScene, activity.getEngine().getScene());
	}

	@Test
	public void offlineGoesToMenu() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, the start skips the login scene and ends on the menu.
		shadowOf(cm).setActiveNetworkInfo(null);
		GameActivity activity = Play.start();
		Play.idle(6);
		assertSame(activity.mGameMenuScene, activity.getEngine().getScene());
	}

	@Test
	public void storedTokenLogsInAndGoesToMenu() {
		// A stored token also skips the login scene, and the profile is loaded on the way to the
		// menu.
		AccessToken.setCurrentAccessToken(new AccessToken("42", Arrays.asList("public_profile")));
		GameActivity activity = Play.start();
		Play.idle(6);
		assertSame(activity.mGameMenuScene, activity.getEngine().getScene());
		assertNotNull(Profile.getCurrentProfile());
	}
}
