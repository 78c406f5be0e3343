/*
 * Drives a tapping-hand hint: one animated sprite that waits 1.6 s after playHand and then repeats
 * a press-and-swipe pass with a loop count of 4. The constructor builds every modifier once and
 * nests them: the steps go into a sequence, the sequence into a loop, and the loop behind a delay.
 * playHand resets that tree and registers it on the sprite, and callbacks switch sprite frames in
 * step with the motion. addToLayer must attach the sprite first, and Reset hides it and drops
 * running modifiers.
 */
package com.quarirex.casinospin.objects;

import com.quarirex.casinospin.resources.GameSounds;
import com.quarirex.casinospin.resources.GameTextures;
import com.quarirex.casinospin.scenes.BaseGameScene;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.CubicBezierCurveMoveModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.FadeOutModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseBounceOut;
import org.andengine.util.modifier.ease.EaseExponentialIn;

public class HandPointerObject extends GameObject
{

	public static final float CAMERA_WIDTH = 480;
	public static final float CAMERA_HEIGHT = 800;

	private final static float HAND_SCALE = 0.9f;
	private AnimatedSprite mHandPress;

	private CubicBezierCurveMoveModifier mWaveModifier;

	private FadeOutModifier mFadeOutModifier;

	private MoveModifier mMoveDownModifier;
	private ScaleModifier mShrinkModifier;
	private ParallelEntityModifier mParallelEntityModifier;
	private ScaleModifier mScaleModifier;
	private MoveModifier mMoveUpModifier;

	private DelayModifier mDelayModifier1;
	private DelayModifier mDelayModifier2;
	private DelayModifier mDelayModifier3;
	private DelayModifier mDelayModifier4;
	private SequenceEntityModifier mSequenceModifier;
	private LoopEntityModifier mLoopModifier;
	private SequenceEntityModifier mGeneralSequenceModifier;

	public HandPointerObject(BaseGameScene scene, GameTextures gameTextures, GameSounds gameSounds)
	{
		super(scene, gameTextures, gameSounds);

		// Starts hidden, and the loop's start callback shows it, so nothing appears during the
		// opening delay.
		mHandPress = new AnimatedSprite(0, 0, mGameTextures.mTiledTextureRegionHandPress, mScene.mEngine.getVertexBufferObjectManager());
		mHandPress.setVisible(false);

		// A 1.5 s curved swipe from (275, 195), where the press movement ends, to (360, 400). The
		// exponential ease starts it slowly.
		mWaveModifier = new CubicBezierCurveMoveModifier(1.5f, 275f, 195f, 395f, 330f, 415f, 370f, 360f, 400f, EaseExponentialIn.getInstance())
		{
			@Override
			protected void onModifierStarted(final IEntity pItem)
			{
				super.onModifierStarted(pItem);
				mHandPress.stopAnimation();
				// Holds frame 1 for 800 ms, then frame 2 for 2000 ms, while the swipe runs.
				mHandPress.animate(new long[] { 800, 2000 }, new int[] { 1, 2 });
			}

			@Override
			protected void onModifierFinished(final IEntity pItem)
			{
				super.onModifierFinished(pItem);
				mHandPress.stopAnimation();
				mHandPress.setCurrentTileIndex(0);
			}
		};
		mWaveModifier.setAutoUnregisterWhenFinished(true);

		mFadeOutModifier = new FadeOutModifier(1.2f)
		{
			@Override
			protected void onModifierFinished(final IEntity pItem)
			{
				super.onModifierFinished(pItem);
			}
		};
		mFadeOutModifier.setAutoUnregisterWhenFinished(true);

		// Arguments are from-x, to-x, from-y, to-y, so the hand slides from (325, 170) to (275,
		// 195) in 0.3 s while it shrinks.
		mMoveDownModifier = new MoveModifier(0.3f, 325f, 275f, 170f, 195f);

		mMoveDownModifier.setAutoUnregisterWhenFinished(true);

		// Both scales are read once here, from the sprite's scale at construction. Shrinking to 90
		// % reads as a press.
		mShrinkModifier = new ScaleModifier(0.3f, mHandPress.getScaleX(), mHandPress.getScaleX() * HAND_SCALE)
		{
			@Override
			protected void onModifierFinished(final IEntity pItem)
			{
				super.onModifierFinished(pItem);

			}
		};
		mShrinkModifier.setAutoUnregisterWhenFinished(true);

		mParallelEntityModifier = new ParallelEntityModifier(mMoveDownModifier, mShrinkModifier)
		{
			@Override
			protected void onModifierFinished(final IEntity pItem)
			{
				super.onModifierFinished(pItem);
				mHandPress.stopAnimation();
				// After the press the hand holds frame 1 until the swipe callback changes it.
				mHandPress.animate(new long[] { 500 }, new int[] { 1 });
			}
		};

		// Bounces back from 90 % to the scale captured at construction.
		mScaleModifier = new ScaleModifier(0.5f, mHandPress.getScaleX() * HAND_SCALE, mHandPress.getScaleX(), EaseBounceOut.getInstance())
		{
			@Override
			protected void onModifierStarted(final IEntity pEntity)
			{
				super.onModifierStarted(pEntity);
			}
		};
		mScaleModifier.setAutoUnregisterWhenFinished(true);

		mMoveUpModifier = new MoveModifier(0.5f, 360f, 380f, 400f, 360f, EaseBounceOut.getInstance());
		mMoveUpModifier.setAutoUnregisterWhenFinished(true);

		mDelayModifier1 = new DelayModifier(1.6f);
		mDelayModifier2 = new DelayModifier(0.3f);
		mDelayModifier3 = new DelayModifier(0);
		mDelayModifier4 = new DelayModifier(0.6f);

		// One pass is press 0.3 s, pause 0.3 s, swipe 1.5 s, bounce 0.5 s, pause 0.6 s and fade
		// 1.2 s, which is 4.4 s.
		mSequenceModifier = new SequenceEntityModifier(mParallelEntityModifier, mDelayModifier2, mWaveModifier, mDelayModifier3, mScaleModifier,
				mDelayModifier4, mFadeOutModifier)
		{
			@Override
			protected void onModifierFinished(final IEntity pItem)
			{
				super.onModifierFinished(pItem);
			}
		};
		mSequenceModifier.setAutoUnregisterWhenFinished(true);

		mLoopModifier = new LoopEntityModifier(mSequenceModifier, 4)
		{
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem)
			{
				super.onModifierStarted(pModifier, pItem);
				mHandPress.setVisible(true);
				mHandPress.setAlpha(1);
			}
		};
		mLoopModifier.setAutoUnregisterWhenFinished(true);

		mGeneralSequenceModifier = new SequenceEntityModifier(mDelayModifier1, mLoopModifier)
		{
			@Override
			protected void onModifierFinished(final IEntity pItem)
			{
				super.onModifierFinished(pItem);
			}
		};
		mGeneralSequenceModifier.setAutoUnregisterWhenFinished(true);

	}

	@Override
	public void addToLayer(Entity layer)
	{
		layer.attachChild(mHandPress);
	}

	public void playHand()
	{
		// Finished modifiers don't run again until reset, so every modifier in the registered tree
		// is reset before reuse.
		mWaveModifier.reset();
		mShrinkModifier.reset();
		mFadeOutModifier.reset();
		mSequenceModifier.reset();
		mGeneralSequenceModifier.reset();
		mScaleModifier.reset();
		mLoopModifier.reset();
		mDelayModifier1.reset();
		mDelayModifier2.reset();
		mDelayModifier3.reset();
		mDelayModifier4.reset();
		mParallelEntityModifier.reset();
		mMoveDownModifier.reset();

		// Clearing first stops an earlier play that is still running, so the tree is never
		// registered twice.
		mHandPress.clearEntityModifiers();
		mHandPress.registerEntityModifier(mGeneralSequenceModifier);

	}

	public void Reset()
	{
		// Hiding alone would not stop the loop, whose start callback would show the sprite again.
		mHandPress.setVisible(false);
		mHandPress.clearEntityModifiers();
	}

}
