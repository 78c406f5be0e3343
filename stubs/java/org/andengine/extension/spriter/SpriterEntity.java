/**
 * Stand-in for the Spriter extension's SpriterEntity: the animations of one Spriter entity, in
 * document order; setAnimation selects one, which plays as the entity updates. The images are
 * checked to exist but nothing is drawn (stubs/java, see README).
 */
package org.andengine.extension.spriter;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class SpriterEntity extends Entity {
	/** One animation of the file: its length in milliseconds and whether it loops. */
	static final class Animation {
		final int mLength;
		final boolean mLooping;

		Animation(final int pLength, final boolean pLooping) {
			this.mLength = pLength;
			this.mLooping = pLooping;
		}
	}

	private final List<String> mImageFiles;
	private final List<Animation> mAnimations;
	private int mCurrentAnimation;
	private float mCurrentTime;

	SpriterEntity(final List<String> pImageFiles, final List<Animation> pAnimations) {
		this.mImageFiles = pImageFiles;
		this.mAnimations = pAnimations;
	}

	/** Loads the images the file names; a missing one throws. */
	public void loadResources(final Context pContext, final TextureManager pTextureManager, final VertexBufferObjectManager pVertexBufferObjectManager) {
		for (final String file : this.mImageFiles) {
			try (InputStream in = pContext.getAssets().open(file)) {
				// Only its presence is checked.
			} catch (final IOException e) {
				throw new UncheckedIOException("Missing Spriter image: " + file, e);
			}
		}
	}

	/** Selects the animation at that index (document order) and plays it from its start. */
	public void setAnimation(final int pIndex) {
		if (pIndex < 0 || pIndex >= this.mAnimations.size()) {
			throw new IllegalArgumentException("No animation " + pIndex);
		}
		this.mCurrentAnimation = pIndex;
		this.mCurrentTime = 0;
	}

	public int getCurrentAnimation() {
		return this.mCurrentAnimation;
	}

	/** Milliseconds into the current animation. */
	public float getCurrentTime() {
		return this.mCurrentTime;
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		if (!this.mAnimations.isEmpty()) {
			final Animation animation = this.mAnimations.get(this.mCurrentAnimation);
			this.mCurrentTime += pSecondsElapsed * 1000;
			if (this.mCurrentTime >= animation.mLength) {
				this.mCurrentTime = animation.mLooping && animation.mLength > 0 ? this.mCurrentTime % animation.mLength : animation.mLength;
			}
		}
		super.onManagedUpdate(pSecondsElapsed);
	}
}
