/** Stand-in for AndEngine's AnimatedSprite: a tiled sprite whose tile advances by frame durations (ms) on update (stubs/java, see README). */
package org.andengine.entity.sprite;

import java.util.Arrays;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class AnimatedSprite extends TiledSprite {
	private boolean mAnimationRunning;
	private long[] mFrameDurations;
	private int[] mFrames;
	private boolean mLoop;
	private long mAnimationDuration;
	private double mAnimationProgress;

	public AnimatedSprite(final float pX, final float pY, final ITiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	public boolean isAnimationRunning() {
		return this.mAnimationRunning;
	}

	/** Every tile for pFrameDurationEach ms, looping. */
	public void animate(final long pFrameDurationEach) {
		this.animate(pFrameDurationEach, true);
	}

	public void animate(final long pFrameDurationEach, final boolean pLoop) {
		final long[] durations = new long[this.getTileCount()];
		Arrays.fill(durations, pFrameDurationEach);
		this.animate(durations, null, pLoop);
	}

	public void animate(final long[] pFrameDurations, final boolean pLoop) {
		this.animate(pFrameDurations, null, pLoop);
	}

	/** The given tiles, one duration each, looping. */
	public void animate(final long[] pFrameDurations, final int[] pFrames) {
		this.animate(pFrameDurations, pFrames, true);
	}

	/** pFrames null means tiles 0, 1, 2, ... */
	public void animate(final long[] pFrameDurations, final int[] pFrames, final boolean pLoop) {
		this.mFrameDurations = pFrameDurations.clone();
		this.mFrames = pFrames;
		this.mLoop = pLoop;
		long total = 0;
		for (final long duration : pFrameDurations) {
			total += duration;
		}
		this.mAnimationDuration = total;
		this.mAnimationProgress = 0;
		this.mAnimationRunning = pFrameDurations.length > 0;
		if (this.mAnimationRunning) {
			this.setCurrentTileIndex(this.frameTile(0));
		}
	}

	public void stopAnimation() {
		this.mAnimationRunning = false;
	}

	public void stopAnimation(final int pTileIndex) {
		this.mAnimationRunning = false;
		this.setCurrentTileIndex(pTileIndex);
	}

	private int frameTile(final int pFrame) {
		return this.mFrames == null ? pFrame : this.mFrames[pFrame];
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		if (!this.mAnimationRunning) {
			return;
		}
		this.mAnimationProgress += pSecondsElapsed * 1000.0;
		if (this.mAnimationDuration <= 0 || (!this.mLoop && this.mAnimationProgress >= this.mAnimationDuration)) {
			this.mAnimationRunning = false;
			this.setCurrentTileIndex(this.frameTile(this.mFrameDurations.length - 1));
			return;
		}
		final double inPass = this.mAnimationProgress % this.mAnimationDuration;
		long end = 0;
		for (int i = 0; i < this.mFrameDurations.length; i++) {
			end += this.mFrameDurations[i];
			if (inPass < end) {
				this.setCurrentTileIndex(this.frameTile(i));
				return;
			}
		}
	}
}
