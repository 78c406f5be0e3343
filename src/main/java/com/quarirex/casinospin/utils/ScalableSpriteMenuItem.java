/*
 * A sprite menu item that eases its scale to mTo when selected and back to mFrom when unselected,
 * using an elastic ease. A flag turns off only the growing step, not the return.
 */
package com.quarirex.casinospin.utils;

import org.andengine.engine.Engine;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.scene.menu.item.SpriteMenuItem;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.modifier.ease.EaseElasticOut;

public class ScalableSpriteMenuItem extends SpriteMenuItem
{
	// ===========================================================
	// Fields
	// ===========================================================
	private boolean mIsEnabled = true;

	private ScaleModifier mScaleModifier;
	private float mDuration;
	private float mFrom;
	private float mTo;

	public ScalableSpriteMenuItem(int pMenuItemID, ITextureRegion pTextureRegion, float pDuration, float pFrom, float pTo, Engine pEngine)
	{
		super(pMenuItemID, pTextureRegion, pEngine.getVertexBufferObjectManager());
		mDuration = pDuration;
		mFrom = pFrom;
		mTo = pTo;
	}


	// ===========================================================
	// Methods
	// ===========================================================
	
	public boolean isScalableEnabled()
	{
		return mIsEnabled;
	}

	@Override
	public void onSelected()
	{

		// A disabled item does not grow, but onUnselected still shrinks it, so disabling it while
		// enlarged does not leave it large.
		if (mIsEnabled)
		{
			// Removing the running modifier first keeps it from fighting the new one, which starts
			// from the current X scale.
			unregisterEntityModifier(mScaleModifier);
			mScaleModifier = new ScaleModifier(mDuration, getScaleX(), mTo, EaseElasticOut.getInstance());
			registerEntityModifier(mScaleModifier);
		}

	}

	@Override
	public void onUnselected()
	{
		unregisterEntityModifier(mScaleModifier);
		mScaleModifier = new ScaleModifier(mDuration, getScaleX(), mFrom, EaseElasticOut.getInstance());
		registerEntityModifier(mScaleModifier);
	}

	public void setScalableEnabled(boolean pBool)
	{
		mIsEnabled = pBool;
	}
	
}
