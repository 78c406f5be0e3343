package com.quarirex.casinospin.levels;

/**
 * Filled by CasinoLevel from a "world" element. Missing attributes become 0 or "".
 */
public class WorldDAO {
	/** Indicates world id */
			public int id;
			/** Indicates world name */
			public String name;
			/** Indicates the level you need to enter to unlock the world. */
			public int unlockFromLevel;
}
