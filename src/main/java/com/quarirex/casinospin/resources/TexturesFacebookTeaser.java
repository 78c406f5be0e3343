/*
 * Same six names and IDs 0 to 5 as TexturesFacebook, kept as a separate set.
 */
package com.quarirex.casinospin.resources;

public interface TexturesFacebookTeaser {
	public static final int BG_ID =0;
	public static final int FACEBOOK_BTN_ID =1;
	public static final int FACEBOOK_BTN_PRESSED_ID =2;
	public static final int LATER_ID =3;
	public static final int LATER_ON_ID =4;
	public static final int TXT_INFO_ID =5;
}
