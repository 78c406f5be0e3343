/** Stand-in for AndEngine's Camera: the visible rectangle of the scene, in scene units (stubs/java, see README). */
package org.andengine.engine.camera;

public class Camera {
	protected float mXMin;
	protected float mXMax;
	protected float mYMin;
	protected float mYMax;

	public Camera(final float pX, final float pY, final float pWidth, final float pHeight) {
		this.mXMin = pX;
		this.mXMax = pX + pWidth;
		this.mYMin = pY;
		this.mYMax = pY + pHeight;
	}

	public float getXMin() {
		return this.mXMin;
	}

	public float getYMin() {
		return this.mYMin;
	}

	public float getWidth() {
		return this.mXMax - this.mXMin;
	}

	public float getHeight() {
		return this.mYMax - this.mYMin;
	}

	public float getCenterX() {
		return (this.mXMin + this.mXMax) / 2;
	}

	public float getCenterY() {
		return (this.mYMin + this.mYMax) / 2;
	}

	/** Called by the engine each frame. */
	public void onUpdate(final float pSecondsElapsed) {
	}

	/** Maps a point on a surface of the given size to scene coordinates: {x, y}. */
	public float[] convertSurfaceToScene(final float pSurfaceX, final float pSurfaceY, final int pSurfaceWidth, final int pSurfaceHeight) {
		return new float[] {
				this.getXMin() + pSurfaceX / pSurfaceWidth * this.getWidth(),
				this.getYMin() + pSurfaceY / pSurfaceHeight * this.getHeight() };
	}
}
