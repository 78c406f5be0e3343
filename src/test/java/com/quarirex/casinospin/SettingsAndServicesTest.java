/*
 * Checks the settings, about and pause-menu scenes, the bonus reminder alarm and its notification,
 * the sound switches, the ad banner and the interstitial rule. GameActivity is driven through
 * Play, or through an ActivityController when pause and resume are needed. The interstitial class
 * is shadowed by CountingInterstitial, which reports no ad and counts each call, so tests can tell
 * whether the game asked. Results are read from shared preferences, sound objects, the engine's
 * current scene and Robolectric's alarm and notification shadows. After each test, reset() clears
 * the static login, owned purchases, ask counter and ad-removal flag so no state crosses tests.
 */
package com.quarirex.casinospin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.view.View;

import com.applovin.adview.AppLovinInterstitialAd;
import com.facebook.AccessToken;
import com.facebook.Profile;
import com.quarirex.casinospin.activities.GameActivity;
import com.quarirex.casinospin.activities.TimeAlarm;
import com.quarirex.casinospin.billing.util.IabHelper;
import com.quarirex.casinospin.billing.util.Purchase;
import com.quarirex.casinospin.scenes.GameAboutScene;
import com.quarirex.casinospin.scenes.GameScene;
import com.quarirex.casinospin.scenes.GameSettingScene;
import com.quarirex.casinospin.settings.GameSettings;
import com.quarirex.casinospin.utils.BonusAlertHelper;

import java.util.Arrays;
import java.util.Map;
import java.util.Random;

import org.andengine.audio.BaseAudioEntity;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.text.Text;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = SettingsAndServicesTest.CountingInterstitial.class)
public class SettingsAndServicesTest {
	/**
	 * Ids of items in GameMenuScene's menu; tapItem throws an AssertionError when a menu has no
	 * item with the id.
	 */
	private static final int MENU_ABOUT = 2, MENU_SETTINGS = 4; // GameMenuScene's item ids
	/**
	 * One day in milliseconds, 86,400,000, used to compare bonus delays given in days.
	 */
	private static final long DAY = 24 * 60 * 60 * 1000L;

	/** Counts how often the game asks the interstitial stand-in whether an ad is ready. */
	@Implements(AppLovinInterstitialAd.class)
	public static class CountingInterstitial {
		/**
		 * Static because the shadowed method is static. It is reset to zero after each test and
		 * before each case of the ad-rule table.
		 */
		static int sAsked;

		@Implementation
		public static boolean isAdReadyToDisplay(Context context) {
			sAsked++;
			return false;
		}
	}

	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * The default preferences: written to seed counters and flags before a start, and read to
	 * check what the switches stored.
	 */
	private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

	@After
	public void reset() {
		AccessToken.setCurrentAccessToken(null);
		Profile.setCurrentProfile(null);
		owned().clear();
		CountingInterstitial.sAsked = 0;
		GameActivity.sBoughtAddRemoval = false;
	}

	private static Map<String, Purchase> owned() {
		// IabHelper's static map of owned purchases by product id. An entry put here before start
		// makes the game treat that product as bought.
		return ReflectionHelpers.getStaticField(IabHelper.class, "sOwned");
	}

	/** Like Play.startToMenu, keeping the controller to pause and resume the activity. */
	private ActivityController<GameActivity> startToMenu() {
		prefs.edit().putBoolean("isUserSkippedFB", true).commit();
		// setup() runs create, start and resume; the controller is kept so tests can pause and
		// resume later.
		ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup();
		// Six seconds of looper time carries the game past its start-up scenes to the main menu.
		Play.idle(6);
		return controller;
	}

	private static void tapItem(GameActivity activity, MenuScene menu, int id) {
		for (int i = 0; i < menu.getMenuItemCount(); i++) {
			if (menu.getMenuItem(i).getID() == id) {
				Play.tap(activity, menu.getMenuItem(i));
				return;
			}
		}
		throw new AssertionError("no menu item " + id);
	}

	private static void tapMenu(GameActivity activity, int id) {
		// Reaches the menu through GameMenuScene's mMenuScene field rather than its child scene,
		// which is what Play.tapMenuItem uses.
		tapItem(activity, (MenuScene) ReflectionHelpers.getField(activity.mGameMenuScene, "mMenuScene"), id);
	}

	/** The switch sprite shown on the settings row with the given name, or null without that row. */
	private static ButtonSprite settingSwitch(GameSettingScene scene, String name) {
		// A row is matched by its label's exact text. Its switch is the first ButtonSprite whose y
		// equals the label's y exactly, so a switch placed even slightly off that y is not found
		// and null is returned.
		for (int i = 0; i < scene.getChildCount(); i++) {
			IEntity label = scene.getChildByIndex(i);
			if (label instanceof Text && name.equals(((Text) label).getText().toString())) {
				for (int j = 0; j < scene.getChildCount(); j++) {
					IEntity child = scene.getChildByIndex(j);
					if (child instanceof ButtonSprite && child.getY() == label.getY()) {
						return (ButtonSprite) child;
					}
				}
			}
		}
		return null;
	}

	/** Volume of a game sound (a CapedSound forwards its volume to the wrapped Sound). */
	private static float volume(BaseAudioEntity sound) {
		return ((BaseAudioEntity) ReflectionHelpers.getField(sound, "mSound")).getVolume();
	}

	private ScheduledAlarm alarm() {
		// Returns null when nothing is pending, which is how tests check that no alarm was
		// scheduled or that one was cancelled.
		return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm();
	}

	@Test
	public void settingsSwitchesStoreAndTakeEffectAndBackReturns() {
		GameActivity activity = Play.startToMenu();
		tapMenu(activity, MENU_SETTINGS);
		GameSettingScene settings = activity.mGameSettingScene;
		assertSame(settings, activity.getEngine().getScene());
		assertNull("no Bikini row unless bought", settingSwitch(settings, "Bikini Mode"));

		// One tap per row stores false under each matching key. The keys are read with true as the
		// default, so a key that was never written would fail.
		for (String row : Arrays.asList("Sound", "Music", "Tutorial", "Bonus Alert")) {
			Play.tap(activity, settingSwitch(settings, row));
		}
		for (String key : Arrays.asList("enableSound", "enableMusic", "show_tutorial", "notifications")) {
			assertFalse(key, prefs.getBoolean(key, true));
		}
		// Sound off sets the select sound's wrapped volume to 0, and music off sets the title
		// music's volume to 0 at once.
		assertEquals(0, volume(activity.mGameSounds.mSelectSound), 0);
		assertEquals(0, activity.mGameSounds.mTitleMusic.getVolume(), 0);

		// A second tap on Sound turns it back on and restores volume 1.
		Play.tap(activity, settingSwitch(settings, "Sound"));
		assertTrue(prefs.getBoolean("enableSound", false));
		assertEquals(1, volume(activity.mGameSounds.mSelectSound), 0);

		activity.onBackPressed();
		Play.idle(0.1f);
		assertSame(activity.mGameMenuScene, activity.getEngine().getScene());
	}

	@Test
	public void settingsFromPauseMenuReturnToTheGame() {
		GameActivity activity = Play.startToMenu();
		Object worlds = ReflectionHelpers.getField(activity.mGameMenuScene, "mWorldMenuObject");
		// Tapping the focused world opens the game scene; back in the game then opens its pause
		// menu, whose item 3 is settings.
		Play.tap(activity, (IEntity) ReflectionHelpers.getField(worlds, "mCurrentWorld"));
		Play.idle(1);
		GameScene game = activity.mCurrentGameScene;
		assertSame(game, activity.getEngine().getScene());
		activity.onBackPressed();
		Play.idle(0.5f);
		tapItem(activity, (MenuScene) ReflectionHelpers.getField(game, "mBackMenuScene"), 3); // its SETTINGS
		assertSame(activity.mGameSettingScene, activity.getEngine().getScene());
		// Back from settings returns to the scene it was opened from, here the game rather than
		// the main menu.
		activity.onBackPressed();
		Play.idle(0.1f);
		assertSame(game, activity.getEngine().getScene());
	}

	@Test
	public void bikiniRowOnlyWhenBought() {
		// Purchase is built through reflection with the product id. Being in the owned map before
		// start is what makes the Bikini Mode row appear.
		owned().put("bikini_mode", ReflectionHelpers.callConstructor(Purchase.class,
				ClassParameter.from(String.class, "bikini_mode")));
		GameActivity activity = Play.startToMenu();
		tapMenu(activity, MENU_SETTINGS);
		Play.tap(activity, settingSwitch(activity.mGameSettingScene, "Bikini Mode"));
		assertTrue(prefs.getBoolean("bikiniMode", false));
	}

	@Test
	public void aboutScrollsAndTapOrBackReturns() {
		GameActivity activity = Play.startToMenu();
		tapMenu(activity, MENU_ABOUT);
		GameAboutScene about = activity.mGameAboutScene;
		assertSame(about, activity.getEngine().getScene());
		// One second later mYPos is about 80 lower, within 3, so the text moves up at roughly 80
		// per second.
		float top = about.mYPos;
		Play.idle(1);
		assertEquals(top - 80, about.mYPos, 3);

		// A tap anywhere on the about scene returns to the menu.
		Play.tap(activity, 240, 400);
		assertSame(activity.mGameMenuScene, activity.getEngine().getScene());

		tapMenu(activity, MENU_ABOUT);
		assertEquals("scroll restarts at the top", top, about.mYPos, 3);
		activity.onBackPressed();
		Play.idle(0.1f);
		assertSame(activity.mGameMenuScene, activity.getEngine().getScene());
	}

	@Test
	public void pausingSchedulesBonusReminderResumingCancelsAndAlarmPostsNotification() throws Exception {
		ActivityController<GameActivity> controller = startToMenu();
		// Read before pausing; the alarm must be set within a second of this bonus date.
		long bonusDate = new GameSettings(app).getNextDateBonus();
		controller.pause();
		ScheduledAlarm alarm = alarm();
		assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
		assertEquals(bonusDate, alarm.triggerAtTime, 1000);
		assertEquals(TimeAlarm.class.getName(),
				shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

		// Resuming cancels the pending reminder.
		controller.resume();
		assertNull(alarm());

		controller.pause();
		// Firing the alarm delivers its broadcast to TimeAlarm, which posts notification 11 with
		// one of the three texts.
		shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).fireAlarm(alarm());
		Play.idle(0.1f);
		Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
				.getNotification(11);
		assertEquals("Casino Spin", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertTrue(Arrays.asList("Your Bonus is ready!", "You can collect your Free Bonus",
				"Did you collect today's Bonus?").contains(notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString()));
		// Sending the notification's content intent opens GameActivity.
		notification.contentIntent.send();
		assertEquals(GameActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void bonusDelayFollowsGameCounterAndPassedBonusSchedulesNothing() {
		GameSettings settings = new GameSettings(app);
		// Pairs read as counter to days: 3 and 5 give 7, 6 and 10 give 2, 11 and 40 give 3, and 41
		// gives 8. The delay therefore changes between 5 and 6, 10 and 11, and 40 and 41.
		int[] counters = {3, 5, 6, 10, 11, 40, 41};
		long[] days = {7, 7, 2, 2, 3, 3, 8};
		for (int i = 0; i < counters.length; i++) {
			prefs.edit().putInt("gameCounter", counters[i]).commit();
			assertEquals("counter " + counters[i], days[i] * DAY, BonusAlertHelper.getNextBonusNoification(settings));
		}

		// With the counter at 2 and lastDate one second in the past, pausing schedules no alarm.
		prefs.edit().putInt("gameCounter", 2).putLong("lastDate", System.currentTimeMillis() - 1000).commit();
		startToMenu().pause();
		assertNull(alarm());
	}

	@Test
	public void bonusAlertSwitchOffSchedulesNothing() {
		ActivityController<GameActivity> controller = startToMenu();
		GameActivity activity = controller.get();
		tapMenu(activity, MENU_SETTINGS);
		// Turning Bonus Alert off stores false under notifications, so the following pause
		// schedules no reminder.
		Play.tap(activity, settingSwitch(activity.mGameSettingScene, "Bonus Alert"));
		controller.pause();
		assertNull(alarm());
	}

	@Test
	public void silentRingerSwitchesMusicAndSoundOffOnResume() {
		ActivityController<GameActivity> controller = startToMenu();
		controller.pause();
		((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
		controller.resume();
		// Both switches are stored off, the select sound is muted and the title music is not
		// playing.
		assertFalse(prefs.getBoolean("enableMusic", true));
		assertFalse(prefs.getBoolean("enableSound", true));
		assertEquals(0, volume(controller.get().mGameSounds.mSelectSound), 0);
		assertFalse(controller.get().mGameSounds.mTitleMusic.isPlaying());
	}

	@Test
	public void menuShowsBannerUnlessBoughtAndHidesItElsewhere() {
		GameActivity activity = Play.startToMenu();
		// The banner is shown on the menu and hidden on other scenes.
		View banner = activity.findViewById(R.id.AdLayout);
		assertEquals(View.VISIBLE, banner.getVisibility());
		tapMenu(activity, MENU_SETTINGS);
		assertEquals(View.INVISIBLE, banner.getVisibility());
		activity.onBackPressed();
		Play.idle(0.1f);
		assertEquals(View.VISIBLE, banner.getVisibility());
	}

	@Test
	public void boughtGameHidesBanner() {
		// With hasBought set before start, the banner is hidden even on the menu.
		prefs.edit().putBoolean("hasBought", true).commit();
		GameActivity activity = Play.startToMenu();
		assertSame(activity.mGameMenuScene, activity.getEngine().getScene());
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.AdLayout).getVisibility());
	}

	@Test
	public void maybeDisplayAdAsksTheInterstitialByItsRule() {
		// offline, so the menu's special-offer request can't ask for an ad meanwhile
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		GameActivity activity = Play.startToMenu();
		// A one-element array, so the anonymous Random can read the coin flip the loop sets for
		// each case.
		final int[] flip = new int[1];
		// Replacing mRandom makes every nextInt call return the chosen value, whatever its bound.
		ReflectionHelpers.setField(GameActivity.class, activity, "mRandom", new Random() {
			@Override
			public int nextInt(int bound) {
				return flip[0];
			}
		});
		// Row {0, 0, 0, 0, 0, 1} (not bought, no games, flip 0) asks once, while the same row with
		// flip 1 asks nothing; 200 games or bought removal also stop the flip-0 ask. With
		// coinAonly set, flip 1 asks unless removal is bought. With removal bought, scores 2 and
		// 14 still ask, while without it scores 1 and 15 with flip 1 do not.
		int[][] cases = { // bought, games, coin flip, score, coinAonly -> asked
				{0, 0, 1, 0, 0, 0}, {0, 0, 0, 0, 0, 1}, {0, 200, 0, 0, 0, 0}, {1, 0, 0, 0, 0, 0},
				{0, 0, 1, 0, 1, 1}, {1, 0, 1, 0, 1, 0}, {1, 0, 1, 2, 0, 1}, {1, 0, 1, 14, 0, 1},
				{0, 0, 1, 1, 0, 0}, {0, 0, 1, 15, 0, 0}};
		for (int[] c : cases) {
			GameActivity.sBoughtAddRemoval = c[0] == 1;
			prefs.edit().putInt("gameCounter", c[1]).commit();
			flip[0] = c[2];
			activity.mGameSettings.getCasinoStore().setScore(c[3]);
			// Reset before each call so only this call's asks are counted.
			CountingInterstitial.sAsked = 0;
			activity.maybeDisplayAd(c[4] == 1);
			// Lets any work posted by maybeDisplayAd run before the count is read.
			Play.idle(0.05f);
			assertEquals(Arrays.toString(c), c[5], CountingInterstitial.sAsked);
		}
	}
}
