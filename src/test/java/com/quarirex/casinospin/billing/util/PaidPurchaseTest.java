/*
 * Tests buying in the store through IabHelper's static switches: sPurchasesAllowed lets buys
 * succeed, and sOwned holds purchases still owned. unpaid resets both after each test because
 * static state outlives a test. Each test starts at the menu, opens the store with menu item 1,
 * and taps buy buttons found by label.
 */
package com.quarirex.casinospin.billing.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.quarirex.casinospin.Play;
import com.quarirex.casinospin.activities.GameActivity;
import com.quarirex.casinospin.scenes.GameSettingScene;
import com.quarirex.casinospin.settings.GameSettings;

import org.andengine.entity.IEntity;
import org.andengine.entity.text.Text;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** The only tests that set the billing stand-in to paid. */
@RunWith(RobolectricTestRunner.class)
public class PaidPurchaseTest {

	@After
	public void unpaid() {
		IabHelper.sPurchasesAllowed = false;
		IabHelper.sOwned.clear();
	}

	/**
	 * Reads the token count that the store scene shows.
	 */
	private static String shown(Object scene) {
		return ((Text) ReflectionHelpers.getField(scene, "mSpinNumberText")).getText().toString();
	}

	/**
	 * Scans only direct children, for a Text whose whole label equals name.
	 */
	private static boolean hasLine(GameSettingScene settings, String name) {
		for (int i = 0; i < settings.getChildCount(); i++) {
			IEntity child = settings.getChildByIndex(i);
			if (child instanceof Text && ((Text) child).getText().toString().equals(name)) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void paidPacksAreConsumedThenCreditedAndBikiniIsStored() {
		IabHelper.sPurchasesAllowed = true;
		GameActivity activity = Play.startToMenu();
		GameSettings settings = activity.mGameSettings;
		Play.tapMenuItem(activity, 1); // the store
		Object store = activity.getEngine().getScene();

		// The packs add up from 30: 530, 780, 830 and 855, each checked both in settings and on
		// screen. Because every pack is consumed, sOwned ends empty.
		int[] credits = { 500, 250, 50, 25 };
		String[] packs = { "ULTIMATE PACK", "MEGA PACK", "MEDIUM PACK", "SMALL PACK" };
		int spins = 30;
		for (int i = 0; i < packs.length; i++) {
			Play.tap(activity, Play.storeButton(activity, packs[i]));
			Play.idle(0.1f);
			spins += credits[i];
			assertEquals(spins, settings.getCasinoStore().getCurrentSpinsBalance());
			assertEquals(Integer.toString(spins), shown(store));
		}
		assertTrue(IabHelper.sOwned.isEmpty());
		assertTrue(settings.hasBought());

		// Scrolls the list to reach the ANTI-SKULL and BIKINI MODE buttons.
		Play.drag(activity, 60, 700, 400);
		Play.tap(activity, Play.storeButton(activity, "ANTI-SKULL"));
		Play.idle(0.1f);
		assertEquals(62, settings.getAntiSkull());

		assertFalse(hasLine(activity.mGameSettingScene, "Bikini Mode"));
		// Bikini mode is not consumed. It stays in sOwned, its button goes away, and the settings
		// scene gains a Bikini Mode line.
		Play.tap(activity, Play.storeButton(activity, "BIKINI MODE"));
		Play.idle(0.1f);
		assertTrue(settings.getBooleanAttribute("bikiniMode", false));
		assertNull(Play.storeButton(activity, "BIKINI MODE"));
		assertTrue(hasLine(activity.mGameSettingScene, "Bikini Mode"));
		assertTrue(IabHelper.sOwned.containsKey("bikini_mode"));
	}

	@Test
	public void aDragThatStartsOnABuyButtonScrollsAndBuysNothing() {
		IabHelper.sPurchasesAllowed = true;
		GameActivity activity = Play.startToMenu();
		Play.tapMenuItem(activity, 1);
		float[] at = Play.storeButton(activity, "ULTIMATE PACK").getSceneCenterCoordinates().clone();
		// A slow drag: the finger never leaves the button, which moves with the list.
		Play.touch(activity, MotionEvent.ACTION_DOWN, at[0], at[1]);
		for (int i = 1; i <= 25; i++) {
			Play.touch(activity, MotionEvent.ACTION_MOVE, at[0], at[1] - 4 * i);
		}
		Play.touch(activity, MotionEvent.ACTION_UP, at[0], at[1] - 100);
		Play.idle(0.1f);
		assertTrue(((IEntity) ReflectionHelpers.getField(activity.getEngine().getScene(), "mRectSurfaceArea")).getY() < -50);
		assertEquals(30, activity.mGameSettings.getCasinoStore().getCurrentSpinsBalance());
	}

	@Test
	public void packLeftOwnedIsConsumedAndCreditedAtStart() {
		// A small pack left owned before launch is consumed at start and credited, 30 + 25 = 55.
		IabHelper.sOwned.put("small_pack", new Purchase("small_pack"));
		GameActivity activity = Play.startToMenu();
		assertTrue(IabHelper.sOwned.isEmpty());
		assertEquals(55, activity.mGameSettings.getCasinoStore().getCurrentSpinsBalance());
		Play.tapMenuItem(activity, 1);
		assertEquals("55", shown(activity.getEngine().getScene()));
	}
}
