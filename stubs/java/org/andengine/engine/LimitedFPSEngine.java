/** Stand-in for AndEngine's LimitedFPSEngine: the stand-in's frames already come at 60 per second, so this is a plain Engine (stubs/java, see README). */
package org.andengine.engine;

import org.andengine.engine.options.EngineOptions;

public class LimitedFPSEngine extends Engine {
	public LimitedFPSEngine(final EngineOptions pEngineOptions, final int pFramesPerSecond) {
		super(pEngineOptions);
	}
}
