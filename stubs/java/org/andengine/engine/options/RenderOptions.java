/** Stand-in for AndEngine's RenderOptions: kept, unused, as nothing is drawn (stubs/java, see README). */
package org.andengine.engine.options;

public class RenderOptions {
	private boolean mDithering;

	public RenderOptions setDithering(final boolean pDithering) {
		this.mDithering = pDithering;
		return this;
	}
}
