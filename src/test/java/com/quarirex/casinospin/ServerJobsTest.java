/*
 * Drives the game's server-backed jobs against a local GameServer that is started before each test
 * and stopped after it. AsyncTasks are forced to run inline, so a short idle of the looper is
 * enough for their results to land. Each test seeds server or preference state and plays the
 * activity to its menu through Play. It then reads the outcome from the engine's current scene,
 * the latest dialog or started intent, and fields reached by reflection.
 */
package com.quarirex.casinospin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.webkit.WebView;

import com.facebook.AccessToken;
import com.facebook.Profile;
import com.quarirex.casinospin.activities.GameActivity;
import com.quarirex.casinospin.scenes.GameLeaderboardScene;
import com.quarirex.casinospin.scenes.GameStoreMenuScene;
import com.quarirex.casinospin.settings.GameSettings;

import java.util.Arrays;

import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.util.color.Color;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

import server.GameServer;

/** The jobs that talk to the game's server (stubs/server): leaderboard, score upload, offer, picture. */
@RunWith(RobolectricTestRunner.class)
public class ServerJobsTest {
	/**
	 * Matches the id of the menu's Leaderboard item; Play.tapMenuItem throws an AssertionError
	 * when no item carries it.
	 */
	private static final int MENU_LEADERBOARD = 5;

	/**
	 * Handle of this test's server, used to seed stored scores before the activity starts.
	 */
	private GameServer mServer;

	@Before
	public void startServer() {
		mServer = GameServer.start();
		// AsyncTasks run at once on the posting thread; their results still come through the looper.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	@After
	public void stopServer() {
		GameServer.stop();
		// The current token and profile are static SDK state, so they are reset here or a
		// logged-in test would carry its login into the next one.
		AccessToken.setCurrentAccessToken(null);
		Profile.setCurrentProfile(null);
	}

	/**
	 * Tests write through a fresh GameSettings before starting the activity, so the game starts
	 * with the score set here.
	 */
	private static GameSettings settings() {
		return new GameSettings(RuntimeEnvironment.getApplication());
	}

	/** Taps the menu's Leaderboard item and returns the rows' surface of the scene it opens. */
	private static IEntity openLeaderboard(GameActivity activity) {
		Play.tapMenuItem(activity, MENU_LEADERBOARD);
		// A tenth of a second is enough for the leaderboard request to finish because AsyncTasks
		// run inline, so the progress dialog must already exist and already be dismissed.
		Play.idle(0.1f);
		Scene scene = activity.getEngine().getScene();
		assertSame(GameLeaderboardScene.class, scene.getClass());
		Dialog loading = ShadowDialog.getLatestDialog();
		assertSame(ProgressDialog.class, loading.getClass());
		assertEquals("Loading...", shadowOf((ProgressDialog) loading).getMessage());
		assertFalse(loading.isShowing());
		// The rows' surface holds three Text children per row.
		return ReflectionHelpers.getField(scene, "mRectSurfaceArea");
	}

	/** Row i's name, score and date, as the leaderboard shows them. */
	private static String row(IEntity surface, int i) {
		// Texts 3i, 3i+1 and 3i+2 are row i's name, score and date. The date is reduced to true or
		// false by its d/d/d shape, so the string does not depend on today's date.
		return ((Text) surface.getChildByIndex(3 * i)).getText() + " " + ((Text) surface.getChildByIndex(3 * i + 1)).getText()
				+ " " + ((Text) surface.getChildByIndex(3 * i + 2)).getText().toString().matches("\\d+/\\d+/\\d+");
	}

	@Test
	public void leaderboardShowsStoredScoresHighestFirstAndScrolls() {
		// Two server scores plus the local 700 give three rows of three Texts, so nine children,
		// sorted highest first. The eleven-letter name is cut to its first seven letters followed
		// by an ellipsis.
		mServer.addScore("Ann", "1", 500);
		mServer.addScore("Bartholomew", "2", 900);
		settings().getCasinoStore().setScore(700);
		GameActivity activity = Play.startToMenu();

		IEntity surface = openLeaderboard(activity);
		assertEquals(9, surface.getChildCount());
		assertEquals("Barthol... 900 true", row(surface, 0));
		// The local score, with no login, shows under GUEST between the two server scores.
		assertEquals("GUEST 700 true", row(surface, 1));
		assertEquals("Ann 500 true", row(surface, 2));
		// Only the top row's name, child 0, is red; row 1's name at child 3 is not.
		assertEquals(Color.RED, surface.getChildByIndex(0).getColor());
		assertNotEquals(Color.RED, surface.getChildByIndex(3).getColor());

		// Pulled down past the top, it springs back.
		Play.touch(activity, MotionEvent.ACTION_DOWN, 272, 300);
		Play.touch(activity, MotionEvent.ACTION_MOVE, 272, 600);
		Play.touch(activity, MotionEvent.ACTION_UP, 272, 600);
		assertTrue(surface.getY() > 50);
		Play.idle(1.6f);
		assertEquals(0, surface.getY(), 0.01f);
		// Dragged up, the rows follow and stay within the surface.
		Play.touch(activity, MotionEvent.ACTION_DOWN, 272, 600);
		Play.touch(activity, MotionEvent.ACTION_MOVE, 272, 300);
		Play.touch(activity, MotionEvent.ACTION_UP, 272, 300);
		Play.idle(3);
		// The lower bound is written as 800 minus 1600. The surface has moved at least the 300
		// dragged and stays no lower than -800.
		assertTrue(surface.getY() <= -300 && surface.getY() >= 800 - 1600 - 0.01f);
		// Flicked down, the rows fling; a finger put down on them holds them still.
		Play.flick(activity, 272, 300, 400);
		Play.touch(activity, MotionEvent.ACTION_DOWN, 272, 500);
		float held = surface.getY();
		Play.idle(0.3f);
		assertEquals(held, surface.getY(), 0.01f);
	}

	@Test
	public void serverDownShowsNoOfferKeepsScoreDirtyAndLeaderboardSaysNotAvailable() {
		// With the server stopped before start, every request fails. No offer dialog appears, the
		// score stays dirty because it was not uploaded, and the leaderboard gets no rows.
		GameServer.stop();
		settings().getCasinoStore().setScore(700);
		GameActivity activity = Play.startToMenu();
		assertNull(ShadowDialog.getLatestDialog());
		assertTrue(activity.mGameSettings.isScoreDirty());

		IEntity surface = openLeaderboard(activity);
		assertEquals(0, surface.getChildCount());
		Scene scene = activity.getEngine().getScene();
		// The notice is the last child added to the leaderboard scene.
		Text last = (Text) scene.getChildByIndex(scene.getChildCount() - 1);
		assertEquals("Data is currently not available", last.getText().toString());
	}

	@Test
	public void dirtyScoreIsPostedUnderFacebookNameAndCleared() {
		settings().getCasinoStore().setScore(1500);
		// A current token makes the game pass the login scene and upload the dirty score. For that
		// reason Play.start is used rather than startToMenu, which would mark the login as
		// skipped.
		AccessToken.setCurrentAccessToken(new AccessToken("42", Arrays.asList("public_profile")));
		GameActivity activity = Play.start();
		Play.idle(6);
		assertSame(activity.mGameMenuScene, activity.getEngine().getScene());
		assertFalse(activity.mGameSettings.isScoreDirty());

		IEntity surface = openLeaderboard(activity);
		// Only the uploaded score is on the server, so there is one row, shown under the profile's
		// name rather than GUEST.
		assertEquals(3, surface.getChildCount());
		assertEquals("Alex 1500 true", row(surface, 0));
	}

	@Test
	public void firstOfferOpensDialogAndOkOpensMarket() {
		GameActivity activity = Play.startToMenu();

		// With default preferences, the server's offer is shown as soon as the menu is reached.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Special Offer", shadowOf(dialog).getTitle().toString());
		WebView page = (WebView) shadowOf(dialog).getView();
		assertEquals("http://www.game-studio.example/casinospin/offer.html", shadowOf(page).getLastLoadedUrl());
		assertEquals("No thanks", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
		assertEquals("Get it", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		// With the default action, the positive button starts a VIEW intent on a market link.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Play.idle(0.1f);
		Intent market = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://details?id=com.example.offer", market.getDataString());
	}

	@Test
	public void offerCountersAndStoreAction() throws Exception {
		// Shown three times already, and the server's counter (1) is not newer: no dialog.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putInt("adCounterDisplayed", 3).putInt("adCounterId", 1).commit();
		GameActivity activity = Play.startToMenu();
		assertNull(ShadowDialog.getLatestDialog());

		// A newer counter shows it again; OK on an action other than the market opens the store.
		activity.displaySpecialOfferDialog(new JSONObject("{TITLE:'Tokens',AD_COUNTER:2,ACTION:1,OK_STR:'Buy',"
				+ "CANCEL_STR:'Later',HTML_URL:'http://www.game-studio.example/casinospin/offer.html',MARKET_LINK:'x'}"));
		Play.idle(0.1f);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Tokens", shadowOf(dialog).getTitle().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Play.idle(0.1f);
		assertSame(GameStoreMenuScene.class, activity.getEngine().getScene().getClass());
		// This action starts no activity.
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void facebookLoginShowsDownloadedPictureInHolder() {
		AccessToken.setCurrentAccessToken(new AccessToken("42", Arrays.asList("public_profile")));
		GameActivity activity = Play.start();
		Play.idle(6);
		assertSame(activity.mGameMenuScene, activity.getEngine().getScene());

		Sprite holder = ReflectionHelpers.getField(activity.mGameMenuScene, "mFaceBookPic");
		// Both the profile tracker and the login callback start a download, so it may come twice.
		assertTrue(holder.getChildCount() >= 1);
		Sprite picture = (Sprite) holder.getChildByIndex(0);
		// The downloaded picture is 100 wide in its texture but is scaled to the holder's width
		// and height.
		assertEquals(100, picture.getTextureRegion().getWidth(), 0);
		assertEquals(holder.getWidth(), picture.getWidth(), 0);
		assertEquals(holder.getHeight(), picture.getHeight(), 0);
	}
}
