/*
 * Drives the in-game store and the Facebook flows: packs that are never paid for, free-token
 * entries, list scrolling and flinging, and logins started from the login scene, the menu, the
 * store's invite and the score upload. Tests open the store through menu item 1 or the game's
 * add-tokens button and tap entries by title through Play.storeButton. Balances are checked
 * through the text shown on the scene, through GameSettings, and through the Graph requests
 * recorded by Play.posted. After each test, logOut() clears the static token and profile and the
 * recorded posts so none of them carries over.
 */
package com.quarirex.casinospin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;

import com.facebook.AccessToken;
import com.facebook.Profile;
import com.facebook.login.LoginManager;
import com.quarirex.casinospin.activities.GameActivity;
import com.quarirex.casinospin.scenes.GameScene;
import com.quarirex.casinospin.settings.GameSettings;

import java.util.Arrays;

import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.text.Text;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class StoreTest {

	@After
	public void logOut() {
		AccessToken.setCurrentAccessToken(null);
		Profile.setCurrentProfile(null);
		Play.posted().clear();
	}

	/**
	 * Generic so the caller's expected type is inferred; a wrong type fails with a
	 * ClassCastException at the call site.
	 */
	private static <T> T field(Object owner, String name) {
		return ReflectionHelpers.getField(owner, name);
	}

	private static String text(Object owner, String name) {
		return ((Text) field(owner, name)).getText().toString();
	}

	private static GameSettings settings() {
		return new GameSettings(RuntimeEnvironment.getApplication());
	}

	/**
	 * When the entry has left the list, storeButton returns null and tap throws a
	 * NullPointerException on it.
	 */
	private static void tapEntry(GameActivity activity, String name) {
		Play.tap(activity, Play.storeButton(activity, name));
		// The tenth of a second lets the purchase or reward finish before the caller checks it.
		Play.idle(0.1f);
	}

	/** Starts to the menu with the tutorial off and taps the focused world. */
	private static GameScene playWheel(int score) {
		// The cast below requires the current scene to be a GameScene one second after the world
		// tap.
		settings().setTutorialEnabeld(false);
		settings().getCasinoStore().setScore(score);
		GameActivity activity = Play.startToMenu();
		Play.tap(activity, (IEntity) field(field(activity.mGameMenuScene, "mWorldMenuObject"), "mCurrentWorld"));
		Play.idle(1);
		return (GameScene) activity.getEngine().getScene();
	}

	@Test
	public void unpaidPurchasesCreditNothing() {
		GameActivity activity = Play.startToMenu();
		Play.tapMenuItem(activity, 1); // the store
		for (String name : new String[] { "ULTIMATE PACK", "MEGA PACK", "MEDIUM PACK", "SMALL PACK" }) {
			tapEntry(activity, name);
		}
		// Dragging 300 up brings the later entries within reach.
		Play.drag(activity, 60, 700, 400);
		tapEntry(activity, "ANTI-SKULL");
		tapEntry(activity, "BIKINI MODE");

		GameSettings settings = activity.mGameSettings;
		// Everything stays at its starting value: 30 spins, anti-skull 12, no bikini mode and
		// nothing bought, and the bikini entry is still offered.
		assertEquals(30, settings.getCasinoStore().getCurrentSpinsBalance());
		assertEquals(12, settings.getAntiSkull());
		assertFalse(settings.getBooleanAttribute("bikiniMode", false));
		assertFalse(settings.hasBought());
		assertEquals("30", text(activity.getEngine().getScene(), "mSpinNumberText"));
		assertNotNull(Play.storeButton(activity, "BIKINI MODE"));
	}

	@Test
	public void freeTokensAreGivenOnceEachAndBackShowsThemOnTheMenu() {
		AccessToken.setCurrentAccessToken(new AccessToken("42", Arrays.asList("public_profile")));
		GameActivity activity = Play.startToMenu();
		Play.tapMenuItem(activity, 1);
		Object store = activity.getEngine().getScene();
		GameSettings settings = activity.mGameSettings;

		// Kept before the tap so its old position can be probed after its entry leaves.
		ButtonSprite playOurGame = Play.storeButton(activity, "PLAY OUR GAME");
		tapEntry(activity, "PLAY OUR GAME");
		assertEquals("market://details?id=com.example.slots", shadowOf(activity).getNextStartedActivity().getDataString());
		// Each free entry adds five: 55 here, then 60 and 65.
		assertEquals("55", text(store, "mSpinNumberText"));
		// Its button left with its entry: scrolled a little, a touch where it stood presses nothing.
		Play.drag(activity, 60, 700, 625);
		float[] at = playOurGame.getSceneCenterCoordinates().clone();
		Play.touch(activity, MotionEvent.ACTION_DOWN, at[0], at[1]);
		assertFalse(playOurGame.isPressed());
		Play.touch(activity, MotionEvent.ACTION_UP, at[0], at[1]);

		Play.drag(activity, 60, 700, 100);
		Play.idle(2);
		// Dragged to its end, the list shows its last entry's button whole.
		ButtonSprite invite = Play.storeButton(activity, "INVITE FRIENDS");
		// The button's bottom edge in scene coordinates must lie at or above the camera's bottom.
		assertTrue(invite.convertLocalToSceneCoordinates(0, invite.getHeight())[1] <= activity.getEngine().getCamera().getYMin() + activity.getEngine().getCamera().getHeight());
		tapEntry(activity, "LIKE US");
		assertEquals("https://www.facebook.com/examplefanpage", shadowOf(activity).getNextStartedActivity().getDataString());
		assertEquals("60", text(store, "mSpinNumberText"));

		tapEntry(activity, "INVITE FRIENDS");
		// The invite is sent as one Graph request to me/apprequests, with the message as its JSON
		// body.
		assertEquals(Arrays.asList("me/apprequests {\"message\":\"Come and spin the wheel with me on Casino Spin!\"}"), Play.posted());
		assertEquals("65", text(store, "mSpinNumberText"));
		assertEquals(65, settings.getCasinoStore().getCurrentSpinsBalance());

		// Each free entry stores its flag and loses its button, so none can be claimed twice.
		for (String flag : new String[] { "isSlotsSurprisedInstalled", "isLiked", "inviteFriend" }) {
			assertTrue(flag, settings.getBooleanAttribute(flag, false));
		}
		for (String name : new String[] { "PLAY OUR GAME", "LIKE US", "INVITE FRIENDS" }) {
			assertNull(name, Play.storeButton(activity, name));
		}

		activity.onBackPressed();
		Play.idle(0.1f);
		assertSame(activity.mGameMenuScene, activity.getEngine().getScene());
		// Back carries the new balance onto the menu's counter.
		assertEquals("65", text(activity.mGameMenuScene, "mSpinNumberText"));
	}

	@Test
	public void listScrollsByDraggingAndBackReturnsToTheWheelGame() {
		GameScene game = playWheel(0);
		GameActivity activity = game.mGameActivity;
		// The game's add-tokens button opens the store on top of the game.
		Play.tap(activity, (IEntity) field(game, "mAddTokensBtn"));
		Object store = activity.getEngine().getScene();
		IEntity list = field(store, "mRectSurfaceArea");
		assertEquals(0, list.getY(), 0);

		Play.drag(activity, 60, 700, 400);
		// drag holds still before lifting, so y moves by exactly the 300 dragged.
		assertEquals(-300, list.getY(), 0);
		// Dragged past either end, the list springs back to that end.
		Play.drag(activity, 60, 700, 100);
		Play.idle(2);
		// Past the lower end, the list comes to rest with its bottom at 800, so y equals 800 minus
		// its height.
		assertEquals(800 - list.getHeight(), list.getY(), 0.5f);
		Play.drag(activity, 60, 100, 700);
		// Two downward drags from the top pull the list above 0.
		Play.drag(activity, 60, 100, 700);
		assertTrue(list.getY() > 0);
		Play.idle(2);
		assertEquals(0, list.getY(), 0.5f);

		Play.drag(activity, 60, 700, 100);
		Play.idle(2);
		tapEntry(activity, "LIKE US");
		activity.onBackPressed();
		Play.idle(0.1f);
		assertSame(game, activity.getEngine().getScene());
		// 30 spins plus five from LIKE US show as 35 on the game scene after back.
		assertEquals("35", text(game, "mSpinNumberText"));
	}

	@Test
	public void aFingerOnTheListStopsItsFlingAndATapOnABuyButtonLeavesItStill() {
		GameActivity activity = Play.startToMenu();
		Play.tapMenuItem(activity, 1);
		IEntity list = field(activity.getEngine().getScene(), "mRectSurfaceArea");
		// A short upward flick sets the list moving, and the DOWN that follows must hold it.
		Play.flick(activity, 60, 600, 500);
		Play.touch(activity, MotionEvent.ACTION_DOWN, 60, 400);
		float held = list.getY();
		Play.idle(0.3f);
		assertEquals(held, list.getY(), 0.01f);
		Play.touch(activity, MotionEvent.ACTION_UP, 60, 400);

		// Opened again, the list starts at its top and a tap on a buy button leaves it there.
		activity.onBackPressed();
		Play.idle(0.1f);
		Play.tapMenuItem(activity, 1);
		// Reopening resets y to 0.
		assertEquals(0, list.getY(), 0);
		tapEntry(activity, "ULTIMATE PACK");
		// A tap on a buy button is not a drag, so the list stays at 0.
		assertEquals(0, list.getY(), 0);
	}

	@Test
	public void signInOnTheLoginSceneGreetsThePlayer() {
		// Without the skip flag, the game stops on the login scene after six seconds.
		GameActivity activity = Play.start();
		Play.idle(6);
		assertSame(activity.mGameFaceBookLoginScene, activity.getEngine().getScene());
		Play.tap(activity, (IEntity) field(activity.mGameFaceBookLoginScene, "mFaceBookSignInButton"));
		Play.idle(0.5f);

		assertSame(activity.mGameMenuScene, activity.getEngine().getScene());
		// The sign-in asks for public_profile; the menu then shows the profile's name and attaches
		// the badge.
		assertTrue(AccessToken.getCurrentAccessToken().getPermissions().contains("public_profile"));
		assertEquals("Alex", text(activity.mGameMenuScene, "mFaceBookLoginNameText"));
		assertTrue(((IEntity) field(activity.mGameMenuScene, "mBadge")).hasParent());
	}

	@Test
	public void menuFacebookItemLogsInThenGreetsWithTheNameCut() {
		GameActivity activity = Play.startToMenu();
		assertEquals("GUEST", text(activity.mGameMenuScene, "mFaceBookLoginNameText"));
		Play.tapMenuItem(activity, 3); // Facebook
		// Item 3 logs in and clears the skip flag.
		Play.idle(0.5f);
		assertEquals("Alex", text(activity.mGameMenuScene, "mFaceBookLoginNameText"));
		assertFalse(activity.mGameSettings.isUSerSkippedFaceBook());

		// Logged in already: the item greets at once and then hides.
		Profile.setCurrentProfile(new Profile("7", "Maximilianus", "Spinner"));
		Play.tapMenuItem(activity, 3);
		Play.idle(0.5f);
		assertEquals("Maximilia...", text(activity.mGameMenuScene, "mFaceBookLoginNameText"));
		// After it greets, the login item is hidden.
		assertFalse(((IEntity) field(activity.mGameMenuScene, "menuFacebookLogin")).isVisible());
	}

	@Test
	public void scoreAndInviteWaitForTheLoginTheyNeed() {
		// Score 1500 is dirty, but with no token the guest is neither asked to log in nor has the
		// score posted.
		settings().getCasinoStore().setScore(1500);
		GameActivity activity = Play.startToMenu();
		// A guest's score is not posted, and the guest is not asked to log in for it.
		assertNull(AccessToken.getCurrentAccessToken());
		Play.tapMenuItem(activity, 1);
		Object store = activity.getEngine().getScene();
		tapEntry(activity, "INVITE FRIENDS");
		Play.idle(0.5f);

		// The invite logs in first and leaves the player in the store.
		assertEquals(Arrays.asList("me/apprequests {\"message\":\"Come and spin the wheel with me on Casino Spin!\"}"), Play.posted());
		assertSame(store, activity.getEngine().getScene());

		// Back on the menu, the score logs in again for publishing, then is posted.
		activity.onBackPressed();
		Play.idle(0.5f);
		assertSame(activity.mGameMenuScene, activity.getEngine().getScene());
		assertEquals("Alex", text(activity.mGameMenuScene, "mFaceBookLoginNameText"));
		// The score is the second post, after the invite, and the token now also carries
		// publish_actions.
		assertEquals("me/scores {\"score\":1500}", Play.posted().get(1));
		assertTrue(AccessToken.getCurrentAccessToken().getPermissions().containsAll(
				Arrays.asList("public_profile", "publish_actions")));
	}

	@Test
	public void aCancelledLoginDropsItsWorkAndTheNextInviteLogsInAgain() {
		GameActivity activity = Play.startToMenu();
		Play.tapMenuItem(activity, 1);
		// A guest's invite starts a login, as the store's INVITE does; the player closes it.
		activity.mFaceBookHandler.onFacebookSendFriendsRequest();
		// Calls the activity's onActivityResult through reflection with the login request code,
		// RESULT_CANCELED and no data, which is the result of a closed login.
		ReflectionHelpers.callInstanceMethod(activity, "onActivityResult",
				ReflectionHelpers.ClassParameter.from(int.class, LoginManager.REQUEST_CODE),
				ReflectionHelpers.ClassParameter.from(int.class, Activity.RESULT_CANCELED),
				ReflectionHelpers.ClassParameter.from(Intent.class, null));
		Play.idle(0.5f);
		assertNull(AccessToken.getCurrentAccessToken());
		// The cancelled login's invite is dropped, not kept for later.
		assertTrue(Play.posted().isEmpty());

		// The next INVITE asks again and, once logged in, sends its one invite.
		tapEntry(activity, "INVITE FRIENDS");
		Play.idle(0.5f);
		// Exactly one invite is posted; the dropped request is not sent along with the new one.
		assertEquals(Arrays.asList("me/apprequests {\"message\":\"Come and spin the wheel with me on Casino Spin!\"}"), Play.posted());
	}
}
