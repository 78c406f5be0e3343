/**
 * Stand-in for AndEngine's SmoothCamera: a camera zoomed about its centre, whose zoom moves
 * toward the requested factor by at most pMaxZoomFactorChange per second; it does not pan, so
 * the velocities are unused (stubs/java, see README).
 */
package org.andengine.engine.camera;

public class SmoothCamera extends Camera {
	private final float mMaxZoomFactorChange;
	private float mZoomFactor = 1;
	private float mTargetZoomFactor = 1;

	public SmoothCamera(final float pX, final float pY, final float pWidth, final float pHeight, final float pMaxVelocityX, final float pMaxVelocityY, final float pMaxZoomFactorChange) {
		super(pX, pY, pWidth, pHeight);
		this.mMaxZoomFactorChange = pMaxZoomFactorChange;
	}

	public float getZoomFactor() {
		return this.mZoomFactor;
	}

	public void setZoomFactor(final float pZoomFactor) {
		this.mTargetZoomFactor = pZoomFactor;
	}

	public void setZoomFactorDirect(final float pZoomFactor) {
		this.mZoomFactor = pZoomFactor;
		this.mTargetZoomFactor = pZoomFactor;
	}

	@Override
	public float getXMin() {
		return this.getCenterX() - this.getWidth() / 2;
	}

	@Override
	public float getYMin() {
		return this.getCenterY() - this.getHeight() / 2;
	}

	@Override
	public float getWidth() {
		return super.getWidth() / this.mZoomFactor;
	}

	@Override
	public float getHeight() {
		return super.getHeight() / this.mZoomFactor;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		final float difference = this.mTargetZoomFactor - this.mZoomFactor;
		final float maxChange = this.mMaxZoomFactorChange * pSecondsElapsed;
		this.mZoomFactor += Math.max(-maxChange, Math.min(maxChange, difference));
	}
}
