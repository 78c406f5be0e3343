/*
 * Nineteen store entries with consecutive IDs 0 to 18; the buy and free buttons each have an on
 * variant at the next ID.
 */
package com.quarirex.casinospin.resources;

public interface TexturesGameStore {

	public static final int ANTISKULL_STORE_ID = 0;
	public static final int BESTVALUE_ID = 1;
	public static final int BIKINI_ID = 2;
	public static final int BUY_ID = 3;
	public static final int BUY_ON_ID = 4;
	public static final int FLACH_SHOP_ID = 5;
	public static final int FREE_ID = 6;
	public static final int FREE_ON_ID = 7;
	public static final int FRIEND_FACEBOOK_ID = 8;
	public static final int GLARE_ID = 9;
	public static final int LIKE_ID = 10;
	/**
	 * The five RICH entries run 11 to 15, so RICHn has the ID n plus 10.
	 */
	public static final int RICH1_ID = 11;
	public static final int RICH2_ID = 12;
	public static final int RICH3_ID = 13;
	public static final int RICH4_ID = 14;
	public static final int RICH5_ID = 15;
	public static final int SHOP_ID = 16;
	public static final int SHOP_SPERATOR_ID = 17;
	public static final int SLOTS_SURPRISE_ID = 18;

}
