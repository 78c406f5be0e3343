/*
 * Runs a mid-game offer in which the character promises 70% of a spin value if the player keeps
 * spinning, then lets the player accept or decline. shouldDisplayProposal decides whether an offer
 * appears, and displaySpinaProposal blocks the wheel and has the character speak. When the speech
 * finishes, its callback shows two buttons that fade in after a delay. Each button's listener
 * hides both buttons, records the choice in hasPlayerTakenOffer and re-enables wheel touch. The
 * decline path does this only after the character hides and mCallback runs. handleAfterProposal
 * announces the result and clears the flag.
 */
package com.quarirex.casinospin.objects;

import com.quarirex.casinospin.resources.GameSounds;
import com.quarirex.casinospin.resources.GameTextures;
import com.quarirex.casinospin.scenes.GameScene;
import com.quarirex.casinospin.utils.AsyncCallBack;

import java.util.Random;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.FadeInModifier;
import org.andengine.entity.sprite.ButtonSprite;

public class SpinaProposalHandler extends GameObject {

	/**
	 * Design-space size used only to centre the two buttons horizontally and to place the continue
	 * button vertically.
	 */
	public static final float DESIGN_WIDTH = 480;
	public static final float DESIGN_HEIGHT = 800;

	private GameScene mGameScene;
	private SpinaObject mSpina;
	private AsyncCallBack mCallback;
	/**
	 * Set to 70% of the spin value, truncated, when an offer is shown; reset to 0 on decline.
	 */
	public int proposedMoney;
	private ButtonSprite continueBtn;
	private ButtonSprite noThanksBtn;
	/**
	 * True only between a continue tap and the next handleAfterProposal call; a decline sets it
	 * false.
	 */
	public boolean hasPlayerTakenOffer = false;
	private Random mRandom = new Random();
	private DelayModifier delayModifier;

	public SpinaProposalHandler(GameScene pBaseGameScene, GameTextures pGameTextures, GameSounds pGameSounds,
			SpinaObject spinaObject, AsyncCallBack asyncCallback) {
		super(pBaseGameScene, pGameTextures, pGameSounds);
		mGameScene = pBaseGameScene;
		this.mSpina = spinaObject;
		mCallback = asyncCallback;
		continueBtn = new ButtonSprite(0, 0, mGameScene.mGameTextures.mTextureRegionContinue,
				mGameScene.mGameTextures.mTextureRegionContinuePressed, mGameScene.mEngine.getVertexBufferObjectManager());
		continueBtn.setPosition((DESIGN_WIDTH - continueBtn.getWidth()) / 2,
				(DESIGN_HEIGHT - continueBtn.getHeight()) / 1.5f);
		continueBtn.setOnClickListener(getContinueClickListener());
		// Buttons start fully transparent and are faded in by delayModifier.
		continueBtn.setAlpha(0);

		noThanksBtn = new ButtonSprite(0, 0, mGameScene.mGameTextures.mTextureRegionNoThanks,
				mGameScene.mGameTextures.mTextureRegionNoThanksPressed, mGameScene.mEngine.getVertexBufferObjectManager());
		// The decline button sits 20 units below the continue button's bottom edge.
		noThanksBtn.setPosition((DESIGN_WIDTH - noThanksBtn.getWidth()) / 2, continueBtn.getYLower() + 20);
		noThanksBtn.setOnClickListener(getNoThanksClickListener());
		noThanksBtn.setAlpha(0);

		// After 2 seconds it registers both touch areas and starts a 1.5 second fade-in on each
		// button, so neither can be tapped during the delay.
		delayModifier = new DelayModifier(2) {

			@Override
			protected void onModifierFinished(IEntity pItem) {
				super.onModifierFinished(pItem);

				registerButtonsTouchArea();
				continueBtn.registerEntityModifier(new FadeInModifier(1.5f));
				noThanksBtn.registerEntityModifier(new FadeInModifier(1.5f));
			}
		};
		// Auto-unregistering removes the finished modifier from continueBtn, and displayButtons
		// resets it and registers it again for the next offer.
		delayModifier.setAutoUnregisterWhenFinished(true);
	}

	private ButtonSprite.OnClickListener getNoThanksClickListener() {
		return new ButtonSprite.OnClickListener() {

			@Override
			public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				playSelectSound();
				hideButtons();
				hasPlayerTakenOffer = false;
				proposedMoney = 0;
				String spinaText;
				// One chance in three of the first line; the other two outcomes give the second.
				if (mRandom.nextInt(3) == 0) {
					spinaText = " Chicken... \n ";
				} else {
					spinaText = " Your loss... \n ";
				}
				mSpina.playSpinaAction(spinaText, 1, null, 1, 1, SpinaObject.SpinaAnimation.TALK, false);
				mSpina.hideSpinaAction(1.5f, new AsyncCallBack() {

					@Override
					public void execute() {
						// Posting the callback runs it on the update thread instead of inside the
						// hide callback.
						mScene.postRunnable(new Runnable() {

							@Override
							public void run() {
								mCallback.execute();
								// On this path the wheel is re-enabled only once the character has
								// hidden and mCallback has run.
								mGameScene.mIsDisableWheelTouch = false;
							}
						});
					}
				});
			}
		};
	}

	private ButtonSprite.OnClickListener getContinueClickListener() {
		return new ButtonSprite.OnClickListener() {

			@Override
			public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				playSelectSound();
				hideButtons();
				hasPlayerTakenOffer = true;
				// Hides at once with no callback, so mCallback is not run when the offer is taken.
				mSpina.hideSpinaAction(0, null);
				mGameScene.playHandPointer();
				mGameScene.mIsDisableWheelTouch = false;
			}
		};
	}

	private void playSelectSound() {
		mGameSounds.mSelectSound.play();
	}

	public void displaySpinaProposal(int spinValue) {
		mGameSounds.mProposalClick.play();
		mGameScene.enableDisableClickableControllers(false);
		mGameScene.mIsDisableWheelTouch = true;
		// Held false while the offer speech plays and set back to true in proposeCallback, once
		// the buttons are being shown.
		mSpina.mAutomaticallyMoveBackwords = false;
		AsyncCallBack proposeCallback = new AsyncCallBack() {

			@Override
			public void execute() {
				displayButtons();
				mSpina.mAutomaticallyMoveBackwords = true;
				mGameSounds.mSpinaWait.play();
			}
		};

		// The fraction is dropped by the int cast, so a spin value of 15 gives an offer of 10.
		proposedMoney = (int) (spinValue * 0.7f);
		mSpina.playSpinaAction("Wait! I'll give you $" + proposedMoney + "\nif you CONTINUE to spin the\nwheel (and won't lose)...",
				0.5f, proposeCallback, 10, 20);
		// Queues a blink at 6 seconds and a return to idle at 8 seconds.
		mSpina.setSpinaAnimationAfterDelay(6.0f, SpinaObject.SpinaAnimation.BLINK);
		mSpina.setSpinaAnimationAfterDelay(8.0f, SpinaObject.SpinaAnimation.IDLE);
	}

	public void handleAfterProposal(boolean wasGoodSpin) {
		mSpina.mAutomaticallyMoveBackwords = true;
		if (wasGoodSpin) {
			mSpina.playSpinaAction("You've earned\nextra " + proposedMoney + " bucks!", 0, null, 10, 20);
		} else {
			mSpina.playSpinaAction("Sorry,I have\nnothing for you...", 0, null, 10, 20);
		}
		hasPlayerTakenOffer = false;
	}

	public boolean shouldDisplayProposal(boolean isDisplayedProposalLastRound, int spinCounts, float spinValue) {
		// Requires no offer in the previous round, at least five spins, and a spin value strictly
		// between 0.1 and 0.6. For example, 5 spins with a value of 0.3 passes on to the
		// one-in-three roll, and anti-skull must also be off.
		if (isDisplayedProposalLastRound == false && spinCounts > 4 && spinValue > 1.0 / 10 && spinValue < 6.0 / 10) {
			if (mRandom.nextInt(3) == 1) {
				if (!mGameScene.mAntiSkullObject.isAntiSkullOn) {
					return true;
				}
			}
		}
		return false;
	}

	private void registerButtonsTouchArea() {
		mScene.registerTouchArea(continueBtn);
		mScene.registerTouchArea(noThanksBtn);
	}

	private void displayButtons() {
		// The reset is needed because the modifier has already finished and unregistered itself
		// after an earlier offer.
		delayModifier.reset();
		// The parent checks stop a second offer from attaching a button that is still on the
		// scene.
		if (!continueBtn.hasParent()) {
			mScene.attachChild(continueBtn);
		}
		if (!noThanksBtn.hasParent()) {
			mScene.attachChild(noThanksBtn);
		}
		// The modifier is registered on continueBtn only, but its finish handler fades in and
		// enables both buttons.
		continueBtn.registerEntityModifier(delayModifier);
	}

	private void hideButtons() {
		// Taps stop at once through zero alpha and unregistered touch areas. The detach is posted
		// to the update thread rather than done inside the click handling.
		continueBtn.setAlpha(0);
		noThanksBtn.setAlpha(0);
		mScene.unregisterTouchArea(continueBtn);
		mScene.unregisterTouchArea(noThanksBtn);
		mScene.postRunnable(new Runnable() {

			@Override
			public void run() {
				continueBtn.detachSelf();
				noThanksBtn.detachSelf();
			}
		});

	}

	@Override
	public void addToLayer(Entity pLayer) {
		// Do Nothing
	}
}
