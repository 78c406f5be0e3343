/*
 * A Simon-style memory mini-game: the constructor shuffles the supplied game items, lays six of
 * them out as tappable boxes on a two-by-three grid, and generates a random sequence of box
 * indices whose length depends on the level. Pressing START plays that sequence back box by box
 * through chained timers, adding each shown box's price to the "possible" winnings, and then
 * enables the boxes. Each tap is checked against computerSequence at the shared field
 * computerIndex; correct taps advance it and add to the player score. A wrong tap or a finished
 * sequence disables the boxes and schedules the end message with the player's score.
 */
package com.quarirex.casinospin.scenes.minigames;

import com.quarirex.casinospin.activities.GameActivity;
import com.quarirex.casinospin.objects.CoinsParticleObject;
import com.quarirex.casinospin.objects.GameItemObject;
import com.quarirex.casinospin.objects.GameItemObject.ItemType;
import com.quarirex.casinospin.objects.ProgressBarObject;
import com.quarirex.casinospin.objects.ScoreLayoutObject;
import com.quarirex.casinospin.objects.SpinaObject.SpinaAnimation;
import com.quarirex.casinospin.resources.GameSounds;
import com.quarirex.casinospin.resources.GameTextures;
import com.quarirex.casinospin.scenes.GameScene;
import com.quarirex.casinospin.utils.AsyncCallBack;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import org.andengine.audio.BaseAudioEntity;
import org.andengine.engine.Engine;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.FadeOutModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.ButtonSprite.OnClickListener;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.util.call.Callback;
import org.andengine.util.modifier.ease.EaseBounceOut;
import org.andengine.util.modifier.ease.EaseExponentialOut;

public class MiniGameSimonScene extends BaseMiniGameScene{

	/**
	 * Seconds a box stays highlighted during playback, and also the pause before the next box, so
	 * each step takes twice this: 0.54 s by default, or 0.46 s once the constructor subtracts 0.04
	 * for levels above 20.
	 */
	private static final float DEFAULT_SPEED = 0.27f;
	private float mSpeed = DEFAULT_SPEED;
	
	/**
	 * Bound for the random indices in computerSequence; it must match the six boxes
	 * buildSimonItems creates (2 rows by 3 columns), since the indices go straight into
	 * simonItems.get().
	 */
	private static final int NUNMBER_OF_ITEMS = 6;
	private Random mRandom = new Random();
	
	private ButtonSprite mStartBtn;
	private Text possibleleScoreText;
	private Text playerScoreText;
	
	/**
	 * Sum of the prices shown during playback; a repeated box is counted once per appearance.
	 */
	private Integer possibleScoreValue = 0;
	private Integer playerScoreValue = 0;
	/**
	 * Position in computerSequence the next tap must match; only correct taps advance it, because
	 * playback uses its own parameter of the same name.
	 */
	private int computerIndex = 0;
	
	private List<SimonItem> simonItems = new ArrayList<SimonItem>();
	/**
	 * Holds box indices 0 to 5 drawn independently, so the same box can appear several times in a
	 * row.
	 */
	private List<Integer> computerSequence = new ArrayList<Integer>();
	private List<GameItemObject> gameItemList;
	
	private static final float SPACING = 15f;
	private static final int MESSAGE_X_OFFSET = 2;
	private static final int MESSAGE_Y_OFFSET = 5;
	
	private boolean isSpinaGaveIntro = false;
	
	private Sprite mStartArrow;
	private int level;
	
	private LoopEntityModifier mLoopTokenArrow;
	
	/**
	 * The call order matters: buildButtons must run before the intro hides mStartBtn, and
	 * buildSimonItems reads gameItemList entries 0 to 5, so the list needs at least six items.
	 */
	public MiniGameSimonScene(final GameActivity activity ,final Engine engine,final GameTextures gameTextures, GameSounds gameSounds, int level,List<GameItemObject> gameItemList,Callback<Integer> callback) {
		super(activity,engine, gameTextures,gameSounds,callback);
		
		isSpinaGaveIntro = activity.mGameSettings.isSpinaSimonGameIntro();
		this.gameItemList = gameItemList;
		// Shuffle items
		Collections.shuffle(this.gameItemList);
		
		this.level = level; 
		if (level > 20) { // increase simon sequence speed
			mSpeed -= 0.04f ; 
		}
		
		this.setBackground(new SpriteBackground(new Sprite(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT, mGameTextures.mTextureRegionSimonBG, mEngine.getVertexBufferObjectManager())));
		
		buildButtons();
		buildSimonItems();
		initComputerSequence();
		initScoreText();
		
		// Run Spina Intro?
		if (!isSpinaGaveIntro) {
			mStartBtn.setVisible(false);
			mStartBtn.setEnabled(false);
			displaySpinaIntro();
			activity.mGameSettings.setSpinaSimonGameIntro(true);
		} 
		
		runTitleEffect(); // Run title animation
		
		createPopupWindow();
		
		attachSpinaToScene(); // Add spina to scene
		
		setTouchAreaBindingOnActionDownEnabled(true);
	}


	private void displayArrow() {
		// The arrow slides 25 units right in 0.5 s, returns in 0.25 s, and repeats 10 times (about
		// 7.5 s); onModifierFinished then hides it, and auto-unregister removes the finished
		// modifier.
		final MoveModifier moveRight = new MoveModifier(0.5f, mStartArrow.getX(), mStartArrow.getX() + 25, mStartArrow.getY(), mStartArrow.getY(),EaseExponentialOut.getInstance());
		final MoveModifier moveBack = new MoveModifier(0.25f, mStartArrow.getX() + 25, mStartArrow.getX(), mStartArrow.getY(), mStartArrow.getY());
		SequenceEntityModifier moveSequence = new SequenceEntityModifier(moveRight,moveBack);
		mLoopTokenArrow = new LoopEntityModifier(moveSequence, 10){
			@Override
			public void onModifierFinished(IEntity pItem) {
				super.onModifierFinished(pItem);
				mStartArrow.setVisible(false);
			}
		};
		mLoopTokenArrow.setAutoUnregisterWhenFinished(true);
		
		mStartArrow.setVisible(true);
		mStartArrow.registerEntityModifier(mLoopTokenArrow);	
		
	}
	
	
	// Display Spina intro message and animation
	private void displaySpinaIntro() {
		AsyncCallBack callBack = new AsyncCallBack() {
			@Override
			public void execute() {
				mStartBtn.setEnabled(true);
				mStartBtn.setVisible(true);
				displayArrow();
			}
		};

		// The callback runs after Spina's message, re-enabling START and starting the arrow hint.
		mSpina.playSpinaAction("Follow and repeat the sequence\nof items for as long as your can.\nEach correct item gives you money.\npress START when ready!", 4f, 
				callBack, 1,-20) ;
	
		// Spina is set back to idle 8 seconds later.
		setSpinaAnimationAfterDelay(8F, SpinaAnimation.IDLE);

	}
	
	private void buildButtons() {
		// Start button btn
		mStartBtn = new ButtonSprite(0, 0, mGameTextures.mTextureRegionSimonStart, mGameTextures.mTextureRegionSimonStartSelected, mEngine.getVertexBufferObjectManager());
		// Centers the button horizontally, with its bottom edge 35 units above the bottom of the
		// design area.
		mStartBtn.setPosition((DESIGN_WIDTH - mStartBtn.getWidth()) / 2 , DESIGN_HEIGHT - mStartBtn.getHeight() - 35);
		mStartBtn.setOnClickListener(getStartOnClickListener());
		attachChild(mStartBtn);
		registerTouchArea(mStartBtn);
		
		mStartArrow = new Sprite(0, 0, mGameTextures.mTextureRegionArrowHor, mEngine.getVertexBufferObjectManager());
		// Places the arrow 35 units left of the button and centers it vertically: button bottom
		// minus half of (button height + arrow height).
		mStartArrow.setPosition(mStartBtn.getX() - mStartArrow.getWidth() - 35 , mStartBtn.getYLower() - (mStartBtn.getHeight() + mStartArrow.getHeight()) / 2);
		attachChild(mStartArrow);
		mStartArrow.setVisible(false);
		
		// Returning players see the hint at once; first-time players get it from the intro
		// callback.
		if (isSpinaGaveIntro) {
			displayArrow();
		}
	}


	private void initScoreText() {
		
		// You can get message 
		Sprite simonYouCanGetText = new Sprite(0, 0, mGameTextures.mTextureRegionSimonYouCanWin, mEngine.getVertexBufferObjectManager());
		// getMiniGameTitle builds a new sprite at (0, 0), so its getYLower() here equals the title
		// texture's height.
		simonYouCanGetText.setPosition((DESIGN_WIDTH - simonYouCanGetText.getWidth()) / 2 , getMiniGameTitle().getYLower() + 30);
		attachChild(simonYouCanGetText);
		
		// Possible score text
		possibleleScoreText = new Text(10, 0, mGameTextures.mWheelFont, "0", 3, mEngine.getVertexBufferObjectManager());
		possibleleScoreText.setY(simonYouCanGetText.getYLower() - MESSAGE_Y_OFFSET);
		// Centering uses the text's current width, so it must follow every setText, as
		// addToComputerScore does.
		alignPossibleScoreText();
		attachChild(possibleleScoreText);
		
		// Score layout
		ScoreLayoutObject scoreLayoutObject = new ScoreLayoutObject(190, simonYouCanGetText.getYLower() + 65, this, mGameTextures, mGameSounds, 100);
		scoreLayoutObject.addToLayer(this);
		
		// Gold logo
		Sprite goldLogo = new Sprite(0, 0, mGameTextures.mTextureRegionGoldLogoSmall, mEngine.getVertexBufferObjectManager());
		goldLogo.setPosition(scoreLayoutObject.mContainerMid.getX() - goldLogo.getWidth() + 5, scoreLayoutObject.mContainerStart.getY() - 5);
		attachChild(goldLogo);
		
		playerScoreText = new Text(0, 0, mGameTextures.mMediumFont, playerScoreValue.toString(), 3, mEngine.getVertexBufferObjectManager());
		playerScoreText.setScale(0.85f);
		playerScoreText.setPosition(scoreLayoutObject.mContainerMid.getX() + 25, scoreLayoutObject.mContainerMid.getY() + 2);
		attachChild(playerScoreText);
		
	}


	// Keep possible score text aligned to center
	private void alignPossibleScoreText() {
		possibleleScoreText.setX((DESIGN_WIDTH - possibleleScoreText.getWidth()) / 2);
	}

	private OnClickListener getStartOnClickListener() {
		return new OnClickListener() {
			@Override
			public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				
				// Hides the arrow and disables and fades START so a second press does nothing;
				// first-time players wait 0.5 s for Spina to hide before playback starts.
				mGameSounds.mSelectSound.play();
				mStartArrow.setVisible(false);
				mStartBtn.setEnabled(false);
				mStartBtn.registerEntityModifier(new FadeOutModifier(0.4F));
				if (!isSpinaGaveIntro) {
					mSpina.hideSpinaAction(0.5F, new AsyncCallBack() {
						@Override
						public void execute() {
							playComputerSequecne(0);
						}
					});
				} else {
					playComputerSequecne(0);
				}
			}
		};
	}

	// Init the computer sequence
	private void initComputerSequence() {

		// Length rises with level using strict bounds: level 1 gives 4, level 3 gives 5, level 15
		// gives 7, level 20 still 7, level 95 gives 11. INFINITY_LEVEL gives 10 unless it is also
		// above 90, which is tested first.
		int numberOfitemsToGenetrate = 5;

		if (90 < level) {
			numberOfitemsToGenetrate = 11;
		} else if (60 < level || level == ProgressBarObject.INFINITY_LEVEL) {
			numberOfitemsToGenetrate = 10;
		} else if (40 < level) {
			numberOfitemsToGenetrate = 9;
		} else if (20 < level) {
			numberOfitemsToGenetrate = 8;
		} else if (10 < level) {
			numberOfitemsToGenetrate = 7;
		} else if (5 < level) {
			numberOfitemsToGenetrate = 6;
		} else if (2 < level) {
			numberOfitemsToGenetrate = 5;
		} else {
			numberOfitemsToGenetrate = 4;
		}

		for (int i = 0; i < numberOfitemsToGenetrate; i++) {
			computerSequence.add(mRandom.nextInt(NUNMBER_OF_ITEMS));
		}
	}

	// Build the six item boxes
	private void buildSimonItems() {

		float cellWidth = mGameTextures.mTextureRegionSimonBox.getWidth() + SPACING;
		float cellHeight = mGameTextures.mTextureRegionSimonBox.getHeight() + SPACING;

		// The three-box row is 3 * cellWidth - SPACING wide (no trailing gap), and this centers
		// it; dividing by 1.5 instead of 2 puts two thirds of the free height above the grid.
		float xStart = (DESIGN_WIDTH - 3 * cellWidth + SPACING) / 2;

		float yStart = (DESIGN_HEIGHT - 2 * cellHeight) / 1.5f;

		final int rows = 2;
		final int cols = 3;
		int count = 0;

		// A zero-size rectangle serves as the grid's parent, so box positions are relative to it
		// and the whole grid moves together.
		Rectangle moveableRect = new Rectangle(xStart, yStart, 0, 0,
				mEngine.getVertexBufferObjectManager());
		attachChild(moveableRect);

		// Item positions are relative to the container rectangle
		float y = 0;
		for (int row = 1; row <= rows; row++) {
			float x = 0;
			for (int col = 1; col <= cols; col++) {
				// count runs 0 to 5 row by row (top 0, 1, 2; bottom 3, 4, 5) and is at once the
				// gameItemList index, the note index and the value stored in computerSequence.
				SimonItem simonItem = new SimonItem(x, y, gameItemList.get(count), count);
				simonItem.addToLayer(moveableRect);
				// Boxes start disabled so taps during playback are ignored.
				simonItem.enable(false);
				simonItems.add(simonItem);
				x += cellWidth;
				count++;
			}
			y += cellHeight;
		}
	}

	/**
	 * Recurses through timers: highlight and play a note, after mSpeed unselect and add the price,
	 * after another mSpeed move to index + 1; e.g. four items at 0.27 s take about 2.16 s. The
	 * size check comes first, so reaching the end enables the player.
	 */
	private void playComputerSequecne(final int computerIndex) {

		// Enable player
		if (computerIndex == computerSequence.size()) {
			enableAllSimonItems(true);
			return;
		}

		Integer index = computerSequence.get(computerIndex);

		final SimonItem simonItem = simonItems.get(index);
		simonItem.selectAndPlayNote();

		TimerHandler timerHandler = new TimerHandler(mSpeed, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				simonItem.unSelect();
				// After playback the possible score equals the sum of prices over the whole
				// sequence.
				addToComputerScore(simonItem.priceValue);
				// Move to next item
				TimerHandler timerHandler = new TimerHandler(mSpeed, new ITimerCallback() {
					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						playComputerSequecne(computerIndex + 1);
					}
				});
				registerUpdateHandler(timerHandler);
			}
		});

		registerUpdateHandler(timerHandler);
	}

	private void enableAllSimonItems(boolean enable) {
		for (SimonItem simonItem : simonItems) {
			simonItem.enable(enable);
		}
	}

	/**
	 * Removing the touch areas, besides disabling the buttons, stops any further tap from reaching
	 * the click handlers once a game has ended.
	 */
	private void unRegisterAllSimonItemsTouchArea() {
		for (SimonItem simonItem : simonItems) {
			unregisterTouchArea(simonItem.simonButtonSprite);
		}
	}

	protected void addToComputerScore(Integer price) {
		
		possibleScoreValue += price;
		possibleleScoreText.setText(possibleScoreValue.toString());
		alignPossibleScoreText();
	}

	protected void addToPlayerScore(Integer price) {
		playerScoreValue += price;
		playerScoreText.setText(playerScoreValue.toString());
	}

	@Override
	public void onLoad() {
		super.onLoad();
		
		// The Simon textures are loaded here and released in onUnload, which does not call super.
		mGameTextures.loadSimon();
		
		setOnSceneTouchListener(this);
	}

	@Override
	public void onUnload() {
		mGameTextures.unloadSimon();
		
	}

	/**
	 * Resets counters, texts and crosses but leaves computerSequence empty; a new sequence must be
	 * generated before playback, since with an empty list playback enables the boxes at once and a
	 * tap would call get(0) on it.
	 */
	public void resetGame() {

		computerIndex = 0;
		possibleScoreValue = 0;
		playerScoreValue = 0;
		possibleleScoreText.setText("0");
		playerScoreText.setText("0");
		computerSequence.clear();

		for (SimonItem simonItem : simonItems) {
			simonItem.setCrossVisible(false);
		}
	}

	@Override
	protected Sprite getMiniGameTitle() {
		return new Sprite(0, 0, mGameTextures.mTextureRegionSimonTitle, mEngine.getVertexBufferObjectManager());
	}

	/**
	 * One box: a button with its own selected overlay, the item picture, a price tag and a hidden
	 * cross; index links it to its note and to the values in computerSequence.
	 */
	class SimonItem {
		protected ButtonSprite simonButtonSprite;
		private Sprite boxSelected;
		private Sprite priceHolder;
		private Text priceText;
		private Sprite item;
		private Sprite cross;

		public Integer priceValue;
		private BaseAudioEntity soundNote;
		private int index;

		public SimonItem(float x, float y, GameItemObject gameItem, int index) {

			this.index = index;
			// The note comes from the box index, not the item, so mAbcScaleList needs at least six
			// entries.
			soundNote = mGameSounds.mAbcScaleList.get(index);
			priceValue = getPriceByItemType(gameItem.mItemType);

			simonButtonSprite = new ButtonSprite(x, y, mGameTextures.mTextureRegionSimonBox, mGameTextures.mTextureRegionSimonBoxSelected,
					mEngine.getVertexBufferObjectManager());
			// Registered at construction; only unRegisterAllSimonItemsTouchArea removes it.
			registerTouchArea(simonButtonSprite);

			// Overlay shown by selectAndPlayNote during playback, separate from the button's own
			// pressed texture.
			boxSelected = new Sprite(0, 0, mGameTextures.mTextureRegionSimonBoxSelected,
					mEngine.getVertexBufferObjectManager());

			item = new Sprite(10, 10, gameItem.mItemSprite.getTextureRegion(), mEngine.getVertexBufferObjectManager());
			simonButtonSprite.attachChild(boxSelected);
			boxSelected.setVisible(false);

			priceHolder = new Sprite(0, 0, mGameTextures.mTextureRegionSimonItemPriceHolder, mEngine.getVertexBufferObjectManager());

			priceHolder.setPosition(simonButtonSprite.getWidth() - priceHolder.getWidth() - 9, simonButtonSprite.getHeight() - priceHolder.getHeight() - 9);

			simonButtonSprite.attachChild(priceHolder);

			priceText = new Text(0, 0, mGameTextures.mWheelFont, priceValue.toString(), mEngine.getVertexBufferObjectManager());

			priceText.setScale(0.55f);
			priceText.setPosition((priceHolder.getWidth() - priceText.getWidth()) / 2 + 2, -25);

			priceHolder.attachChild(priceText);

			cross = new Sprite(0, 0, mGameTextures.mTextureRegionSimonCross, mEngine.getVertexBufferObjectManager());
			cross.setVisible(false);

			simonButtonSprite.attachChild(item);
			// The cross sits on the item picture and is shown on the box that was tapped wrongly.
			item.attachChild(cross);
			simonButtonSprite.setOnClickListener(getOnClickListener());

		}

		private OnClickListener getOnClickListener() {
			return new OnClickListener() {
				@Override
				public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {

					// Play note
					soundNote.play();

					// Check if its the right touch sequence
					if (computerSequence.get(computerIndex) != index) {

						enableAllSimonItems(false);
						unRegisterAllSimonItemsTouchArea();
						
						mGameSounds.mSimonLose.play();

						setCrossVisible(true);

						setEndMessageAfterDelay(1.5f, "WRONG", "SEQUENCE", false, playerScoreValue);

					} else {
						computerIndex++;
						addToPlayerScore(priceValue);
					}

					// Got all items correct?
					if (computerIndex == computerSequence.size()) {

						enableAllSimonItems(false);
						unRegisterAllSimonItemsTouchArea();
						
						// Coins burst from the screen center.
						CoinsParticleObject coinsParticle = new CoinsParticleObject(MiniGameSimonScene.this, mGameTextures, mGameSounds);
						coinsParticle.setPosition(CAMERA_WIDTH / 2.0f, CAMERA_HEIGHT / 2.0f);
						coinsParticle.displaySparklingCoins(20, 3F , 20);
						mGameSounds.mDiamondSoundMiniGame.play();
						// Jump spina
						mSpina.resetMoveForwardModifiers(1.8f, 290f,390f, 980f, 720f, EaseBounceOut.getInstance());
						mSpina.setRotation(-5f);
						
						AsyncCallBack callBack = new AsyncCallBack() {
							@Override
							public void execute() {
								mGameSounds.mSpinaGoodJob.play();
							}
						};
						
						// Spina plays MOAN with the good-job sound in its callback, returns to
						// idle after 4 s, and the success message appears after 1.5 s.
						mSpina.playSpinaAction(null, 1F, callBack, 2, 5, SpinaAnimation.MOAN, true) ;
					
						setSpinaAnimationAfterDelay(4F, SpinaAnimation.IDLE);		
						
						setEndMessageAfterDelay(1.5f, "SEQUENCE", "COMPLETED!", true, playerScoreValue);
						
					}

				}
			};
		}

		public void setCrossVisible(final boolean visible) {
			cross.setVisible(visible);
		}

		public void addToLayer(Entity entity) {
			entity.attachChild(simonButtonSprite);
		}

		public void selectAndPlayNote() {
			soundNote.play();
			boxSelected.setVisible(true);
			item.setAlpha(0.7f);
		}

		public void unSelect() {
			boxSelected.setVisible(false);
			item.setAlpha(1f);
		}

		public void enable(boolean enable) {
			simonButtonSprite.setEnabled(enable);
		}
		
		/**
		 * SKULL is worth 0 and diamonds use GameScene's scores; any other type gets a random 1 to
		 * 6, drawn once when the box is built, so its price stays fixed for the game.
		 */
		private int getPriceByItemType(ItemType itemType) {
			switch (itemType) {
			case SKULL:
				return 0;				
			case DIAMOND_15:
				return GameScene.DIAMOND_15_SCORE;				
			case DIAMOND_25:
				return GameScene.DIAMOND_25_SCORE;
			case DIAMOND_50:
				return GameScene.DIAMOND_50_SCORE;
			default:
				return mRandom.nextInt(6) + 1;
			}
		}
	}
}
