/*
 * Shows an on/off switch backed by a boolean setting stored under mAttribute. Two buttons sit at
 * the same position, and the value of isOn decides which one is attached to mLayer and registered
 * as a touch area. A click swaps the two buttons, flips isOn, saves the new value and runs the
 * optional callback. reloadValue reads the setting again and rebuilds the buttons on the update
 * thread. The constructor already attaches a button to the layer it is given, so addToLayer does
 * nothing.
 */
package com.quarirex.casinospin.objects;

import com.quarirex.casinospin.resources.GameSounds;
import com.quarirex.casinospin.resources.GameTextures;
import com.quarirex.casinospin.scenes.BaseGameScene;
import com.quarirex.casinospin.utils.AsyncCallBack;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.ButtonSprite;

public class SwitchButton extends GameObject {
	private ButtonSprite onBtn;
	private ButtonSprite offBtn;
	private String mAttribute;
	public float width;
	public float height;
	private Entity mLayer;
	/**
	 * Mirrors the stored setting, and the attached button always matches it after construction, a
	 * click or a reload.
	 */
	private boolean isOn = true;
	private boolean mDefaultValue;
	private AsyncCallBack mCallBack;

	public SwitchButton(BaseGameScene pBaseGameScene, GameTextures pGameTextures, GameSounds pGameSounds,
			String attributeName, boolean defaultValue, Entity layer, AsyncCallBack callBack) {
		super(pBaseGameScene, pGameTextures, pGameSounds);
		mLayer = layer;
		mAttribute = attributeName;
		mDefaultValue = defaultValue;
		// A saved value takes precedence over defaultValue, which applies only when nothing is
		// stored.
		isOn = mScene.mGameActivity.mGameSettings.getBooleanAttribute(mAttribute, defaultValue);
		mCallBack = callBack;

		onBtn = new ButtonSprite(0, 0, mGameTextures.mTextureRegionSettingOn, mGameTextures.mTextureRegionSettingOnPressed,
				mScene.mEngine.getVertexBufferObjectManager());
		onBtn.setOnClickListener(getOnClickListener());

		offBtn = new ButtonSprite(0, 0, mGameTextures.mTextureRegionSettingOff, mGameTextures.mTextureRegionSettingOffPressed,
				mScene.mEngine.getVertexBufferObjectManager());
		offBtn.setOnClickListener(getOnClickListener());

		// Attaches the button for the current state to mLayer straight away.
		adjustSwitchState();
		// width and height are read from the on button only.
		width = onBtn.getWidth();
		height = onBtn.getHeight();
	}

	private void adjustSwitchState() {
		// Only offBtn's visibility is toggled, and it is visible exactly when the switch is off.
		offBtn.setVisible(!isOn);
		if (isOn) {
			mScene.registerTouchArea(onBtn);
			mLayer.attachChild(onBtn);
		} else {
			mScene.registerTouchArea(offBtn);
			mLayer.attachChild(offBtn);
		}
	}

	private ButtonSprite.OnClickListener getOnClickListener() {
		return new ButtonSprite.OnClickListener() {

			@Override
			public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				mGameSounds.mSelectSound.play();
				// Branches on the state before the flip, so when the switch is on, onBtn is
				// removed and offBtn is shown.
				if (isOn) {
					mScene.unregisterTouchArea(onBtn);
					mLayer.detachChild(onBtn);
					mScene.registerTouchArea(offBtn);
					mLayer.attachChild(offBtn);
				} else {
					mScene.unregisterTouchArea(offBtn);
					mLayer.detachChild(offBtn);
					mScene.registerTouchArea(onBtn);
					mLayer.attachChild(onBtn);
				}
				// Uses the old value, so a switch that was on leaves offBtn visible.
				offBtn.setVisible(isOn);
				isOn = !isOn;
				// Saves the value after the flip, so the stored setting matches the button now
				// shown.
				mScene.mGameActivity.mGameSettings.setBooleanAttribute(mAttribute, isOn);
				if (mCallBack != null) {
					mCallBack.execute();
				}
			}
		};
	}

	/**
	 * Both buttons share one position, so swapping them does not move the switch.
	 */
	public void setPosition(float pX, float pY) {
		onBtn.setPosition(pX, pY);
		offBtn.setPosition(pX, pY);
	}

	@Override
	public void addToLayer(Entity pLayer) {
	}

	public void reloadValue() {
		// When nothing is saved, this reads the default the constructor had.
		isOn = mScene.mGameActivity.mGameSettings.getBooleanAttribute(mAttribute, mDefaultValue);
		// Both buttons are unregistered and detached before adjustSwitchState re-adds one of them,
		// so neither stays registered from the old state.
		mScene.postRunnable(new Runnable() {

			@Override
			public void run() {
				mScene.unregisterTouchArea(onBtn);
				mScene.unregisterTouchArea(offBtn);
				mLayer.detachChild(onBtn);
				mLayer.detachChild(offBtn);
				adjustSwitchState();
			}
		});
	}

}
