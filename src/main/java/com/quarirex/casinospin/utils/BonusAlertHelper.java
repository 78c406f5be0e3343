/*
 * Picks how many milliseconds to wait before the next bonus notification, based on the saved game
 * count.
 */
package com.quarirex.casinospin.utils;

import com.quarirex.casinospin.settings.GameSettings;

public class BonusAlertHelper
{
	public static long getNextBonusNoification(GameSettings pSettings)
	{
		// Returns -1 when notifications are off (on if unset); otherwise, e.g. 12 games gives 3
		// days = 259,200,000 ms, and 2 or fewer uses the saved bonus date, negative if already
		// past.
		Long delay = -1L;
		if (!pSettings.getBooleanAttribute(GameSettings.NOTIFICATIONS_ENABLED_ATTRIB, true))
			return delay;
		
		int gameCounter = pSettings.getGameCounter();
		if (40 < gameCounter)
		{
			delay = 8 * 24 * 60 * 60 * 1000L;
		} else if (10 < gameCounter)
		{
			delay = 3 * 24 * 60 * 60 * 1000L;
		} else if (5 < gameCounter)
		{
			delay = 2 * 24 * 60 * 60 * 1000L;
		} else if (2 < gameCounter)
		{
			delay = 7 * 24 * 60 * 60 * 1000L;
		} else
		{
			delay = pSettings.getNextDateBonus().longValue() - System.currentTimeMillis();
		}

		return delay;
	}
}
