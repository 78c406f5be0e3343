/** Stand-in for AndEngine's IUpdateHandler: called once per frame with the elapsed seconds (stubs/java, see README). */
package org.andengine.engine.handler;

public interface IUpdateHandler {
	void onUpdate(float pSecondsElapsed);

	void reset();
}
