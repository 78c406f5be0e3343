/*
 * Defines the cake world as a GameScene subclass, with world id 1 and an increment of 5. It
 * supplies twelve wheel items, a lilac wheel tint and the cake background, and it loads cake
 * textures after the base scene's own load. One rate-us window is built whose modal hooks disable
 * wheel touch and the clickable controllers while it is open and re-enable them when it closes.
 * After a spin landing on index 2 or 7, the popup appears only while the stored isRated attribute
 * is false, and that attribute is then set so later qualifying spins skip it.
 */
package com.quarirex.casinospin.scenes.worlds;

import com.quarirex.casinospin.activities.GameActivity;
import com.quarirex.casinospin.objects.GameItemObject;
import com.quarirex.casinospin.objects.popup.RateUsWindow;
import com.quarirex.casinospin.resources.GameSounds;
import com.quarirex.casinospin.resources.GameTextures;
import com.quarirex.casinospin.scenes.GameScene;
import com.quarirex.casinospin.utils.AsyncCallBack;

import org.andengine.engine.Engine;
import org.andengine.entity.sprite.Sprite;
import org.andengine.util.color.Color;

public class GameCakesScene extends GameScene {
	/**
	 * Created once in the constructor, added to this scene and reused for each display.
	 */
	private RateUsWindow mRateWindow;

	public GameCakesScene(GameActivity gameActivity, Engine pEngine,
			GameTextures pGameTextures, GameSounds pGameSounds) {
		super(gameActivity, pEngine, pGameTextures, pGameSounds);
		mRateWindow = new RateUsWindow(this, mGameTextures, mGameSounds) {

			@Override
			protected void setModal() {
				// Sets the inherited wheel-touch flag and turns controllers off. releaseModal
				// reverses both, so the two hooks must stay symmetric or input stays off after the
				// popup closes.
				mIsDisableWheelTouch = true;
				enableDisableClickableControllers(false);
			}

			@Override
			protected void releaseModal() {
				mIsDisableWheelTouch = false;
				enableDisableClickableControllers(true);
			}

		};
		mRateWindow.addToLayer(this);
	}

	@Override
	public int getIncrementedVal() {
		return 5;
	}

	@Override
	public int getWorldId() {
		return 1;
	}

	@Override
	public void onLoad() {
		super.onLoad();
		mGameTextures.loadCakes();
	}

	@Override
	public void onUnload() {
		super.onUnload();
		mGameTextures.unloadCakes();
	}

	@Override
	protected GameItemObject[] createItemsObject() {
		final GameItemObject[] gameItemObjects;

		// Skulls sit at indices 0 and 8 and the diamond at index 1 is worth 25. Indices 2 and 7
		// are the two cakes of value 10, the slots checked in preformActionAfterSpin.
		gameItemObjects = new GameItemObject[] {
				new GameItemObject(0, 0, this, mGameTextures, mGameSounds,
						mGameTextures.mTextureRegionSkull, null,
						GameItemObject.ItemType.SKULL),
				new GameItemObject(0, 0, this, mGameTextures, mGameSounds,
						mGameTextures.mTextureRegionDiamond25,
						25, GameItemObject.ItemType.DIAMOND_25),
				new GameItemObject(0, 0, this, mGameTextures, mGameSounds,
						mGameTextures.mTextureRegionCake2, 10),
				new GameItemObject(0, 0, this, mGameTextures, mGameSounds,
						mGameTextures.mTextureRegionCake3, 2),
				new GameItemObject(0, 0, this, mGameTextures, mGameSounds,
						mGameTextures.mTextureRegionChallenge, 0,
						GameItemObject.ItemType.CHALLENGE),
				new GameItemObject(0, 0, this, mGameTextures, mGameSounds,
						mGameTextures.mTextureRegionCake1, 2),
				new GameItemObject(0, 0, this, mGameTextures, mGameSounds,
						mGameTextures.mTextureRegionCake5, 5),
				new GameItemObject(0, 0, this, mGameTextures, mGameSounds,
						mGameTextures.mTextureRegionCake6, 10),
				new GameItemObject(0, 0, this, mGameTextures, mGameSounds,
						mGameTextures.mTextureRegionSkull, null,
						GameItemObject.ItemType.SKULL),
				new GameItemObject(0, 0, this, mGameTextures, mGameSounds,
						mGameTextures.mTextureRegionCake4, 5),
				new GameItemObject(0, 0, this, mGameTextures, mGameSounds,
						mGameTextures.mTextureRegionQuestionMark, null,
						GameItemObject.ItemType.QUESTION),
				new GameItemObject(0, 0, this, mGameTextures, mGameSounds,
						mGameTextures.mTextureRegionCake7, 5) };

		// Tints index 4, the challenge item, with RGB 131, 253, 249 over 255.
		gameItemObjects[4].mItemSprite.setColor(131.0f / 255.0f,
				253.0f / 255.0f, 249.0f / 255.0f);
		return gameItemObjects;
	}

	@Override
	protected Color getWheelCustomizedColor() {
		// Wheel tint: about 0.73, 0.67 and 0.95.
		return new Color(187.0f / 255.0f, 171.0f / 255.0f, 242.0f / 255.0f);
	}

	@Override
	protected Sprite getBackgroundSprite() {
		return new Sprite(0, 0, mGameTextures.mTextureRegionBackgroundWorldCake,
				mEngine.getVertexBufferObjectManager());
	}

	@Override
	protected void preformActionAfterSpin(int curIndexChoosen) {
		// Either cake index qualifies. The attribute is read with a default of false, so settings
		// that lack the key show the popup on the first qualifying spin.
		if ((curIndexChoosen == 2 || curIndexChoosen == 7)
				&& !mGameActivity.mGameSettings.getBooleanAttribute("isRated",
						false)) {
			mGameSounds.mColllectBonus.play();

			// The yes action sends the player to the market through the activity. The second
			// argument to displayRateUsPopup is null, so no action is passed for the other choice.
			AsyncCallBack yesAction = new AsyncCallBack() {
				@Override
				public void execute() {
					mGameActivity.goToCasinoSpinMarket();
				}
			};

			mRateWindow.displayRateUsPopup(yesAction, null);
			// Stored right after the display call rather than inside yesAction, so it becomes true
			// whichever choice the player makes.
			mGameActivity.mGameSettings.setBooleanAttribute("isRated", true);
		}

	}
}
