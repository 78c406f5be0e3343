/*
 * Three jewelry entries with IDs 0 to 2.
 */
package com.quarirex.casinospin.resources;

public interface TexturesJewelry {
	public static final int CROWN_ID = 0;
	public static final int NECK_ID = 1;
	public static final int RING_ID = 2;

}
