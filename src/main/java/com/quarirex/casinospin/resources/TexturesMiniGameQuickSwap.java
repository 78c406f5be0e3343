/*
 * Eight entries with consecutive IDs 0 to 7; GIFT at 4 is followed by its on state at 5.
 */
package com.quarirex.casinospin.resources;

public interface TexturesMiniGameQuickSwap {
	public static final int BASE_GIFT_ID = 0;
	public static final int BG_SWAP_ID = 1;
	public static final int DIMAOND_BUTTON_ID = 2;
	public static final int FIND_THE_DIMOND_ID = 3;
	public static final int GIFT_ID = 4;
	public static final int GIFT_ON_ID = 5;
	public static final int TABLE_ID = 6;
	public static final int TOP_GIFT_ID = 7;

}
