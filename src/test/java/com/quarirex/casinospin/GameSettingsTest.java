/*
 * Tests GameSettings against the app's shared preferences. It checks the values a first run seeds,
 * and that each change made through the store or the settings is read back by a new GameSettings
 * instance.
 */
package com.quarirex.casinospin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.quarirex.casinospin.settings.CasinoStoreInterface;
import com.quarirex.casinospin.settings.GameSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameSettingsTest {

	private GameSettings settings() {
		return new GameSettings(RuntimeEnvironment.getApplication());
	}

	@Test
	public void firstRunSeedsSpinsAntiSkullsAndBonusDateOnce() {
		long before = System.currentTimeMillis();
		GameSettings settings = settings();
		assertEquals(30, settings.getCasinoStore().getCurrentSpinsBalance());
		assertEquals(12, settings.getAntiSkull());
		long bonusIn = settings.getNextDateBonus() - before;
		// The bonus is due twenty minutes after the first run, and the one-minute window leaves
		// room for the time the constructor takes.
		assertTrue(bonusIn >= 20 * 60000 && bonusIn < 21 * 60000);

		settings.getCasinoStore().setSpins(3);
		// The second instance sees 3, not 30, so the seeding happens only when nothing is stored
		// yet.
		assertEquals(3, settings().getCasinoStore().getCurrentSpinsBalance());
	}

	@Test
	public void storeAddsAndSpendsThroughSettings() {
		GameSettings settings = settings();
		CasinoStoreInterface store = settings.getCasinoStore();
		store.addSpins(5);
		store.addSpins(-4);
		// The negative add leaves the balance where the positive one put it: 30 + 5 = 35.
		assertEquals(35, store.getCurrentSpinsBalance());
		store.setSpins(store.getCurrentSpinsBalance() - 1);
		assertEquals(34, settings().getCasinoStore().getCurrentSpinsBalance());

		store.addAntiSkull(50);
		// Anti-skulls bought through the store add to the same count the settings keep: 12 + 50 =
		// 62.
		assertEquals(62, settings.getAntiSkull());
		settings.saveAntiSkull(settings.getAntiSkull() - 1);
		assertEquals(61, settings().getAntiSkull());

		store.setScore(1500);
		assertEquals(1500, settings().getCasinoStore().getCurrentScoreBalance());
		assertTrue(settings.isScoreDirty());
	}
}
