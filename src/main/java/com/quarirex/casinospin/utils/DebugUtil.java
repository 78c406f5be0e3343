/*
 * Logs debug lines tagged with a class and method name read from the current stack trace.
 */
package com.quarirex.casinospin.utils;

import org.andengine.util.debug.Debug;

public class DebugUtil
{
	private static final boolean ENABLE_LOG = true;
	public static final String FB_TAG = "FB";

	public static void traceDebug(String tag, String log)
	{
		// ENABLE_LOG is a constant, so with false every call returns at once.
		if (!ENABLE_LOG)
		{
			return;
		}

		final StackTraceElement[] ste = Thread.currentThread().getStackTrace();
		Debug.d(tag, ste[3].getClassName() + "->" + ste[3].getMethodName() + " * " + log);
	}
}
