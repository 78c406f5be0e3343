package com.quarirex.casinospin.levels;

/**
 * Filled by CasinoLevel from a "level" element: a range of levels and the coins each level in it
 * needs. Missing attributes become 0.
 */
public class LevelDAO {
	/** Indicates the first level of the range */
	public int fromLevel;
	/** Indicates the last level of the range */
	public int toLevel;
	/** Indicates the coins needed for each level of the range */
	public int amountPerLevel;
}
