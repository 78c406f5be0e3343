/*
 * Callback that receives one result of type T, as HttpRequestUtil's tasks pass theirs.
 */
package com.quarirex.casinospin.utils;

public interface AsyncRetValCallBack<T>
{
	public void execute(T retVal);
}
