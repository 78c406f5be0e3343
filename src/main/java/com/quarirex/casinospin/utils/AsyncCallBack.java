/*
 * Callback with no argument and no result, for work run later.
 */
package com.quarirex.casinospin.utils;

public interface AsyncCallBack
{
	public void execute();
}
