/**
 * Stand-in for AndEngine's RectangularShape: a shape with a width and height, rotation and scale
 * centres in its middle, hit-tested on its transformed bounds (stubs/java, see README).
 */
package org.andengine.entity.shape;

import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class RectangularShape extends Shape {
	protected float mWidth;
	protected float mHeight;

	public RectangularShape(final float pX, final float pY, final float pWidth, final float pHeight, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pVertexBufferObjectManager);
		this.mWidth = pWidth;
		this.mHeight = pHeight;
		this.resetRotationCenter();
		this.resetScaleCenter();
	}

	@Override public float getWidth() { return this.mWidth; }
	@Override public float getHeight() { return this.mHeight; }
	/** x plus the unscaled width. */
	public float getXRight() { return this.mX + this.mWidth; }
	/** y plus the unscaled height. */
	public float getYLower() { return this.mY + this.mHeight; }

	public void setWidth(final float pWidth) { this.setSize(pWidth, this.mHeight); }
	public void setHeight(final float pHeight) { this.setSize(this.mWidth, pHeight); }

	/** Centres still in the middle stay in the middle of the new size. */
	public void setSize(final float pWidth, final float pHeight) {
		final boolean rotationCentered = this.mRotationCenterX == this.mWidth / 2 && this.mRotationCenterY == this.mHeight / 2;
		final boolean scaleCentered = this.mScaleCenterX == this.mWidth / 2 && this.mScaleCenterY == this.mHeight / 2;
		this.mWidth = pWidth;
		this.mHeight = pHeight;
		if (rotationCentered) {
			this.resetRotationCenter();
		}
		if (scaleCentered) {
			this.resetScaleCenter();
		}
		this.onUpdateVertices();
	}

	public void resetRotationCenter() {
		this.setRotationCenter(this.mWidth / 2, this.mHeight / 2);
	}

	public void resetScaleCenter() {
		this.setScaleCenter(this.mWidth / 2, this.mHeight / 2);
	}

	/** pX, pY in scene coordinates; true when they fall inside the transformed rectangle. */
	@Override
	public boolean contains(final float pX, final float pY) {
		final float[] local = this.convertSceneToLocalCoordinates(pX, pY);
		return local[0] >= 0 && local[0] <= this.mWidth && local[1] >= 0 && local[1] <= this.mHeight;
	}
}
