/*
 * Defines the animal world as a GameScene subclass, with world id 2 and an increment of 5. It
 * supplies twelve wheel items, a blue wheel tint and the animal background, and it loads animal
 * and promo textures after the base scene's own load. The constructor builds one promo window
 * around an animated sprite and adds it to the scene. After a spin, preformActionAfterSpin shows
 * that promo only when index 3 is chosen and the stored run-cow-run flag is still false, then sets
 * the flag so later spins skip it.
 */
package com.quarirex.casinospin.scenes.worlds;

import com.quarirex.casinospin.activities.GameActivity;
import com.quarirex.casinospin.objects.GameItemObject;
import com.quarirex.casinospin.objects.popup.PromoWindow;
import com.quarirex.casinospin.resources.GameSounds;
import com.quarirex.casinospin.resources.GameTextures;
import com.quarirex.casinospin.scenes.GameScene;

import org.andengine.engine.Engine;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.util.color.Color;

public class GameAnimalsScene extends GameScene {
	/**
	 * Built once in the constructor and reused by preformActionAfterSpin. Its modal hooks are
	 * empty, so unlike the cakes world's rate window it leaves wheel touch and controllers
	 * untouched while open.
	 */
	private PromoWindow mPromoWindow;

	public GameAnimalsScene(GameActivity gameActivity, Engine pEngine,
			GameTextures pGameTextures, GameSounds pGameSounds) {
		super(gameActivity, pEngine, pGameTextures, pGameSounds);

		// The sprite is placed at (200, 200) with the engine's vertex buffer manager and handed to
		// the promo window as it is constructed.
		AnimatedSprite promoSprite = new AnimatedSprite(200.0f, 200.0f,
				mGameTextures.mTextureRegionPromoRunCowRun,
				mEngine.getVertexBufferObjectManager());
		mPromoWindow = new PromoWindow(this, pGameTextures, pGameSounds,
				promoSprite) {

			// Both modal hooks are overridden with empty bodies, so showing or closing this popup
			// changes no touch or controller state in this scene.
			@Override
			protected void setModal() {

			}

			@Override
			protected void releaseModal() {

			}
		};

		// Attached to the scene once, at construction, so the same window serves every later
		// display.
		mPromoWindow.addToLayer(this);
	}

	/**
	 * Returned to the base scene as this world's increment: 5 here, against 2 for fruits, 4 for
	 * music and 10 for jewelry.
	 */
	@Override
	public int getIncrementedVal() {
		return 5;
	}

	/**
	 * The worlds in this document use distinct ids: 0 fruits, 1 cakes, 2 animals, 5 music, 6
	 * jewelry.
	 */
	@Override
	public int getWorldId() {
		return 2;
	}

	@Override
	public void onLoad() {
		// The base load runs first, then the animal and promo textures load; onUnload keeps the
		// same order, base first.
		super.onLoad();
		mGameTextures.loadAnimals();
		mGameTextures.loadPromos();
	}

	@Override
	public void onUnload() {
		super.onUnload();
		mGameTextures.unloadAnimals();
		mGameTextures.unloadPromos();
	}

	/**
	 * Every item starts at (0, 0). Plain items pass only a value, while diamond, question,
	 * challenge and skull items also pass an ItemType; question and skull pass a null value. Index
	 * 3 holds the duck.
	 */
	@Override
	protected GameItemObject[] createItemsObject() {
		final GameItemObject[] gameItemObjects;

		gameItemObjects = new GameItemObject[] {
				new GameItemObject(0, 0, this, mGameTextures, mGameSounds,
						mGameTextures.mTextureRegionCalf, 5),
				new GameItemObject(0, 0, this, mGameTextures, mGameSounds,
						mGameTextures.mTextureRegionDiamond50, 50,
						GameItemObject.ItemType.DIAMOND_50),
				new GameItemObject(0, 0, this, mGameTextures, mGameSounds,
						mGameTextures.mTextureRegionQuestionMark, null,
						GameItemObject.ItemType.QUESTION),
				new GameItemObject(0, 0, this, mGameTextures, mGameSounds,
						mGameTextures.mTextureRegionDuck, 5),
				new GameItemObject(0, 0, this, mGameTextures, mGameSounds,
						mGameTextures.mTextureRegionChallenge, 0,
						GameItemObject.ItemType.CHALLENGE),
				new GameItemObject(0, 0, this, mGameTextures, mGameSounds,
						mGameTextures.mTextureRegionFarmer, 1),
				new GameItemObject(0, 0, this, mGameTextures, mGameSounds,
						mGameTextures.mTextureRegionBull, 15),
				new GameItemObject(0, 0, this, mGameTextures, mGameSounds,
						mGameTextures.mTextureRegionSkull, null,
						GameItemObject.ItemType.SKULL),
				new GameItemObject(0, 0, this, mGameTextures, mGameSounds,
						mGameTextures.mTextureRegionHajbi, 5),
				new GameItemObject(0, 0, this, mGameTextures, mGameSounds,
						mGameTextures.mTextureRegionPig, 2),
				new GameItemObject(0, 0, this, mGameTextures, mGameSounds,
						mGameTextures.mTextureRegionQuestionMark, null,
						GameItemObject.ItemType.QUESTION),
				new GameItemObject(0, 0, this, mGameTextures, mGameSounds,
						mGameTextures.mTextureRegionCow, 10) };
		// Tint the second question mark so it differs from the first
		gameItemObjects[10].mItemSprite.setColor(
				239.0f / 255.0f, 239.0f / 255.0f, 127.0f / 255.0f);
		return gameItemObjects;
	}

	@Override
	protected Color getWheelCustomizedColor() {
		// Wheel tint as RGB fractions of 255: about 0.35, 0.74 and 0.96.
		return new Color(90.0f / 255.0f, 188.0f / 255.0f, 245.0f / 255.0f);
	}

	@Override
	protected Sprite getBackgroundSprite() {
		// This world does not override setBackGroundWidth, unlike jewelry and music.
		return new Sprite(0, 0,
				mGameTextures.mTextureRegionBackgroundWorldAnimals,
				mEngine.getVertexBufferObjectManager());
	}

	@Override
	protected void preformActionAfterSpin(int curIndexChoosen) {
		// Example: the first spin landing on index 3 plays the moo sound, shows the popup and
		// stores the flag as true. A later landing on 3 then does nothing, because the flag check
		// fails.
		if (curIndexChoosen == 3
				&& !mGameActivity.mGameSettings.isRunCowRunPromoDisplayed()) {
			mGameSounds.mMoo.play();
			mPromoWindow.displayPromoPopup("Run Cow Run");
			mGameActivity.mGameSettings.setRunCowRunPromoDisplayed(true);
		}
	}
}
