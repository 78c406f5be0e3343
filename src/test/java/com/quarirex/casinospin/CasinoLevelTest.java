/*
 * Checks the CasinoLevel that is built when the game starts. It covers how a coin score maps to a
 * level and which level unlocks each world, in menu order.
 */
package com.quarirex.casinospin;

import static org.junit.Assert.assertEquals;

import com.quarirex.casinospin.levels.CasinoLevel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CasinoLevelTest {

	@Test
	public void levelsFromShippedLevelXml() {
		CasinoLevel level = new CasinoLevel(Play.start());

		// At the boundaries, 500 is still level 5 and 501 is level 6, so a score equal to a
		// level's upper end stays in that level. Past the last level the answer is -1.
		assertEquals(1, level.calcLevelFromScore(0));
		assertEquals(3, level.calcLevelFromScore(250));
		assertEquals(5, level.calcLevelFromScore(500));
		assertEquals(6, level.calcLevelFromScore(501));
		// These two fields are read after the 501 call and before the 120501 one.
		assertEquals(250, level.mAmountPerLevel);
		assertEquals(750, level.accumulatedAmount);
		assertEquals(-1, level.calcLevelFromScore(120501));
	}

	@Test
	public void worldsUnlockInMenuOrderAtTheirOwnLevels() {
		CasinoLevel level = new CasinoLevel(Play.start());
		String[] names = { "Fruits", "Cakes", "Animals", "Nuts", "Sea", "Music", "Jewelry", "Pirates" };
		int previous = 0;
		for (int id = 0; id < names.length; id++) {
			assertEquals(names[id], level.mWorldMap.get(id).name);
			int unlock = level.mWorldMap.get(id).unlockFromLevel;
			// Each unlock level maps back to its own world. Only Fruits opens at level 1, and each
			// later world needs a strictly higher level than the one before it.
			assertEquals(id, level.mLevelToWorldMap.get(unlock).id);
			assertEquals(id == 0, unlock == 1);
			assertEquals(true, unlock > previous);
			previous = unlock;
		}
	}
}
