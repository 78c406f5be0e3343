/*
 * Runs a shell-game round. The player picks one of three diamonds: one is free and two cost
 * tokens. The diamond flies into a random one of three gift boxes, the boxes are shuffled a number
 * of times that depends on the level, and the player then opens a box. The intro callback enables
 * the diamonds, and a diamond click starts moveDiamondToRandomBox, whose chain of modifier
 * callbacks ends in startSwap; performSwap then recurses until its count reaches zero and the
 * gifts become clickable. A gift click runs revealGift, which either plays the win effects or, on
 * a wrong box, later opens the diamond box as a loss. mGiftWithDiamond, mCurrentDiamond and
 * mCurrentScore carry the round's state between these steps and are all set before the swaps
 * begin.
 */
package com.quarirex.casinospin.scenes.minigames;

import com.quarirex.casinospin.activities.GameActivity;
import com.quarirex.casinospin.objects.CoinsParticleObject;
import com.quarirex.casinospin.objects.ProgressBarObject;
import com.quarirex.casinospin.objects.SpinaObject;
import com.quarirex.casinospin.resources.GameSounds;
import com.quarirex.casinospin.resources.GameTextures;
import com.quarirex.casinospin.scenes.GameScene;
import com.quarirex.casinospin.utils.AsyncCallBack;
import com.quarirex.casinospin.utils.ScalableSpriteButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.andengine.engine.Engine;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.FadeOutModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.util.call.Callback;
import org.andengine.util.color.Color;
import org.andengine.util.debug.Debug;
import org.andengine.util.modifier.ease.EaseBounceInOut;
import org.andengine.util.modifier.ease.EaseBounceOut;
import org.andengine.util.modifier.ease.EaseElasticOut;
import org.andengine.util.modifier.ease.EaseExponentialIn;
import org.andengine.util.modifier.ease.EaseExponentialOut;

/**
 * Scene for the quick swap mini game, built on BaseMiniGameScene, whose popup, Spina, title and
 * end-message helpers it calls.
 */
public class MiniGameQuickSwapScene extends BaseMiniGameScene {

	private ScalableSpriteButton mDiamond15, mDiamond25, mDiamond50;
	private Text mDiamond15Text, mDiamond25Text, mDiamond50Text;
	/**
	 * Set in createDiamonds when the balance can't cover the cost; enableAllUnblockedDiamonds
	 * reads them so the intro callback won't re-enable an unaffordable diamond.
	 */
	private boolean mIsDiamond25Blocked, mIsDiamond50Blocked;
	/**
	 * Backdrop sprites placed at each diamond's top-left corner; all three are hidden once a
	 * choice is made.
	 */
	private Sprite mButton1, mButton2, mButton3;
	private Sprite mTable;

	private Random mRandom = new Random();
	private List<Gift> mGiftList = new ArrayList<Gift>();
	/**
	 * Resting scale of the diamonds, applied at creation and applied again in
	 * moveDiamondToRandomBox before the chosen diamond flies.
	 */
	private float mDiamondScale = 0.8f;
	/**
	 * Gift chosen at random in moveDiamondToRandomBox; after a wrong pick, revealGift opens this
	 * one on a timer.
	 */
	private Gift mGiftWithDiamond = null;
	private int mSelectedGiftIndex;
	/**
	 * The chosen diamond; after its fade it becomes a child of mGiftWithDiamond, so it travels
	 * with that gift through every swap.
	 */
	private Sprite mCurrentDiamond;

	// the level, sets the number of swaps (5-12)
	private int mLevel;
	/**
	 * Score of the chosen diamond, set by the diamond listener, passed to the win message and
	 * reset to 0 on a loss.
	 */
	protected int mCurrentScore;

	/**
	 * Each swap lasts SWAP_SPEED seconds; SWAP_DELAY is the near-zero timer gap before the next
	 * swap starts.
	 */
	private final static float SWAP_SPEED = 0.8f, SWAP_DELAY = 0.0002f;

	/**
	 * level is kept for startSwap to pick the swap count; the callback is handed to the base
	 * class.
	 */
	public MiniGameQuickSwapScene(GameActivity gameActivity, Engine engine, GameTextures gameTextures,
			GameSounds gameSounds, int level, Callback<Integer> callback) {
		super(gameActivity, engine, gameTextures, gameSounds, callback);

		mLevel = level;

		setBackground(new SpriteBackground(new Sprite(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT, mGameTextures.mTextureRegionBgSwap,
				mEngine.getVertexBufferObjectManager())));

		// append table
		mTable = new Sprite(0, 0, mGameTextures.mTextureRegionTable, mEngine.getVertexBufferObjectManager());
		// The table is shifted left by the scene's own x, rests on the bottom of the design area
		// and is 30 px wider than the camera.
		mTable.setPosition(-getX(), DESIGN_HEIGHT - mTable.getHeight());
		mTable.setWidth(CAMERA_WIDTH + 30);
		attachChild(mTable);
		// append the diamond stuff

		createDiamonds();
		// buildGifts reads mDiamond50's lower edge, so createDiamonds must run first;
		// attachDiamonds follows the gifts, so the diamonds draw above them.
		buildGifts();
		attachDiamonds();
		runTitleEffect();

		createPopupWindow();
		attachSpinaToScene();
		// The intro's finish callback is what enables the diamonds; createDiamonds left them all
		// disabled.
		displaySpinaIntro();

		// Keeps the rest of a touch routed to the area that received the press.
		setTouchAreaBindingOnActionDownEnabled(true);

		mGameSounds.mQuickSwapTheme.play();

	}

	/**
	 * Builds the three diamond buttons stacked from y = 120, each 5 px below the previous one's
	 * lower edge, with a backdrop at each and a label to the right. Listeners 0, 1 and 2 map to
	 * the free, 2-token and 3-token choices. An unaffordable diamond gets a red notice, half alpha
	 * and a blocked flag.
	 */
	private void createDiamonds() {

		float xStart = 20;
		final float diamondSpace = 5;

		final float xTextOffset = 5, yTextOffset = 25;

		final float textScale = 0.8f;

		// first diamond
		mDiamond15 = new ScalableSpriteButton(xStart, 120, mGameTextures.mTextureRegionDiamond15,
				mEngine.getVertexBufferObjectManager(), 0.5f, mDiamondScale, mDiamondScale * 1.2f);
		mDiamond15.setScale(mDiamondScale);

		mButton1 = new Sprite(mDiamond15.getX(), mDiamond15.getY(), mGameTextures.mTextureRegionDiamondButton,
				mEngine.getVertexBufferObjectManager());

		// second
		mDiamond25 = new ScalableSpriteButton(xStart, mDiamond15.getYLower() + diamondSpace,
				mGameTextures.mTextureRegionDiamond25, mEngine.getVertexBufferObjectManager(), 0.5f, mDiamondScale,
				mDiamondScale * 1.2f);
		mDiamond25.setScale(mDiamondScale);

		mButton2 = new Sprite(mDiamond25.getX(), mDiamond25.getY(), mGameTextures.mTextureRegionDiamondButton,
				mEngine.getVertexBufferObjectManager());

		// third
		mDiamond50 = new ScalableSpriteButton(xStart, mDiamond25.getYLower() + diamondSpace,
				mGameTextures.mTextureRegionDiamond50, mEngine.getVertexBufferObjectManager(), 0.5f, mDiamondScale,
				mDiamondScale * 1.2f);
		mDiamond50.setScale(mDiamondScale);
		mButton3 = new Sprite(mDiamond50.getX(), mDiamond50.getY(), mGameTextures.mTextureRegionDiamondButton,
				mEngine.getVertexBufferObjectManager());

		// These indexes must match the switch in getDiamondListener.
		mDiamond15.setOnClickListener(getDiamondListener(0));
		registerTouchArea(mDiamond15);

		mDiamond25.setOnClickListener(getDiamondListener(1));
		registerTouchArea(mDiamond25);

		mDiamond50.setOnClickListener(getDiamondListener(2));
		registerTouchArea(mDiamond50);

		// add 3 labels:
		float textX = mDiamond15.getXRight() + xTextOffset;

		mDiamond15Text = new Text(textX, mDiamond15.getY() + yTextOffset, mGameTextures.mFont, "Free",
				mEngine.getVertexBufferObjectManager());
		mDiamond15Text.setScale(textScale);
		mDiamond15Text.setColor(Color.BLACK);
		attachChild(mDiamond15Text);

		// Capacity 30 lets setText swap in the longer notice later without outgrowing the text
		// buffer.
		mDiamond25Text = new Text(0, 0, mGameTextures.mFont, "Costs 2 tokens", 30, mEngine.getVertexBufferObjectManager());
		mDiamond25Text.setScale(textScale);
		mDiamond25Text.setColor(Color.BLACK);
		attachChild(mDiamond25Text);

		// hasEnoughTokens needs a balance strictly above the cost, so a balance of exactly 2
		// blocks this diamond.
		if (!hasEnoughTokens(2)) {
			mDiamond25Text.setText("Insufficient tokens");
			mDiamond25.setEnabled(false, false);
			mDiamond25.setAlpha(0.5f);
			mDiamond25Text.setColor(Color.RED);
			mIsDiamond25Blocked = true;
		}
		// center the text:
		float centerOffset25 = (mDiamond25Text.getWidth() - mDiamond25Text.getWidthScaled()) / 2;
		mDiamond25Text.setPosition(textX - centerOffset25, mDiamond25.getY() + yTextOffset);

		mDiamond50Text = new Text(0, 0, mGameTextures.mFont, "Costs 3 tokens", 30, mEngine.getVertexBufferObjectManager());

		mDiamond50Text.setScale(textScale);
		mDiamond50Text.setColor(Color.BLACK);
		attachChild(mDiamond50Text);
		if (!hasEnoughTokens(3)) {
			mDiamond50Text.setText("Insufficient tokens");
			mDiamond50.setEnabled(false, false);
			mDiamond50.setAlpha(0.5f);
			mDiamond50Text.setColor(Color.RED);
			mIsDiamond50Blocked = true;
		}
		float centerOffset50 = (mDiamond50Text.getWidth() - mDiamond50Text.getWidthScaled()) / 2;

		mDiamond50Text.setPosition(textX - centerOffset50, mDiamond50.getY() + yTextOffset);

		// disable until the spina animation has completed
		enableAllDiamonds(false);

	}

	/**
	 * Backdrops are attached before the diamonds so each diamond draws over its own backdrop.
	 */
	private void attachDiamonds() {
		this.attachChild(mButton1);
		this.attachChild(mButton2);
		this.attachChild(mButton3);

		this.attachChild(mDiamond15);
		this.attachChild(mDiamond25);
		this.attachChild(mDiamond50);

	}

	/**
	 * Builds the click handler for diamond 0, 1 or 2. It disables every diamond, sends the chosen
	 * one to a random gift, charges tokens for the paid ones and records the score used by the
	 * later win message.
	 */
	private ScalableSpriteButton.OnClickListener getDiamondListener(final int buttonIndex) {
		return new ScalableSpriteButton.OnClickListener() {

			@Override
			public void onClick(ScalableSpriteButton spriteButton, float touchX, float touchY) {
				mGameSounds.mSelectSound.play();
				enableAllDiamonds(false);
				// Spina is hidden at once, with no callback.
				mSpina.hideSpinaAction(0, null);

				hideAllOtherDiamond(buttonIndex);

				switch (buttonIndex) {
				case 0:
					// 15 free
					moveDiamondToRandomBox(mDiamond15);
					mCurrentScore = GameScene.DIAMOND_15_SCORE;
					break;
				case 1:
					// 25 2 credits
					moveDiamondToRandomBox(mDiamond25);
					// For example, a balance of 5 becomes 3.
					deductTokens(2);
					mCurrentScore = GameScene.DIAMOND_25_SCORE;
					break;
				case 2:
					// 50 3 credits
					moveDiamondToRandomBox(mDiamond50);
					deductTokens(3);
					mCurrentScore = GameScene.DIAMOND_50_SCORE;
					break;
				}

				Map<String, String> params = new HashMap<String, String>();
				params.put("diamondType", Integer.toString(mCurrentScore));

			}

		};

	}

	/**
	 * Leaves only the chosen diamond visible and removes all three diamond touch areas, so no
	 * second diamond can be picked.
	 */
	private void hideAllOtherDiamond(int buttonIndex) {
		mDiamond15.setVisible(buttonIndex == 0 ? true : false);
		mDiamond25.setVisible(buttonIndex == 1 ? true : false);
		mDiamond50.setVisible(buttonIndex == 2 ? true : false);

		mDiamond15Text.setVisible(false);
		mDiamond25Text.setVisible(false);
		mDiamond50Text.setVisible(false);

		// hide buttons
		mButton1.setVisible(false);
		mButton2.setVisible(false);
		mButton3.setVisible(false);

		unregisterTouchArea(mDiamond15);
		unregisterTouchArea(mDiamond25);
		unregisterTouchArea(mDiamond50);

	}

	private void enableAllDiamonds(boolean enable) {
		mDiamond15.setEnabled(enable, false);
		mDiamond25.setEnabled(enable, false);
		mDiamond50.setEnabled(enable, false);
	}

	/**
	 * Only toggles the button state; the touch areas stay registered from addToLayer until
	 * unregisterGiftTouch removes them.
	 */
	private void enableAllGifts(boolean enable) {
		for (Gift gift : mGiftList) {
			gift.mGift.setEnabled(enable);
		}
	}

	private void unregisterGiftTouch() {
		for (Gift gift : mGiftList) {
			unregisterTouchArea(gift.mGift);
		}
	}

	/**
	 * A gift box entity whose position changes during swaps: mGift is the clickable closed box,
	 * mTopGift a lid shown and lifted on reveal, and mBaseGift the open base attached only on
	 * reveal. Its children sit at (0,0), so they follow the entity.
	 */
	class Gift extends Entity {

		public ButtonSprite mGift;
		public Sprite mBaseGift, mTopGift;
		public int index;
		/**
		 * Set only on the gift picked in moveDiamondToRandomBox; revealGift branches on it.
		 */
		public boolean mHasDiamond;

		public Gift(int index, float xGift, float yGift) {
			this.index = index;
			// buildGifts overwrites the first gift's position after reading its width.
			setPosition(xGift, yGift);
			mGift = new ButtonSprite(0, 0, mGameTextures.mTextureRegionGift, mGameTextures.mTextureRegionGiftOn,
					mEngine.getVertexBufferObjectManager(), getGiftListener());
			mBaseGift = new Sprite(0, 0, mGameTextures.mTextureRegionGiftBase, mEngine.getVertexBufferObjectManager());
			mTopGift = new Sprite(0, 0, mGameTextures.mTextureRegionGiftTop, mEngine.getVertexBufferObjectManager());
			mTopGift.setVisible(false);
		}

		private ButtonSprite.OnClickListener getGiftListener() {
			return new ButtonSprite.OnClickListener() {

				@Override
				public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
					revealGift(true);

				}
			};
		}

		/**
		 * The lid is attached after mGift so it draws above it, and it stays hidden until
		 * revealGift.
		 */
		public void addToLayer(Scene scene) {
			attachChild(mGift);
			scene.attachChild(this);
			scene.registerTouchArea(mGift);
			attachChild(mTopGift);

		}

		/**
		 * won is true when the player clicked this gift and false when the scene opens the diamond
		 * gift after a wrong pick. Touch is removed from every gift first, so a second click can't
		 * start another reveal.
		 */
		public void revealGift(final boolean won) {

			mGameSounds.mOpenSkull.play();

			MiniGameQuickSwapScene.this.enableAllGifts(false);
			MiniGameQuickSwapScene.this.unregisterGiftTouch();

			attachChild(mBaseGift);

			mGift.setVisible(false);
			mTopGift.setVisible(true);
			mTopGift.registerEntityModifier(new MoveModifier(1f, mTopGift.getX(), mTopGift.getX(), mTopGift.getY(), mTopGift.getY() - 90f,
					EaseElasticOut.getInstance()));

			if (mHasDiamond) {
				// Visibility and alpha are restored because the fade in moveDiamondToRandomBox
				// left the diamond hidden at alpha 0.
				mCurrentDiamond.setVisible(true);
				mCurrentDiamond.setAlpha(1f);
				ScaleModifier scaleModifer = new ScaleModifier(1f, 0.7f, 1f, EaseElasticOut.getInstance());
				MoveModifier moveModifier = new MoveModifier(1f, mCurrentDiamond.getX(), mCurrentDiamond.getX(), mCurrentDiamond.getY()
						- 10f, mCurrentDiamond.getY() - 20, EaseBounceOut.getInstance());

				ParallelEntityModifier parallelModifier = new ParallelEntityModifier(scaleModifer, moveModifier);

				mCurrentDiamond.registerEntityModifier(parallelModifier);

				// After 0.25 s, coins burst at an offset from this gift and Spina plays the win,
				// which ends in the win message carrying mCurrentScore.
				if (won) {
					// short delay, then a coins effect
					MiniGameQuickSwapScene.this.registerUpdateHandler(new TimerHandler(0.25f, new ITimerCallback() {

						@Override
						public void onTimePassed(TimerHandler pTimerHandler) {
							CoinsParticleObject coinsObject = new CoinsParticleObject(MiniGameQuickSwapScene.this, mGameTextures,
									mGameSounds);

							coinsObject.setPosition(getX() + 65f, getY() + 40f);
							coinsObject.displaySparklingCoins(20, 3f, 20f);

							mGameSounds.mDiamondSoundMiniGame.play();

							// update the spina with win action
							displaySpinaWin();
						}
					}));
				} else {
					// Reached only through the delayed revealGift(false) on the diamond gift, so
					// the score is cleared before the loss message.
					mCurrentScore = 0;
					setEndMessageAfterDelay(1.5f, "YOU LOST...", null, false, 0);
				}

			} else {
				// empty box, reveal the gift with the diamond

				MiniGameQuickSwapScene.this.registerUpdateHandler(new TimerHandler(0.8f, new ITimerCallback() {

					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						mGameSounds.mSkullSound.play();
					}
				}));
				// The wrong box stays open; the skull sound plays at 0.8 s, and at 1.8 s the
				// diamond gift opens with won false, taking the loss path above.
				MiniGameQuickSwapScene.this.registerUpdateHandler(new TimerHandler(1.8f, new ITimerCallback() {

					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						mGiftWithDiamond.revealGift(false);
					}
				}));

			}
		}

		/**
		 * Used by moveDiamondToRandomBox to tint and untint the closed box.
		 */
		public Sprite getSprite() {
			return mGift;
		}

		// display win message
		private void displaySpinaWin() {
			mSpina.resetMoveForwardModifiers(1.2f, -140f, 50f, 400f, 290f, EaseExponentialOut.getInstance());
			mSpina.setRotation(40f);
			AsyncCallBack winCallback = new AsyncCallBack() {

				@Override
				public void execute() {
					mGameSounds.mSpinaWon.play();
					setEndMessageAfterDelay(2f, "YOU WON!", null, true, mCurrentScore);
				}
			};
			// The callback plays the win sound and schedules the win message 2 s later with the
			// stored score.
			mSpina.playSpinaAction(null, 1.5f, winCallback, 2, 30, SpinaObject.SpinaAnimation.MOAN, true);

			// Blink and idle are queued at 3.6 s and 5.6 s after this call, whatever the callback
			// does.
			setSpinaAnimationAfterDelay(3.6f, SpinaObject.SpinaAnimation.BLINK);
			setSpinaAnimationAfterDelay(5.6f, SpinaObject.SpinaAnimation.IDLE);

		}
	}

	/**
	 * Subtracts only when the balance is strictly greater than the cost; otherwise the balance is
	 * left as it is.
	 */
	private void deductTokens(int tokens) {

		int currentValue = mGameActivity.mGameSettings.getCasinoStore().getCurrentSpinsBalance();
		if (currentValue > tokens) {
			mGameActivity.mGameSettings.getCasinoStore().setSpins(currentValue - tokens);
		}

	}

	/**
	 * A balance equal to the cost counts as not enough; for example, 3 tokens can't buy the
	 * 3-token diamond.
	 */
	private boolean hasEnoughTokens(int tokens) {
		int currentValue = mGameActivity.mGameSettings.getCasinoStore().getCurrentSpinsBalance();
		return currentValue > tokens;
	}

	// move the selected diamond to a randomly selected box.
	private void moveDiamondToRandomBox(ScalableSpriteButton diamondButton) {

		mCurrentDiamond = diamondButton;
		mCurrentDiamond.setScale(mDiamondScale);

		// The index is into mGiftList, which is still in left-to-right order here because no swap
		// has run yet.
		mSelectedGiftIndex = mRandom.nextInt(3);
		mGiftWithDiamond = mGiftList.get(mSelectedGiftIndex);

		mGiftWithDiamond.mHasDiamond = true;

		// Flies for 1 s to 20 px right of the gift's left edge, and down by the diamond's scaled
		// height minus 20 below the gift's top.
		mCurrentDiamond.registerEntityModifier(new MoveModifier(1f, mCurrentDiamond.getX(), mGiftWithDiamond.getX() + 20f, mCurrentDiamond
				.getY(), mGiftWithDiamond.getY() + mCurrentDiamond.getHeightScaled() - 20f, EaseExponentialIn.getInstance()) {
			@Override
			protected void onModifierFinished(IEntity pItem) {
				super.onModifierFinished(pItem);

				// make the diamond disappear
				mGiftWithDiamond.getSprite().setColor(Color.RED);

				// The fade runs on the diamond itself, chained from the end of its flight.
				pItem.registerEntityModifier(new FadeOutModifier(0.9f) {
					@Override
					protected void onModifierFinished(IEntity pItem) {
						super.onModifierFinished(pItem);
						mCurrentDiamond.setVisible(false);
						// attach it to the gift, so it could be displayed when revealed
						MiniGameQuickSwapScene.this.postRunnable(new Runnable() {

							@Override
							public void run() {
								// This reparenting is posted because it is triggered from inside
								// the diamond's own modifier update. Once the diamond is a child
								// of the gift, its position is relative to the gift, centred over
								// mBaseGift's width, so it rides along with each swap.
								mCurrentDiamond.detachSelf();
								mCurrentDiamond.setPosition(
										(mGiftWithDiamond.mBaseGift.getWidth() - mCurrentDiamond.getWidth()) / 2f, 0);
								mGiftWithDiamond.attachChild(mCurrentDiamond);
							}
						});

						mGameSounds.mColllectBonus.play();
						// bounce the gift
						mGiftWithDiamond.registerEntityModifier(new ScaleModifier(0.4f, 0.92f, 1.0f, EaseBounceInOut.getInstance()) {

							@Override
							protected void onModifierFinished(IEntity pItem) {
								super.onModifierFinished(pItem);
								// Undoes the red tint applied when the flight ended, then starts
								// the shuffle; startSwap is reached only through this chain.
								mGiftWithDiamond.getSprite().setColor(1f, 1f, 1f);

								startSwap();
							}

						});

					}
				});

			}
		});

	}

	private void displaySpinaIntro() {

		AsyncCallBack onFinished = new AsyncCallBack() {

			@Override
			public void execute() {
				// enable diamond
				enableAllUnblockedDiamonds();

			}
		};

		// Spina's intro message runs first, and its finish callback enables the affordable
		// diamonds; idle is queued 8 s after this call.
		mSpina.playSpinaAction("Choose a diamond to\nbet on and follow the\nbox that contains it", 1.5f, onFinished, 1, 55);
		setSpinaAnimationAfterDelay(8f, SpinaObject.SpinaAnimation.IDLE);

	}

	/**
	 * The free diamond has no blocked flag, so it is enabled unconditionally.
	 */
	protected void enableAllUnblockedDiamonds() {
		mDiamond15.setEnabled(true, false);

		if (!mIsDiamond25Blocked) {
			mDiamond25.setEnabled(true, false);
		}

		if (!mIsDiamond50Blocked) {
			mDiamond50.setEnabled(true, false);
		}

	}

	/**
	 * Centres three equal gifts with 2 px gaps, a total span of 3w + 4. With w = 100 and a design
	 * width of 480, the first gift starts at (480 - 304) / 2 = 88 and the others at 190 and 292.
	 * All three share one y, which performSwap relies on.
	 */
	private void buildGifts() {
		float yGift = mDiamond50.getYLower() + 70f;
		// Created first so its width can be read, then moved to the centred x.
		Gift gift = new Gift(0, 2f, yGift);

		float xGift = (DESIGN_WIDTH - (gift.mGift.getWidth() * 3.0f + 4.0f)) / 2f;

		gift.setPosition(xGift, yGift);

		Gift gift2 = new Gift(1, gift.getX() + gift.mGift.getWidth() + 2f, yGift);
		Gift gift3 = new Gift(2, gift2.getX() + gift2.mGift.getWidth() + 2f, yGift);

		mGiftList.add(gift);
		mGiftList.add(gift2);
		mGiftList.add(gift3);

		int diamondPlace = mRandom.nextInt(3);

		Debug.d("selectedPlace = " + diamondPlace);

		for (Gift gift_ : mGiftList) {
			gift_.addToLayer(this);
		}

		// disable at beginning
		enableAllGifts(false);

	}

	// Generate the movement after 1.5 seconds.

	private void startSwap() {

		// Swap count by level: above 20 or the infinity level gives 12, 11–20 gives 10, 8–10 gives
		// 9, 6–7 gives 7, 3–5 gives 6 and anything lower gives 5. For example, level 9 gives 9
		// swaps.
		registerUpdateHandler(new TimerHandler(1.5f, new ITimerCallback() {

			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				// init the swapping iteration
				int iterations;

				if (20 < mLevel || mLevel == ProgressBarObject.INFINITY_LEVEL) {
					iterations = 12;
				} else if (10 < mLevel) {
					iterations = 10;
				}

				else if (7 < mLevel) {
					iterations = 9;
				} else if (5 < mLevel) {
					iterations = 7;
				} else if (2 < mLevel) {
					iterations = 6;
				}

				else {
					iterations = 5;
				}

				// The loop sound is rewound and started only if it isn't already playing.
				if (!mGameSounds.mMovingGiftsLoop.isPlaying()) {
					mGameSounds.mMovingGiftsLoop.seekTo(0);
					mGameSounds.mMovingGiftsLoop.play();
				}

				performSwap(iterations);
			}
		}));

	}

	/**
	 * A recursive countdown: each call animates one swap and, when it ends, schedules itself with
	 * iterations - 1. At zero or below, the gifts become clickable and the loop sound stops.
	 */
	private void performSwap(final int iterations) {

		Debug.d("mini", "iterations = " + iterations);
		if (iterations <= 0) {
			enableAllGifts(true);
			// end loop
			stopLoopMusic();
			return;
		}

		Gift[] swapGifts = getSwapPair();
		final Gift swap1 = swapGifts[0];
		final Gift swap2 = swapGifts[1];

		// Kept as swap2's target, so the two gifts trade x while keeping their shared y.
		float swap1X = swap1.getX();

		// assumes same Y
		swap1.registerEntityModifier(new MoveModifier(SWAP_SPEED, swap1.getX(), swap2.getX(), swap1.getY(), swap1.getY(),
				EaseExponentialOut.getInstance()));

		// Only swap2's modifier continues the chain; both moves last SWAP_SPEED, so they end
		// together.
		swap2.registerEntityModifier(new MoveModifier(SWAP_SPEED, swap2.getX(), swap1X, swap1.getY(), swap1.getY(),
				EaseExponentialOut.getInstance()) {
			@Override
			protected void onModifierFinished(IEntity pItem) {
				super.onModifierFinished(pItem);

				// continue swap
				MiniGameQuickSwapScene.this.registerUpdateHandler(new TimerHandler(SWAP_DELAY, new ITimerCallback() {

					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						performSwap(iterations - 1);

					}
				}));

			}
		});

	}

	/**
	 * After stop, Android's MediaPlayer must be prepared again before it can restart; a failed
	 * prepare is ignored.
	 */
	private void stopLoopMusic() {
		if (mGameSounds.mMovingGiftsLoop.isPlaying()) {
			mGameSounds.mMovingGiftsLoop.stop();
			try {
				mGameSounds.mMovingGiftsLoop.getMediaPlayer().prepare();
			} catch (Exception exc) {

			}
		}
	}

	// picks two different gifts to swap
	private Gift[] getSwapPair() {
		int swap1 = mRandom.nextInt(2);
		Gift[] swapGifts = new Gift[2];

		int swap2 = mRandom.nextInt(2);

		if (mRandom.nextInt(3) == 1 || swap1 == 0) {
			// ++ applies before %, so this is (swap2 + 1) mod 3.
			swap2 = ++swap2 % 3;
		}

		if (swap1 == swap2) {
			swap2 = ++swap2 % 3;
		}

		swapGifts[0] = mGiftList.get(swap1);
		swapGifts[1] = mGiftList.get(swap2);

		return swapGifts;

	}

	/**
	 * Loads the three texture sets this scene draws from and sets the scene as its own touch
	 * listener; onUnload releases the same three sets.
	 */
	@Override
	public void onLoad() {
		super.onLoad();

		mGameTextures.loadMontyHall();
		mGameTextures.loadQuickSwap();
		mGameTextures.loadGame();

		setOnSceneTouchListener(this);
	}

	@Override
	public void onUnload() {

		mGameTextures.unloadMontyHall();
		mGameTextures.unloadQuickSwap();
		mGameTextures.unloadGame();
	}

	/**
	 * Supplies a fresh title sprite to the base class on each call.
	 */
	@Override
	protected Sprite getMiniGameTitle() {
		return new Sprite(0, 0, mGameTextures.mTextureRegionQuickSwapTitle, mEngine.getVertexBufferObjectManager());
	};

}
