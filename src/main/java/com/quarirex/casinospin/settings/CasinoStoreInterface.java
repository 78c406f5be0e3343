/*
 * Declares the balance operations for score, spins and anti-skull counts; GameSettings.CasinoStore
 * implements them over shared preferences.
 */
package com.quarirex.casinospin.settings;

public interface CasinoStoreInterface {
	public void setScore(long score);
	public int getCurrentScoreBalance();
	public void setSpins(int spins);
	public int getCurrentSpinsBalance();
	public void addSpins(int spinsToAdd);	
	public void addAntiSkull(int amount);
}
