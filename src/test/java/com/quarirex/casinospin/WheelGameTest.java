/*
 * Drives the wheel game scene end to end under Robolectric, acting as a player would and checking
 * scores, tokens, popups and scene changes. Each test calls play to store a player's settings,
 * start at the menu and tap into a world. It then spins the wheel with swipe or spin and advances
 * game time with Play.idle. Chance is pinned by writing seeded or fixed Random objects, and a
 * rigged slot generator, into private fields with ReflectionHelpers, so a spin lands on a chosen
 * slot. logOut clears the signed-in token, profile and posted log after each test so they cannot
 * leak into the next one.
 */
package com.quarirex.casinospin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;

import com.facebook.AccessToken;
import com.facebook.Profile;
import com.quarirex.casinospin.activities.GameActivity;
import com.quarirex.casinospin.objects.GameItemObject;
import com.quarirex.casinospin.objects.WheelObject;
import com.quarirex.casinospin.objects.popup.PopupWindowObject;
import com.quarirex.casinospin.objects.popup.OkWindow;
import com.quarirex.casinospin.scenes.GameScene;
import com.quarirex.casinospin.scenes.minigames.BaseMiniGameScene;
import com.quarirex.casinospin.scenes.worlds.GameCakesScene;
import com.quarirex.casinospin.settings.GameSettings;
import com.quarirex.casinospin.utils.SmartRendomGenerator;

import java.time.Duration;
import java.util.Random;

import org.andengine.entity.IEntity;
import org.andengine.entity.particle.ParticleSystem;
import org.andengine.entity.particle.emitter.IParticleEmitter;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class WheelGameTest {

	/**
	 * Set by play; every helper reads these two fields, so play must run first in each test.
	 */
	private GameActivity activity;
	private GameScene scene;

	@After
	public void logOut() {
		// Setting the token to null also notifies any AccessTokenTracker that still holds the old
		// token.
		AccessToken.setCurrentAccessToken(null);
		Profile.setCurrentProfile(null);
		Play.posted().clear();
	}

	/** Stores the player's game, starts to the menu and taps the focused world, as a player would. */
	private void play(int world, int score, int tokens, boolean tutorial) {
		// These are written before startToMenu, so the launched activity finds this score, token
		// count, world and tutorial flag.
		GameSettings settings = new GameSettings(RuntimeEnvironment.getApplication());
		settings.setTutorialEnabeld(tutorial);
		settings.setLastVisitedWorldIndex(world);
		settings.getCasinoStore().setScore(score);
		settings.getCasinoStore().setSpins(tokens);
		activity = Play.startToMenu();
		// mCurrentWorld is the focused world entity, which is the one saved by
		// setLastVisitedWorldIndex.
		Object worlds = ReflectionHelpers.getField(activity.mGameMenuScene, "mWorldMenuObject");
		Play.tap(activity, (IEntity) ReflectionHelpers.getField(worlds, "mCurrentWorld"));
		scene = (GameScene) activity.getEngine().getScene();
		// Both Random fields are seeded with 7 once the scene exists, so any draw that is not
		// rigged repeats from run to run.
		ReflectionHelpers.setField(GameScene.class, scene, "mRandom", new Random(7));
		ReflectionHelpers.setField(wheel(), "mRandom", new Random(7));
		Play.idle(2.1f);
	}

	private WheelObject wheel() {
		return ReflectionHelpers.getField(scene, "mWheelObject");
	}

	private <T> T field(Object owner, String name) {
		return ReflectionHelpers.getField(owner, name);
	}

	private int slotShown() {
		// Reads the slot under the pointer by passing the wheel layer's current rotation through
		// getIndexFromAngle.
		return wheel().getIndexFromAngle(wheel().mSpriteWheelLayer.getRotation());
	}

	/** The slot touchUp picks next, as the smart generator would pick it. */
	private void rig(final int slot) {
		// The replacement ignores pTotalRandom and returns slot on every call, so it rigs each
		// later spin until rig is called again.
		ReflectionHelpers.setField(wheel(), "mSmartRandomGenerator", new SmartRendomGenerator(false, 12, scene.mProgressBar) {
			@Override
			public int getNextInt(boolean pTotalRandom) {
				return slot;
			}
		});
	}

	/** A quick circular swipe near the wheel's centre, released on the wheel or beside it. */
	private void swipe(boolean clockwise, boolean releaseOnWheel) {
		Sprite wheel = wheel().mSpriteWheel;
		// c is half the wheel's width, so (c, c) is the wheel's centre in its own coordinates.
		float c = wheel.getWidth() / 2;
		float[] p = null;
		// Eleven points on a circle of radius 30, starting at the top (-90 degrees, y grows down)
		// and stepping 150 degrees each, which sweeps 1500 degrees in all. For example, i = 1
		// clockwise gives 60 degrees, the point (c + 15, c + 26).
		for (int i = 0; i <= 10; i++) {
			double a = Math.toRadians(-90 + i * (clockwise ? 150 : -150));
			// Each converted point is cloned so p keeps its own copy after later conversions.
			p = wheel.convertLocalToSceneCoordinates(c + 30 * (float) Math.cos(a), c + 30 * (float) Math.sin(a)).clone();
			Play.touch(activity, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, p[0], p[1]);
		}
		if (!releaseOnWheel) {
			// Local point (-10, 2c + 20) lies left of and below the wheel sprite, so ACTION_UP
			// lands off the wheel.
			p = wheel.convertLocalToSceneCoordinates(-10, 2 * c + 20).clone();
		}
		Play.touch(activity, MotionEvent.ACTION_UP, p[0], p[1]);
	}

	/** Spins clockwise onto the slot and plays on until the slot's effect is over. */
	private void spin(int slot) {
		rig(slot);
		swipe(true, true);
		Play.idle(14);
	}

	private int earnings() {
		return scene.mEarningObject.getCurrentScore();
	}

	private PopupWindowObject popup(String name) {
		return field(scene, name);
	}

	private String text(Object owner, String name) {
		return ((Text) field(owner, name)).getText().toString();
	}

	@Test
	public void swipeSpinsOntoItsSlotAndTheSlotScores() {
		play(0, 0, 30, false);
		GameItemObject[] items = wheel().mItems;

		// Slot 1 scores 15 and slot 2 adds 5, which gives 15 and then 20.
		spin(1);
		assertEquals(1, slotShown());
		assertEquals(15, earnings());
		spin(2);
		assertEquals(2, slotShown());
		assertEquals(20, earnings());
		// A slot that has scored is marked visited, and its item sprite is replaced by the black
		// skull.
		assertTrue(items[2].isVisited);
		assertTrue(items[2].mBlackSkullSprite.isVisible());
		assertFalse(items[2].mItemSprite.isVisible());
		assertEquals(3, (int) items[0].mValue);
		// No token is taken while the round is still running.
		assertEquals(30, activity.mGameSettings.getCasinoStore().getCurrentSpinsBalance());

		// Landing again on visited slot 2 ends the round: earnings drop to 0 and one token is
		// taken, 30 to 29.
		spin(2);
		assertTrue(popup("mGameOverWindow").isVisible());
		assertEquals("Round Ended", text(popup("mGameOverWindow"), "mPopupText"));
		assertEquals(0, earnings());
		assertEquals(29, activity.mGameSettings.getCasinoStore().getCurrentSpinsBalance());
	}

	@Test
	public void reverseSpinStopsOnItsChosenSlotEvenAfterALongFrame() {
		play(0, 0, 30, false);
		rig(3);
		swipe(false, true);
		assertTrue(wheel().mIsSpinning);
		ShadowSystemClock.advanceBy(Duration.ofSeconds(10));
		Play.idle(0.1f);
		assertFalse(wheel().mIsSpinning);
		assertEquals(3, slotShown());
		Play.idle(5);
		assertEquals(2, earnings());
	}

	@Test
	public void releaseOffTheWheelStillSpins() {
		play(0, 0, 30, false);
		rig(5);
		swipe(true, false);
		assertTrue(wheel().mIsSpinning);
		Play.idle(14);
		assertEquals(5, slotShown());
		assertEquals(1, earnings());
	}

	@Test
	public void levelOneDrawsNeverThrow() {
		play(0, 0, 30, false);
		// The best list leaves out only slot 7; the medium list also leaves out slots 2, 6 and 11.
		Integer[] best = { 0, 1, 2, 3, 4, 5, 6, 8, 9, 10, 11 };
		Integer[] medium = { 0, 1, 3, 4, 5, 8, 9, 10 };
		for (int draw = 0; draw < 5; draw++) {
			final int fixed = draw;
			SmartRendomGenerator generator = new SmartRendomGenerator(false, 12, scene.mProgressBar);
			// nextInt returns the draw number whatever the bound, so draws 0 to 4 are each forced
			// once. Any exception fails the test, and the first two draws must give a best slot.
			ReflectionHelpers.setField(generator, "mRandom", new Random() {
				@Override
				public int nextInt(int bound) {
					return fixed;
				}
			});
			int slot = generator.getNextInt(true);
			assertTrue(java.util.Arrays.asList(draw < 2 ? best : medium).contains(slot));
		}
	}

	/**
	 * Only nextInt(int) is fixed and ignores its bound; the other Random methods keep their normal
	 * behaviour.
	 */
	private Random fixedRandom(final int value) {
		return new Random() {
			@Override
			public int nextInt(int bound) {
				return value;
			}
		};
	}

	private int storedTokens() {
		return activity.mGameSettings.getCasinoStore().getCurrentSpinsBalance();
	}

	private void tapButton(Object popup, String button) {
		Play.tap(activity, (IEntity) ReflectionHelpers.getField(popup, button));
	}

	/** Back, then a frame for what the scene posts. */
	private void back() {
		activity.onBackPressed();
		Play.idle(0.1f);
	}

	private String spinaSays() {
		// The text the Spina character is showing now.
		return field(scene.mSpinaObject, "currentMsg");
	}

	@Test
	public void lotteryOfTheQuestionMarkGivesFifteenAFreeSpinOrASkull() {
		play(0, 0, 30, false);
		GameItemObject question = wheel().mItems[10];
		ReflectionHelpers.setField(question, "mRandom", fixedRandom(1));
		spin(10);
		Play.idle(3);
		assertEquals(15, earnings());
		ReflectionHelpers.setField(question, "mRandom", fixedRandom(2));
		spin(10);
		Play.idle(3);
		assertEquals(31, storedTokens());
		ReflectionHelpers.setField(question, "mRandom", fixedRandom(0));
		spin(10);
		Play.idle(3);
		assertTrue(popup("mGameOverWindow").isVisible());
		assertEquals(0, earnings());
		assertEquals(30, storedTokens());
	}

	@Test
	public void jewelryDiamondsAddTwentyFiveAndFiftyAndTheFreeSpinAddsAToken() {
		play(6, 8001, 30, false);
		spin(8);
		assertEquals(25, earnings());
		spin(10);
		assertEquals(75, earnings());
		spin(11);
		assertEquals(31, storedTokens());
		assertEquals(75, earnings());
	}

	@Test
	public void challengeSliceOpensAMiniGame() {
		play(0, 0, 30, false);
		spin(4);
		assertTrue(activity.getEngine().getScene() instanceof BaseMiniGameScene);
	}

	@Test
	public void withNoTokenTheWheelLocksAndGetNowOpensTheTokenStore() {
		play(0, 0, 0, false);
		rig(0);
		swipe(true, true);
		Play.idle(1);
		assertFalse(wheel().mIsSpinning);
		assertTrue(wheel().mSpriteWheelLocked.isVisible());
		PopupWindowObject window = popup("mGetStoreItemsWindow");
		assertTrue(window.isVisible());
		assertEquals("Tokens", text(window, "mSecondLineText"));
		tapButton(window, "mConfirmationButton");
		assertSame(activity.getGameStoreMenuScene(), activity.getEngine().getScene());
		assertFalse((Boolean) field(activity.getGameStoreMenuScene(), "isAntiSkullFirst"));
	}

	@Test
	public void cashOutMovesEarningsToScoreAndALevelUpUnlocksAWorld() {
		play(0, 191, 30, false);
		spin(2);
		tapButton(scene, "mDepositBtn");
		Play.idle(3);
		assertEquals(196, activity.mGameSettings.getCasinoStore().getCurrentScoreBalance());
		assertEquals(0, earnings());
		assertEquals(29, storedTokens());
		assertEquals(0.96f, scene.mProgressBar.getLevelPercentage(), 0.02f);
		assertFalse(popup("mLevelUpWindow").isVisible());

		// A second 5 brings the score to 201, which reaches level 3. Closing the level-up popup
		// shows the Cakes unlock, and confirming it makes a Cakes scene both the engine's scene
		// and mCurrentGameScene.
		spin(2);
		tapButton(scene, "mDepositBtn");
		Play.idle(1);
		assertEquals(201, activity.mGameSettings.getCasinoStore().getCurrentScoreBalance());
		PopupWindowObject levelUp = popup("mLevelUpWindow");
		assertTrue(levelUp.isVisible());
		assertEquals("3", text(levelUp, "mLevelText"));
		tapButton(levelUp, "mCloseButton");
		PopupWindowObject unlocked = popup("mWorldUnlockedWindow");
		assertTrue(unlocked.isVisible());
		assertEquals("Cakes", text(unlocked, "mWorldNameText"));
		tapButton(unlocked, "mConfirmationButton");
		assertSame(GameCakesScene.class, activity.getEngine().getScene().getClass());
		assertSame(activity.mCurrentGameScene, activity.getEngine().getScene());
	}

	@Test
	public void shareOnLevelUpLogsInToPublishAndTheWorldUnlockFollows() {
		play(0, 196, 30, false);
		spin(2);
		tapButton(scene, "mDepositBtn");
		Play.idle(1);
		tapButton(popup("mLevelUpWindow"), "mConfirmationButton");
		Play.idle(0.5f);

		assertTrue(AccessToken.getCurrentAccessToken().getPermissions().contains("publish_actions"));
		assertTrue(Play.posted().contains("me/feed {\"message\":\"Come join me on Casino Spin. I just reached level 3 and won 201 coins!\"}"));
		assertSame(scene, activity.getEngine().getScene());
		assertTrue(popup("mWorldUnlockedWindow").isVisible());
	}

	@Test
	public void levelUpWithoutANewWorldGivesTheLevelReward() {
		play(0, 96, 30, false);
		spin(2);
		tapButton(scene, "mDepositBtn");
		Play.idle(1);
		PopupWindowObject levelUp = popup("mLevelUpWindow");
		assertEquals("2", text(levelUp, "mLevelText"));
		tapButton(levelUp, "mCloseButton");
		assertFalse(popup("mWorldUnlockedWindow").isVisible());
		// Cash out has already taken a token. The level reward later adds 6, from 29 to 35.
		assertEquals(29, storedTokens());
		// The reward text fades in, holds and fades out over 5.7 s, and the tokens come at its end.
		Play.idle(4);
		assertEquals(29, storedTokens());
		Play.idle(2);
		assertEquals(35, storedTokens());
	}

	@Test
	public void handHintPlaysFourWholePassesThenStaysFadedOut() {
		play(0, 0, 30, false);
		IEntity hand = field(field(scene, "mHandPointerObject"), "mHandPress");
		scene.playHandPointer();
		// 1.6 s of delay, then four passes of 4.4 s, the last one fading out from 18 s to 19.2 s.
		Play.idle(18.9f);
		// At 18.9 s the last fade-out is still under way; at 19.4 s alpha must be exactly 0
		// (tolerance 0), so no fifth pass has begun.
		assertTrue(hand.getAlpha() > 0.1f);
		Play.idle(0.5f);
		assertEquals(0, hand.getAlpha(), 0);
	}

	/** The coin particle system attached to the scene, or null. */
	private ParticleSystem<?> coins() {
		// Returns the first ParticleSystem among the scene's direct children.
		for (int i = 0; i < scene.getChildCount(); i++) {
			if (scene.getChildByIndex(i) instanceof ParticleSystem) {
				return (ParticleSystem<?>) scene.getChildByIndex(i);
			}
		}
		return null;
	}

	@Test
	public void diamondCoinsSpringFromTheWheelsMiddleAtTheirRate() {
		play(0, 0, 30, false);
		rig(1);
		swipe(true, true);
		// Steps single 1/60 s frames, at most 900 (15 s), until the coins appear, so the emitter
		// is read on its first frame.
		for (int frame = 0; frame < 900 && coins() == null; frame++) {
			Play.idle(1 / 60f);
		}
		ParticleSystem<?> coins = coins();
		float[] emitter = new float[2];
		((IParticleEmitter) field(coins, "mParticleEmitter")).getPositionOffset(emitter);
		// The emitter's y offset must be 15 less than the wheel base's centre y in scene
		// coordinates.
		assertEquals(((IEntity) field(wheel(), "mSpriteWheelBase")).getSceneCenterCoordinates()[1], emitter[1] + 15, 0.01f);
		Play.idle(0.5f);
		// The 15 diamond's coins come at 20 a second, up to 20 at once.
		assertEquals(10, coins.getParticlesAlive());
	}

	@Test
	public void aMessageShownFromAnOkCallbackKeepsItsOwnCallback() {
		play(0, 0, 30, false);
		final OkWindow window = field(scene, "mOKWindow");
		final boolean[] followUpRan = { false };
		window.displayMessage("First", null, false, () -> window.displayMessage("Second", null, false, () -> followUpRan[0] = true));
		tapButton(window, "mConfirmationButton");
		assertTrue(window.isVisible());
		tapButton(window, "mConfirmationButton");
		assertTrue(followUpRan[0]);
		assertFalse(window.isVisible());
	}

	@Test
	public void spinaProposalOfferedAtCashOutThenNoThanksDeposits() {
		play(0, 30, 30, false);
		for (int slot : new int[] { 0, 3, 5, 6 }) {
			spin(slot);
		}
		int earned = earnings();
		Object proposal = field(scene, "mSpinaProposalHandler");
		ReflectionHelpers.setField(proposal, "mRandom", fixedRandom(1));
		tapButton(scene, "mDepositBtn");
		Play.idle(1.5f);
		assertTrue(spinaSays().startsWith("Wait! I'll give you $" + (int) (earned * 0.7f)));
		// The stored score stays at 30 while the offer is open.
		assertEquals(30, activity.mGameSettings.getCasinoStore().getCurrentScoreBalance());
		Play.idle(4);
		// Declining banks the full earnings and takes one token.
		tapButton(proposal, "noThanksBtn");
		Play.idle(4);
		assertEquals(30 + earned, activity.mGameSettings.getCasinoStore().getCurrentScoreBalance());
		assertEquals(0, earnings());
		assertEquals(29, storedTokens());
	}

	@Test
	public void retryOrCloseAfterRoundEndedStartsANewRound() {
		play(0, 0, 30, false);
		GameItemObject grapes = wheel().mItems[2];
		spin(2);
		spin(7);
		OkWindow gameOver = field(scene, "mGameOverWindow");
		assertTrue(gameOver.isVisible());
		tapButton(gameOver, "mConfirmationButton");
		assertFalse(gameOver.isVisible());
		assertFalse(grapes.isVisited);
		assertTrue(grapes.mItemSprite.isVisible());
		spin(2);
		assertEquals(5, earnings());
		spin(7);
		assertTrue(gameOver.isVisible());
		tapButton(gameOver, "mCloseButton");
		assertFalse(gameOver.isVisible());
		assertFalse(grapes.isVisited);
		assertEquals(28, storedTokens());
	}

	@Test
	public void antiSkullSavesTheRoundAndWhenNoneLeftGetNowOpensItsStoreEntry() {
		new GameSettings(RuntimeEnvironment.getApplication()).saveAntiSkull(1);
		play(0, 0, 30, false);
		GameItemObject[] items = wheel().mItems;
		spin(2);
		Play.tap(activity, scene.mAntiSkullObject.mAntiSkull);
		assertTrue(scene.mAntiSkullObject.isAntiSkullOn);
		assertEquals(0, activity.mGameSettings.getAntiSkull());
		assertTrue(items[7].mCrossSprite.isVisible());
		assertTrue(items[2].mCrossSprite.isVisible());
		// The protected round survives slot 7, which is the round-ending slot in the retry test.
		// Earnings stay 5, no token is taken, Spina says so, and slot 7's cross is removed.
		spin(7);
		assertFalse(popup("mGameOverWindow").isVisible());
		assertEquals(5, earnings());
		assertEquals(30, storedTokens());
		assertEquals(" You were saved \n by Anti-Skull!", spinaSays());
		assertFalse(items[7].mCrossSprite.isVisible());

		// With none left, the tap offers Anti-Skull, and confirming opens the store with
		// Anti-Skull listed first.
		Play.tap(activity, scene.mAntiSkullObject.mAntiSkull);
		PopupWindowObject window = popup("mGetStoreItemsWindow");
		assertTrue(window.isVisible());
		assertEquals("Anti-Skull", text(window, "mSecondLineText"));
		tapButton(window, "mConfirmationButton");
		assertSame(activity.getGameStoreMenuScene(), activity.getEngine().getScene());
		assertTrue((Boolean) field(activity.getGameStoreMenuScene(), "isAntiSkullFirst"));
	}

	@Test
	public void backClosesAPopupElseOpensThePauseMenu() {
		play(0, 0, 0, false);
		rig(0);
		swipe(true, true);
		assertTrue(popup("mGetStoreItemsWindow").isVisible());
		back();
		assertFalse(popup("mGetStoreItemsWindow").isVisible());

		MenuScene pause = field(scene, "mBackMenuScene");
		// With no popup, Back opens the pause menu as the scene's child. Item 0 resumes, item 1
		// opens settings (Back returns to the game with no pause menu), and item 2 goes to the
		// main menu.
		back();
		assertSame(pause, scene.getChildScene());
		Play.tap(activity, (IEntity) pause.getMenuItem(0));
		assertFalse(pause == scene.getChildScene());
		back();
		Play.tap(activity, (IEntity) pause.getMenuItem(1));
		assertSame(activity.mGameSettingScene, activity.getEngine().getScene());
		back();
		assertSame(scene, activity.getEngine().getScene());
		assertFalse(pause == scene.getChildScene());
		back();
		Play.tap(activity, (IEntity) pause.getMenuItem(2));
		assertSame(activity.mGameMenuScene, activity.getEngine().getScene());
	}

	@Test
	public void tutorialWalksSpinAntiSkullSpinDepositAndKeepsRefusing() {
		play(0, 0, 30, true);
		Play.idle(1);
		assertTrue(spinaSays().startsWith("Welcome to the tutorial"));
		swipe(true, true);
		Play.idle(14);
		assertEquals(3, slotShown());
		assertTrue(spinaSays().startsWith("Great! You've earned 2 bucks."));
		assertTrue(((IEntity) field(field(scene, "mHandPointerObject"), "mHandPress")).isVisible());
		swipe(true, true);
		Play.idle(14);
		swipe(true, true);
		Play.idle(11);
		assertTrue(spinaSays().startsWith("CLICK on the Anti-Skull button"));
		assertTrue(scene.mAntiSkullArrow.isVisible());
		Play.idle(3);
		assertEquals(11, earnings());

		// Until Anti-Skull is pressed, each swipe is refused with a reminder and cash out leaves
		// mScore at 0; this holds on both attempts.
		for (int attempt = 0; attempt < 2; attempt++) {
			swipe(true, true);
			Play.idle(2);
			assertFalse(wheel().mIsSpinning);
			assertTrue(spinaSays().startsWith("Please follow the tutorial and\npress on the Anti-Skull"));
			tapButton(scene, "mDepositBtn");
			Play.idle(2);
			assertEquals(0, scene.mScore);
		}
		// The tap sets the counter to 11.
		Play.tap(activity, scene.mAntiSkullObject.mAntiSkull);
		assertEquals(11, scene.mAntiSkullObject.mCounter);
		swipe(true, true);
		Play.idle(14);
		assertEquals(11, earnings());
		assertTrue(spinaSays().startsWith("At any step you can Cash Out"));
		swipe(true, true);
		Play.idle(2);
		assertFalse(wheel().mIsSpinning);
		// A cash out after the cash-out prompt ends the tutorial. mScore becomes 11, but the
		// stored score stays 0 and tokens stay 30; the tutorial flag is cleared and 12 anti-skulls
		// are stored.
		tapButton(scene, "mDepositBtn");
		Play.idle(3);
		assertTrue(spinaSays().startsWith("Good job! this ends the tutorial."));
		assertEquals(11, scene.mScore);
		assertFalse(activity.mGameSettings.isTutorialEnabeld());
		assertEquals(0, activity.mGameSettings.getCasinoStore().getCurrentScoreBalance());
		assertEquals(30, storedTokens());
		assertEquals(12, activity.mGameSettings.getAntiSkull());
	}

	@Test
	public void plusOpensTokenStoreAndAnimalsPromoGivesFiveTokensOnce() {
		play(2, 501, 30, false);
		spin(3);
		PopupWindowObject promo = field(scene, "mPromoWindow");
		assertTrue(promo.isVisible());
		assertTrue(activity.mGameSettings.isRunCowRunPromoDisplayed());
		tapButton(promo, "mConfirmationButton");
		Play.idle(0.1f);
		Intent market = shadowOf(activity).getNextStartedActivity();
		assertEquals("market://details?id=com.quarirex.runcowrun", market.getDataString());
		assertEquals(35, storedTokens());

		tapButton(scene, "mAddTokensBtn");
		assertSame(activity.getGameStoreMenuScene(), activity.getEngine().getScene());
		assertFalse((Boolean) field(activity.getGameStoreMenuScene(), "isAntiSkullFirst"));
	}

	@Test
	public void cakesRateUsPopupOpensTheMarketOnce() {
		play(1, 201, 30, false);
		spin(2);
		PopupWindowObject rate = field(scene, "mRateWindow");
		assertTrue(rate.isVisible());
		assertTrue(activity.mGameSettings.getBooleanAttribute("isRated", false));
		tapButton(rate, "mConfirmationButton");
		Play.idle(0.1f);
		assertFalse(rate.isVisible());
		assertEquals("market://details?id=com.quarirex.casinospin", shadowOf(activity).getNextStartedActivity().getDataString());
	}
}
