/*
 * Holds one compile-time flag that switches the in-app feature on.
 */
package com.quarirex.casinospin.settings;

public class GameConfig {
	
	public static final boolean ENABLE_IN_APP = true;
	
}
