/*
 * Runs a three-box Monty Hall mini game in which one randomly chosen box holds a diamond and the
 * other two hold skulls. Box clicks, the stay and switch buttons and Spina's speech callbacks each
 * set the shared mState and then call processNextState, which runs the step for that state. After
 * the intro speech the player picks a box. One time in three the pick is opened at once; otherwise
 * another skull box is opened and the stay and switch buttons appear, and switching reselects the
 * remaining box before opening. The inner Box class owns each box's sprites and flags and calls
 * back into the scene's fields and methods.
 */
package com.quarirex.casinospin.scenes.minigames;

import com.quarirex.casinospin.activities.GameActivity;
import com.quarirex.casinospin.objects.CoinsParticleObject;
import com.quarirex.casinospin.objects.SpinaObject.SpinaAnimation;
import com.quarirex.casinospin.resources.GameSounds;
import com.quarirex.casinospin.resources.GameTextures;
import com.quarirex.casinospin.scenes.GameScene;
import com.quarirex.casinospin.utils.AsyncCallBack;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.andengine.engine.Engine;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.FadeOutModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.particle.SpriteParticleSystem;
import org.andengine.entity.particle.emitter.PointParticleEmitter;
import org.andengine.entity.particle.initializer.AccelerationParticleInitializer;
import org.andengine.entity.particle.initializer.RotationParticleInitializer;
import org.andengine.entity.particle.initializer.VelocityParticleInitializer;
import org.andengine.entity.particle.modifier.AlphaParticleModifier;
import org.andengine.entity.particle.modifier.ExpireParticleModifier;
import org.andengine.entity.particle.modifier.ScaleParticleModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.ButtonSprite.OnClickListener;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.util.call.Callback;
import org.andengine.util.color.Color;
import org.andengine.util.modifier.ease.EaseBounceOut;

/**
 * Scene for the Monty Hall mini game; the inherited mSpina, end-message and delay helpers come
 * from BaseMiniGameScene.
 */
public class MiniGameMontyHallScene extends BaseMiniGameScene {
	/**
	 * Steps of one round, moved forward by click handlers and speech callbacks rather than by a
	 * loop.
	 */
	public enum State {
		START, USER_CAN_PICK, OPEN_BOX, DISPLAY_OPTIONS, USER_SWITCH, END
	}

	/**
	 * Pixel gaps used to stack the boxes; with 0 vertically, each box starts exactly at the
	 * previous box's lower edge.
	 */
	private static final int BOX_SPACING_Y = 0;
	private static final int BOX_SPACING_X = 3;
	/**
	 * Offsets passed to Spina's speech calls that position the speech bubble.
	 */
	private static final int MESSAGE_X_OFFSET = 2;
	private static final int MESSAGE_Y_OFFSET = 30;

	/**
	 * Current step; processNextState branches on it, and box clicks only select a box while it is
	 * USER_CAN_PICK.
	 */
	private State mState = State.START;

	private ButtonSprite mSwitchBtn;

	private ButtonSprite mStayBtn;

	/**
	 * Index 0 to 2 of the diamond box, drawn once in the constructor and matched against each
	 * Box's mIsDiamond flag.
	 */
	int mBoxWithDiamondIndex;

	private Random mRandom = new Random();

	/**
	 * Index of the box currently picked, written by Box.selectBox and read when the final box is
	 * opened.
	 */
	private int mSelectedBoxIndex = 0;

	// boxes
	private List<Box> mBoxList = new ArrayList<Box>();

	/**
	 * Skull box that is opened for the player during DISPLAY_OPTIONS; it must differ from both the
	 * pick and the diamond.
	 */
	private int mOtherSkullIndex;

	/**
	 * Box the player would move to by switching, that is, the one neither picked nor opened.
	 */
	private int mOtherHiddenDoorIndex;

	/**
	 * Seconds summed over the skull particle system's updates; once it passes 4, spawning stops.
	 */
	private float mTimeElapsed = 0;

	public MiniGameMontyHallScene(GameActivity pActivity, Engine pEngine, GameTextures pGameTextures,
			GameSounds pGameSounds, Callback<Integer> pCallback) {
		super(pActivity, pEngine, pGameTextures, pGameSounds, pCallback);

		// bg
		setBackground(new SpriteBackground(new Sprite(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT,
				mGameTextures.mTextureRegionMontyBG, mEngine.getVertexBufferObjectManager())));

		// middle bar
		Sprite middleBar = new Sprite(0, 0, mGameTextures.mTextureRegionMontyBGStretcher,
				mEngine.getVertexBufferObjectManager());
		// Centres the stretched bar on the box column's width, so it sits behind the stacked boxes
		// at the left edge.
		middleBar.setX((mGameTextures.mTextureRegionBox.getWidth() - middleBar.getWidth()) / 2);
		middleBar.setHeight(CAMERA_HEIGHT);
		attachChild(middleBar);

		// init boxes
		mBoxWithDiamondIndex = mRandom.nextInt(3);
		// Stacks the three boxes at x 3, the first at y 60 and each later one at the previous
		// box's getYLower plus the vertical spacing.
		mBoxList.add(new Box(0, BOX_SPACING_X, 60, mBoxWithDiamondIndex == 0));
		mBoxList.add(new Box(1, BOX_SPACING_X, mBoxList.get(0).mBox.getYLower() + BOX_SPACING_Y,
				mBoxWithDiamondIndex == 1));
		mBoxList.add(new Box(2, BOX_SPACING_X, mBoxList.get(1).mBox.getYLower() + BOX_SPACING_Y,
				mBoxWithDiamondIndex == 2));

		for (Box b : mBoxList) {
			b.addToLayer(this);
		}

		// user should not be able to pick a box during spina step
		enableAllBoxes(false);

		AsyncCallBack callBack = new AsyncCallBack() {

			@Override
			public void execute() {
				// Only after this callback can a box click select a box; before it, mState is
				// still START.
				mState = State.USER_CAN_PICK;
				enableAllBoxes(true);
			}
		};

		mSpina.playSpinaAction(" 1 box contains a \n DIAMOND. The other 2 \n contain a SKULL! \n Please pick a box. ",
				4, callBack, 1, 0);
		// Returns Spina to idle eight seconds in, after the intro speech has played.
		setSpinaAnimationAfterDelay(8, SpinaAnimation.IDLE);

		// create stay button
		mStayBtn = new ButtonSprite(0, 0, mGameTextures.mTextureRegionStayhBtn,
				mGameTextures.mTextureRegionStayBtnPressed, mEngine.getVertexBufferObjectManager(), getStayCallBack());
		// The stay and switch buttons are built and placed here but are only attached and made
		// touchable by showSelectButtons.
		mStayBtn.setPosition(DESIGN_WIDTH - mStayBtn.getWidth() - 25, DESIGN_HEIGHT - mStayBtn.getHeight() * 3.2f);

		mSwitchBtn = new ButtonSprite(0, 0, mGameTextures.mTextureRegionSwitchBtn,
				mGameTextures.mTextureRegionSwitchBtnPressed, mEngine.getVertexBufferObjectManager(),
				getSwitchCallBack());
		// The switch button sits 15 pixels under the stay button, right-aligned with it.
		mSwitchBtn.setPosition(mStayBtn.getX(), mStayBtn.getYLower() + 15);

		runTitleEffect();

		createPopupWindow();

		attachSpinaToScene();

		setTouchAreaBindingOnActionDownEnabled(true);
		
		mGameSounds.mMontyMusic.play();
	}

	/**
	 * Pops a large star in the screen centre, scaling it from 0.3 to 3 over 2.5 seconds with a
	 * bounce and rotating it 200 degrees over the same time, then fading it out for half a second.
	 */
	private void createStarEffect() {
		Sprite star = new Sprite(0, 0, mGameTextures.mTextureRegionStarBig, mEngine.getVertexBufferObjectManager());
		star.setAlpha(0.8f);
		star.setPosition((DESIGN_WIDTH - star.getWidth()) / 2, (DESIGN_HEIGHT - star.getHeight()) / 2);
		attachChild(star);

		EaseBounceOut easeBounce = EaseBounceOut.getInstance();
		ScaleModifier scaleModifier = new ScaleModifier(2.5f, 0.3f, 3, easeBounce) {
			@Override
			protected void onModifierStarted(IEntity pItem) {
				super.onModifierStarted(pItem);
				pItem.registerEntityModifier(new RotationModifier(2.5f, 0, 200));
			};

			@Override
			protected void onModifierFinished(IEntity pItem) {
				super.onModifierFinished(pItem);
				pItem.registerEntityModifier(new FadeOutModifier(0.5f));
			}
		};
		star.registerEntityModifier(scaleModifier);

	}

	/**
	 * Switch handler: the state becomes USER_SWITCH, so processNextState moves the selection to
	 * mOtherHiddenDoorIndex and then opens that box.
	 */
	private OnClickListener getSwitchCallBack() {
		return new OnClickListener() {

			@Override
			public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				mGameSounds.mSelectSound.play();
				mState = State.USER_SWITCH;
				hideSelectButtons();
				mSpina.hideBaloonTxt();
				processNextState();
			}
		};
	}

	/**
	 * Stay handler: goes straight to OPEN_BOX, which opens the box picked first.
	 */
	private OnClickListener getStayCallBack() {
		return new OnClickListener() {
			@Override
			public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				mGameSounds.mSelectSound.play();
				mState = State.OPEN_BOX;
				hideSelectButtons();
				processNextState();
			}
		};
	}

	/**
	 * Detaching is queued through postRunnable to run on a later engine update, while the touch
	 * areas are unregistered at once so the buttons stop taking clicks immediately.
	 */
	private void hideSelectButtons() {
		postRunnable(new Runnable() {
			@Override
			public void run() {
				mStayBtn.detachSelf();
				mSwitchBtn.detachSelf();
			}
		});

		unregisterTouchArea(mStayBtn);
		unregisterTouchArea(mSwitchBtn);
	}

	private void showSelectButtons() {
		attachChild(mStayBtn);
		attachChild(mSwitchBtn);

		registerTouchArea(mStayBtn);
		registerTouchArea(mSwitchBtn);
	}

	/**
	 * Throws skull sprites from the given point at a spawn rate of 1 to 5 per second, with at most
	 * 10 alive. Each skull fades from 0.6 alpha to 0 and grows from 0.3 to 0.6 scale over 3.5
	 * seconds and expires after 4 seconds.
	 */
	private void createSkullParticles(float X, float Y) {
		final PointParticleEmitter particleEmitter = new PointParticleEmitter(X, Y);
		final SpriteParticleSystem particleSystem = new SpriteParticleSystem(particleEmitter, 1, 5, 10,
				mGameTextures.mTextureRegionSkull, mEngine.getVertexBufferObjectManager()) {
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				super.onManagedUpdate(pSecondsElapsed);
				mTimeElapsed += pSecondsElapsed;
				// stop spawning new particles after a certain number of seconds
				if ((isParticlesSpawnEnabled() == true) && (mTimeElapsed > 4)) {
					setParticlesSpawnEnabled(false);
				}
			}
		};

		particleSystem.addParticleInitializer(new VelocityParticleInitializer<Sprite>(10, 100, -220, -120));
		particleSystem.addParticleInitializer(new AccelerationParticleInitializer<Sprite>(10, 50));
		particleSystem.addParticleInitializer(new RotationParticleInitializer<Sprite>(0f, 360f));
		particleSystem.addParticleModifier(new AlphaParticleModifier<Sprite>(0, 3.5f, 0.6f, 0));
		particleSystem.addParticleModifier(new ScaleParticleModifier<Sprite>(0, 3.5f, 0.3f, 0.6f));
		particleSystem.addParticleModifier(new ExpireParticleModifier<Sprite>(4));
		attachChild(particleSystem);
	}

	/**
	 * Runs the step for mState; any state without a case here, such as START or END, does nothing.
	 */
	private void processNextState() {
		switch (mState) {
		case OPEN_BOX:
			AsyncCallBack callBack = new AsyncCallBack() {
				@Override
				public void execute() {
					mGameSounds.mDramaticDrums.play();
					mSpina.hideSpinaAction(3, new AsyncCallBack() {
						@Override
						public void execute() {
							// Opens the picked box with sound only after the drums play and Spina
							// leaves, and END is set after this call.
							mBoxList.get(mSelectedBoxIndex).openBox(true);
							mState = State.END;
						}
					});

				}
			};
			mSpina.playSpinaAction("Let's reveal what's\ninside your box...", 2, callBack, MESSAGE_X_OFFSET,
					MESSAGE_Y_OFFSET, SpinaAnimation.TALK, false);
			setSpinaAnimationAfterDelay(4, SpinaAnimation.BEND);
			setSpinaAnimationAfterDelay(6, SpinaAnimation.IDLE);
			break;

		case DISPLAY_OPTIONS:
			// Both indexes are worked out before the speech so the message can name them. The
			// skull index must come first because getSwitchIndex excludes it.
			mOtherSkullIndex = getOtherSkullIndex();
			mOtherHiddenDoorIndex = getSwitchIndex();

			AsyncCallBack callBack1 = new AsyncCallBack() {
				@Override
				public void execute() {
					// Waits 1.5 seconds after the speech before revealing the skull and offering
					// the choice.
					registerUpdateHandler(new TimerHandler(1.5f, new ITimerCallback() {

						@Override
						public void onTimePassed(final TimerHandler pTimerHandler) {
							mBoxList.get(mOtherSkullIndex).openBox(false);
							mGameSounds.mOpenSkull.play();
							showSelectButtons();
						}
					}));
				}

			};

			mSpina.playSpinaAction("There's a skull in\nbox #" + (mOtherSkullIndex + 1) + ".\nWould you like to\nswitch to box #"
					+ (mOtherHiddenDoorIndex + 1) + "?", 2, callBack1, MESSAGE_X_OFFSET, MESSAGE_Y_OFFSET - 20,
					SpinaAnimation.TALK, false);
			setSpinaAnimationAfterDelay(4, SpinaAnimation.IDLE);

			break;
		case USER_SWITCH:
			// Moves the selection flag and the highlight to the remaining box. selectBox also
			// updates mSelectedBoxIndex, which the OPEN_BOX step then reads.
			mBoxList.get(mSelectedBoxIndex).unSelectBox();
			mBoxList.get(mOtherHiddenDoorIndex).selectBox();
			mState = State.OPEN_BOX;
			// Reruns the switch with OPEN_BOX so the newly selected box goes through the same
			// reveal as staying.
			processNextState();
			break;
		}
	}

	@Override
	public void onLoad() {
		super.onLoad();
		mGameTextures.loadMontyHall();
		this.setOnSceneTouchListener(this);
	}

	@Override
	public void onUnload() {
		mGameTextures.unloadMontyHall();
	}

	// Monty picks a skull box among the non selected boxes to open
	private int getOtherSkullIndex() {
		int desiredBoxIndex = 0;

		// case when the user selects the diamond, the other skull index randomly between the other 2. with 50/50 chance.
		boolean selectRandomSkull = (mRandom.nextInt(2) == 1);
		boolean findFirst = false;
		if (selectRandomSkull && mSelectedBoxIndex == mBoxWithDiamondIndex) {
			findFirst = true;
		}

		// get the box index which is not selected by the user and not the diamond
		for (Box b : mBoxList) {
			if (!b.mIsSelected && !b.mIsDiamond) {
				// case when the user chooses the diamond then the other skull
				// index is random, so the first skull box not selected by the
				// user is skipped in favour of the next one.
				if (findFirst) {
					findFirst = false;
					desiredBoxIndex = b.index;
				} else {
					desiredBoxIndex = b.index;
					break;
				}
			}
		}

		return desiredBoxIndex;
	}

	/**
	 * Returns the first box that is neither the pick nor the opened skull; with box 0 picked and
	 * box 1 opened, this is 2.
	 */
	private int getSwitchIndex() {
		int desiredBoxIndex = 0;

		// get the first box which is not selected by the user and is not the
		// skull box that has been opened for the user.
		for (Box b : mBoxList) {
			if (b.index != mOtherSkullIndex && b.index != mSelectedBoxIndex) {
				desiredBoxIndex = b.index;
				break;
			}
		}

		return desiredBoxIndex;
	}

	public void enableAllBoxes(boolean pEnabled) {
		for (Box b : mBoxList) {
			b.mBox.setEnabled(pEnabled);
		}
	}

	/**
	 * One box: a clickable closed sprite, a selection highlight, a number label, and an open
	 * sprite carrying a diamond or skull child that stays hidden until openBox.
	 */
	class Box {
		public boolean mIsSelected;
		public int index;
		public ButtonSprite mBox;
		private Sprite mBoxSelected;
		private Sprite mBoxOpened;
		private Sprite mResult;
		private Text boxNumTxt;
		public boolean mIsDiamond;

		public Box(int index, float x, float y, boolean isDiamond) {
			this.index = index;
			mIsDiamond = isDiamond;

			if (isDiamond)
				mResult = new Sprite(0, 0, mGameTextures.mTextureRegionDiamond25,
						mEngine.getVertexBufferObjectManager());
			else
				mResult = new Sprite(0, 0, mGameTextures.mTextureRegionSkull, mEngine.getVertexBufferObjectManager());

			mBox = new ButtonSprite(x, y, mGameTextures.mTextureRegionBox, mGameTextures.mTextureRegionBoxHover,
					mEngine.getVertexBufferObjectManager(), createCallBack());

			boxNumTxt = new Text(0, 0, mGameTextures.mMediumFont, Integer.toString(index + 1), 2,
					mEngine.getVertexBufferObjectManager());
			boxNumTxt.setPosition(mBox.getXRight() / 2 + 5, 35 + y);
			boxNumTxt.setColor(Color.BLACK);

			mBoxSelected = new Sprite(x, y, mGameTextures.mTextureRegionSelected, mEngine.getVertexBufferObjectManager());
			mBoxSelected.setVisible(false);

			mBoxOpened = new Sprite(0, 0, mGameTextures.mTextureRegionBoxOpened, mEngine.getVertexBufferObjectManager());
			// Lifts the open sprite so its bottom edge lines up with the closed box's bottom even
			// though it is taller.
			mBoxOpened.setPosition(x, mBox.getY() - (mBoxOpened.getHeight() - mBox.getHeight()));
			mBoxOpened.setVisible(false);

			// mResult is a child of mBoxOpened, so this position is relative to the open box and
			// shows only when that box is made visible.
			mResult.setPosition((mBoxOpened.getWidth() - mResult.getWidth()) / 2, 50);
			mBoxOpened.attachChild(mResult);
		}

		public void addToLayer(Scene scene) {
			scene.attachChild(mBox);
			scene.attachChild(mBoxSelected);
			scene.attachChild(boxNumTxt);
			scene.attachChild(mBoxOpened);
			scene.registerTouchArea(mBox);
		}

		/**
		 * Passing true does the final reveal, with its sound, effects, Spina reaction and the end
		 * message; passing false is the host's reveal, which only scales the result in.
		 */
		public void openBox(boolean playSound) {
			mBox.setVisible(false);
			mBoxSelected.setVisible(false);
			mBoxOpened.setVisible(true);

			if (playSound) {
				if (!mIsDiamond) {
					mGameSounds.mSkullSoundMiniGame.play();
					mResult.registerEntityModifier(new RotationModifier(1.2f, 0, 360));
					createSkullParticles(mBox.getX() + 25, mBox.getY() + 35);

					final String randomFailureMessage = getRandomFailureMessage();

					AsyncCallBack callBack = new AsyncCallBack() {

						@Override
						public void execute() {
							if (randomFailureMessage.contains("Oh No"))
								mGameSounds.mSpinaOhNo.play();
						}
					};

					mSpina.playSpinaAction(randomFailureMessage, 1, callBack, 7, 35);
					setSpinaAnimationAfterDelay(3, SpinaAnimation.BLINK);
					setSpinaAnimationAfterDelay(5, SpinaAnimation.IDLE);
					// Ends the round as a loss with a score of 0, 4.5 seconds after the reveal.
					setEndMessageAfterDelay(4.5f, "YOU LOST...", null, false, 0);

				} else {
					CoinsParticleObject coinsParticleObject = new CoinsParticleObject(MiniGameMontyHallScene.this,
							mGameTextures, mGameSounds);
					coinsParticleObject.setPosition(mBox.getXRight() / 2 - 20, mBox.getY() + 40);
					coinsParticleObject.displaySparklingCoins(20, 3, 20);

					mGameSounds.mDiamondSoundMiniGame.play();

					mSpina.resetMoveForwardModifiers(1.8f, 290, 390, 1000, 675, EaseBounceOut.getInstance());
					mSpina.setRotation(-5f);

					AsyncCallBack callBack = new AsyncCallBack() {

						@Override
						public void execute() {
							mGameSounds.mSpinaWon.play();
							// A win shows its end message 2 seconds after Spina's reaction
							// finishes and awards GameScene.DIAMOND_25_SCORE.
							setEndMessageAfterDelay(2, "YOU WON!", null, true, GameScene.DIAMOND_25_SCORE);

						}
					};

					mSpina.playSpinaAction(null, 1, callBack, MESSAGE_X_OFFSET, MESSAGE_Y_OFFSET, SpinaAnimation.MOAN, true);

					setSpinaAnimationAfterDelay(4, SpinaAnimation.IDLE);
					mResult.registerEntityModifier(new ScaleModifier(2, 0.8f, 1, EaseBounceOut.getInstance()));

				}
			}
			else {
				mResult.registerEntityModifier(new ScaleModifier(1.2f, 0, 1, EaseBounceOut.getInstance()));
			}

		}

		/**
		 * nextInt(4) gives 0 to 3; 1 and 2 each pick their own message, while 0 and 3 both fall to
		 * the last one, so that message comes up about half the time.
		 */
		private String getRandomFailureMessage() {
			String retStr = "";
			int rand = mRandom.nextInt(4);
			if (rand == 1) {
				retStr = " \n Bad Luck... \n ";
			} else if (rand == 2) {
				retStr = "Oh No! \nWrong choice ";
			} else {
				retStr = "No worries, next time\nyou'll do better ;-)";
			}

			return retStr;
		}

		/**
		 * Records the pick in both the box and the scene, then disables all boxes so no second
		 * pick can be made.
		 */
		public void selectBox() {
			mIsSelected = true;
			mSelectedBoxIndex = index;
			mBoxSelected.setVisible(true);
			enableAllBoxes(false);
			mGameSounds.mBoxSelect.play();
		}

		public void unSelectBox() {
			mIsSelected = false;
			mBoxSelected.setVisible(false);
		}

		private OnClickListener createCallBack() {
			return new OnClickListener() {
				@Override
				public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
					mSpina.hideBaloonTxt();
					if (mState == State.USER_CAN_PICK) {
						selectBox();

						// check if the user should see options.
						if (mRandom.nextInt(3) == 1) {
							mState = State.OPEN_BOX;
						} else {
							mState = State.DISPLAY_OPTIONS;
						}
						processNextState();
					} else
						processNextState();
				}
			};
		}
	}

	@Override
	protected void performActionAfterMainDelay() {

	}

	@Override
	protected Sprite getMiniGameTitle() {
		return new Sprite(0, 0, mGameTextures.mTextureRegionMontyTitle, mEngine.getVertexBufferObjectManager());
	}

}
