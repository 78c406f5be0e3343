/*
 * Exposes the package's cloud-to-device message permission name as a constant.
 */
package com.quarirex.casinospin;

public final class Manifest {
	public static final class permission {
		public static final String C2D_MESSAGE = "com.quarirex.casinospin.permission.C2D_MESSAGE";
	}
}
