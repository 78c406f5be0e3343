/**
 * Stand-in for AndEngine's LayoutGameActivity: shows the game's layout and hands the engine to
 * the RenderSurfaceView found in it (stubs/java, see README).
 */
package org.andengine.ui.activity;

public abstract class LayoutGameActivity extends BaseGameActivity {
	protected abstract int getLayoutID();

	protected abstract int getRenderSurfaceViewID();

	@Override
	protected void onSetContentView() {
		this.setContentView(this.getLayoutID());
		this.mRenderSurfaceView = this.findViewById(this.getRenderSurfaceViewID());
		this.mRenderSurfaceView.setEngine(this.mEngine);
	}
}
