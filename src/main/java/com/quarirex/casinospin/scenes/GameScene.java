/*
 * Runs one wheel-spinning game scene. The constructor builds the top bar, the earnings panel, the
 * wheel, the deposit button, the popups, the menus and the hint arrows, then enables touch input
 * after a two-second delay. adjustIsSpinning decides whether a spin may start. calcWinning maps
 * the wheel's resting rotation to one of twelve slices in updateScoreFromAngle, and payouts
 * accumulate in the round balance mBalance through addToEarning. Depositing moves mBalance into
 * the running score mScore, uses one token, resets the wheel and can lead to level-up and reward
 * popups. Token and score counts are written to the casino store except while the tutorial is
 * enabled, and subclasses supply the items, background, world id and wheel color.
 */
package com.quarirex.casinospin.scenes;

import com.quarirex.casinospin.activities.GameActivity;
import com.quarirex.casinospin.levels.WorldDAO;
import com.quarirex.casinospin.objects.AntiSkullObject;
import com.quarirex.casinospin.objects.CoinsParticleObject;
import com.quarirex.casinospin.objects.FadedTextObject;
import com.quarirex.casinospin.objects.GameItemObject;
import com.quarirex.casinospin.objects.GameScore;
import com.quarirex.casinospin.objects.HandPointerObject;
import com.quarirex.casinospin.objects.ProgressBarObject;
import com.quarirex.casinospin.objects.ScoreLayoutObject;
import com.quarirex.casinospin.objects.SpinaConsultingService;
import com.quarirex.casinospin.objects.SpinaObject;
import com.quarirex.casinospin.objects.SpinaProposalHandler;
import com.quarirex.casinospin.objects.WheelObject;
import com.quarirex.casinospin.objects.popup.GameOverWindow;
import com.quarirex.casinospin.objects.popup.GetMoreStoreItemsWindow;
import com.quarirex.casinospin.objects.popup.LevelUpWindow;
import com.quarirex.casinospin.objects.popup.OkWindow;
import com.quarirex.casinospin.objects.popup.WorldUnlockedWindow;
import com.quarirex.casinospin.resources.GameSounds;
import com.quarirex.casinospin.resources.GameTextures;
import com.quarirex.casinospin.scenes.minigames.BaseMiniGameScene;
import com.quarirex.casinospin.scenes.minigames.MiniGameMontyHallScene;
import com.quarirex.casinospin.scenes.minigames.MiniGameQuickSwapScene;
import com.quarirex.casinospin.scenes.minigames.MiniGameSimonScene;
import com.quarirex.casinospin.utils.AsyncCallBack;
import com.quarirex.casinospin.utils.TutorialHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.audio.music.Music;
import org.andengine.engine.Engine;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.ColorModifier;
import org.andengine.entity.modifier.FadeInModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.IOnAreaTouchListener;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.animator.IMenuAnimator;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.scene.menu.item.SpriteMenuItem;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.call.Callback;
import org.andengine.util.color.Color;
import org.andengine.util.debug.Debug;
import org.andengine.util.modifier.ease.EaseBounceInOut;
import org.andengine.util.modifier.ease.EaseBounceOut;
import org.andengine.util.modifier.ease.EaseCubicOut;
import org.andengine.util.modifier.ease.EaseElasticOut;
import org.andengine.util.modifier.ease.EaseExponentialOut;

/**
 * Abstract scene that listens to scene touches, touch-area touches and menu clicks. Subclasses
 * must implement createItemsObject, getBackgroundSprite, getWorldId and getWheelCustomizedColor,
 * which the constructor calls.
 */
public abstract class GameScene extends BaseGameScene implements IOnSceneTouchListener, IOnAreaTouchListener, MenuScene.IOnMenuItemClickListener{

	/**
	 * Menu item ids are consecutive (1, 2, 3). onMenuItemClicked switches on them, so they must
	 * stay distinct.
	 */
	private static final int MENU_RESUME = 1;
	private static final int MENU_QUIT = MENU_RESUME + 1;
	private static final int MENU_SETTINGS = MENU_QUIT + 1;

	private GameOverWindow mGameOverWindow;

	protected WheelObject mWheelObject;
	public AntiSkullObject mAntiSkullObject;
	private GameScore mGameScore;
	public GameScore mEarningObject;
	public ProgressBarObject mProgressBar;
	public SpinaObject mSpinaObject;
	private ButtonSprite mDepositBtn;
	private Sprite mDepositGlow; 	
	private Text mSpinNumberText;
	private Rectangle mBackgroundGray;
	private Rectangle mBackgroundDark;
	private MenuScene mGameMenuScene;
	/**
	 * Spina's bonus announcement is considered only while fewer than 15 tokens remain.
	 */
	private final static int MIN_TOKENS_TO_DISPLAY_BONUS_ALERT = 15;
	
	/**
	 * One shared looping modifier for the token-count pulse. It is reset before each
	 * re-registration, and it unregisters itself when finished.
	 */
	private LoopEntityModifier mFreeTokenModifier;	
	private LoopEntityModifier mLoopModifier;
	private ScaleModifier mBounceModifier;


	private Sprite mEarningCaptionGlow;
	public Sprite mAntiSkullArrow;
	private Sprite mSpinArrow;

	/**
	 * mScore is the deposited total shown in the top bar and fed to the progress bar. mBalance
	 * holds only the current round's winnings until deposit.
	 */
	public long mScore;
	/**
	 * Starts at 1 and is set back to 1 by resetGame. Each newly visited item raises it, and above
	 * 4 it switches on the thrill music loop in onAreaTouched.
	 */
	public int mSkullsCounter = 1;
	public int mTokensLeftCounter = 0;
	private int mBalance = 0;

	/**
	 * True while the back menu is open. onBackPressed flips it to decide whether to open or close
	 * that menu.
	 */
	private boolean toggleBackMenu = false;
	private MenuScene mBackMenuScene;
	private LevelUpWindow mLevelUpWindow;
	private WorldUnlockedWindow mWorldUnlockedWindow;
	private GetMoreStoreItemsWindow mGetStoreItemsWindow;
	private OkWindow mOKWindow;
	private AlphaModifier alphaModifier;
	/**
	 * While true, onAreaTouched ignores wheel touches. The modal popups and the two-second
	 * start-up delay set it.
	 */
	public boolean mIsDisableWheelTouch = false;
	private CoinsParticleObject mCoinsParticleObject;
	private HandPointerObject mHandPointerObject;
	private LoopEntityModifier mLoopTokenArrow;
	private LoopEntityModifier mLoopAntiSkullArrow;
	private Sprite goldLogo;
	/**
	 * Keeps the five-token warning from repeating. addFreeSpins clears it once the count rises
	 * above 5.
	 */
	boolean mIsSpinaOutOfSpinsDisplayed = false;
	public boolean mIsSpinaBonusDisplayed = false;
	protected Random mRandom = new Random();
	public TutorialHelper mTutorialHelper;

	private ButtonSprite mAddTokensBtn;
	private FadedTextObject mFadedText;

	private SpinaProposalHandler mSpinaProposalHandler;
	private SpinaConsultingService mSpinaConsultingService;

	private float mFromScale;
	private float mToScale;
	private ScaleModifier mShrinkModifier;
	private ScaleModifier mExpandModifier;

	private List<GameItemObject> mItemTextureList;
	private boolean mSpinaShowedAfterTut = false;
	
	/**
	 * Counts spin attempts made with no tokens left. Spina's reaction plays only when the count
	 * equals exactly 3, and it is never reset here, so that happens once per scene.
	 */
	private int mOutOfSpinsTokensCounter = 0;
	/**
	 * Fixed earnings for the three diamond slices, added to mBalance by the addDiamondXXScore
	 * methods.
	 */
	public static final int DIAMOND_15_SCORE = 15;
	public static final int DIAMOND_25_SCORE = 25;
	public static final int DIAMOND_50_SCORE = 50;
	/**
	 * The exact token count at which Spina's out-of-tokens warning fires.
	 * checkIfNeedsToDisplaySpinaBonus also skips this count.
	 */
	private static final int WARNING_TOKENS = 5;
	/**
	 * The wheel has twelve slices, matching the 0..11 index clamp in updateScoreFromAngle.
	 */
	public static final int NUMBER_OF_SLICES = 12;
	/**
	 * Also used as the single token granted by a FREE_SPIN slice.
	 */
	public static final int TOKENS_TO_DEDUCT = 1;
	

	public GameScene(GameActivity gameActivity, Engine engine, GameTextures gameTextures, GameSounds sounds)
	{
		super(gameActivity, engine, gameTextures, sounds);
		this.setBackgroundEnabled(true);
		// Runs after the base constructor but before any object of this scene exists. In a
		// subclass, field initializers have not run yet at this point either, so an override must
		// not depend on them.
		onInitializeGame();
		// Spina is created first because TutorialHelper takes it, and everything below queries the
		// tutorial state.
		mSpinaObject = new SpinaObject( 0.75f ,720,695, true, gameActivity, this, gameTextures, sounds);
		mTutorialHelper = new TutorialHelper(this, mSpinaObject);

		// getBackgroundSprite is abstract and is called during construction, so subclass fields
		// are still uninitialized when it runs.
		Sprite backgroundSprite = getBackgroundSprite();

		setBackGroundWidth(backgroundSprite);
		this.setBackground(new SpriteBackground(backgroundSprite));


		// The gray rectangle is not attached here. createMenuScene attaches it inside the back
		// menu, where it dims the game behind the menu.
		mBackgroundGray = new Rectangle(-this.getX(), this.getY(), BaseGameScene.CAMERA_WIDTH, BaseGameScene.CAMERA_HEIGHT, mEngine.getVertexBufferObjectManager());
		mBackgroundGray.setColor(0.12941176470588236f, 0.13333333333333333f, 0.13333333333333333f);
		mBackgroundGray.setVisible(false);

		// Offsetting by the negated scene position places the bar at the camera's top-left corner
		// even if the scene itself is shifted.
		final Sprite topBarSprite =  new Sprite( -this.getX(),  -this.getY() , mGameTextures.mTextureRegionTopBarWhite, mEngine.getVertexBufferObjectManager());
		topBarSprite.setWidth(330f);
		this.attachChild( topBarSprite);

		// Placed one pixel inside the bar's right edge so the separator overlaps the bar rather
		// than leaving a gap.
		final Sprite topBarSeparatorSprite = new Sprite( topBarSprite.getXRight() - 1  , 0, mGameTextures.mTextureRegionTopBarSeparator, mEngine.getVertexBufferObjectManager());

		Sprite earningLayer = new Sprite(0, 0, mGameTextures.mTextureRegionEarningLayout, mEngine.getVertexBufferObjectManager());
		// Horizontal centering: x = (DESIGN_WIDTH - width) / 2, at a fixed 110 from the top.
		earningLayer.setPosition((DESIGN_WIDTH - earningLayer.getWidth())/2f, 110f);
		attachChild(earningLayer);

		final Sprite earningCaption = new Sprite(0, 3, mGameTextures.mTextureRegionEarningCaption, mEngine.getVertexBufferObjectManager());
		earningCaption.setX((earningLayer.getWidth() - earningCaption.getWidth())/2f);
		earningLayer.attachChild(earningCaption);

		// The glow uses the caption's width for its x, so it lies exactly over the caption. It
		// starts fully transparent.
		mEarningCaptionGlow = new Sprite(0, earningCaption.getY(), mGameTextures.mTextureRegionEarningCaptionGlow, mEngine.getVertexBufferObjectManager());
		mEarningCaptionGlow.setX((earningLayer.getWidth() - earningCaption.getWidth())/2f);
		earningLayer.attachChild(mEarningCaptionGlow);
		mEarningCaptionGlow.setAlpha(0);

		// Each pass fades the glow in over 0.3 seconds. The caption dims to 0.85 at the start, and
		// at the end the glow vanishes and the caption returns to full opacity, producing one
		// flash per pass.
		FadeInModifier fadeInModifier = new FadeInModifier(0.30f){
			@Override
			protected void onModifierStarted(IEntity pItem) {
				super.onModifierStarted(pItem);
				earningCaption.setAlpha(0.85f);
			}
			@Override
			protected void onModifierFinished(IEntity pItem) {
				super.onModifierFinished(pItem);
				mEarningCaptionGlow.setAlpha(0f);
				earningCaption.setAlpha(1f);
			}
		};

		// Four flashes in total. Auto-unregister lets executeEarningGlowEffect reset it and
		// register it again later.
		mLoopModifier = new LoopEntityModifier(fadeInModifier, 4);
		mLoopModifier.setAutoUnregisterWhenFinished(true);

		Sprite earningHolder = new Sprite(0, 0, mGameTextures.mTextureRegionEarningValueHolder, mEngine.getVertexBufferObjectManager());
		earningHolder.setPosition((earningLayer.getWidth() - earningHolder.getWidth())/2f, 37);
		earningLayer.attachChild(earningHolder);

		// This counter shows the round balance, not the deposited score. postDeposit decreases it
		// by mBalance when money moves to the top bar.
		mEarningObject = new GameScore(this, mGameTextures, mGameSounds);
		mEarningObject.addToLayer(earningHolder);
		mEarningObject.setScore(0);
		mEarningObject.setPosition(18, (earningHolder.getHeight() - mEarningObject.getHeight())/2);

		final Sprite spinTopLayout =  new Sprite( 0 ,  - 0, mGameTextures.mTextureRegionSpinTop, mEngine.getVertexBufferObjectManager());
		spinTopLayout.setWidth(BaseGameScene.CAMERA_WIDTH - topBarSprite.getWidth() );
		// spinTopLayout is a child of the top bar, which sits at -getX(). Adding getX() back makes
		// its scene x equal topBarSprite.getXRight(). For example, with the bar's 330 width it
		// starts right after the bar and spans the remaining CAMERA_WIDTH - 330.
		spinTopLayout.setPosition(topBarSprite.getXRight() + this.getX(), 0);

		topBarSprite.attachChild( spinTopLayout);
		topBarSprite.attachChild(topBarSeparatorSprite);

		final Sprite spinNumberCaption = new Sprite( 1  , 10, mGameTextures.mTextureRegionSpinsCaption, mEngine.getVertexBufferObjectManager());
		spinTopLayout.attachChild(spinNumberCaption);

		ScoreLayoutObject spinsScoreLayout = new ScoreLayoutObject(spinNumberCaption.getX(), 45,  this, mGameTextures, mGameSounds, 55f);
		spinsScoreLayout.addToLayer(spinTopLayout);

		// The Text is created with room for 9 characters, which bounds how long the token count
		// string can be.
		mSpinNumberText = new Text( 0  ,  0, mGameTextures.mFontBold,  Integer.toString(mTokensLeftCounter), 9, mEngine.getVertexBufferObjectManager());
		mSpinNumberText.setPosition(spinsScoreLayout.mContainerStart.getXRight() , spinsScoreLayout.mContainerStart.getYLower() -  28);
		spinTopLayout.attachChild(mSpinNumberText);

		mFreeTokenModifier = createAddFreeSpinScaleModifier();
		mFreeTokenModifier.setAutoUnregisterWhenFinished(true);

		// This must follow the creation of mSpinNumberText, because the update writes the count
		// into that text.
		updateSpinsFromSharedPreference();

		mAddTokensBtn = new ButtonSprite(0 ,  0,  mGameTextures.mTextureRegionBtnAddTokens , mGameTextures.mTextureRegionBtnAddTokensPressed , mEngine.getVertexBufferObjectManager());

		mAddTokensBtn.setPosition(spinNumberCaption.getWidth() + 3, 6);
		spinTopLayout.attachChild(mAddTokensBtn);
		// Opens the store without unloading this scene, keeping its state for the return, with the
		// anti-skull item not placed first. The wheel's loop music is paused while away.
		mAddTokensBtn.setOnClickListener(new ButtonSprite.OnClickListener()
		{
			@Override
			public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				mGameSounds.mSelectSound.play();
				mGameActivity.getGameStoreMenuScene().placeAntiSkullFirst(false);
				mGameActivity.switchSceneWithoutUnload(mGameActivity.getGameStoreMenuScene(), true);

				if (mWheelObject.mLoopMusic.isPlaying()){
					mWheelObject.mLoopMusic.pause();
				}
			}   

		});
		this.registerTouchArea(mAddTokensBtn);


		// The full array goes to the wheel. The filtered list keeps only value items and skulls,
		// and it is handed to the Simon mini-game.
		GameItemObject[] objects = this.createItemsObject();
		mItemTextureList = getFilteredItemListFromArray(objects);

		// Gold-logo bounce from 0.65 to full scale over 0.7 seconds, replayed on each deposit.
		mBounceModifier = new ScaleModifier(0.7f , 0.65f, 1f, EaseBounceOut.getInstance());
		mBounceModifier.setAutoUnregisterWhenFinished(true);

		goldLogo = new Sprite(0 , 0, mGameTextures.mTextureRegionGoldLogoSmall, mEngine.getVertexBufferObjectManager());
		goldLogo.setPosition(5 , (topBarSprite.getHeight() - goldLogo.getHeight()) / 2f - 10f );  

		final ScoreLayoutObject scoreLayout = new ScoreLayoutObject(goldLogo.getX()+ 4 , goldLogo.getY() +4,  this, mGameTextures, mGameSounds, 145f);
		scoreLayout.addToLayer(topBarSprite);

		topBarSprite.attachChild(goldLogo);

		mGameScore = new GameScore(this, mGameTextures, mGameSounds);
		mGameScore.setScale(1.2f);
		mGameScore.addToLayer(topBarSprite);
		// Needs mGameScore to exist, since it pushes the loaded score into it.
		updateScoreFromSharedPreference();

		mGameScore.setPosition(goldLogo.getXRight() + 7, scoreLayout.mContainerMid.getY() + 10);

		// The progress bar starts from the loaded mScore and the activity's casino level.
		mProgressBar = new ProgressBarObject( scoreLayout.mContainerEnd.getXRight() +8, scoreLayout.mContainerEnd.getY() -  4  , mScore, this, gameTextures, sounds, 95,  mGameActivity.casinoLevel);
		mProgressBar.addToLayer(topBarSprite);

		// The wheel must exist before the deposit button, because that button is positioned 8
		// pixels below the wheel layer's lower edge.
		mWheelObject = new  WheelObject(mTutorialHelper.isTutorialEnabled(), this, gameTextures, sounds, objects, getWheelCustomizedColor());

		mGameMenuScene = new MenuScene(mCamera);
		mGameMenuScene.setPosition(this);

		mDepositBtn = new ButtonSprite(0, 0, mGameTextures.mTextureRegionDeposit , mGameTextures.mTextureRegionDepositPressed ,   mGameTextures.mTextureRegionDepositDisabled    , mEngine.getVertexBufferObjectManager());
		mDepositBtn.setEnabled(false);
		mDepositBtn.setPosition((DESIGN_WIDTH -   mDepositBtn.getWidth()) / 2f , mWheelObject.mSpriteWheelLayer.getYLower() + 8 );
		mDepositBtn.setOnClickListener(new ButtonSprite.OnClickListener()
		{
			@Override
			public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				onDeposit();
			}   
		});
		this.registerTouchArea(mDepositBtn);

		mDepositGlow = new Sprite(0, 0, mGameTextures.mTextureRegionDepositGlow, mEngine.getVertexBufferObjectManager());
		mDepositGlow.setVisible(false);
		mDepositBtn.attachChild(mDepositGlow);

		// The pulse target is 12% larger than the button's current scale. For example, at scale 1
		// it grows to 1.12 and shrinks back.
		mFromScale = mDepositBtn.getScaleX();
		mToScale = mFromScale * 1.12f;

		// Elastic expansion over 1 second. On finish it chains the 0.2-second shrink and hides the
		// glow, so both modifiers must be reset together before reuse (see bounceDeposit).
		mExpandModifier = new ScaleModifier(1f, mFromScale,
				mToScale, EaseElasticOut.getInstance()) {
			@Override
			protected void onModifierFinished(IEntity pItem) {
				mDepositBtn.registerEntityModifier(mShrinkModifier);
				mDepositGlow.setVisible(false);
			}

		};

		mShrinkModifier = new ScaleModifier(0.2f, mToScale, mFromScale,
				EaseCubicOut.getInstance());

		mGameMenuScene.setBackgroundEnabled(false);
		mGameMenuScene.buildAnimations();
		mGameMenuScene.setOnMenuItemClickListener(this);
		// The empty game menu scene is the default child scene. onBackPressed swaps it with the
		// back menu and restores it afterwards.
		this.setChildScene(mGameMenuScene);
		float[] baseMiddleCordinates = mWheelObject.getBaseMiddleCordinates();

		mCoinsParticleObject = new CoinsParticleObject(this, gameTextures, sounds);
		// Coins burst from the horizontal center at the height of the wheel base's middle.
		mCoinsParticleObject.setPosition(BaseGameScene.CAMERA_WIDTH / 2f , baseMiddleCordinates[1]);
		// createMenuScene also creates alphaModifier and attaches mBackgroundGray, both of which
		// onBackPressed uses, so it must run during construction.
		mBackMenuScene = createMenuScene();
		mBackMenuScene.setPosition(this);

		mHandPointerObject = new HandPointerObject(this, gameTextures, sounds );
		mHandPointerObject.addToLayer(this);

		mSpinArrow = new Sprite(0, 0, mGameTextures.mTextureRegionSpinArrow, mEngine.getVertexBufferObjectManager());
		mSpinArrow.setPosition(spinTopLayout.getXRight() - (mAddTokensBtn.getWidth() + mSpinArrow.getWidth())/2f - 2, mAddTokensBtn.getYLower() + 35f);
		mSpinArrow.setVisible(false);
		this.attachChild(mSpinArrow);

		// One jump lifts the arrow 30 pixels in 0.5 seconds and drops it back in 0.25 seconds.
		// After ten jumps the loop's finish handler hides the arrow.
		MoveModifier moveTokenButtonUp = new MoveModifier(0.50f, mSpinArrow.getX(), mSpinArrow.getX(),
				mSpinArrow.getY(), mSpinArrow.getY() - 30f,EaseExponentialOut.getInstance());
		MoveModifier moveTokenButtonDown = new MoveModifier(0.25f, mSpinArrow.getX(), mSpinArrow.getX(),
				mSpinArrow.getY() - 30f, mSpinArrow.getY());
		SequenceEntityModifier modifiersJump = new SequenceEntityModifier(
				moveTokenButtonUp, moveTokenButtonDown);
		mLoopTokenArrow = new LoopEntityModifier(modifiersJump, 10){
			@Override
			public void onModifierFinished(IEntity pItem) {
				super.onModifierFinished(pItem);
				mSpinArrow.setVisible(false);
			}
		};

		mLoopTokenArrow.setAutoUnregisterWhenFinished(true);

		// The callback passed in here runs when the player runs out of anti-skulls and opens the
		// store popup built in getOutOfAntiSkullsCallBack.
		mAntiSkullObject = new AntiSkullObject(10, topBarSprite.getYLower() + 10, this, gameTextures, sounds, mSpinaObject, getOutOfAntiSkullsCallBack());

		mAntiSkullObject.addToLayer(this);

		mAntiSkullArrow = new Sprite(0, 0, mGameTextures.mTextureRegionSpinArrow, mEngine.getVertexBufferObjectManager());
		// Centers the arrow horizontally under the anti-skull icon, 30 pixels below it.
		mAntiSkullArrow.setPosition(mAntiSkullObject.mAntiSkull.getXRight() - (mAntiSkullObject.mAntiSkull.getWidth() + mAntiSkullArrow.getWidth())/2f, mAntiSkullObject.mAntiSkull.getYLower() + 30f);
		mAntiSkullArrow.setVisible(false);
		this.attachChild(mAntiSkullArrow);

		MoveModifier moveButtonUp = new MoveModifier(0.50f, mAntiSkullArrow.getX(), mAntiSkullArrow.getX(),
				mAntiSkullArrow.getY(), mAntiSkullArrow.getY() - 30f,
				EaseExponentialOut.getInstance());
		MoveModifier moveButtonDown = new MoveModifier(0.25f,
				mAntiSkullArrow.getX(), mAntiSkullArrow.getX(),
				mAntiSkullArrow.getY() - 30f, mAntiSkullArrow.getY());
		SequenceEntityModifier modifiers = new SequenceEntityModifier(
				moveButtonUp, moveButtonDown);

		// Same jump as the token arrow but with eight repetitions, after which the arrow is
		// hidden.
		mLoopAntiSkullArrow = new LoopEntityModifier(modifiers, 8) {
			@Override
			public void onModifierFinished(IEntity pItem) {
				super.onModifierFinished(pItem);
				mAntiSkullArrow.setVisible(false);
			}
		};

		mLoopAntiSkullArrow.setAutoUnregisterWhenFinished(true);
		// Darkened full-screen overlay at 80% opacity. receiveTokens shows it behind reward text
		// and its callback hides it, while onLoad also hides it.
		mBackgroundDark = new Rectangle(-this.getX(), this.getY(), BaseGameScene.CAMERA_WIDTH, BaseGameScene.CAMERA_HEIGHT, mEngine.getVertexBufferObjectManager());
		mBackgroundDark.setColor(0.12941176470588236f, 0.13333333333333333f, 0.13333333333333333f);
		mBackgroundDark.setAlpha(.8f);
		mBackgroundDark.setVisible(false);
		this.attachChild(mBackgroundDark);

		mFadedText = new FadedTextObject(this, mGameTextures, mGameSounds);

		// The popups are attached after the dark overlay, so they draw above it.
		createPopupWindows();

		// The deposit button is attached last among these layers, so it draws above Spina and the
		// popups.
		mTutorialHelper.startTutorial();
		mSpinaObject.addToLayer(this);

		this.attachChild(mDepositBtn);

		// When a proposal finishes, the handler continues the normal deposit through postDeposit.
		mSpinaProposalHandler = new SpinaProposalHandler(this, gameTextures, sounds, mSpinaObject, new AsyncCallBack() {
			@Override
			public void execute() {
				postDeposit();
			}
		});

		mSpinaConsultingService = new SpinaConsultingService(this, gameTextures, sounds, mSpinaObject);

		// With action-down binding, later move and up events stay with the touch area where the
		// finger went down, such as the wheel.
		this.setTouchAreaBindingOnActionDownEnabled(true);
		this.setOnSceneTouchListener(this);
		// Wheel touches are blocked at start. The timer re-enables them after 2 seconds and then
		// shows the hand pointer hint.
		this.mIsDisableWheelTouch = true;
		this.registerUpdateHandler(new TimerHandler(2, new ITimerCallback()
		{
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler)
			{
				GameScene.this.mIsDisableWheelTouch = false;
				playHandPointer();
			} 
		}));

		flurryLogUserPlayedGame();
		mGameActivity.mGameSettings.setLastVisitedWorldIndex(getWorldId());

		// displayStickee is called only outside the tutorial.
		if (!mTutorialHelper.isTutorialEnabled()){
			mGameActivity.displayStickee();
		}
	}

	/**
	 * Stretches the background to the full camera size. It is protected so a world can size it
	 * differently.
	 */
	protected void setBackGroundWidth(final Sprite backgroundSprite) {
		backgroundSprite.setWidth(BaseGameScene.CAMERA_WIDTH);
		backgroundSprite.setHeight(BaseGameScene.CAMERA_HEIGHT);
	}

	/**
	 * Each popup, while shown, blocks wheel touches and disables the deposit and anti-skull
	 * controls. On close it re-enables them through the non-default path, so the deposit button
	 * returns only if mBalance is positive and the wheel is not spinning.
	 */
	private void createPopupWindows() {
		mOKWindow = new OkWindow(this, mGameTextures, mGameSounds){
			@Override
			protected void setModal() {
				GameScene.this.mIsDisableWheelTouch = true;
				enableDisableClickableControllers(false);	
			}

			@Override
			protected void releaseModal() {
				GameScene.this.mIsDisableWheelTouch = false;
				enableDisableClickableControllers(true);
			}

		};

		mGameOverWindow = new GameOverWindow(this, mGameTextures, mGameSounds){
			@Override
			protected void setModal() {
				GameScene.this.mIsDisableWheelTouch = true;
				enableDisableClickableControllers(false);	
			}

			@Override
			protected void releaseModal() {
				GameScene.this.mIsDisableWheelTouch = false;
				enableDisableClickableControllers(true);
			}
		};

		mWorldUnlockedWindow = new WorldUnlockedWindow(this, mGameTextures, mGameSounds){
			@Override
			protected void setModal() {
				GameScene.this.mIsDisableWheelTouch = true;
				enableDisableClickableControllers(false);	
			}

			@Override
			protected void releaseModal() {
				GameScene.this.mIsDisableWheelTouch = false;
				enableDisableClickableControllers(true);
			}
		};
		mLevelUpWindow = new LevelUpWindow(this, mGameTextures, mGameSounds){
			@Override
			protected void setModal() {
				GameScene.this.mIsDisableWheelTouch = true;
				enableDisableClickableControllers(false);	
			}

			@Override
			protected void releaseModal() {
				GameScene.this.mIsDisableWheelTouch = false;
				enableDisableClickableControllers(true);
			}
		};

		mGetStoreItemsWindow = new GetMoreStoreItemsWindow(this, mGameTextures, mGameSounds){
			@Override
			protected void setModal() {
				GameScene.this.mIsDisableWheelTouch = true;
				enableDisableClickableControllers(false);	
			}

			@Override
			protected void releaseModal() {
				GameScene.this.mIsDisableWheelTouch = false;
				enableDisableClickableControllers(true);
			}
		};

		// Attach order sets draw order, so a popup added later appears above the earlier ones.
		mOKWindow.addToLayer(this);
		mLevelUpWindow.addToLayer(this);
		mGetStoreItemsWindow.addToLayer(this);
		mGameOverWindow.addToLayer(this);
		mWorldUnlockedWindow.addToLayer(this);
	}


	/**
	 * Keeps items whose isValueItem is true plus skull slices, dropping every other slice type.
	 */
	private List<GameItemObject> getFilteredItemListFromArray(GameItemObject[] objects) {
		List<GameItemObject> list = new ArrayList<GameItemObject>();
		for (int i = 0; i < objects.length; i++) {
			if (objects[i].isValueItem() || objects[i].mItemType == GameItemObject.ItemType.SKULL ){
				list.add(objects[i]);
			}
		}
		return  list;
	}

	/**
	 * Builds the callback for the out-of-anti-skulls state. It shows a popup whose action opens
	 * the store with the anti-skull item placed first.
	 */
	private AsyncCallBack getOutOfAntiSkullsCallBack(){
		return new AsyncCallBack() {
			@Override
			public void execute() {
				mGetStoreItemsWindow.displayOutOfAntiSkullsPopup( new AsyncCallBack() {


					@Override
					public void execute() {
						mGameActivity.getGameStoreMenuScene().placeAntiSkullFirst(true);
						mGameActivity.switchSceneWithoutUnload(mGameActivity.getGameStoreMenuScene(), true);
					}
				}, null);

			}
		};
	}

	/**
	 * Both modifiers are reset because the expand modifier registers the shrink modifier when it
	 * finishes. The glow stays visible until the expansion ends.
	 */
	public void bounceDeposit(){	


		mShrinkModifier.reset();
		mExpandModifier.reset();
		mDepositBtn.registerEntityModifier(mExpandModifier);
		mDepositGlow.setVisible(true);

	}

	public void playHandPointer(){
		mHandPointerObject.playHand();
	}

	public void hideHandPointer(){
		mHandPointerObject.Reset();		
	}

	/**
	 * During the tutorial the score starts at 0 and is never read from the store.
	 */
	public void updateScoreFromSharedPreference(){
		if (mTutorialHelper.isTutorialEnabled()) {
			mScore = 0l;
		} else
			mScore = mGameActivity.mGameSettings.getCasinoStore().getCurrentScoreBalance();

		mGameScore.setScore(mScore);
	}

	/**
	 * The tutorial always starts with 30 tokens. Otherwise the count comes from the casino store,
	 * and the display is updated either way.
	 */
	public void updateSpinsFromSharedPreference(){
		if (mTutorialHelper.isTutorialEnabled()) {
			mTokensLeftCounter =  30;
		} else
			mTokensLeftCounter =  mGameActivity.mGameSettings.getCasinoStore().getCurrentSpinsBalance();

		mSpinNumberText.setText(Integer.toString(mTokensLeftCounter));
	}

	/**
	 * Touches only unvisited ITEM slices. With reset they return to their base value; otherwise
	 * each gains getIncrementedVal. For example, three unvisited items at value 2 become 3 after
	 * one visit.
	 */
	private void updateFruitValue(boolean reset) {
		GameItemObject[] mItems = mWheelObject.mItems;
		for (int i = 0; i < mItems.length; i++) {
			if (!mItems[i].isVisited &&  mItems[i].mItemType == GameItemObject.ItemType.ITEM ){
				if (reset) {
					mItems[i].resetItemValue();
				} else
					mItems[i].increaseGameItemValue(getIncrementedVal());
			}
		}
	}

	protected abstract GameItemObject[] createItemsObject();
	/**
	 * Default +1 , Override if anything else
	 */
	public int getIncrementedVal(){
		return 1;
	}

	public abstract int getWorldId();

	protected abstract Sprite getBackgroundSprite();

	/**
	 * Scores the stopped wheel, then reports the spin to the tutorial. The first call after the
	 * tutorial completes hides Spina and her balloon once.
	 */
	public void calcWinning() {
		updateScoreFromAngle(mWheelObject.mSpriteWheelLayer.getRotation());
		mTutorialHelper.spinWheelPerformed();
		if (mTutorialHelper.isTutorialCompleted && mSpinaShowedAfterTut == false) {
			mSpinaShowedAfterTut = true;
			mSpinaObject.setSpinaVisible(false);
			mSpinaObject.hideBaloonTxt();
		}
	}  

	/**
	 * There are three outcomes. If the tutorial forbids spinning, the wheel stays still and
	 * controls are re-enabled. If tokens remain, the wheel is unlocked and marked spinning.
	 * Otherwise a no-spin sound plays, the out-of-tokens store popup appears and the wheel is
	 * locked. The lock sprite is visible only in that last case.
	 */
	public void adjustIsSpinning() {

		mTutorialHelper.areaTouchedPerformed();
		boolean wheelLocked = false;
		if (!mTutorialHelper.isAllowedToSpinTheWheel()) {
			mWheelObject.mIsSpinning = false;
			enableDisableClickableControllers(true);
		} else if (mTokensLeftCounter > 0) {
			mWheelObject.mIsSpinning = true;
			mWheelObject.setWheelLock(false);
		} else {						
			mGameSounds.mNoSpin.play();
			mOutOfSpinsTokensCounter++;
			if (mOutOfSpinsTokensCounter == 3){
				mSpinaObject.mDelay = 3;
				mSpinaObject.playSpinaAfterNoTokens();
			}
			
			mGetStoreItemsWindow.displayOutOfTokensPopup(new AsyncCallBack() {
				@Override
				public void execute() {
					mGameActivity.getGameStoreMenuScene().placeAntiSkullFirst(false);
					mGameActivity.switchSceneWithoutUnload(mGameActivity.getGameStoreMenuScene(), true);
				}
			}, null);
			mWheelObject.setWheelLock(true); 
			wheelLocked = true;
		} 

		mWheelObject.mSpriteWheelLocked.setVisible(wheelLocked);
	}

	public void receiveTokens() {
		// Reward depends on the progress-bar level and the current token count, with random
		// choices from mRandom.
		int level = mProgressBar.mLevel;
				
		// Above level 2 with more than 3 tokens, a coin flip gives anti-skulls instead of tokens.
		if (level > 2 && mTokensLeftCounter > 3 && mRandom.nextInt(2) == 0){
			mGameSounds.mBonus.play();
			mBackgroundDark.setVisible(true);		
			// 6 anti-skulls if fewer than 3 are held and a second coin flip succeeds, otherwise 2.
			final int antiSkullAmount = mAntiSkullObject.mCounter < 3 && mRandom.nextInt(2) == 0  ? 6 : 2;

			mFadedText.setFadedText(415f, "You  received ", antiSkullAmount +" Anti-Skulls",  FadedTextObject.RewardType.ANTI_SKULL, new AsyncCallBack() {
				@Override
				public void execute() {
					mBackgroundDark.setVisible(false);	
					mGameActivity.mGameSettings.getCasinoStore().addAntiSkull(antiSkullAmount);
					mAntiSkullObject.updateAntiSkullFromSharedPreferences();	
				}
			});

		} else {
			int tokens;
			 // With more than 4 tokens, the grant depends on level: above 20 gives 4, 11 to 20
			 // gives 3, 5 to 10 gives 4, 3 to 4 gives 5, and lower gives 6. For example, level 12
			 // with 10 tokens, after losing the first coin flip, earns 3.
			 if (mTokensLeftCounter > 4){
				 tokens = 4;
				 if (20 < level)
					 tokens = 4;
				 else if (10 < level){
					 tokens = 3;
				 } else if (4 < level){
				 	tokens = 4;
				 } else if (2 < level){
				 	tokens = 5;
				 } else {
					 tokens = 6;
				 }
			 } else 				 {
				 // With 4 or fewer tokens, levels above 8 get 5 or 4 at random, and others get 6.
				 if (8 < level)	
					 tokens =  mRandom.nextInt(2) ==0 ? 5 : 4;
				 else 
					 tokens = 6;
			 }
			final int earnedTokens = tokens;

			mGameSounds.mBonus.play();
			mBackgroundDark.setVisible(true);

			// The tokens are added only when the faded text finishes and runs its callback, which
			// also removes the dark overlay.
			mFadedText.setFadedText(415f, "You  received ", earnedTokens +"  tokens", FadedTextObject.RewardType.FREE_TOKEN, new AsyncCallBack() {
				@Override
				public void execute() {
					mBackgroundDark.setVisible(false);
					addFreeSpins(earnedTokens);
				}
			});
		}
	}

	/**
	 * Hook that receives the raw slice index, before clamping, for every scored spin. It does
	 * nothing by default.
	 */
	protected void preformActionAfterSpin(int i) { }

	protected void updateScoreFromAngle(float angle) {
		final int index = mWheelObject.getIndexFromAngle(angle);
		preformActionAfterSpin(index);
		// The index is clamped into 0..11, so -1 reads slice 0 and 12 reads slice 11, while the
		// hook above still received the unclamped value.
		final GameItemObject currentItem = mWheelObject.mItems[( index < 0 ? 0 :  (index > 11 ? 11: index))];

		// Any diamond landing resets the consulting service's tracking.
		if (currentItem.isDiamondType()){
			mSpinaConsultingService.resetValues();
		}
		
		// A skull ends the round through its skull effect unless an anti-skull is active, in which
		// case controls come back and Spina announces the save.
		if (currentItem.mItemType == GameItemObject.ItemType.SKULL){
			if (!mAntiSkullObject.isAntiSkullOn){
				currentItem.executeSkullEffect();
			} else {
				this.enableDisableClickableControllers(true);
				mSpinaObject.playSpinaYouWereSaved();
			}
		} else if (currentItem.mItemType == GameItemObject.ItemType.DIAMOND_15) {
			currentItem.executeBounceEffect(null, false);
			mGameSounds.mDiamondSound.play();
			mCoinsParticleObject.displaySparklingCoins(20, 3, 20);
			currentItem.displayValueScoreEffect(new AsyncCallBack() {
				@Override
				public void execute() {
					addDiamond15Score(false);
				}
			});
		} else if (currentItem.mItemType == GameItemObject.ItemType.DIAMOND_25) {
			mGameSounds.mDiamondSound.play();
			mCoinsParticleObject.displaySparklingCoins(25, 3, 20);
			currentItem.executeBounceEffect(null, false);
			currentItem.displayValueScoreEffect(new AsyncCallBack() {
				@Override
				public void execute() {
					
					// Spina may offer the bikini pitch only when no proposal offer is currently
					// taken.
					if (!mSpinaProposalHandler.hasPlayerTakenOffer){						
						mSpinaObject.maybePlaySpinaBuyMeBikini();}
					addDiamond25Score(false);
				}
			});
		} else if (currentItem.mItemType == GameItemObject.ItemType.DIAMOND_50) {
			mGameSounds.mDiamondSoundMiniGame.play();
			mCoinsParticleObject.displaySparklingCoins(30, 3, 20);
			currentItem.executeBounceEffect(null, false);
			currentItem.displayValueScoreEffect(new AsyncCallBack() {
				@Override
				public void execute() {
					addDiamond50Score(false);
				}
			});
		} else if (currentItem.mItemType == GameItemObject.ItemType.QUESTION) {
			currentItem.executeQuestionMarkLottery();
			mWheelObject.mIsSpinning = false;
		} else if (currentItem.mItemType == GameItemObject.ItemType.FREE_SPIN) {
			mGameSounds.mFreeSpins.play();
			currentItem.executeBounceEffect(null, true);
			// A free-spin slice grants one token, and if an offer was taken it is settled as a
			// win.
			addFreeSpins(TOKENS_TO_DEDUCT);
			mWheelObject.mIsSpinning = false;
			handlePlayerTakenOffer(true);
		} else if	(currentItem.mItemType == GameItemObject.ItemType.CHALLENGE) {
			mSpinaConsultingService.resetValues();
			mGameSounds.mFreeSpins.play();
			currentItem.executeBounceEffect(new AsyncCallBack() {
				@Override
				public void execute() {
					// The mini-game opens only after the bounce effect completes, and this scene
					// is kept loaded for the return.
					mGameActivity.switchSceneWithoutUnload(getRandomMiniGame(currentItem), true);
				}
			}, false);				
			mWheelObject.mIsSpinning = false;
		}   
		else if (  !currentItem.isVisited  ) {
			
			// An item is marked visited only when no anti-skull is active, so with an anti-skull
			// on, the same item can pay again.
			if (!mAntiSkullObject.isAntiSkullOn){
				currentItem.isVisited = true;
			}
			mCoinsParticleObject.displaySparklingCoins(5, 3, 6);
			// After the skull-turn animation, the item's value is banked, remaining items grow,
			// and the skull counter rises. Past 3 skulls without an anti-skull, there is a 50%
			// chance of pointing at the anti-skull button.
			currentItem.turnItemIntoSkull(mAntiSkullObject.isAntiSkullOn, new AsyncCallBack() {
				@Override
				public void execute() {
					addUnvisitedItemScore(currentItem.mValue);
					updateFruitValue(false);
					mSkullsCounter++;
					if (!mAntiSkullObject.isAntiSkullOn && mSkullsCounter > 3 && mRandom.nextInt(2) == 1){
						displayAntiSkullArrow();
					}
				}
			});
			mSpinaConsultingService.onVisitedItem();
		} else 
		{
			
			// A previously visited item counts as a skull hit, with the same anti-skull handling
			// as a SKULL slice.
			if (!mAntiSkullObject.isAntiSkullOn){
				currentItem.executeSkullEffect();
			} else {
				this.enableDisableClickableControllers(true);
				mSpinaObject.playSpinaYouWereSaved();
			}
		}

		if (mScore < 0) {
			mScore = 0l;
		}
	}


	/**
	 * Settles a taken proposal as won or lost. It does nothing when no offer is taken.
	 */
	private void handlePlayerTakenOffer(boolean hasPremionResult) {
		if (mSpinaProposalHandler.hasPlayerTakenOffer){
			mSpinaProposalHandler.handleAfterProposal(hasPremionResult);	
		}		
	}

	protected void executeEarningGlowEffect() {
		// The loop unregisters itself when done, so it is reset before each new registration.
		mLoopModifier.reset();
		mEarningCaptionGlow.registerEntityModifier(mLoopModifier);
	}

	/**
	 * Ends a round on a skull. A taken offer is settled as lost, a token is optionally consumed,
	 * the game-over popup shows, and the round balance drops to 0.
	 */
	public void deductAllScore(boolean loseToken) {		
		handlePlayerTakenOffer(false);
		deductSpins(loseToken);
		mGameOverWindow.displayGameOverPopup();
		updateEarning(0);
	}

	public void addUnvisitedItemScore(Integer value) {
		addToEarning(value);
	}

	/**
	 * The displayEffect flag lets callers from outside the wheel flow add their own coin burst.
	 * The wheel path passes false because it already showed one.
	 */
	public void addDiamond15Score(boolean displayEffect) {
		addToEarning(DIAMOND_15_SCORE);
		if (displayEffect)
			mCoinsParticleObject.displaySparklingCoins(20, 3, 20);
	}

	public void addDiamond25Score(boolean displayEffect) {
		addToEarning(DIAMOND_25_SCORE);
		if (displayEffect)
			mCoinsParticleObject.displaySparklingCoins(25, 3, 20);
	}

	public void addDiamond50Score(boolean displayEffect) {
		addToEarning(DIAMOND_50_SCORE);
		if (displayEffect)
			mCoinsParticleObject.displaySparklingCoins(30, 3, 20);		
	}

	/**
	 * Adds tokens, refreshes the text and persists them. The text turns green immediately, and the
	 * pulse modifier's finish handler then fades it to white above 5 tokens or sets red otherwise.
	 * Rising above 5 also re-arms the five-token Spina warning.
	 */
	public void addFreeSpins(int spins) {
		mTokensLeftCounter+=spins;

		setSpinsInSharedPreference();
		if (mTokensLeftCounter > 5){
			mSpinNumberText.setColor(Color.WHITE);
			mIsSpinaOutOfSpinsDisplayed = false;
		}

		mSpinNumberText.setColor(Color.GREEN);	

		displayTokenModifier();
	}

	private void displayTokenModifier() {
		mFreeTokenModifier.reset();
		mSpinNumberText.registerEntityModifier(mFreeTokenModifier);
	}	

	
	/**
	 * A 0.6-second bounce from 0.95 to 1.3 times the scale captured at creation. Each pass ends by
	 * registering a 0.4-second return to that scale and choosing the text color, and the pass
	 * repeats twice.
	 */
	private LoopEntityModifier createAddFreeSpinScaleModifier() {
		final float scaleX = mSpinNumberText.getScaleX();

		final ScaleModifier scaleModifier = new ScaleModifier(0.6f , scaleX * .95f, scaleX * 1.3f, EaseBounceOut.getInstance()){
			@Override
			protected void onModifierFinished(IEntity pItem) {
				super.onModifierFinished(pItem);

				pItem.registerEntityModifier(new ScaleModifier(0.4f , pItem.getScaleX(), scaleX, EaseBounceInOut.getInstance()));
				if (mTokensLeftCounter > 5 ){
					mSpinNumberText.registerEntityModifier(new ColorModifier(1, mSpinNumberText.getColor(), Color.WHITE));
				} else {
					mSpinNumberText.setColor(Color.RED);
				}
			}					  
		};
		return new LoopEntityModifier(scaleModifier, 2);	

	}

	/**
	 * Decrements without clamping at 0 and without updating the displayed text. Outside the
	 * tutorial it persists the new count.
	 */
	public void deductSpinsBehindTheScenes() {
		--mTokensLeftCounter;		
		if (!mTutorialHelper.isTutorialEnabled()) {		
			mGameActivity.mGameSettings.getCasinoStore().setSpins(mTokensLeftCounter);	
		}

	}

	/**
	 * Clamps the count at 0. At 5 or fewer tokens it shows the bouncing arrow toward the
	 * add-tokens button. The text is set red before the pulse, whose finish decides the final
	 * color.
	 */
	private void deductSpins(boolean deduct) {
		if (deduct) {
			--mTokensLeftCounter;
		}

		if (mTokensLeftCounter < 0) {
			mTokensLeftCounter = 0;
		}

		if (mTokensLeftCounter <= 5) {
			mSpinNumberText.setColor(Color.RED);			
			displayOutOfSpinsArrow();
		} 
		setSpinsInSharedPreference();	
		mSpinNumberText.setColor(Color.RED);		
		displayTokenModifier();
	}

	/**
	 * Scores earned in the tutorial are never written to the store.
	 */
	private void setScoreInSharedPreference() {
		if (!mTutorialHelper.isTutorialEnabled()) {
			mGameActivity.mGameSettings.getCasinoStore().setScore(mScore);
		}
	}

	/**
	 * Always refreshes the on-screen count, but writes to the store only outside the tutorial.
	 */
	private void setSpinsInSharedPreference() {
		mSpinNumberText.setText(Integer.toString(mTokensLeftCounter));

		if (!mTutorialHelper.isTutorialEnabled()) {
			mGameActivity.mGameSettings.getCasinoStore().setSpins(mTokensLeftCounter);
		}
	}

	/**
	 * When an offer was taken, the handler is told whether this landing won, and its proposedMoney
	 * is added on top. For example, 15 plus a proposed 10 adds 25. Only positive amounts trigger
	 * the caption glow.
	 */
	private void addToEarning(int score) {
		if (mSpinaProposalHandler.hasPlayerTakenOffer){
			mSpinaProposalHandler.handleAfterProposal(score > 0);			
			score+=mSpinaProposalHandler.proposedMoney;
		}	

		mBalance += score;
		if (score > 0)
			executeEarningGlowEffect();
		mEarningObject.increaseBy(score, false); 
	}

	/**
	 * Negative values are clamped to 0 before being shown.
	 */
	private void updateEarning(int value) {
		mBalance = value;
		if (mBalance < 0) {
			mBalance = 0;
		}

		mEarningObject.setScore(mBalance);
	}

	public void onResumeGame() {
		this.readSoundsConfig();	

		// Clears any reward text left from before the pause.
		if (mFadedText!=null)
			mFadedText.hideTextAndIcons();
	}

	/**
	 * Reloads the textures this scene needs and rereads token and anti-skull counts, which the
	 * store scene may have changed. The wheel is unlocked only if tokens are available again, and
	 * the dark overlay is cleared.
	 */
	public void onLoad() {
		mGameSounds.fadeOutMusic(this);
		mGameActivity.hideAd();
		mGameTextures.loadGame();
		mGameTextures.loadWheel();
		mGameTextures.loadWorldBG();

		this.readSoundsConfig();
		updateSpinsFromSharedPreference();

		// Anti-skull counts are refreshed only when the anti-skull sprite is attached.
		if (mAntiSkullObject != null && mAntiSkullObject.mAntiSkull.hasParent()){
			mAntiSkullObject.updateAntiSkullFromSharedPreferences();
		}

		if (mTokensLeftCounter > 0){
			mWheelObject.setWheelLock(false);
		}

		enableDisableClickableControllers(true);
		mBackgroundDark.setVisible(false);
	}

	public void onUnload() {
		mGameTextures.unloadGame();
		mGameTextures.unloadWheel();
		mGameTextures.unloadWorldBG();
	}

	public void onBackPressed() {

		// Wheel music pauses on any back press, whether it closes a popup or toggles the menu.
		if (mWheelObject.mLoopMusic.isPlaying()){
			mWheelObject.mLoopMusic.pause();
		}

		// The first visible popup, checked in this fixed order, is closed, and the back menu is
		// untouched in that case.
		if (mLevelUpWindow.isVisible()){
			mLevelUpWindow.closeWindow();
		} else if (mOKWindow.isVisible()){
			mOKWindow.closeWindow();
		} else  if (mGetStoreItemsWindow.isVisible()){
			mGetStoreItemsWindow.displayDialogWindow(false);
		} else if (mGameOverWindow.isVisible()){
			mGameOverWindow.closeWindow();
		} else if (mWorldUnlockedWindow.isVisible()){
			mWorldUnlockedWindow.closeWindow();
		} else if (toggleBackMenu) {		
			mGameMenuScene.clearChildScene();

			this.postRunnable( new Runnable() {				
				@Override
				public void run() {
					mGameMenuScene.detachSelf();					
				}
			});

			clearChildScene();
			setChildScene(mGameMenuScene);
			mBackgroundGray.setVisible(false);
			mFadedText.setVisible(true);
			toggleBackMenu = false;
		} else {
			// Opening the menu: the game menu is attached as an entity, the back menu becomes a
			// modal child scene, and the gray overlay fades from 0 to 0.6 opacity over 0.2
			// seconds. Existing modifiers are cleared first so fades do not stack.
			this.clearChildScene();
			this.attachChild(mGameMenuScene);
			this.setChildScene(mBackMenuScene, false, true, true);		
			mBackgroundGray.setVisible(true);

			alphaModifier.reset();
			mBackgroundGray.clearEntityModifiers();
			mBackgroundGray.registerEntityModifier(alphaModifier);
			mFadedText.setVisible(false);
			toggleBackMenu = true;
		}
	}

	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final ITouchArea pTouchArea, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
	{
		// Touches reach the wheel only when not blocked. Before forwarding, it fires the one-time
		// warning at exactly 5 tokens, switches the thrill loop on above 4 skulls, and hides the
		// hand hint.
		if (!mIsDisableWheelTouch) {
			if (mTokensLeftCounter == WARNING_TOKENS && !mIsSpinaOutOfSpinsDisplayed){
				displayOutOfTokensSpinaWarning();
			}
			if (mSkullsCounter > 4){
				mWheelObject.setThrillMusicLoop(true);
			} else {
				mWheelObject.setThrillMusicLoop(false);
			}
			hideHandPointer();
			return mWheelObject.onWheelTouched( pSceneTouchEvent,  pTouchArea,  pTouchAreaLocalX,  pTouchAreaLocalY);
		}

		return false;
	}

	public boolean onSceneTouchEvent(final Scene pScene, final TouchEvent pSceneTouchEvent) {
		// An ACTION_UP anywhere on the scene releases the wheel while it is not spinning.
		// Returning false lets other listeners still see the event.
		if (!mWheelObject.mIsSpinning && pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
			mWheelObject.touchUp();
		}		
		return false;
	}

	/**
	 * Every item calls onBackPressed after its action to close the back menu. MAIN MENU also
	 * switches to the main menu scene and may show an ad.
	 */
	public boolean onMenuItemClicked(final MenuScene pMenuScene, final IMenuItem pMenuItem, final float pMenuItemLocalX, final float pMenuItemLocalY)
	{
		switch(pMenuItem.getID())
		{
		case MENU_RESUME:
			mGameSounds.mSelectSound.play();
			onBackPressed();
			return true;
		case MENU_QUIT:
			mGameSounds.mSelectSound.play();
			mGameActivity.switchScene(mGameActivity.mGameMenuScene , false);
			onBackPressed();
			mGameActivity.maybeDisplayAd(false);			
			return true;
		case MENU_SETTINGS:
			mGameSounds.mSelectSound.play();
			mGameActivity.switchSceneWithoutUnload(mGameActivity.mGameSettingScene, true);
			onBackPressed();
			return true;
		default:
			return false;
		}
	}

	private void onDeposit() {
		this.mHandPointerObject.Reset();
		// Runs only if the button is enabled and the tutorial accepts the deposit step.
		if ( mDepositBtn.isEnabled() && mTutorialHelper.depositPerformed()){

			if (!mTutorialHelper.isTutorialEnabled()) {
				final Map<String, String> articleParams = new HashMap<String, String>();
				articleParams.put("SkullsCounter", Integer.toString(this.mSkullsCounter));
				articleParams.put("jackpot", Integer.toString(mBalance));

			}

			// The proposal handler decides from tutorial state, skull count and level progress
			// whether Spina offers a deal on mBalance. Otherwise the deposit completes right away.
			if (mSpinaProposalHandler.shouldDisplayProposal(mTutorialHelper.isTutorialEnabled(), mSkullsCounter, mProgressBar.getLevelPercentage())){
				mSpinaProposalHandler.displaySpinaProposal(mBalance);
			} else
				postDeposit();
		}
	}

	// Also run through the proposal handler's callback
	private void  postDeposit() {
		{
			// The logo bounce is cleared and restarted so that quick deposits do not stack
			// animations.
			mBounceModifier.reset();
			goldLogo.clearEntityModifiers();
			goldLogo.registerEntityModifier(mBounceModifier);

			// Each deposit consumes one token.
			deductSpins(true);
			mGameSounds.mDepositSound.play();
			// The round balance moves to the score. For example, with a balance of 40 the score
			// gains 40, the earnings display drops by 40 to 0, and the score counter plays its big
			// effect because 40 is above 30.
			mScore+= mBalance;
			mEarningObject.increaseBy(-mBalance, false);

			mGameScore.increaseBy(mBalance, 30 < mBalance);
			// resetGame sets mBalance to 0, so every use of the balance must come before this
			// call.
			resetGame(false, true);

			mProgressBar.setAnimatedValue(mScore);
						
			// On level-up, the popup's callback shows a world-unlock popup if a world was
			// unlocked. Otherwise it may show an ad and grants a token or anti-skull reward.
			if (mProgressBar.isLevelCompleted()){
				mSpinaConsultingService.resetValues();
				mGameSounds.mLevelUP.play();
				mProgressBar.displayStarRotationEffect();
				mLevelUpWindow.displayLevelUp(mProgressBar.mLevel, new AsyncCallBack() {

					@Override
					public void execute() {
						final WorldDAO worldUnlockedLevel = mProgressBar.getUnlockedLevel();
						if (worldUnlockedLevel != null) {
							mGameSounds.mWorldUnlock.play();
							mWorldUnlockedWindow.displayWorldUnlockPopup(worldUnlockedLevel);
						} else {
							mGameActivity.maybeDisplayAd(false);
							receiveTokens();
						}
					}
				});
			} else	{
				checkIfNeedsToDisplaySpinaBonus();
				mSpinaConsultingService.onCashOut();
			} 			
			// The new score is persisted last, after all display updates.
			setScoreInSharedPreference();
		}   	
	}

	public void resetGame() {
		// A full reset also zeroes the earnings display and does not uncross items.
		resetGame(true, false);
	}

	/**
	 * Restores the wheel, the skull counter and item values, refreshes the token display and
	 * disables deposit. After a deposit with an anti-skull active, ITEM slices are uncrossed;
	 * otherwise the anti-skull button's availability is rechecked.
	 */
	public void resetGame(boolean resetEarningCounter, boolean crossAllSkulls) {
		if (resetEarningCounter)
			updateEarning(0);

		mWheelObject.reset();

		mSkullsCounter = 1;
		updateFruitValue(true);
		setSpinsInSharedPreference();
		mBalance = 0;
		mDepositBtn.setEnabled(false);
		if (crossAllSkulls && mAntiSkullObject.isAntiSkullOn){
			uncrossOnlySkullItems();			
		} else {
			checkAntiSkullEnableMode();
		}

	}

	/**
	 * With defaultEnable, deposit and anti-skull are switched on unconditionally. Otherwise
	 * deposit returns only if money is waiting and the wheel is idle, and the anti-skull button
	 * follows checkAntiSkullEnableMode. Outside the tutorial, re-enabling deposit also pulses it.
	 */
	public void enableDisableClickableControllers(boolean enable, boolean defaultEnable){
		if (enable){			
			if (defaultEnable){
				mDepositBtn.setEnabled(true);
				mAntiSkullObject.enable(true);
				if (!mTutorialHelper.isTutorialEnabled())
					bounceDeposit();			
			}else {
				if (mBalance > 0 && !mWheelObject.mIsSpinning) {			
					mDepositBtn.setEnabled(true);
					if (!mTutorialHelper.isTutorialEnabled())
						bounceDeposit();
				}
				checkAntiSkullEnableMode();
			}			
		} else {
			mDepositBtn.setEnabled(false);
			mAntiSkullObject.enable(false);
		}		
	}

	private void checkAntiSkullEnableMode() {
		// The anti-skull button is disabled only when anti-skulls are held but no tokens remain,
		// and enabled in every other case.
		if (mAntiSkullObject.mCounter > 0 && mTokensLeftCounter < 1){
			mAntiSkullObject.enable(false);
		}
		else {
			mAntiSkullObject.enable(true);
		}
	}


	/**
	 * The single-argument form always takes the conditional path, never the forced one.
	 */
	public void enableDisableClickableControllers(boolean enable){
		enableDisableClickableControllers(enable, false);
	}

	private MenuScene createMenuScene()
	{
		// Fades the gray overlay from transparent to 0.6 opacity over 0.2 seconds each time the
		// menu opens.
		alphaModifier = new AlphaModifier(0.2f, 0, .6f);
		alphaModifier.setAutoUnregisterWhenFinished(true);

		final MenuScene mainMenuScene = new MenuScene(this.mCamera);
		mainMenuScene.attachChild(mBackgroundGray);	

		final IMenuItem resumeMenuItem = createMainMenuItem( MENU_RESUME, "RESUME");
		mainMenuScene.addMenuItem(resumeMenuItem);

		final IMenuItem setting = createMainMenuItem( MENU_SETTINGS, "SETTINGS");
		mainMenuScene.addMenuItem(setting);	

		final IMenuItem quitMenuItem = createMainMenuItem( MENU_QUIT , "MAIN MENU");
		mainMenuScene.addMenuItem(quitMenuItem);

		mainMenuScene.setMenuAnimator(new IMenuAnimator() {				

			@Override
			public void prepareAnimations(ArrayList<IMenuItem> pMenuItems, float pCameraWidth, float pCameraHeight) {}

			@Override
			public void buildAnimations(ArrayList<IMenuItem> pMenuItems, float pCameraWidth, float pCameraHeight) {

				// The custom animator only positions items. RESUME ends at y = 400, and each
				// following item starts 10 pixels before the previous one ends, so the three
				// overlap slightly.
				resumeMenuItem.setPosition(
						(DESIGN_WIDTH -  resumeMenuItem.getWidth()) / 2f,
						400 - resumeMenuItem.getHeight());

				setting.setPosition(
						(DESIGN_WIDTH -  setting.getWidth()) / 2f,
						resumeMenuItem.getY() + resumeMenuItem.getHeight() - 10);					
				quitMenuItem.setPosition(
						(DESIGN_WIDTH -   quitMenuItem.getWidth()) / 2f,
						setting.getY() + setting.getHeight() - 10);
			}
		});

		mainMenuScene.buildAnimations();
		mainMenuScene.setBackgroundEnabled(false);
		mainMenuScene.setOnMenuItemClickListener(this);
		return mainMenuScene;
	}	

	private IMenuItem createMainMenuItem(final int ID  ,   final String caption ){
		// The caption is green normally and turns red while its item is selected.
		final Text menuCaption = new Text(0, 0, this.mGameTextures.mMenuFont , caption , mEngine.getVertexBufferObjectManager());
		menuCaption.setColor(Color.GREEN);           

		final SpriteMenuItem menuItem = new SpriteMenuItem(ID, this.mGameTextures.mTextureRegionMainMenuLayout, mEngine.getVertexBufferObjectManager()){

			@Override
			public void onSelected() {
				menuCaption.setColor(Color.RED);
				super.onSelected();
			}

			@Override
			public void onUnselected() {
				menuCaption.setColor(Color.GREEN);
				super.onUnselected();
			}
		};

		// Standard alpha blending, so the item texture's transparent areas show the scene behind.
		menuItem.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);



		menuItem.attachChild(menuCaption);

		// Centers the caption inside the item's background on both axes.
		menuCaption.setPosition (  (menuItem.getWidth() - menuCaption.getWidth()) / 2f,(menuItem.getHeight() - menuCaption.getHeight()) / 2f );

		return  menuItem;
	}

	public void updateProgressBarValue(){
		mProgressBar.setValue(mScore , false);
	}

	private void displayOutOfTokensSpinaWarning() {
		mSpinaObject.playSpinaOutOfTokens();
		mIsSpinaOutOfSpinsDisplayed = true;	
	}

	private void checkIfNeedsToDisplaySpinaBonus() {
		try {
			// The announcement is considered only once per scene, outside the tutorial, with fewer
			// than 15 tokens and not at exactly 5, where the warning plays instead.
			if 	(!mIsSpinaBonusDisplayed && 
					!mTutorialHelper.isTutorialEnabled() &&					
					mTokensLeftCounter < MIN_TOKENS_TO_DISPLAY_BONUS_ALERT &&
					mTokensLeftCounter != WARNING_TOKENS
					) {
				final long nextDateBonus = mGameActivity.mGameSettings.getNextDateBonus();

				// Whole minutes until the next bonus, truncated by integer division. For example,
				// 90 seconds left gives 1, and an already-passed time gives 0 or a negative value;
				// both satisfy the at-most-2 test.
				Long minutesLeft = (nextDateBonus - System.currentTimeMillis()) / (1000 * 60);
				long millisLeft = (nextDateBonus - System.currentTimeMillis());

				if (minutesLeft <= 2){
					mSpinaObject.playSpinaBonus();
					Debug.d("bonus",  "Spina announced bonus in "  + millisLeft);
					mIsSpinaBonusDisplayed = true;	
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void displayOutOfAntiSkullsSpinaWarning(){
		mSpinaObject.playSpinaOutOfAntiSkulls();
	}

	/**
	 * Restarts the ten-jump loop from the beginning each time. The loop hides the arrow when it
	 * ends.
	 */
	private void displayOutOfSpinsArrow(){
		mSpinArrow.setVisible(true);
		mLoopTokenArrow.reset();
		mSpinArrow.registerEntityModifier(mLoopTokenArrow);
	}

	public void displayAntiSkullArrow(){
		mAntiSkullArrow.setVisible(true);
		mLoopAntiSkullArrow.reset();
		mAntiSkullArrow.registerEntityModifier(mLoopAntiSkullArrow);
	}

	private BaseMiniGameScene getRandomMiniGame(final GameItemObject currentItem) {
		final Callback<Integer> callBack;
		// Picks one of three mini-games with equal chance. Each callback receives the mini-game's
		// result on return, and a result of 0 or less settles any offer as lost and re-enables the
		// wheel and controls.
		int gameIndex = mRandom.nextInt(3);

		if (gameIndex == 0) {			
			callBack = new Callback<Integer>() {
				@Override
				public void onCallback(final Integer result) {
					// Simon: any positive result becomes the item's value and is added as
					// earnings. The post-diamond sound plays only for results of 5 or more.
					if (result > 0){   
						mGameSounds.mDiamondSound.play();
						currentItem.setItemValue(result);

						if (result > 0) {
							currentItem.displayValueScoreEffect(new AsyncCallBack() {
								@Override
								public void execute() {
									addToEarning(result);
									if (result >= 5){
										mGameSounds.mPostDiamond.play();
									}
								}
							});
						}

					}  else {
						handlePlayerTakenOffer(false);
						mIsDisableWheelTouch = false; 
						enableDisableClickableControllers(true);
					}                           

				}
			};

			return new MiniGameSimonScene(mGameActivity, mEngine, mGameTextures, mGameSounds, mProgressBar.mLevel,mItemTextureList,callBack);  
		} else if (gameIndex == 1) {
			callBack = new Callback<Integer>() {
				@Override
				public void onCallback(final Integer result) {
					if (result > 0){
						mGameSounds.mDiamondSound.play();
						currentItem.setItemValue(result);

						// Monty Hall: any positive result sets the item's value, but earnings are
						// added only when the result equals DIAMOND_25_SCORE.
						if (result == DIAMOND_25_SCORE) {
							currentItem.displayValueScoreEffect(new AsyncCallBack() {
								@Override
								public void execute() {
									addDiamond25Score(false);
									mGameSounds.mPostDiamond.play();
								}
							});  							
						}

					} else {
						handlePlayerTakenOffer(false);
						mIsDisableWheelTouch = false; 
						enableDisableClickableControllers(true);
					}

				}
			};    

			return new MiniGameMontyHallScene(mGameActivity, mEngine, mGameTextures, mGameSounds,callBack);  
		} else 
		{                  
			callBack = new Callback<Integer>() {
				@Override
				public void onCallback(final Integer result) {
					// Quick swap: any positive result becomes the item's value and is added as
					// earnings with the post-diamond sound.
					if (result > 0){    
						mGameSounds.mDiamondSound.play();
						currentItem.setItemValue(result);

						currentItem.displayValueScoreEffect(new AsyncCallBack() {
							@Override
							public void execute() {
								addToEarning(result);
								mGameSounds.mPostDiamond.play();
							}
						});

					}  else {
						handlePlayerTakenOffer(false);
						mIsDisableWheelTouch = false; 
						enableDisableClickableControllers(true);
					}
				}
			};

			return new MiniGameQuickSwapScene(mGameActivity, mEngine, mGameTextures, mGameSounds, mProgressBar.mLevel,callBack); 
		}  

	}


	/**
	 * Forwards the flag to every slice, and crossItemIfSkull decides per item what changes.
	 */
	public void crossAllTheSkulls(boolean enable) {
		GameItemObject[] mItems = mWheelObject.mItems;
		for (GameItemObject item : mItems) {
			item.crossItemIfSkull(enable);
		}
	}

	/**
	 * Only ITEM slices are uncrossed, and the other slice types keep their current state.
	 */
	private void uncrossOnlySkullItems() {
		for (GameItemObject item : mWheelObject.mItems) {
			if (item.mItemType.equals(GameItemObject.ItemType.ITEM)){
				item.crossItemIfSkull(false);
			}
		}		
	}

	public Music getMainLoopMusic() {				
		return mGameSounds.mJackpotLoop;
	}

	protected abstract Color getWheelCustomizedColor();

	private void flurryLogUserPlayedGame() { 
		final Map<String, String> articleParams = new HashMap<String, String>();
		articleParams.put("score", Long.toString(mGameScore.getCurrentScore()));
	}

	/**
	 * Called from the constructor before any of this scene's objects exist. It does nothing by
	 * default.
	 */
	protected void onInitializeGame() { }      


}
