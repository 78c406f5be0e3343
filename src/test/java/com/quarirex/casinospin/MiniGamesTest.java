/*
 * Plays the three mini games that a wheel challenge opens from the fruit world: the Monty Hall
 * boxes, the Simon sequence and the quick swap gifts. Each test enters the world through the menu
 * and makes the wheel land on the challenge slice, with a fixed Random choosing the game. It then
 * plays by tapping sprites found by reflection and checks the end message and the coins added to
 * the world's earning counter. A later challenge in the same test starts from the earnings the
 * earlier one left.
 */
package com.quarirex.casinospin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.util.ReflectionHelpers.getField;
import static org.robolectric.util.ReflectionHelpers.setField;

import android.preference.PreferenceManager;

import com.facebook.AccessToken;
import com.facebook.Profile;
import com.quarirex.casinospin.activities.GameActivity;
import com.quarirex.casinospin.objects.SpinaObject.SpinaAnimation;
import com.quarirex.casinospin.scenes.GameScene;
import com.quarirex.casinospin.scenes.minigames.BaseMiniGameScene;
import com.quarirex.casinospin.scenes.minigames.MiniGameMontyHallScene;
import com.quarirex.casinospin.scenes.minigames.MiniGameQuickSwapScene;
import com.quarirex.casinospin.scenes.minigames.MiniGameSimonScene;

import java.util.List;
import java.util.Random;

import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.text.Text;
import org.andengine.extension.spriter.SpriterEntity;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MiniGamesTest {
	/**
	 * These indexes are the values that fixed(game) makes the world's Random answer in challenge,
	 * so each one selects its mini game.
	 */
	private static final int SIMON = 0, MONTY = 1, SWAP = 2;

	private GameActivity activity;
	private GameScene world;

	@After
	public void logOut() {
		AccessToken.setCurrentAccessToken(null);
		Profile.setCurrentProfile(null);
	}

	/** A Random whose every nextInt(n) answers min(value, n - 1). */
	private static Random fixed(final int value) {
		return new Random(0) {
			@Override
			public int nextInt(int bound) {
				// Capping at bound - 1 keeps the answer in range for any bound. For example,
				// fixed(2).nextInt(2) gives 1 and fixed(2).nextInt(5) gives 2.
				return Math.min(value, bound - 1);
			}
		};
	}

	/** Starts past the tutorial with the given tokens and enters the fruit world from the menu. */
	private void enterWorld(int tokens) {
		// show_tutorial is written before the start so the value is already stored when the game
		// reads it.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putBoolean("show_tutorial", false).commit();
		activity = Play.startToMenu();
		activity.mGameSettings.getCasinoStore().setSpins(tokens);
		Object worldMenu = getField(activity.mGameMenuScene, "mWorldMenuObject");
		List<?> worlds = getField(worldMenu, "mWorldsList");
		// The first world, Fruits, is open at level 1. The idle waits for the switch to the world
		// scene.
		Play.tap(activity, (IEntity) getField(worlds.get(0), "worldSprite"));
		Play.idle(2.5f);
		world = activity.mCurrentGameScene;
		assertSame(world, activity.getEngine().getScene());
	}

	/** The wheel stops on the challenge slice (index 4) and the world opens the given mini game. */
	@SuppressWarnings("unchecked")
	private <T extends BaseMiniGameScene> T challenge(int game) {
		setField(world, "mRandom", fixed(game));
		IEntity wheel = getField(getField(world, "mWheelObject"), "mSpriteWheelLayer");
		// Calling calcWinning right after setting the rotation settles the outcome without playing
		// a spin.
		wheel.setRotation(-45);
		world.calcWinning();
		// The idle covers the change to the mini game scene.
		Play.idle(2);
		Scene scene = activity.getEngine().getScene();
		assertTrue(scene instanceof BaseMiniGameScene);
		return (T) scene;
	}

	/** Checks the end message, taps its OK and plays on; the world scene is back. */
	private void endsWith(BaseMiniGameScene game, String message, String second) {
		Object window = getField(game, "mOKWindow");
		assertEquals(message, ((Text) getField(window, "mPopupText")).getText().toString());
		if (second != null) {
			assertEquals(second, ((Text) getField(window, "mSecondText")).getText().toString());
		}
		// OK returns to the world at once. The idle after it lets the world finish its return
		// before the next challenge.
		Play.tap(activity, (IEntity) getField(window, "mConfirmationButton"));
		assertSame(world, activity.getEngine().getScene());
		Play.idle(4);
	}

	private int earning() {
		return world.mEarningObject.getCurrentScore();
	}

	private static IEntity field(Object owner, String name) {
		return getField(owner, name);
	}

	@Test
	public void montyHallWinsByTheDiamondAndLosesOnASkull() {
		enterWorld(30);
		int before = earning();

		// Win: pick a skull box, a skull box is opened and Switch is offered; switching finds the diamond.
		MiniGameMontyHallScene monty = challenge(MONTY);
		Play.idle(5);
		// fixed(0) here leads to a skull box being opened and Switch being offered. fixed(1) in
		// the loss case below opens the picked box at once.
		setField(monty, "mRandom", fixed(0));
		List<?> boxes = getField(monty, "mBoxList");
		int diamond = getField(monty, "mBoxWithDiamondIndex");
		// pick is the box after the diamond, so it is always a skull. The box opened is the
		// remaining index, because 0 + 1 + 2 = 3. For example, with the diamond at 0 and pick 1,
		// box 2 opens.
		int pick = (diamond + 1) % 3;
		Play.tap(activity, field(boxes.get(pick), "mBox"));
		Play.idle(4);
		int opened = getField(monty, "mOtherSkullIndex");
		assertEquals(3 - diamond - pick, opened);
		assertTrue(field(boxes.get(opened), "mBoxOpened").isVisible());
		assertTrue(field(monty, "mSwitchBtn").hasParent());
		Play.tap(activity, field(monty, "mSwitchBtn"));
		Play.idle(12);
		assertTrue(field(boxes.get(diamond), "mBoxOpened").isVisible());
		endsWith(monty, "YOU WON!", null);
		// A win adds 25 coins.
		assertEquals(before + 25, earning());

		// Loss: the picked skull box is opened at once.
		monty = challenge(MONTY);
		Play.idle(5);
		setField(monty, "mRandom", fixed(1));
		boxes = getField(monty, "mBoxList");
		diamond = getField(monty, "mBoxWithDiamondIndex");
		pick = (diamond + 1) % 3;
		Play.tap(activity, field(boxes.get(pick), "mBox"));
		Play.idle(12);
		assertTrue(field(boxes.get(pick), "mBoxOpened").isVisible());
		assertFalse(field(monty, "mSwitchBtn").hasParent());
		endsWith(monty, "YOU LOST...", null);
		// The loss adds nothing, and afterwards the wheel can be touched again.
		assertEquals(before + 25, earning());
		assertFalse(world.mIsDisableWheelTouch);
	}

	@Test
	public void simonPaysEachRightPressAndEndsOnAWrongOne() {
		enterWorld(30);
		int before = earning();

		// First game: the intro hides START until Spina has spoken.
		MiniGameSimonScene simon = challenge(SIMON);
		IEntity start = field(simon, "mStartBtn");
		assertFalse(start.isVisible());
		// START appears only after Spina's intro, which ends within 5 s.
		Play.idle(5);
		assertTrue(start.isVisible());
		Play.tap(activity, start);
		Play.idle(5);
		List<Integer> sequence = getField(simon, "computerSequence");
		assertTrue(world.mProgressBar.mLevel <= 2);
		// At level 2 or lower, the sequence is 4 presses long.
		assertEquals(4, sequence.size());
		List<?> items = getField(simon, "simonItems");
		int total = 0;
		// The possible score sums each step's price, counting a repeated button once per step.
		for (int index : sequence) {
			total += (Integer) getField(items.get(index), "priceValue");
		}
		assertEquals(Integer.toString(total), ((Text) getField(simon, "possibleleScoreText")).getText().toString());
		for (int index : sequence) {
			Play.tap(activity, field(items.get(index), "simonButtonSprite"));
		}
		assertEquals(Integer.toString(total), ((Text) getField(simon, "playerScoreText")).getText().toString());
		Play.idle(2);
		endsWith(simon, "SEQUENCE", "COMPLETED!");
		assertEquals(before + total, earning());

		// Second game: no intro; one right press, then a wrong one.
		simon = challenge(SIMON);
		start = field(simon, "mStartBtn");
		assertTrue(start.isVisible());
		Play.tap(activity, start);
		Play.idle(3);
		sequence = getField(simon, "computerSequence");
		items = getField(simon, "simonItems");
		int first = getField(items.get(sequence.get(0)), "priceValue");
		Play.tap(activity, field(items.get(sequence.get(0)), "simonButtonSprite"));
		// With six buttons, (expected + 1) % 6 is never the expected one. For example, an expected
		// 5 taps button 0.
		Play.tap(activity, field(items.get((sequence.get(1) + 1) % 6), "simonButtonSprite"));
		Play.idle(2);
		endsWith(simon, "WRONG", "SEQUENCE");
		// The correct first press was paid before the wrong one ended the game.
		assertEquals(before + total + first, earning());
	}

	@Test
	public void quickSwapChargesTokensAndWinsTheRightGift() {
		enterWorld(3);
		int before = earning();

		// 3 tokens: the 25 diamond (2 tokens) is offered, the 50 one (3 tokens) is refused.
		MiniGameQuickSwapScene swap = challenge(SWAP);
		// fixed(1) puts the diamond in gift 1.
		setField(swap, "mRandom", fixed(1));
		Play.idle(3);
		assertEquals("Insufficient tokens", ((Text) getField(swap, "mDiamond50Text")).getText().toString());
		// Tapping the refused 50 diamond charges nothing, and the free 15 diamond is still
		// offered.
		Play.tap(activity, field(swap, "mDiamond50"));
		assertTrue(field(swap, "mDiamond15").isVisible());
		assertEquals(3, activity.mGameSettings.getCasinoStore().getCurrentSpinsBalance());
		Play.tap(activity, field(swap, "mDiamond25"));
		// The 25 diamond costs 2 of the 3 tokens.
		assertEquals(1, activity.mGameSettings.getCasinoStore().getCurrentSpinsBalance());
		Play.idle(9);
		List<?> gifts = getField(swap, "mGiftList");
		Object withDiamond = gifts.get(1);
		assertTrue((Boolean) getField(withDiamond, "mHasDiamond"));
		Play.tap(activity, field(withDiamond, "mGift"));
		Play.idle(6);
		endsWith(swap, "YOU WON!", null);
		assertEquals(before + 25, earning());
		// The world's token counter matches the balance left after the payment.
		assertEquals(1, world.mTokensLeftCounter);

		// 1 token: both paid diamonds are refused; the free one goes into a gift, a wrong gift loses.
		swap = challenge(SWAP);
		setField(swap, "mRandom", fixed(1));
		Play.idle(3);
		assertEquals("Insufficient tokens", ((Text) getField(swap, "mDiamond25Text")).getText().toString());
		Play.tap(activity, field(swap, "mDiamond25"));
		assertTrue(field(swap, "mDiamond15").isVisible());
		// Taking the free diamond leaves the balance at 1.
		Play.tap(activity, field(swap, "mDiamond15"));
		Play.idle(9);
		gifts = getField(swap, "mGiftList");
		Play.tap(activity, field(gifts.get(0), "mGift"));
		Play.idle(4);
		// Picking gift 0 reveals gift 1, which holds the diamond, and the game is lost.
		assertTrue(field(gifts.get(1), "mTopGift").isVisible());
		endsWith(swap, "YOU LOST...", null);
		assertEquals(before + 25, earning());
		assertEquals(1, activity.mGameSettings.getCasinoStore().getCurrentSpinsBalance());
	}

	@Test
	public void tappingSpinaMakesHerLaugh() {
		enterWorld(30);
		BaseMiniGameScene monty = challenge(MONTY);
		Play.idle(5);
		SpriterEntity spina = getField(getField(monty, "mSpina"), "mSpinaSprite");
		Play.tap(activity, spina);
		// Tapping Spina plays her laugh, and about 2 s later she is back to idle.
		assertEquals(SpinaAnimation.LAUGH.getId(), spina.getCurrentAnimation());
		Play.idle(2.1f);
		assertEquals(SpinaAnimation.IDLE.getId(), spina.getCurrentAnimation());
	}

	@Test
	public void backOpensThePauseMenu() {
		enterWorld(30);
		BaseMiniGameScene monty = challenge(MONTY);
		Play.idle(3);
		// Back inside a mini game opens its pause menu as a child scene over a gray layer.
		activity.onBackPressed();
		Play.idle(0.1f);
		MenuScene menu = getField(monty, "mBackMenuScene");
		assertSame(menu, monty.getChildScene());
		assertTrue(field(monty, "mBackgroundGray").isVisible());
		// Items are added as RESUME, MAIN MENU, SETTINGS and laid out as RESUME, SETTINGS, MAIN MENU.
		String[] captions = { "RESUME", "MAIN MENU", "SETTINGS" };
		for (int i = 0; i < 3; i++) {
			assertEquals(captions[i], ((Text) menu.getMenuItem(i).getChildByIndex(0)).getText().toString());
		}
		assertTrue(menu.getMenuItem(0).getY() < menu.getMenuItem(2).getY());
		assertTrue(menu.getMenuItem(2).getY() < menu.getMenuItem(1).getY());

		// RESUME closes both the menu and the gray layer.
		Play.tap(activity, menu.getMenuItem(0));
		assertFalse(monty.hasChildScene());
		assertFalse(field(monty, "mBackgroundGray").isVisible());

		// Back reopens the menu that RESUME closed. SETTINGS then opens the settings scene, and
		// back from there returns to the mini game with no pause menu.
		activity.onBackPressed();
		Play.tap(activity, menu.getMenuItem(2));
		assertSame(activity.mGameSettingScene, activity.getEngine().getScene());
		activity.onBackPressed();
		assertSame(monty, activity.getEngine().getScene());
		assertFalse(monty.hasChildScene());

		activity.onBackPressed();
		// MAIN MENU leaves the mini game for the main menu.
		Play.tap(activity, menu.getMenuItem(1));
		assertSame(activity.mGameMenuScene, activity.getEngine().getScene());
	}
}
