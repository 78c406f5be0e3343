/** Stand-in for AndEngine's Callback: receives one result (stubs/java, see README). */
package org.andengine.util.call;

public interface Callback<T> {
	void onCallback(T pCallbackValue);
}
