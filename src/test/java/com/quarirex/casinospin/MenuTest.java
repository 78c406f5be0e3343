/*
 * Plays the main menu through taps, covering: skipping login, the top bar of coins, level, rank
 * and tokens, the world selector with its locks and remembered world, the timed bonus, the menu
 * items and the quit dialog. Stored state is changed through separate GameSettings instances and
 * through shared preferences. The menu shows the new values only after it is shown again, which
 * the tests force by opening a menu item and pressing back. Private fields are read by name
 * through reflection, so renaming them breaks these tests.
 */
package com.quarirex.casinospin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.facebook.AccessToken;
import com.facebook.Profile;
import com.quarirex.casinospin.activities.GameActivity;
import com.quarirex.casinospin.objects.ProgressBarObject;
import com.quarirex.casinospin.objects.WorldMenuObject;
import com.quarirex.casinospin.scenes.GameAboutScene;
import com.quarirex.casinospin.scenes.GameLeaderboardScene;
import com.quarirex.casinospin.scenes.GameMenuScene;
import com.quarirex.casinospin.scenes.GameSettingScene;
import com.quarirex.casinospin.scenes.GameStoreMenuScene;
import com.quarirex.casinospin.scenes.worlds.GameAnimalsScene;
import com.quarirex.casinospin.settings.GameSettings;

import java.util.List;
import java.util.Random;

import org.andengine.entity.IEntity;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.text.Text;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	@After
	public void logOut() {
		AccessToken.setCurrentAccessToken(null);
		Profile.setCurrentProfile(null);
	}

	private static SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	/** The store as the game keeps it (first run seeded: 30 tokens, 12 anti-skulls, bonus in 20 minutes). */
	private static GameSettings settings() {
		return new GameSettings(RuntimeEnvironment.getApplication());
	}

	private static <T> T field(Object owner, String name) {
		return ReflectionHelpers.getField(owner, name);
	}

	private static String text(Object owner, String name) {
		return ((Text) field(owner, name)).getText().toString();
	}

	/** The number the coin counter's digit sprites show. */
	private static int shownCoins(GameMenuScene menu) {
		AnimatedSprite[] digits = field(field(menu, "mGameScore"), "mDigitsSprite");
		int value = 0;
		// Sprite 0 holds the ones digit and hidden sprites are skipped. For example, visible tiles
		// 3, 2, 1 at indexes 0 to 2 read as 1 * 100 + 2 * 10 + 3 = 123.
		for (int i = digits.length - 1; i >= 0; i--) {
			if (digits[i].isVisible()) {
				value = value * 10 + digits[i].getCurrentTileIndex();
			}
		}
		return value;
	}

	@Test
	public void laterSkipsLoginAndTheNextStartGoesToMenu() {
		GameActivity activity = Play.start();
		Play.idle(6);
		assertSame(activity.mGameFaceBookLoginScene, activity.getEngine().getScene());

		// Tapping Later both shows the menu and stores isUserSkippedFB, which the next start reads
		// to go straight to the menu after the intro.
		Play.tap(activity, (IEntity) field(activity.mGameFaceBookLoginScene, "mLaterButton"));
		assertSame(activity.mGameMenuScene, activity.getEngine().getScene());
		assertTrue(prefs().getBoolean("isUserSkippedFB", false));

		GameActivity again = Play.start();
		Play.idle(6);
		assertSame(again.mGameMenuScene, again.getEngine().getScene());
	}

	@Test
	public void topBarFollowsStoredScoreLevelAndTokens() {
		GameActivity activity = Play.startToMenu();
		GameMenuScene menu = activity.mGameMenuScene;
		ProgressBarObject bar = field(menu, "mProgressBar");
		assertEquals(0, shownCoins(menu));
		assertEquals("1", text(bar, "mLevelText"));
		assertEquals("Beginner", text(menu, "mExpertiseText"));
		assertEquals("30", text(menu, "mSpinNumberText"));

		// 3200 coins: level 16 (15 ends at 3000, 16 at 3500), 200 of its 500 done.
		settings().getCasinoStore().setScore(3200);
		settings().getCasinoStore().setSpins(7);
		// Item 2 opens the About scene. Pressing back to return makes the menu show the score and
		// tokens written above.
		Play.tapMenuItem(activity, 2);
		activity.onBackPressed();
		assertSame(menu, activity.getEngine().getScene());
		assertEquals(3200, shownCoins(menu));
		assertEquals("16", text(bar, "mLevelText"));
		// 200 of the level's 500 coins gives 200 / 500 = 0.4.
		assertEquals(0.4f, bar.getLevelPercentage(), 0.01f);
		assertEquals("Advanced", text(menu, "mExpertiseText"));
		assertEquals("7", text(menu, "mSpinNumberText"));

		// Past the last level (120,500 coins) the star shows "!" and the player is an Expert.
		settings().getCasinoStore().setScore(130000);
		Play.tapMenuItem(activity, 2);
		activity.onBackPressed();
		assertEquals("!", text(bar, "mLevelText"));
		assertEquals("Expert", text(menu, "mExpertiseText"));
	}

	@Test
	public void worldSelectorMovesStoresLocksAndOpens() {
		settings().getCasinoStore().setScore(750); // level 6: Fruits, Cakes and Animals open
		prefs().edit().putInt("lastWorld", 3).commit();
		GameActivity activity = Play.startToMenu();
		GameMenuScene menu = activity.mGameMenuScene;
		Object selector = field(menu, "mWorldMenuObject");
		List<Object> worlds = field(selector, "mWorldsList");
		IEntity left = field(selector, "mMenuArrowLeft");
		IEntity right = field(selector, "mMenuArrowRight");

		Object nuts = worlds.get(3);
		// Storing lastWorld as 3 puts the focus on Nuts when the menu opens.
		assertEquals(3, (int) ReflectionHelpers.callInstanceMethod(selector, "getFocusedWorldIndex"));
		assertTrue(((IEntity) field(nuts, "lockSprite")).isVisible());
		Text unlock = field(nuts, "unlockText");
		assertEquals("Unlocked at level 10", unlock.getText().toString());
		// Tapping a locked world keeps the menu on screen and shows its unlock text at full alpha.
		Play.tap(activity, (IEntity) field(nuts, "worldSprite"));
		assertSame(menu, activity.getEngine().getScene());
		assertEquals(1f, unlock.getAlpha(), 0);

		for (int i = 0; i < 5; i++) {
			Play.tap(activity, right);
			// The idle lets each slide finish before the next tap.
			Play.idle(0.6f);
		}
		// Five taps from 3 reach 8, one past the last named world, which shows SOON.... lastWorld
		// keeps 7, so this placeholder position is not stored.
		assertEquals(8, (int) ReflectionHelpers.callInstanceMethod(selector, "getFocusedWorldIndex"));
		assertEquals("SOON...", ((Text) field(worlds.get(8), "unlockText")).getText().toString());
		assertEquals(7, prefs().getInt("lastWorld", -1));

		for (int i = 0; i < 6; i++) {
			Play.tap(activity, left);
			Play.idle(0.6f);
		}
		// Six taps back from 8 reach 2, which is Animals, a world that level 6 has opened.
		assertEquals(2, prefs().getInt("lastWorld", -1));
		Object animals = worlds.get(2);
		assertFalse(((IEntity) field(animals, "lockSprite")).isVisible());
		Play.tap(activity, (IEntity) field(animals, "worldSprite"));
		// Opening a world also makes it the activity's current game scene.
		assertSame(GameAnimalsScene.class, activity.getEngine().getScene().getClass());
		assertSame(activity.mCurrentGameScene, activity.getEngine().getScene());
	}

	@Test
	public void aWorldTheLevelFileLacksIsBuiltOpen() {
		GameActivity activity = Play.startToMenu();
		// With Pirates removed from the world map, a selector built afterwards still lets it be
		// clicked. A world the level file does not list is built unlocked.
		activity.casinoLevel.mWorldMap.remove(WorldMenuObject.WORLD_PIRATES_INDEX);
		WorldMenuObject selector = new WorldMenuObject(150, new MenuScene(activity.getEngine().getCamera()), activity.casinoLevel,
				activity.mGameMenuScene, activity.mGameTextures, activity.mGameSounds, null);
		selector.setFocusedWorld(WorldMenuObject.WORLD_PIRATES_INDEX);
		assertTrue(selector.isWorldClickable());
	}

	/** The bonus countdown, the only child of the bonus button. */
	private static Text countdown(GameMenuScene menu) {
		return (Text) ((IEntity) field(menu, "mCollectBonusButton")).getChildByIndex(0);
	}

	/** Starts at the menu with the bonus time passed and the bonus rolls fixed. */
	private static GameActivity readyBonus(final int roll4, final int roll3) {
		// The first-run seeding runs before lastDate is set, so lastDate = 0 is the last write.
		// With it, the bonus is already due when the menu opens.
		settings();
		prefs().edit().putLong("lastDate", 0).commit();
		GameActivity activity = Play.startToMenu();
		// The idle lets the menu's countdown check run at least once, which enables the button.
		Play.idle(1.1f);
		// nextInt(4) answers roll4 and every other bound answers roll3. This fixes which bonus is
		// granted and how much.
		ReflectionHelpers.setField(activity.mGameMenuScene, "mRandom", new Random() {
			@Override
			public int nextInt(int bound) {
				return bound == 4 ? roll4 : roll3;
			}
		});
		return activity;
	}

	@Test
	public void readyBonusGrantsTokensAndRestartsCountdown() {
		GameActivity activity = readyBonus(0, 0);
		GameMenuScene menu = activity.mGameMenuScene;
		ButtonSprite button = field(menu, "mCollectBonusButton");
		Text countdown = countdown(menu);
		assertTrue(button.isEnabled());
		assertFalse(countdown.isVisible());

		Play.tap(activity, button);
		// 30 tokens held at level 1: 4 tokens.
		assertEquals(34, settings().getCasinoStore().getCurrentSpinsBalance());
		assertEquals(12, settings().getAntiSkull());
		assertFalse(button.isEnabled());
		long next = settings().getNextDateBonus() - System.currentTimeMillis();
		// The next bonus is due three hours after collecting.
		assertTrue(next > 179 * 60000 && next <= 180 * 60000);
		assertTrue(countdown.isVisible());
		assertTrue(countdown.getText().toString().matches("02:5[0-9]:[0-9][0-9]"));
		Object faded = field(menu, "mFadedText");
		assertEquals("4 Tokens", text(faded, "mSecondLineText"));
		assertTrue(((IEntity) field(menu, "mBackgroundDark")).isVisible());
		// Right after the tap the token count still reads 30. After 6 s it reads 34 and the dark
		// layer is gone.
		assertEquals("30", text(menu, "mSpinNumberText"));

		Play.idle(6);
		assertEquals("34", text(menu, "mSpinNumberText"));
		assertFalse(((IEntity) field(menu, "mBackgroundDark")).isVisible());
	}

	@Test
	public void bonusRollOfTwoGrantsAntiSkulls() {
		GameActivity activity = readyBonus(2, 1);
		GameMenuScene menu = activity.mGameMenuScene;
		Play.tap(activity, (IEntity) field(menu, "mCollectBonusButton"));
		// A roll of 2 out of 4 grants anti-skulls instead of tokens: 12 + 6 = 18, with the token
		// balance left at 30.
		assertEquals(18, settings().getAntiSkull());
		assertEquals(30, settings().getCasinoStore().getCurrentSpinsBalance());
		assertEquals("6 Anti-Skulls", text(field(menu, "mFadedText"), "mSecondLineText"));
	}

	@Test
	public void bonusBeforeItsTimeGrantsNothing() {
		GameActivity activity = Play.startToMenu();
		GameMenuScene menu = activity.mGameMenuScene;
		ButtonSprite button = field(menu, "mCollectBonusButton");
		// A first run sets the bonus twenty minutes away, so after 1.1 s the countdown reads under
		// twenty minutes and the button stays disabled.
		long due = settings().getNextDateBonus();
		Play.idle(1.1f);
		assertFalse(button.isEnabled());
		assertTrue(countdown(menu).getText().toString().matches("00:1[0-9]:[0-9][0-9]"));

		// Tapping the disabled button grants nothing and does not move the due date.
		Play.tap(activity, button);
		assertEquals(30, settings().getCasinoStore().getCurrentSpinsBalance());
		assertEquals(12, settings().getAntiSkull());
		assertEquals(due, (long) settings().getNextDateBonus());
		assertFalse(((IEntity) field(menu, "mBackgroundDark")).isVisible());
	}

	@Test
	public void menuItemsOpenTheirScenesAndBackReturns() {
		GameActivity activity = Play.startToMenu();
		GameMenuScene menu = activity.mGameMenuScene;
		// Items 1, 4, 2 and 5 open the store, settings, about and leaderboard scenes. Each one
		// records the menu as the previous scene, which back returns to.
		int[] ids = { 1, 4, 2, 5 };
		Class<?>[] scenes = { GameStoreMenuScene.class, GameSettingScene.class, GameAboutScene.class,
				GameLeaderboardScene.class };
		for (int i = 0; i < ids.length; i++) {
			Play.tapMenuItem(activity, ids[i]);
			assertSame(scenes[i], activity.getEngine().getScene().getClass());
			assertSame(menu, activity.mPreviousScene);
			Play.idle(0.5f);
			activity.onBackPressed();
			Play.idle(0.1f);
			assertSame(menu, activity.getEngine().getScene());
		}
	}

	@Test
	public void backOnMenuAsksBeforeQuitting() {
		GameActivity activity = Play.startToMenu();
		// Back on the menu opens a quit dialog. Its negative button keeps the game open and leaves
		// the game counter at 0.
		activity.onBackPressed();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Play.idle(0.1f);
		assertFalse(activity.isFinishing());
		assertSame(activity.mGameMenuScene, activity.getEngine().getScene());
		assertEquals(0, settings().getGameCounter());

		// The positive button counts one finished game and closes the activity.
		activity.onBackPressed();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE)
				.performClick();
		Play.idle(0.1f);
		assertEquals(1, settings().getGameCounter());
		assertTrue(activity.isFinishing());
	}
}
