/*
 * Digit display whose getNumbersTextureRegion returns the large score texture, the same region the
 * base class already returns.
 */
package com.quarirex.casinospin.objects;

import com.quarirex.casinospin.resources.GameSounds;
import com.quarirex.casinospin.resources.GameTextures;
import com.quarirex.casinospin.scenes.BaseGameScene;

import org.andengine.opengl.texture.region.TiledTextureRegion;

public class LargeNumberObject extends NumberObject {
	public LargeNumberObject(BaseGameScene gameScene, GameTextures gameTextures, GameSounds gameSounds) {
		super(gameScene, gameTextures, gameSounds);
	}

	@Override
	protected TiledTextureRegion getNumbersTextureRegion() {
		return mGameTextures.mTextureRegionScoreLarge;
	}

}
