/*
 * Builds and runs the casino's main menu scene. It shows a top bar with the player name, coin
 * score, level progress and spin count, a world carousel with store, settings, about, leaderboard
 * and Facebook buttons, and a collect-bonus button on a timer. The constructor lays out every
 * sprite once. Each onLoad reads spins and score again from the settings store and updates the
 * level, the world lock and the expertise label. When the score is marked dirty, onLoad also posts
 * it to a server and to Facebook. Menu clicks go through onMenuItemClicked to scenes held by the
 * activity, and the carousel's own button starts the focused world through playSelectedGame.
 */
package com.quarirex.casinospin.scenes;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

import com.quarirex.casinospin.activities.GameActivity;
import com.quarirex.casinospin.objects.CountDownTimerObject;
import com.quarirex.casinospin.objects.FadedTextObject;
import com.quarirex.casinospin.objects.GameMenuAnimator;
import com.quarirex.casinospin.objects.GameScore;
import com.quarirex.casinospin.objects.ProgressBarObject;
import com.quarirex.casinospin.objects.ScoreLayoutObject;
import com.quarirex.casinospin.objects.ToggleAnimatedSpriteMenuItem;
import com.quarirex.casinospin.objects.WorldMenuObject;
import com.quarirex.casinospin.resources.GameSounds;
import com.quarirex.casinospin.resources.GameTextures;
import com.quarirex.casinospin.scenes.worlds.GameAnimalsScene;
import com.quarirex.casinospin.scenes.worlds.GameCakesScene;
import com.quarirex.casinospin.scenes.worlds.GameFruitsScene;
import com.quarirex.casinospin.scenes.worlds.GameJewleryScene;
import com.quarirex.casinospin.scenes.worlds.GameMusicScene;
import com.quarirex.casinospin.scenes.worlds.GameNutsScene;
import com.quarirex.casinospin.scenes.worlds.GamePiratesScene;
import com.quarirex.casinospin.scenes.worlds.GameSeaScene;
import com.quarirex.casinospin.utils.AsyncCallBack;
import com.quarirex.casinospin.utils.AsyncRetValCallBack;
import com.quarirex.casinospin.utils.DebugUtil;
import com.quarirex.casinospin.utils.HttpRequestUtil;
import com.quarirex.casinospin.utils.ScalableSpriteButton;
import com.facebook.Profile;

import java.util.HashMap;
import java.util.Random;

import org.andengine.engine.Engine;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.ColorModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.color.Color;
import org.andengine.util.modifier.ease.EaseBounceInOut;
import org.andengine.util.modifier.ease.EaseBounceOut;
import org.andengine.util.modifier.ease.EaseElasticOut;
import org.apache.http.HttpResponse;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GameMenuScene extends BaseGameScene implements MenuScene.IOnMenuItemClickListener {

	/**
	 * These IDs are matched against IMenuItem.getID() in the same switch as
	 * WorldMenuObject.MENU_LEFT and MENU_RIGHT, so all of these values must differ or that switch
	 * will not compile.
	 */
	protected static final int MENU_START_GAME = 0;
	protected static final int MENU_SHOP = 1;
	protected static final int MENU_ABOUT = 2;
	protected static final int MENU_FACEBOOK = 3;
	protected static final int MENU_SETTINGS = 4;
	protected static final int MENU_LEADERBOARD = 5;
	/**
	 * Longer first names are cut to this many characters plus "...", as traced in
	 * updateFaceBookGreeting.
	 */
	private static final int MAX_FB_LOGIN_LENGTH = 9;
	protected MenuScene mMenuScene;
	/**
	 * Cached spin balance, filled by updateSpinsFromSharedPreference; adjustToeknColor reads it to
	 * choose the counter colour.
	 */
	protected int mTokenLeftCounter = 0;
	private Sprite mFaceBookPic;
	private Sprite mFaceBookHolder;
	private Sprite mBadge;
	boolean mFirstLoad = true;
	private ProgressBarObject mProgressBar;
	private GameScore mGameScore;
	private Text mFaceBookLoginNameText;
	private Text mSpinNumberText;
	private Text mExpertiseText;
	private Random mRandom = new Random();
	private ButtonSprite mCollectBonusButton;
	private ScaleModifier mExpandModifier;
	private ScaleModifier mShrinkModifier;
	private DelayModifier mDelayModifier;
	private HttpRequestUtil mHttpRequestUtil;
	private LoopEntityModifier mFreeTokenModifier;
	private Rectangle mBackgroundDark;
	private FadedTextObject mFadedText;
	private ToggleAnimatedSpriteMenuItem menuFacebookLogin;
	private boolean isFaceBookMenuEnabled = true;
	/**
	 * Set only when the welcome sound actually plays, so later loads try again while the tutorial
	 * setting still blocks it.
	 */
	private boolean mWelcomePlayed = false;
	private WorldMenuObject mWorldMenuObject;
	/**
	 * Allows one offer request per scene instance; it is cleared before the request is sent, so a
	 * failed request is not retried.
	 */
	private boolean mDisplayCustomAd = true;
	
	public GameMenuScene(GameActivity context, Engine engine,
			GameTextures textures, GameSounds sounds) {
		super(context, engine, textures, sounds);

		// Score-upload endpoint that onLoad uses when the score is dirty.
		mHttpRequestUtil = new HttpRequestUtil(context, "http://www.game-studio.example/casinospin/newscore.php");
		
		setBackgroundEnabled(true);

		// The background image is stretched to the full camera size, not the design size.
		Sprite backgroundMainSrite = new Sprite(0, 0,
				mGameTextures.mTextureRegionMainBackground,
				mEngine.getVertexBufferObjectManager());
		backgroundMainSrite.setWidth(CAMERA_WIDTH);
		backgroundMainSrite.setHeight(CAMERA_HEIGHT);
		SpriteBackground background = new SpriteBackground(backgroundMainSrite);
		setBackground(background);

		Sprite turner = new Sprite(0, 0,
				mGameTextures.mTextureRegionTurner,
				mEngine.getVertexBufferObjectManager());
		 // Centred on the design area, scaled 2.5x and made translucent, it turns a full 360
		 // degrees every 25 seconds, forever.
		 turner.setPosition((DESIGN_WIDTH - turner.getWidth()) / 2,
				 (DESIGN_HEIGHT - turner.getHeight()) / 2);
		turner.setScale(2.5f);
		attachChild(turner);
		turner.setAlpha(0.7f);
		turner.registerEntityModifier(new LoopEntityModifier(new RotationModifier(25f, 0, 360)));
		
		// Must run before createAddFreeSpinScaleModifier, which reads mSpinNumberText's scale. It
		// also creates mCollectBonusButton through addCollectBonusItems.
		createTopBarItems();

		createMenuControllers();
		// All three modal flags are false, so this scene keeps drawing, updating and taking
		// touches under the menu, which lets the collect-bonus button still react.
		setChildScene(mMenuScene, false, false, false);

		mFreeTokenModifier = createAddFreeSpinScaleModifier();
		mFreeTokenModifier.setAutoUnregisterWhenFinished(true);
		
		// Offsetting by the negated scene position makes the overlay cover the whole camera; it
		// stays hidden until a bonus reward is shown.
		mBackgroundDark = new Rectangle(-this.getX(), -this.getY(),
				CAMERA_WIDTH, CAMERA_HEIGHT,
				mEngine.getVertexBufferObjectManager());
		mBackgroundDark.setColor(0.129411764705882f, 0.133333333333333f, 0.133333333333333f);
		mBackgroundDark.setAlpha(0.8f);
		mBackgroundDark.setVisible(false);
		attachChild(mBackgroundDark);

		mFadedText = new FadedTextObject(this, mGameTextures, mGameSounds); 
		
		// Attached last so it draws above the dark overlay and every other child; it was only
		// registered as a touch area until now.
		attachChild(mCollectBonusButton);
	}

	/**
	 * The pulse scales from 0.95x to 1.3x of the captured base scale over 0.6 s with a bounce.
	 * Each finish queues a 0.4 s return to the base scale and updates the colour. The loop count
	 * of 2 runs that cycle twice.
	 */
	private LoopEntityModifier createAddFreeSpinScaleModifier() {

		final float scaleX = mSpinNumberText.getScaleX();
		ScaleModifier spinScaleModifier = new ScaleModifier(0.6f,
				scaleX * 0.95f, scaleX * 1.3f, EaseBounceOut.getInstance()) {

			@Override
			protected void onModifierFinished(IEntity pItem) {
				super.onModifierFinished(pItem);
				// The shrink starts from whatever scale the entity has at that moment, so it
				// always settles back on the base scaleX.
				pItem.registerEntityModifier(new ScaleModifier(0.4f, pItem
						.getScaleX(), scaleX, EaseBounceInOut.getInstance()));
				adjustToeknColor();
			}
		};

		return new LoopEntityModifier(spinScaleModifier, 2);
	}

	/**
	 * With more than 5 spins the text fades from its current colour to white over 1 s; with 5 or
	 * fewer it turns red at once. For example, 6 fades to white and 5 turns red.
	 */
	private void adjustToeknColor() {
		if (mTokenLeftCounter > 5) {
			mSpinNumberText.registerEntityModifier(new ColorModifier(1f,
					mSpinNumberText.getColor(), Color.WHITE));
		} else {
			mSpinNumberText.setColor(Color.RED);
		}
	}

	private void createTopBarItems() {

		// Negating the scene offset pins the holder to the camera's top-left corner.
		this.mFaceBookHolder = new Sprite(-this.getX(), -this.getY(),
				mGameTextures.mTextureRegionTopBarFaceBookHolder,
				mEngine.getVertexBufferObjectManager());
		attachChild(mFaceBookHolder);

		// The menu bar starts at the holder's right edge and is stretched to the camera width.
		Sprite topBarSprite = new Sprite(mFaceBookHolder.getXRight(), -this.getY(),
				mGameTextures.mTextureRegionTopBarMainMenu,
				mEngine.getVertexBufferObjectManager());
		topBarSprite.setWidth(CAMERA_WIDTH);
		attachChild(topBarSprite);

		mFaceBookPic = new Sprite(0, 0, mGameTextures.mTextureRegionFacePic,
				mEngine.getVertexBufferObjectManager());
		// The placeholder picture is centred horizontally in the holder, 10 px from its top.
		mFaceBookPic.setPosition(
				(mFaceBookHolder.getWidth() - mFaceBookPic.getWidth()) / 2, 10);

		mFaceBookHolder.attachChild(mFaceBookPic);
		mExpertiseText = new Text(0, 0, mGameTextures.mFont, "", 20,
				mEngine.getVertexBufferObjectManager());
		mExpertiseText.setScale(0.72f);
		mFaceBookHolder.attachChild(mExpertiseText);
		
		// Created here but attached to the holder only by updateFaceBookGreeting.
		mBadge = new Sprite(5, 5, mGameTextures.mTextureRegionCrownBadge,
				mEngine.getVertexBufferObjectManager());

		Sprite welcomeSprite = new Sprite(10, 15,
				mGameTextures.mTextureRegionWelcome,
				mEngine.getVertexBufferObjectManager());

		topBarSprite.attachChild(welcomeSprite);

		mFaceBookLoginNameText = new Text(welcomeSprite.getX(),
				welcomeSprite.getYLower() + 10, mGameTextures.mFontBold, "GUEST",30,
				mEngine.getVertexBufferObjectManager());
		topBarSprite.attachChild(mFaceBookLoginNameText);

		Sprite goldLogo = new Sprite(0, 0,
				mGameTextures.mTextureRegionGoldLogoSmall,
				mEngine.getVertexBufferObjectManager());
		goldLogo.setPosition(
				6,
				topBarSprite.getHeight() - goldLogo.getHeight() - 25);

		ScoreLayoutObject coinCountLayout = new ScoreLayoutObject(
				goldLogo.getX() + 4,
				goldLogo.getY() + 4, this,
				mGameTextures, mGameSounds, 160);
		// The layout is added before goldLogo so the logo draws on top of it.
		coinCountLayout.addToLayer(topBarSprite);

		topBarSprite.attachChild(goldLogo);

		// This read only seeds the first display; onLoad reads the score again each time the scene
		// is shown.
		int currentScore = getCurrentScoreFromSharedPreference();
		mGameScore = new GameScore(this, mGameTextures, mGameSounds);
		mGameScore.setScale(1.2f);
		mGameScore.addToLayer(topBarSprite);
		mGameScore
				.setPosition(goldLogo.getXRight() + 7,
						coinCountLayout.mContainerMid.getY() + 10);
		mGameScore.setScore(currentScore);

		// Sits 22 px right of the coin layout's end cap, seeded with the current score and the
		// activity's shared casinoLevel.
		this.mProgressBar = new ProgressBarObject(
				coinCountLayout.mContainerEnd.getXRight() + 22,
				coinCountLayout.mContainerEnd.getY() - 4, currentScore, this,
				mGameTextures, mGameSounds, 110, mGameActivity.casinoLevel);
		mProgressBar.addToLayer(topBarSprite);

		// Must come before the caption below, which is positioned from the button's x and y.
		addCollectBonusItems();

		Sprite spinStatusSprite = new Sprite(0, 0,
				mGameTextures.mTextureRegionSpinsCaption,
				mEngine.getVertexBufferObjectManager());
		spinStatusSprite.setPosition(
				mCollectBonusButton.getX() - spinStatusSprite.getWidth() - 10,
				mCollectBonusButton.getY() + 2);
		attachChild(spinStatusSprite);

		// 38 - getY() holds the layout at a fixed camera height whatever the scene offset.
		ScoreLayoutObject spinCountLayout = new ScoreLayoutObject(
				spinStatusSprite.getX(),
				38 - this.getY(), this,
				mGameTextures, mGameSounds, 55);
		spinCountLayout.addToLayer(this);

		mSpinNumberText = new Text(0, 0, mGameTextures.mFontBold,
				"", 9, mEngine.getVertexBufferObjectManager());
		mSpinNumberText.setPosition(spinCountLayout.mContainerStart.getXRight(),
				spinCountLayout.mContainerStart.getYLower() - 28);
		attachChild(mSpinNumberText);

		// Fills both the counter text and mTokenLeftCounter.
		updateSpinsFromSharedPreference();

		// A touch area that receives ACTION_DOWN keeps getting that gesture's move and up events
		// even after the finger leaves it.
		setTouchAreaBindingOnActionDownEnabled(true);

	}

	/**
	 * Public so other code can refresh the counter after the spin balance changes; onLoad and the
	 * bonus callback also call it.
	 */
	public void updateSpinsFromSharedPreference() {
		mTokenLeftCounter = getCurrentTokens();
		mSpinNumberText.setText(Integer.toString(mTokenLeftCounter));
	}

	private int getCurrentTokens() {
		return  mGameActivity.mGameSettings.getCasinoStore().getCurrentSpinsBalance();
	}

	/**
	 * Level above 30, or INFINITY_LEVEL past the last level, is Expert, 11–30 Advanced, 4–10
	 * Intermediate, and 3 or below Beginner. The label is recentred after setText because its
	 * width changes with the word.
	 */
	private void adjustPlayerExpertiseByLevel() {
		int level = mProgressBar.mLevel;
		// Beginner is the default word, so the last branch only has to set a colour.
		String expertiseString = "Beginner";
		Color color;
		if (level > 30 || level == ProgressBarObject.INFINITY_LEVEL) {
			expertiseString = "Expert";
			color = new Color(0.607843137254902f, 0.992156862745098f,
					0.8f);
		} else if (level > 10) {
			expertiseString = "Advanced";
			color = new Color(0.658823529411765f, 0.831372549019608f, 0.980392156862745f);
		} else if (level > 3) {
			expertiseString = "Intermediate";
			color = new Color(0.976470588235294f, 0.709803921568628f,
					0.709803921568628f);
		} else {
			color = new Color(0.847058823529412f, 0.862745098039216f, 0.807843137254902f);
		}
		mExpertiseText.setText(expertiseString);
		mExpertiseText.setColor(color);
		mExpertiseText.setPosition((mFaceBookHolder.getWidth() - mExpertiseText.getWidth()) / 2, mFaceBookHolder.getHeight() - mExpertiseText.getHeight() - 15);
	}

	private void addCollectBonusItems() {

		mCollectBonusButton = new ButtonSprite(0, 0,
				mGameTextures.mTextureRegionCollectBonusReady,
				mGameTextures.mTextureRegionCollectBonusPressed,
				mGameTextures.mTextureRegionCollectBonusDisabled,
				mEngine.getVertexBufferObjectManager());
		// widthGap is the margin between the camera and design widths. With a camera 960 wide and
		// a design 800 wide it is 80, so x = 960 - width - 90, which keeps the button 10 px inside
		// the design area's right edge.
		float widthGap = (CAMERA_WIDTH - DESIGN_WIDTH) / 2f;
		mCollectBonusButton
				.setPosition(CAMERA_WIDTH
						- mCollectBonusButton.getWidth() - widthGap - 10, 5
						- getY());
		registerTouchArea(mCollectBonusButton);
		// The button stays disabled until the countdown callback enables it.
		mCollectBonusButton.setEnabled(false);
		final float scaleX = mCollectBonusButton.getScaleX();
		final float finalScaleX = 1.12f * scaleX;
		// Expand, shrink and a 5 s delay form a loop: each modifier registers the next one when it
		// finishes, and each is reset before reuse. mShrinkModifier and mDelayModifier are
		// assigned below, and the callbacks read the fields only when they fire.
		mExpandModifier = new ScaleModifier(1.0f, scaleX, finalScaleX,
				EaseElasticOut.getInstance()) {
			@Override
			protected void onModifierFinished(IEntity pItem) {
				pItem.registerEntityModifier(mShrinkModifier);
			}
		};
		mExpandModifier.setAutoUnregisterWhenFinished(true);

		mShrinkModifier = new ScaleModifier(0.8f, finalScaleX, scaleX,
				EaseBounceOut.getInstance()) {
			@Override
			protected void onModifierFinished(IEntity pItem) {

				super.onModifierFinished(pItem);
				mDelayModifier.reset();
				pItem.registerEntityModifier(mDelayModifier);
			}

		};
		mShrinkModifier.setAutoUnregisterWhenFinished(true);

		mDelayModifier = new DelayModifier(5) {
			@Override
			protected void onModifierFinished(IEntity pItem) {
				super.onModifierFinished(pItem);
				mExpandModifier.reset();
				mShrinkModifier.reset();
				pItem.registerEntityModifier(mExpandModifier);

			}

		};

		// The saved time of the next bonus; the countdown runs toward it.
		long saveNextDateBonus = mGameActivity.mGameSettings
				.getNextDateBonus();

		// Runs when the countdown ends. It enables the button, plays the ready sound, drops any
		// leftover modifiers and restarts the pulse chain from a reset state.
		AsyncCallBack callBack = new AsyncCallBack() {
			@Override
			public void execute() {
				mCollectBonusButton.setEnabled(true);
				mGameSounds.mColllectBonus.play();
				mCollectBonusButton.clearEntityModifiers();
				mDelayModifier.reset();
				mExpandModifier.reset();
				mShrinkModifier.reset();
				mCollectBonusButton.registerEntityModifier(mExpandModifier);
			}
		};

		final CountDownTimerObject countDownTimerObject = new CountDownTimerObject(0,
				0, this, mGameTextures, mGameSounds, callBack);
		// The timer text sits on the button, centred horizontally and 5 px above its bottom edge.
		countDownTimerObject.addToLayer(mCollectBonusButton);
		countDownTimerObject.setPosition(
				(mCollectBonusButton.getWidth() - countDownTimerObject.mRemainingTimeText
						.getWidth()) / 2,
				mCollectBonusButton.getHeight()
						- countDownTimerObject.mRemainingTimeText.getHeight() - 5);
		countDownTimerObject.startTimer(this,
				saveNextDateBonus);

		mCollectBonusButton
				.setOnClickListener(new ButtonSprite.OnClickListener() {

					@Override
					public void onClick(ButtonSprite pButtonSprite,
							float pTouchAreaLocalX, float pTouchAreaLocalY) {
						mGameSounds.mBonus.play();
						 // The new bonus time must be saved before the restart below, because
						 // startTimer is given the value read back from settings. Disabling the
						 // button and clearing modifiers stops the pulse until the next countdown
						 // ends.
						 mGameActivity.mGameSettings.saveNextDateBonus(60 * 3);
				        mCollectBonusButton.setEnabled(false);
				        mCollectBonusButton.clearEntityModifiers();
				        countDownTimerObject.startTimer(GameMenuScene.this,mGameActivity.mGameSettings.getNextDateBonus());
				        getRandomBonus();
				    }
				});
	}

	public void updateFaceBookGreeting(Profile profile) {
		String firstName = "";
		// A null profile leaves an empty name, so the label shows nothing instead of GUEST.
		if (profile != null) {
			firstName = profile.getFirstName();
		}

		// For example, an 11-character name such as "Alexandrina" becomes "Alexandri...".
		if (firstName.length()>MAX_FB_LOGIN_LENGTH){
			firstName = firstName.substring(0, MAX_FB_LOGIN_LENGTH)+
					"...";
		}
		mFaceBookLoginNameText.setText(firstName);
		// The hasParent check stops the badge from being attached twice when the greeting updates
		// more than once.
		if (!mBadge.hasParent()) {
			mFaceBookHolder.attachChild(mBadge);
		}
	}



	private int getCurrentScoreFromSharedPreference() {
		return mGameActivity.mGameSettings.getCasinoStore().getCurrentScoreBalance();

	}

	protected void createMenuControllers() {
		mMenuScene = new MenuScene(mCamera);
		// Positioned at the same offset as this scene so the menu items line up with the scene's
		// own sprites.
		mMenuScene.setPosition(this);

		ScalableSpriteButton.OnClickListener onClickListener = new ScalableSpriteButton.OnClickListener() {

			@Override
			public void onClick(ScalableSpriteButton pButtonSprite,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				playSelectedGame();
			}

		};
				
		Sprite backdropSprite = new Sprite(0, 0, mGameTextures.mTextureRegionBackdrop,
				mEngine.getVertexBufferObjectManager());
		backdropSprite.setWidth(CAMERA_WIDTH);
		// The backdrop runs across the full camera width at y 210, behind the world carousel.
		backdropSprite.setPosition(-getX(),150 + 60);
		
		attachChild(backdropSprite);
		
		// The carousel adds its items to mMenuScene. Its click listener starts the focused world,
		// while its arrows arrive as MENU_LEFT and MENU_RIGHT in onMenuItemClicked.
		mWorldMenuObject = new WorldMenuObject(150,mMenuScene, mGameActivity.casinoLevel, this, mGameTextures, mGameSounds, onClickListener);
		
		ToggleAnimatedSpriteMenuItem storeMenuItem = new ToggleAnimatedSpriteMenuItem(
				MENU_SHOP, mGameTextures.mTextureRegionMenuBuyCoins,
				mEngine.getVertexBufferObjectManager());
		// The store button is centred horizontally, 30 px below the carousel's bottom. The buttons
		// after it are placed relative to it.
		storeMenuItem.setPosition((DESIGN_WIDTH -storeMenuItem.getWidth())/2, mWorldMenuObject.mWorldYpos + mWorldMenuObject.mWorldheight +30);

		mMenuScene.addMenuItem(storeMenuItem);

		ToggleAnimatedSpriteMenuItem settingMenuItem = new ToggleAnimatedSpriteMenuItem(
				MENU_SETTINGS, mGameTextures.mTextureRegionMenuSettings,
				mEngine.getVertexBufferObjectManager());
		settingMenuItem.setPosition(storeMenuItem.getX(), storeMenuItem.getYLower() + 13);
		mMenuScene.addMenuItem(settingMenuItem);

		ToggleAnimatedSpriteMenuItem aboutMenuItem = new ToggleAnimatedSpriteMenuItem(
				MENU_ABOUT, mGameTextures.mTextureRegionMenuInfo,
				mEngine.getVertexBufferObjectManager());
		// About, settings and leaderboard share a row: settings is left-aligned with the store,
		// about starts at half the store's right edge, and leaderboard is right-aligned with the
		// store.
		aboutMenuItem.setPosition(storeMenuItem.getXRight() / 2, settingMenuItem.getY());
		mMenuScene.addMenuItem(aboutMenuItem);

		ToggleAnimatedSpriteMenuItem menuLeaderboard = new ToggleAnimatedSpriteMenuItem(
				MENU_LEADERBOARD, mGameTextures.mTextureRegionLeaderboard,
				mEngine.getVertexBufferObjectManager());
		menuLeaderboard.setPosition(storeMenuItem.getXRight()-menuLeaderboard.getWidth(), aboutMenuItem.getY());
		mMenuScene.addMenuItem(menuLeaderboard);

		 menuFacebookLogin = new ToggleAnimatedSpriteMenuItem(
				MENU_FACEBOOK, mGameTextures.mTextureRegionMenuFacebookLogin,
				mEngine.getVertexBufferObjectManager());
		 menuFacebookLogin.setPosition(storeMenuItem.getX(), aboutMenuItem.getYLower() + 13);
		mMenuScene.addMenuItem(menuFacebookLogin);

		// Runs only after every item is added, so the animator works on the full list.
		mMenuScene.setMenuAnimator(new GameMenuAnimator());
		mMenuScene.buildAnimations();

		// With the menu background off, this scene shows through behind the items.
		mMenuScene.setBackgroundEnabled(false);

		mMenuScene.setOnMenuItemClickListener(this);
	}

	// ///////////////////////////////////////////////////////
	// Cycle
	// ///////////////////////////////////////////////////////

	@Override
	public void onBackPressed() {

		DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {

				switch (which) {
				case DialogInterface.BUTTON_POSITIVE:

					// The game counter goes up before the game closes; handleAdPromo reads this
					// counter.
					mGameActivity.mGameSettings.incrementGameCounter();
					mGameActivity.closeGame();
					break;

				case DialogInterface.BUTTON_NEGATIVE:
					break;

				}
			}
		};

		AlertDialog.Builder builder = new AlertDialog.Builder(this.mGameActivity);
		builder.setTitle("Casino Spin");
		builder.setIcon(android.R.drawable.ic_dialog_alert);
		builder.setMessage("Do you really want to quit?")
				.setPositiveButton("Yes", dialogClickListener)
				.setNegativeButton("No", dialogClickListener).show();
	}

	@Override
	public void onResumeGame() {
		super.onResumeGame();

		// Hides any bonus text that was left showing. The null check covers calls made before the
		// constructor assigns mFadedText.
		if (mFadedText != null) {
			mFadedText.hideTextAndIcons();
		}
	}

	@Override
	public void onLoad() {

		// The ad is hidden while textures load and state refreshes, then shown again at the end of
		// this block.
		mGameActivity.hideAd();
		
		super.onLoad();
		this.readMusicConfig();

		// Menu and world textures load on every onLoad and are released in onUnload.
		this.mGameTextures.loadMenu();
		this.mGameTextures.loadWorlds();
		updateSpinsFromSharedPreference();
		adjustToeknColor();
		mBackgroundDark.setVisible(false);
		Integer currentScore = getCurrentScoreFromSharedPreference(); 
		mGameScore.setScore(currentScore);
		// The level is worked out from the score before the progress bar is set.
		// adjustPlayerExpertiseByLevel runs afterwards because it reads the bar's mLevel.
		mGameActivity.casinoLevel.calcLevelFromScore(currentScore);
		mProgressBar.setValue(currentScore, true);
		mWorldMenuObject.adjustWorldLock();
		mWorldMenuObject.setFocusedWorld(mGameActivity.mGameSettings.getLastVisitedWorldIndex());
		adjustPlayerExpertiseByLevel();
		
		mGameActivity.showAd();

		final int finalScore = currentScore;

		// Uploads only a positive score that settings mark as dirty.
		if (finalScore > 0 && mHttpRequestUtil != null && mGameActivity.mGameSettings.isScoreDirty()) {
			// Posts the score under the Facebook first name and id when logged in, else as the menu's
			// GUEST; the callback clears the dirty flag on a successful (200) response.
			Profile profile = Profile.getCurrentProfile();
			mHttpRequestUtil.saveScoreTaskAsync(profile != null ? profile.getFirstName() : "GUEST",
					profile != null ? profile.getId() : "", Integer.toString(finalScore), new AsyncRetValCallBack<HttpResponse>() {

					@Override
					public void execute(HttpResponse bgResponse) {
						try {

							int statusCode = bgResponse.getStatusLine().getStatusCode();
							if (statusCode == 200) {
								mGameActivity.mGameSettings.setScoreDirty(false);
							}

						} catch (Exception e) {
							e.printStackTrace();
						}
					}

			});

			// The Facebook post runs on the Android UI thread through runOnUiThread.
			mGameActivity.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					mGameActivity.mFaceBookHandler
							.postScoreToFacebook(finalScore);
					DebugUtil.traceDebug(DebugUtil.FB_TAG, "postScoreToFacebook");
				}
			});
		}
		
		if (!mWelcomePlayed){
			// The welcome sound waits until the tutorial is off and the sound is loaded.
			if (!mGameActivity.mGameSettings.isTutorialEnabeld() && mGameSounds.mSpinaWelcomeSound!=null){
				mGameSounds.mSpinaWelcomeSound.play();
				mWelcomePlayed = true;
			}
		}
		
		handleAdPromo();
		
	}

	private void handleAdPromo() {
		
		int gameCounter = mGameActivity.mGameSettings.getGameCounter();
		// This runs at most once per scene instance, and only while online with a non-negative
		// game counter.
		if (mDisplayCustomAd && mGameActivity.isOnline() && gameCounter >=0){
			mDisplayCustomAd = false;
			String baseRequestURL = "http://www.game-studio.example/casinospin/requestOffer.php";
			try {
				 HttpRequestUtil rewardsRequestUtil = new HttpRequestUtil(mGameActivity,baseRequestURL);		
					rewardsRequestUtil
					.getResponseAsync(new AsyncRetValCallBack<JSONArray>() {

						@Override
						public void execute(JSONArray result) {
							// A non-null result shows its first object as a special offer;
							// getJSONObject(0) throws JSONException if the array is empty or its
							// first entry is not an object. A null result falls back to the
							// regular ad.
							if (result != null){
								try{
									JSONObject jsonObject = result.getJSONObject(0);
									mGameActivity.displaySpecialOfferDialog(jsonObject);
								}
								catch (JSONException e) {
									e.printStackTrace();
								}
							} else {
								mGameActivity.maybeDisplayAd(true);
							}
						}
					});

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
	}

	@Override
	public void onUnload() {
		// Releases the textures that onLoad loaded.
		this.mGameTextures.unloadMenu();
		this.mGameTextures.unloadWorlds();
	}

	public GameScene pickGameSceneByWorldIndex(int worldIndex) {
		// Each call builds a new scene instance for the world; any index without a case returns
		// null.
		switch (worldIndex) {
		case WorldMenuObject.WORLD_FRUIT_INDEX:
			return new GameFruitsScene(mGameActivity, mEngine, mGameTextures,
					mGameSounds);
		case WorldMenuObject.WORLD_CAKE_INDEX:
			return new GameCakesScene(mGameActivity, mEngine, mGameTextures,
					mGameSounds);

		case WorldMenuObject.WORLD_COW_INDEX:
			return new GameAnimalsScene(mGameActivity, mEngine, mGameTextures,
					mGameSounds);

		case WorldMenuObject.WORLD_NOOGRA_INDEX:
			return new GameNutsScene(mGameActivity, mEngine, mGameTextures,
					mGameSounds);
		case WorldMenuObject.WORLD_SEA_INDEX:
			return new GameSeaScene(mGameActivity, mEngine, mGameTextures,
					mGameSounds);

		case WorldMenuObject.WORLD_MUSIC_INDEX:
			return new GameMusicScene(mGameActivity, mEngine, mGameTextures,
					mGameSounds);

		case WorldMenuObject.WORLD_JEWELRY_INDEX:
			return new GameJewleryScene(mGameActivity, mEngine, mGameTextures,
					mGameSounds);
		case WorldMenuObject.WORLD_PIRATES_INDEX:
			return new GamePiratesScene(mGameActivity, mEngine, mGameTextures,
					mGameSounds);

		}
		return null;

	}

	@Override
	public boolean onMenuItemClicked(final MenuScene pMenuScene,
			final IMenuItem pMenuItem, final float pMenuItemLocalX,
			final float pMenuItemLocalY) {
		switch (pMenuItem.getID()) {
		case MENU_SHOP:
			mGameSounds.mSelectSound.play();
			// The store opens with placeAntiSkullFirst(false) before the switch.
			mGameActivity.getGameStoreMenuScene().placeAntiSkullFirst(false);
			mGameActivity.switchSceneWithoutUnload(
					mGameActivity.getGameStoreMenuScene(), false);

			return true;
		case MENU_SETTINGS:
			mGameSounds.mSelectSound.play();
			mGameActivity.switchSceneWithoutUnload(
					mGameActivity.mGameSettingScene, false);

			return true;

		case MENU_ABOUT:
			mGameSounds.mSelectSound.play();
			mGameActivity.switchSceneWithoutUnload(mGameActivity.mGameAboutScene,
					false);

			return true;
		case MENU_FACEBOOK:
			// Once hideFacebookMenu has run, clicks on this item are ignored.
			if (isFaceBookMenuEnabled){
				mGameActivity.loginToFacebook();
				mGameActivity.mGameSettings.setUserSKippedFaceBook(false);
			}

			return true;
		case MENU_LEADERBOARD:
			mGameSounds.mSelectSound.play();
			// A new leaderboard scene is built for each click.
			mGameActivity.switchSceneWithoutUnload(new GameLeaderboardScene(mGameActivity, mEngine,
					mGameTextures, mGameSounds),
					false); 
			HashMap<String, String> hashMap = new HashMap<String, String>();
			hashMap.put("score", Long.toString(mGameScore.getCurrentScore()));
			return true;
		// left arrow of the world selector
		case WorldMenuObject.MENU_LEFT:
			mWorldMenuObject.leftClicked();
			// The left arrow always saves the focused world, so onLoad can restore it with
			// setFocusedWorld.
			mGameActivity.mGameSettings.setLastVisitedWorldIndex(mWorldMenuObject.getFocusedWorldIndex());
			return true;
		// right arrow of the world selector
		case WorldMenuObject.MENU_RIGHT:
			mWorldMenuObject.rightClicked();
			// The right arrow skips saving when focus lands on the coming-soon slot, so the saved
			// index stays on a real world.
			if (mWorldMenuObject.getFocusedWorldIndex()!=WorldMenuObject.WORLD_COMING_SOON){
				mGameActivity.mGameSettings.setLastVisitedWorldIndex(mWorldMenuObject.getFocusedWorldIndex());
			}

			return true;
		default:
			// Returning false leaves unknown IDs unhandled.
			return false;
		}
		
	}

	
	private boolean playSelectedGame() {
		// Nothing happens unless the carousel reports the focused world as clickable. The new
		// scene is stored as the activity's mCurrentGameScene before the switch.
		if (mWorldMenuObject.isWorldClickable()) {
			mGameSounds.mSelectSound.play();
			GameScene gameScene = pickGameSceneByWorldIndex(mWorldMenuObject.getFocusedWorldIndex());
			mGameActivity.mCurrentGameScene = gameScene;
			mGameActivity.switchScene(gameScene,
					false);
			return true;
		}
		return false;
	}

	public void addProfilePic(final ITextureRegion pTextureRegionLoggedInPic) {

		// The logged-in picture is sized to the placeholder and attached as its child, so it
		// covers it. Each call adds another child.
		Sprite userProfilePicHolder = new Sprite(0, 0,
				pTextureRegionLoggedInPic,
				this.mEngine.getVertexBufferObjectManager());
		userProfilePicHolder.setWidth(mFaceBookPic.getWidth());
		userProfilePicHolder.setHeight(mFaceBookPic.getHeight());
		mFaceBookPic.attachChild(userProfilePicHolder);
	}

	private void getRandomBonus() {
		// roll is 0 to 3. Anti-skulls are given only when spins > 2 and roll is 2: 2 of them, or 6
		// when a second 0-to-2 draw returns 1.
		final int roll = mRandom.nextInt(4);
		String rewardName = " Tokens";
		int bonusToAdd = 6;
		FadedTextObject.RewardType rewardType = FadedTextObject.RewardType.FREE_TOKEN;
		int gameLevel = mProgressBar.mLevel;
		int currentSpinNum = getCurrentTokens();
		if (currentSpinNum > 2 && roll == 2) {
			bonusToAdd = 2;
			if (mRandom.nextInt(3) == 1)
			{
				bonusToAdd = 6;
			}
			rewardType = FadedTextObject.RewardType.ANTI_SKULL;
			rewardName = " Anti-Skulls";
			mGameActivity.mGameSettings.getCasinoStore().addAntiSkull(bonusToAdd);
		} else {
			// Otherwise spins are added: 3 when spins > 3 (4 below level 5), 7 when spins ≤ 3
			// below level 4, else 6. For example, 2 spins at level 6 gives 6, and 5 spins at level
			// 2 gives 4.
			if (currentSpinNum > 3) {
				bonusToAdd = 3;
				if (gameLevel < 5) {
					bonusToAdd = 4;
				}
			} else if (gameLevel < 4) {
				bonusToAdd = 7;
			}
			rewardType = FadedTextObject.RewardType.FREE_TOKEN;
			mGameActivity.mGameSettings.getCasinoStore().addSpins(bonusToAdd);
		}

		// The dark overlay stays visible until the faded text's callback hides it.
		mBackgroundDark.setVisible(true);
		mFadedText.setFadedText(307.69230769230769230769230769231f,
				"You  received ", bonusToAdd + rewardName, rewardType, new AsyncCallBack() {

					@Override
					public void execute() {
						mBackgroundDark.setVisible(false);
						mFreeTokenModifier.reset();
						// The green pulse runs only when roll is not 2. Its modifier is reset
						// first because it unregisters itself when it finishes.
						if (roll != 2) {
							mSpinNumberText.setColor(Color.GREEN);
							mSpinNumberText
									.registerEntityModifier(mFreeTokenModifier);
						}
						// The counter is refreshed after the store change, so the text shows the
						// new balance.
						updateSpinsFromSharedPreference();
					}
				});

	}

	public void hideFacebookMenu() {
		// Hides the item and also stops MENU_FACEBOOK clicks from starting a login.
		menuFacebookLogin.setVisible(false);
		isFaceBookMenuEnabled = false;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning false leaves every key unhandled by this scene; the back key is handled by
		// onBackPressed.
		return false;
	}


}
