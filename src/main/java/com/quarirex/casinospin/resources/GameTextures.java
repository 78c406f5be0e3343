package com.quarirex.casinospin.resources;

import android.content.Context;
import android.graphics.Color;

import java.util.Random;

import org.andengine.engine.Engine;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePack;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackLoader;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackerTextureRegion;
import org.andengine.opengl.font.BitmapFont;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.Texture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.bitmap.BitmapTextureFormat;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * Holds every texture pack and region of the game. The constructor parses the pack XML files and
 * resolves region handles. The per-screen load methods upload each sheet, and the unload methods
 * release it. The region fields stay assigned after unload, so a later load makes the same fields
 * usable without resolving ids again.
 */
public class GameTextures {
	public Random mRandom = new Random(); 
	/** regiones para splash */
	public ITextureRegion mTextureRegionSplash;
	/** regiones nativas de la librería */
	public Font mFont;
	/**
	 * mFontBold, mFont, mLargeFont and mMediumFont are FreeType fonts, each rendered into its own
	 * atlas. The BitmapFont fields load prebuilt glyph pages instead. All of them stay null until
	 * loadCommon runs.
	 */
	public Font mFontBold;
	public BitmapFont mMenuFont;
	public BitmapFont mPopupFont;
	public BitmapFont mOrangeFont;
	public BitmapFont mYellowFont;
	public BitmapFont mWheelFont;
	public Font mLargeFont;
	public Font mMediumFont;
	/**
	 * Each of these atlases is 512x512 in RGBA_8888. That is 512 * 512 * 4 = 1,048,576 bytes per
	 * atlas, and about 4 MiB for the four of them once loaded.
	 */
	private Texture mFontTexture;
	private Texture mFontBoldTexture;
	private Texture mLargeFontTexture;
	private Texture mMediumFontTexture;
	/** regiones para promo */
	public TiledTextureRegion mTextureRegionPromoRunCowRun;
	
	public TiledTextureRegion mTextureRegionPromoNoogra;
	
	/** regiones para menu */
	public TiledTextureRegion mTextureRegionMenuBuyCoins;
	public TiledTextureRegion mTextureRegionMenuInfo;
	public TiledTextureRegion mTextureRegionMenuSettings;
	public TiledTextureRegion mTextureRegionMenuFacebookLogin;
	public TiledTextureRegion mTextureRegionLeaderboard;
	public ITextureRegion mTextureRegionFacePic;
	public ITextureRegion mTextureRegionTopBarMainMenu;
	public ITextureRegion mTextureRegionTopBarFaceBookHolder;
	public ITextureRegion mTextureRegionCrownBadge;
	public ITextureRegion mTextureRegionWelcome;
	public ITextureRegion mTextureRegionCollectBonusPressed;
	public ITextureRegion mTextureRegionCollectBonusDisabled;
	public ITextureRegion mTextureRegionCollectBonusReady;
	public ITextureRegion mTextureRegionCasinoLogo;
	public ITextureRegion mTextureRegionBackdrop;
	public ITextureRegion mTextureRegionTurner;
	
	/** regiones para juego parte delantera*/
	public ITextureRegion mTextureRegionBettingBox;
	/**
	 * These two keep the TexturePackerTextureRegion type returned by the pack library rather than
	 * ITextureRegion, so callers can use the packer-specific members.
	 */
	public TexturePackerTextureRegion mTextureRegionContainerEnd;
	public TexturePackerTextureRegion mTextureRegionContinerMid;
	public ITextureRegion mTextureRegionGoldLogoSmall;
	public ITextureRegion mTextureRegionStar;
	public ITextureRegion mTextureRegionStarBig;
	public ITextureRegion mTextureRegionTokenIcon;
	public ITextureRegion mTextureRegionAntiSkullIcon;
	public ITextureRegion mTextureRegionSpinsCaption;
	public ITextureRegion mTextureRegionSettingOn;
	public ITextureRegion mTextureRegionSettingOnPressed;
	public ITextureRegion mTextureRegionSettingOff;
	public ITextureRegion mTextureRegionSettingOffPressed;
	public ITextureRegion mTextureRegionHider;
	public ITextureRegion mTextureRegionProgressBarValue;
	public ITextureRegion mTextureRegionProgressBarValueEnd;
	public ITextureRegion mTextureRegionMainBackground;
	public TiledTextureRegion mTextureRegionScoreLarge;
	
	/** regiones para menu de selección de mundo */
	public ITextureRegion mTextureRegionWorldFruitMenu;
	public ITextureRegion mTextureRegionWorldNoograMenu;
	public ITextureRegion mTextureRegionWorldAnimalsMenu;
	public ITextureRegion mTextureRegionWorldCakesMenu;
	public ITextureRegion mTextureRegionWorldSeaMenu;
	public ITextureRegion mTextureRegionWorldMusicMenu;
	public ITextureRegion mTextureRegionWorldJewelryMenu;
	public ITextureRegion mTextureRegionWorldPiratesMenu;
	public ITextureRegion mTextureRegionWorldCommingSoonMenu;
	public ITextureRegion mTextureRegionWorldShader;
	public ITextureRegion mTextureRegionLock;
	public TiledTextureRegion mTextureRegionArrowLeft;
	public TiledTextureRegion mTextureRegionArrowRight;
	public ITextureRegion mTextureRegionWorldIndicatorOn;
	public ITextureRegion mTextureRegionWorldIndicatorOff;
	
	/** regiones para wheel */
	public ITextureRegion mTextureRegionWheel;
	public ITextureRegion mTextureRegionWheelLocked;
	public ITextureRegion mTextureRegionWheelChains;
	public ITextureRegion mTextureRegionWheelSeparator;
	public ITextureRegion mTextureRegionPinBase;
	public ITextureRegion mTextureRegionBackPin;
	public ITextureRegion mTextureRegionPin;
	public ITextureRegion mTextureRegionWheelMiddle;
	
	/** regiones para juego parte trasera*/
	public TiledTextureRegion mTiledTextureRegionCoins;
	public TiledTextureRegion mTiledTextureRegionHandPress;
	
	/** region para el juego montyhall */
	public ITextureRegion mTextureRegionBox;
	public ITextureRegion mTextureRegionBoxOpened;
	public ITextureRegion mTextureRegionBoxHover;
	public ITextureRegion mTextureRegionSelected;
	public ITextureRegion mTextureRegionMontyTitle;
	public ITextureRegion mTextureRegionSimonBox;
	public ITextureRegion mTextureRegionSwitchBtn;
	public ITextureRegion mTextureRegionSwitchBtnPressed;
	public ITextureRegion mTextureRegionStayhBtn;
	public ITextureRegion mTextureRegionStayBtnPressed;
	public ITextureRegion mTextureRegionMontyBG;
	public ITextureRegion mTextureRegionMontyBGStretcher;
	public ITextureRegion mTextureRegionSimonBoxSelected;
	public ITextureRegion mTextureRegionSimonStart;
	public ITextureRegion mTextureRegionSimonStartSelected;
	public ITextureRegion mTextureRegionSimonItemPriceHolder;
	public ITextureRegion mTextureRegionSimonYouCanWin;
	public ITextureRegion mTextureRegionSimonTitle;
	public ITextureRegion mTextureRegionSimonCross;
	public ITextureRegion mTextureRegionSimonBG;
	public ITextureRegion mTextureRegionGift;
	public ITextureRegion mTextureRegionGiftOn;
	public ITextureRegion mTextureRegionGiftTop;
	public ITextureRegion mTextureRegionGiftBase;
	public ITextureRegion mTextureRegionQuickSwapTitle;
	public ITextureRegion mTextureRegionBgSwap;
	public ITextureRegion mTextureRegionTable;
	public ITextureRegion mTextureRegionDiamondButton;
	
	/** regiones de GUI del juego */
	public ITextureRegion mTextureRegionTopBarWhite;
	public ITextureRegion mTextureRegionTopBarSeparator;
	public ITextureRegion mTextureRegionSpinArrow;
	public ITextureRegion mTextureRegionArrowHor;
	public ITextureRegion mTextureRegionNoThanks;
	public ITextureRegion mTextureRegionNoThanksPressed;
	public ITextureRegion mTextureRegionContinue;
	public ITextureRegion mTextureRegionContinuePressed;
	public ITextureRegion mTextureRegionDeposit;
	public ITextureRegion mTextureRegionDepositDisabled;
	public ITextureRegion mTextureRegionDepositPressed;
	public ITextureRegion mTextureRegionDepositGlow;
	public ITextureRegion mTextureRegionBtnAddTokens;
	public ITextureRegion mTextureRegionBtnAddTokensPressed;
	public ITextureRegion mTextureRegionEarningLayout;
	public ITextureRegion mTextureRegionSpinTop;
	public ITextureRegion mTextureRegionEarningValueHolder;
	public ITextureRegion mTextureRegionEarningCaption;
	public ITextureRegion mTextureRegionEarningCaptionGlow;
	public ITextureRegion mTextureRegionMainMenuLayout;
	public ITextureRegion mTextureRegionBaloonTxt;
	public ITextureRegion mTextureRegionPlaceBetCaption;
	public ITextureRegion mTextureRegionShineEffect;
	public ITextureRegion mTextureRegionShinePopup;
	public ITextureRegion mTextureRegionDialogWindow;
	public ITextureRegion mTextureRegionBtnOk;
	public ITextureRegion mTextureRegionBtnOkPressed;
	public ITextureRegion mTextureRegionBtnShareFacebook;
	public ITextureRegion mTextureRegionBtnShareFacebookPressed;
	
	public ITextureRegion mTextureRegionAntiSkullBtn;
	public ITextureRegion mTextureRegionAntiSkullBtnPressed;
	public ITextureRegion mTextureRegionAntiSkullSelected;
	public ITextureRegion mTextureRegionAntiSkullBtnDisabled;
	public ITextureRegion mTextureRegionAntiSkullCounter;
	public ITextureRegion mTextureRegionGameCross;
	
	public ITextureRegion mTextureRegionGetNowBtn;
	public ITextureRegion mTextureRegiongetGetNowPressedBtn;
	public ITextureRegion mTextureRegionRetryBtn;
	public ITextureRegion mTextureRegionRetryBtnPressed;
	
	public ITextureRegion mTextureRegionPlayBtn;
	public ITextureRegion mTextureRegionPlayBtnPressed;
	
	public ITextureRegion mTextureRegionPopupCloseBtn;
	public ITextureRegion mTextureRegionPopupCloseBtnPressed;
	public ITextureRegion mTextureRegionPopupTripleStars;
	public ITextureRegion mTextureRegionPopupFiveStars;
	public ITextureRegion mTextureRegionPopupSemiWheelIcon; 
	public ITextureRegion mTextureRegionPopupCrown;
	
	/** regiones para simbolos de juego - frutas */
	public ITextureRegion mTextureRegionBanana;
	public ITextureRegion mTextureRegionGrapes;
	public ITextureRegion mTextureRegionApple;
	public ITextureRegion mTextureRegionLemon;
	public ITextureRegion mTextureRegionStrawberry;
	public ITextureRegion mTextureRegionWaterMelon;
	public ITextureRegion mTextureRegionOrange;
	public ITextureRegion mTextureRegionPear;
	public ITextureRegion mTextureRegionPineApple;
	public ITextureRegion mTextureRegionPeach;
	
	/** regiones para simbolos de juego - cakes */
	public ITextureRegion mTextureRegionCake1;
	public ITextureRegion mTextureRegionCake2;
	public ITextureRegion mTextureRegionCake3;
	public ITextureRegion mTextureRegionCake4;
	public ITextureRegion mTextureRegionCake5;
	public ITextureRegion mTextureRegionCake6;
	public ITextureRegion mTextureRegionCake7;
	public ITextureRegion mTextureRegionDiamond15;
	public ITextureRegion mTextureRegionDiamond25;
	public ITextureRegion mTextureRegionDiamond50;
	public ITextureRegion mTextureRegionSkull;
	public ITextureRegion mTextureRegionFreeSpins;
	public ITextureRegion mTextureRegionChallenge;
	public ITextureRegion mTextureRegionQuestionMark;
	
	/** regiones para simbolos de juego - nuts */
	public ITextureRegion mTextureRegionNutAlmond;
	public ITextureRegion mTextureRegionNutCalifornia;
	public ITextureRegion mTextureRegionNutMakademya;
	public ITextureRegion mTextureRegionNutPeanut;
	public ITextureRegion mTextureRegionNutPecan;
	public ITextureRegion mTextureRegionNutPistachio;
	public ITextureRegion mTextureRegionNutWalnut;
	public ITextureRegion mTextureRegionNutNoogra;
	
	/** regiones para simbolos de juego - animals */
	public ITextureRegion mTextureRegionCow;
	public ITextureRegion mTextureRegionFarmer;
	public ITextureRegion mTextureRegionPig;
	public ITextureRegion mTextureRegionBull;
	public ITextureRegion mTextureRegionDuck;
	public ITextureRegion mTextureRegionCalf;
	public ITextureRegion mTextureRegionHajbi;
	/** regiones para simbolos de juego - sea */
	public ITextureRegion mTextureRegionWhale;
	public ITextureRegion mTextureRegionTurtle;
	public ITextureRegion mTextureRegionShark;
	public ITextureRegion mTextureRegionSeaStar;
	public ITextureRegion mTextureRegionSeaHorse;
	public ITextureRegion mTextureRegionFish;
	public ITextureRegion mTextureRegionCrab;
	/** regiones para simbolos de juego - music */
	public ITextureRegion mTextureRegionDrum;
	public ITextureRegion mTextureRegionGuitar;
	public ITextureRegion mTextureRegionMic;
	public ITextureRegion mTextureRegionPiano;
	public ITextureRegion mTextureRegionSax;
	public ITextureRegion mTextureRegionViolin;

	/** regiones para simbolos de juego - Jewelry */
	public ITextureRegion mTextureRegionCrownJewl;
	public ITextureRegion mTextureRegionNeck;
	public ITextureRegion mTextureRegionRing;
	
	/** regiones para simbolos de juego - Pirates */
	public ITextureRegion mTextureRegionBoatWheel;
	public ITextureRegion mTextureRegionHook;
	public ITextureRegion mTextureRegionParrot;
	public ITextureRegion mTextureRegionPirate;
	public ITextureRegion mTextureRegionPirateTreasure;
	public ITextureRegion mTextureRegionSword;
	public ITextureRegion mTextureRegionTnt;
	
	/** regiones para tienda */
	public ITextureRegion mTextureRegionRich1;
	public ITextureRegion mTextureRegionRich2;
	public ITextureRegion mTextureRegionRich3;
	public ITextureRegion mTextureRegionRich4;
	public ITextureRegion mTextureRegionRich5;
	public ITextureRegion mTextureRegionAntiSkullStore;
	public ITextureRegion mTextureRegionBikiniMode;
	public ITextureRegion mTextureRegionLike;
	public ITextureRegion mTextureRegionSlotsSurprise;
	public ITextureRegion mTextureRegionFBFriends;
	public ITextureRegion mTextureRegionBestValue;
	public ITextureRegion mTextureRegionShopSeparator;
	public ITextureRegion mTextureRegionButtonBuyTokens;
	public ITextureRegion mTextureRegionButtonBuyTokensPressed;
	public ITextureRegion mTextureRegionButtonFreeTokens;
	public ITextureRegion mTextureRegionButtonFreeTokensPressed;
	public ITextureRegion mTextureRegionButtonStoreTitle;
	public ITextureRegion mTextureRegionButtonBuyHolder;
	public ITextureRegion mTextureRegionGlare;
	
	/** regiones para facebook teaser */
	public ITextureRegion mTextureRegionFaceBookSignInBtn;
	public ITextureRegion mTextureRegionFaceBookSignInBtnPressed;
	public ITextureRegion mTextureRegionFaceBookLaterBtn;
	public ITextureRegion mTextureRegionFaceBookLaterBtnPressed;
	public ITextureRegion mTextureRegionFaceBookTxtInfo;
	public ITextureRegion mTextureRegionTeaser;
	
	private Engine mEngine;
	private Context mGameActivity;
	
	/**
	 * Builds a tiled region over the pack's shared texture. It takes the packed rectangle of
	 * region id and cuts it into columns * rows equal frames. The id must exist in the pack,
	 * because textReg is used without a check. Position and size are truncated to int. For
	 * example, a region at x 10.0 that is 200 wide, cut into 2 columns and 1 row, gives two
	 * 100-pixel frames starting at x 10 and x 110. The result shares the pack's texture, so it
	 * loads and unloads with that pack.
	 */
	public static TiledTextureRegion getTiledFromTexturePack(TexturePack text, int id, int columns, int rows){
		TexturePackerTextureRegion textReg = text.getTexturePackTextureRegionLibrary().get(id);
		TiledTextureRegion region = TiledTextureRegion.create(text.getTexture(), (int)textReg.getTextureX(), (int)textReg.getTextureY(), (int)textReg.getWidth(), (int)textReg.getHeight(), columns, rows);
		return region;
	}
	
	
	/** archivos .xml */
	TexturePack mSpritesheetTexturesSplash;
	TexturePack mSpritesheetTexturesCommon;
	TexturePack mSpritesheetTexturesGame;
	TexturePack mSpritesheetTexturesMenu;
	TexturePack mSpritesheetTexturesWorlds;
	TexturePack mSpritesheetTexturesWorlds2;
	TexturePack mSpritesheetTexturesGameStore;
	TexturePack mSpritesheetTexturesWheel;
	TexturePack mSpritesheetTexturesWorldsBG;
	TexturePack mSpritesheetTexturesWorldsBG2;
	TexturePack mSpritesheetTexturesFruits;
	TexturePack mSpritesheetTexturesNuts;
	TexturePack mSpritesheetTexturesCakes;
	TexturePack mSpritesheetTexturesAnimals;
	TexturePack mSpritesheetTexturesSea;
	TexturePack mSpritesheetTexturesMusic;
	TexturePack mSpritesheetTexturesJewelry;
	TexturePack mSpritesheetTexturesPirates;
	/**
	 * The world backgrounds are resolved in the constructor from two packs. Cake and Nuts come
	 * from the first, and Animals, Sea and Music from the second. All five need loadWorldBG before
	 * they draw.
	 */
	public ITextureRegion mTextureRegionBackgroundWorldCake;
	public ITextureRegion mTextureRegionBackgroundWorldNuts;
	public ITextureRegion mTextureRegionBackgroundWorldAnimals;
	public ITextureRegion mTextureRegionBackgroundWorldSea;
	public ITextureRegion mTextureRegionBackgroundWorldMusic;
	TexturePack mSpritesheetTexturesPromo;
	TexturePack mSpritesheetTexturesFaceBookTeaser;
	TexturePack mSpritesheetTexturesMiniGameMonty;
	TexturePack mSpritesheetTexturesMiniGameSimon;
	TexturePack mSpritesheetTexturesMiniGameQuickSwap;
	

	/**
	 * loading main texture stuff from regular loader
	 * @param engine engine object
	 * @param context context object
	 */
	public GameTextures(Engine engine, Context context) {
		// The engine supplies the texture and font managers, and the context supplies the asset
		// manager. Both are kept for the load methods, which run after construction.
		this.mEngine = engine;
		this.mGameActivity = context;
		// Everything from here to the end of the block runs under one catch. If any pack file is
		// missing or any lookup throws, the exception is printed and swallowed and the constructor
		// still returns. Every field assigned after the failing line stays null. The first sign of
		// it is then a NullPointerException in whichever screen touches one of those fields.
		try{
			// Each loader reads its XML and the sheet images relative to the gfx/ asset folder and
			// creates the texture object, but this step does not upload pixels. The matching load
			// method below calls loadTexture for that. This is why the constructor can resolve
			// every region before any screen is shown.
			mSpritesheetTexturesSplash = new TexturePackLoader(this.mEngine.getTextureManager(), "gfx/").loadFromAsset(this.mGameActivity.getAssets(), "TexturesSplash.xml");
			mSpritesheetTexturesCommon = new TexturePackLoader(this.mEngine.getTextureManager(), "gfx/").loadFromAsset(this.mGameActivity.getAssets(), "TexturesCommon.xml");
			mSpritesheetTexturesGame = new TexturePackLoader(this.mEngine.getTextureManager(), "gfx/").loadFromAsset(this.mGameActivity.getAssets(), "TexturesGame.xml");
			mSpritesheetTexturesMenu = new TexturePackLoader(this.mEngine.getTextureManager(), "gfx/").loadFromAsset(this.mGameActivity.getAssets(), "TexturesMenu.xml");
			mSpritesheetTexturesWorlds = new TexturePackLoader(this.mEngine.getTextureManager(), "gfx/").loadFromAsset(this.mGameActivity.getAssets(), "TexturesWorlds.xml");
			mSpritesheetTexturesWorlds2 = new TexturePackLoader(this.mEngine.getTextureManager(), "gfx/").loadFromAsset(this.mGameActivity.getAssets(), "TexturesWorlds2.xml");
			mSpritesheetTexturesGameStore = new TexturePackLoader(this.mEngine.getTextureManager(), "gfx/").loadFromAsset(this.mGameActivity.getAssets(), "TexturesGameStore.xml");
			mSpritesheetTexturesWheel = new TexturePackLoader(this.mEngine.getTextureManager(), "gfx/").loadFromAsset(this.mGameActivity.getAssets(), "TexturesWheel.xml");
			mSpritesheetTexturesWorldsBG = new TexturePackLoader(this.mEngine.getTextureManager(), "gfx/").loadFromAsset(this.mGameActivity.getAssets(), "TexturesWorldsBG.xml");
			mSpritesheetTexturesWorldsBG2 = new TexturePackLoader(this.mEngine.getTextureManager(), "gfx/").loadFromAsset(this.mGameActivity.getAssets(), "TexturesWorldsBG2.xml");
			mSpritesheetTexturesFruits = new TexturePackLoader(this.mEngine.getTextureManager(), "gfx/").loadFromAsset(this.mGameActivity.getAssets(), "TexturesFruits.xml");
			mSpritesheetTexturesNuts = new TexturePackLoader(this.mEngine.getTextureManager(), "gfx/").loadFromAsset(this.mGameActivity.getAssets(), "TexturesNuts.xml");
			mSpritesheetTexturesCakes = new TexturePackLoader(this.mEngine.getTextureManager(), "gfx/").loadFromAsset(this.mGameActivity.getAssets(), "TexturesCakes.xml");
			mSpritesheetTexturesAnimals = new TexturePackLoader(this.mEngine.getTextureManager(), "gfx/").loadFromAsset(this.mGameActivity.getAssets(), "TexturesAnimals.xml");
			mSpritesheetTexturesSea = new TexturePackLoader(this.mEngine.getTextureManager(), "gfx/").loadFromAsset(this.mGameActivity.getAssets(), "TexturesSea.xml");
			mSpritesheetTexturesMusic = new TexturePackLoader(this.mEngine.getTextureManager(), "gfx/").loadFromAsset(this.mGameActivity.getAssets(), "TexturesMusic.xml");
			mSpritesheetTexturesJewelry = new TexturePackLoader(this.mEngine.getTextureManager(), "gfx/").loadFromAsset(this.mGameActivity.getAssets(), "TexturesJewelry.xml");
			mSpritesheetTexturesPirates = new TexturePackLoader(this.mEngine.getTextureManager(), "gfx/").loadFromAsset(this.mGameActivity.getAssets(), "TexturesPirates.xml");
			// Region lookups use the numeric ids written in each pack's XML, and every number here
			// must match that XML. Re-exporting a sheet can renumber its regions, and a wrong id
			// that still exists picks another image without any error.
			mTextureRegionBackgroundWorldCake = mSpritesheetTexturesWorldsBG.getTexturePackTextureRegionLibrary().get(0);
			mTextureRegionBackgroundWorldNuts = mSpritesheetTexturesWorldsBG.getTexturePackTextureRegionLibrary().get(1);
			// In the second background pack the ids run Animals 0, Music 1, Sea 2, which is not
			// the order of the assignments here.
			mTextureRegionBackgroundWorldAnimals = mSpritesheetTexturesWorldsBG2.getTexturePackTextureRegionLibrary().get(0);
			mTextureRegionBackgroundWorldSea = mSpritesheetTexturesWorldsBG2.getTexturePackTextureRegionLibrary().get(2);
			mTextureRegionBackgroundWorldMusic = mSpritesheetTexturesWorldsBG2.getTexturePackTextureRegionLibrary().get(1);
			// These five packs are read after the background regions are resolved. A failure
			// anywhere above leaves all five null, along with every region taken from them below.
			mSpritesheetTexturesPromo = new TexturePackLoader(this.mEngine.getTextureManager(), "gfx/").loadFromAsset(this.mGameActivity.getAssets(), "TexturesPromo.xml");
			mSpritesheetTexturesFaceBookTeaser = new TexturePackLoader(this.mEngine.getTextureManager(), "gfx/").loadFromAsset(this.mGameActivity.getAssets(), "TexturesFacebookTeaser.xml");
			mSpritesheetTexturesMiniGameMonty = new TexturePackLoader(this.mEngine.getTextureManager(), "gfx/").loadFromAsset(this.mGameActivity.getAssets(), "TexturesMiniGameMonty.xml");
			mSpritesheetTexturesMiniGameSimon = new TexturePackLoader(this.mEngine.getTextureManager(), "gfx/").loadFromAsset(this.mGameActivity.getAssets(), "TexturesMiniGameSimon.xml");
			mSpritesheetTexturesMiniGameQuickSwap = new TexturePackLoader(this.mEngine.getTextureManager(), "gfx/").loadFromAsset(this.mGameActivity.getAssets(), "TexturesMiniGameQuickSwap.xml");
	
			/** Todas las regiones de textura para uso rápido */
			/** Promos */
			mTextureRegionPromoRunCowRun = getTiledFromTexturePack(mSpritesheetTexturesPromo, 0, 3, 3);
			/** menu */
			mTextureRegionMenuBuyCoins = getTiledFromTexturePack(mSpritesheetTexturesMenu, 8, 2, 1);
			mTextureRegionMenuInfo = getTiledFromTexturePack(mSpritesheetTexturesMenu, 5, 2, 1);
			mTextureRegionMenuSettings = getTiledFromTexturePack(mSpritesheetTexturesMenu, 11, 2, 1);
			mTextureRegionMenuFacebookLogin = getTiledFromTexturePack(mSpritesheetTexturesMenu, 6, 2, 1);
			mTextureRegionLeaderboard = getTiledFromTexturePack(mSpritesheetTexturesMenu, 9, 2, 1);
			mTextureRegionFacePic = mSpritesheetTexturesMenu.getTexturePackTextureRegionLibrary().get(7);
			mTextureRegionTopBarMainMenu = mSpritesheetTexturesMenu.getTexturePackTextureRegionLibrary().get(12);
			mTextureRegionTopBarFaceBookHolder = mSpritesheetTexturesMenu.getTexturePackTextureRegionLibrary().get(13);
			mTextureRegionCrownBadge = mSpritesheetTexturesMenu.getTexturePackTextureRegionLibrary().get(1);
			mTextureRegionWelcome = mSpritesheetTexturesMenu.getTexturePackTextureRegionLibrary().get(15);
			mTextureRegionCollectBonusPressed = mSpritesheetTexturesMenu.getTexturePackTextureRegionLibrary().get(3);
			mTextureRegionCollectBonusDisabled = mSpritesheetTexturesMenu.getTexturePackTextureRegionLibrary().get(2);
			mTextureRegionCollectBonusReady = mSpritesheetTexturesMenu.getTexturePackTextureRegionLibrary().get(4);
			mTextureRegionCasinoLogo = mSpritesheetTexturesMenu.getTexturePackTextureRegionLibrary().get(10);
			mTextureRegionBackdrop = mSpritesheetTexturesMenu.getTexturePackTextureRegionLibrary().get(0);
			mTextureRegionTurner = mSpritesheetTexturesMenu.getTexturePackTextureRegionLibrary().get(14);
			/** common */
			mTextureRegionContainerEnd = mSpritesheetTexturesCommon.getTexturePackTextureRegionLibrary().get(2);
			mTextureRegionContinerMid = mSpritesheetTexturesCommon.getTexturePackTextureRegionLibrary().get(3);
			mTextureRegionGoldLogoSmall = mSpritesheetTexturesCommon.getTexturePackTextureRegionLibrary().get(5);
			mTextureRegionStar = mSpritesheetTexturesCommon.getTexturePackTextureRegionLibrary().get(14);
			mTextureRegionStarBig = mSpritesheetTexturesCommon.getTexturePackTextureRegionLibrary().get(15);
			mTextureRegionTokenIcon = mSpritesheetTexturesCommon.getTexturePackTextureRegionLibrary().get(4);
			mTextureRegionAntiSkullIcon = mSpritesheetTexturesCommon.getTexturePackTextureRegionLibrary().get(1);
			mTextureRegionSpinsCaption = mSpritesheetTexturesCommon.getTexturePackTextureRegionLibrary().get(16);
			mTextureRegionSettingOn = mSpritesheetTexturesCommon.getTexturePackTextureRegionLibrary().get(10);
			mTextureRegionSettingOnPressed = mSpritesheetTexturesCommon.getTexturePackTextureRegionLibrary().get(11);
			mTextureRegionSettingOff = mSpritesheetTexturesCommon.getTexturePackTextureRegionLibrary().get(8);
			mTextureRegionSettingOffPressed = mSpritesheetTexturesCommon.getTexturePackTextureRegionLibrary().get(9);
			mTextureRegionHider = mSpritesheetTexturesCommon.getTexturePackTextureRegionLibrary().get(6);
			mTextureRegionProgressBarValue = mSpritesheetTexturesCommon.getTexturePackTextureRegionLibrary().get(13);
			mTextureRegionProgressBarValueEnd = mSpritesheetTexturesCommon.getTexturePackTextureRegionLibrary().get(12);
			mTextureRegionMainBackground = mSpritesheetTexturesCommon.getTexturePackTextureRegionLibrary().get(0);
			// Ten frames in a single row; each frame is one tenth of the packed region's width,
			// truncated to int.
			mTextureRegionScoreLarge = getTiledFromTexturePack(mSpritesheetTexturesCommon, 7, 10, 1);
			/** worlds screen */
			mTextureRegionWorldFruitMenu = mSpritesheetTexturesWorlds.getTexturePackTextureRegionLibrary().get(4);
			mTextureRegionWorldNoograMenu = mSpritesheetTexturesWorlds.getTexturePackTextureRegionLibrary().get(9);
			mTextureRegionWorldAnimalsMenu = mSpritesheetTexturesWorlds.getTexturePackTextureRegionLibrary().get(0);
			mTextureRegionWorldCakesMenu = mSpritesheetTexturesWorlds.getTexturePackTextureRegionLibrary().get(3);
			mTextureRegionWorldSeaMenu = mSpritesheetTexturesWorlds.getTexturePackTextureRegionLibrary().get(12);
			mTextureRegionWorldMusicMenu =  mSpritesheetTexturesWorlds.getTexturePackTextureRegionLibrary().get(8);
			mTextureRegionWorldJewelryMenu =  mSpritesheetTexturesWorlds.getTexturePackTextureRegionLibrary().get(5);
			// The Pirates world card comes from the second worlds pack, which is why loadWorlds
			// loads both worlds textures.
			mTextureRegionWorldPiratesMenu =  mSpritesheetTexturesWorlds2.getTexturePackTextureRegionLibrary().get(0);
			mTextureRegionWorldCommingSoonMenu = mSpritesheetTexturesWorlds.getTexturePackTextureRegionLibrary().get(13);
			mTextureRegionWorldShader = mSpritesheetTexturesWorlds.getTexturePackTextureRegionLibrary().get(7);
			mTextureRegionLock = mSpritesheetTexturesWorlds.getTexturePackTextureRegionLibrary().get(6);
			// Each arrow is two frames side by side from the first worlds pack.
			mTextureRegionArrowLeft = getTiledFromTexturePack(mSpritesheetTexturesWorlds, 1, 2, 1);
			mTextureRegionArrowRight = getTiledFromTexturePack(mSpritesheetTexturesWorlds, 2, 2, 1);
			mTextureRegionWorldIndicatorOn = mSpritesheetTexturesWorlds.getTexturePackTextureRegionLibrary().get(11);
			mTextureRegionWorldIndicatorOff = mSpritesheetTexturesWorlds.getTexturePackTextureRegionLibrary().get(10);
			/** wheel */
			mTextureRegionWheel = mSpritesheetTexturesWheel.getTexturePackTextureRegionLibrary().get(9);
			mTextureRegionWheelLocked = mSpritesheetTexturesWheel.getTexturePackTextureRegionLibrary().get(10);
			mTextureRegionWheelChains = mSpritesheetTexturesWheel.getTexturePackTextureRegionLibrary().get(1);
			mTextureRegionWheelSeparator = mSpritesheetTexturesWheel.getTexturePackTextureRegionLibrary().get(11);
			mTextureRegionPinBase = mSpritesheetTexturesWheel.getTexturePackTextureRegionLibrary().get(8);
			mTextureRegionBackPin = mSpritesheetTexturesWheel.getTexturePackTextureRegionLibrary().get(0);
			mTextureRegionPin = mSpritesheetTexturesWheel.getTexturePackTextureRegionLibrary().get(7);
			mTextureRegionWheelMiddle = mSpritesheetTexturesWheel.getTexturePackTextureRegionLibrary().get(6);
			/** game */
			mTiledTextureRegionCoins = getTiledFromTexturePack(mSpritesheetTexturesGame, 18, 10, 1);
			mTiledTextureRegionHandPress = getTiledFromTexturePack(mSpritesheetTexturesGame, 31, 3, 1);
			/** mini juego montyhall */
			mTextureRegionBox = mSpritesheetTexturesMiniGameMonty.getTexturePackTextureRegionLibrary().get(2);
			mTextureRegionBoxOpened = mSpritesheetTexturesMiniGameMonty.getTexturePackTextureRegionLibrary().get(4);
			mTextureRegionBoxHover = mSpritesheetTexturesMiniGameMonty.getTexturePackTextureRegionLibrary().get(3);
			mTextureRegionSelected = mSpritesheetTexturesMiniGameMonty.getTexturePackTextureRegionLibrary().get(5);
			mTextureRegionMontyTitle = mSpritesheetTexturesMiniGameMonty.getTexturePackTextureRegionLibrary().get(6);
			// This field is assigned again in the Simon section below. After construction
			// mTextureRegionSimonBox holds the region from the Simon pack, and id 5 of this pack
			// stays reachable through mTextureRegionSelected.
			mTextureRegionSimonBox = mSpritesheetTexturesMiniGameMonty.getTexturePackTextureRegionLibrary().get(5);
			mTextureRegionSwitchBtn = mSpritesheetTexturesMiniGameMonty.getTexturePackTextureRegionLibrary().get(9);
			mTextureRegionSwitchBtnPressed = mSpritesheetTexturesMiniGameMonty.getTexturePackTextureRegionLibrary().get(10);
			mTextureRegionStayhBtn = mSpritesheetTexturesMiniGameMonty.getTexturePackTextureRegionLibrary().get(7);
			mTextureRegionStayBtnPressed = mSpritesheetTexturesMiniGameMonty.getTexturePackTextureRegionLibrary().get(8);
			mTextureRegionMontyBG = mSpritesheetTexturesMiniGameMonty.getTexturePackTextureRegionLibrary().get(0);
			mTextureRegionMontyBGStretcher = mSpritesheetTexturesMiniGameMonty.getTexturePackTextureRegionLibrary().get(1);
			/** minijuego simon*/
			mTextureRegionSimonBox = mSpritesheetTexturesMiniGameSimon.getTexturePackTextureRegionLibrary().get(4);
			mTextureRegionSimonBoxSelected = mSpritesheetTexturesMiniGameSimon.getTexturePackTextureRegionLibrary().get(5);
			mTextureRegionSimonStart = mSpritesheetTexturesMiniGameSimon.getTexturePackTextureRegionLibrary().get(6);
			mTextureRegionSimonStartSelected = mSpritesheetTexturesMiniGameSimon.getTexturePackTextureRegionLibrary().get(7);
			mTextureRegionSimonItemPriceHolder = mSpritesheetTexturesMiniGameSimon.getTexturePackTextureRegionLibrary().get(2);
			mTextureRegionSimonYouCanWin = mSpritesheetTexturesMiniGameSimon.getTexturePackTextureRegionLibrary().get(10);
			mTextureRegionSimonTitle = mSpritesheetTexturesMiniGameSimon.getTexturePackTextureRegionLibrary().get(3);
			mTextureRegionSimonCross = mSpritesheetTexturesMiniGameSimon.getTexturePackTextureRegionLibrary().get(1);
			mTextureRegionSimonBG = mSpritesheetTexturesMiniGameSimon.getTexturePackTextureRegionLibrary().get(0);
			/** minijuego quickswap*/
			mTextureRegionGift = mSpritesheetTexturesMiniGameQuickSwap.getTexturePackTextureRegionLibrary().get(4);
			mTextureRegionGiftOn = mSpritesheetTexturesMiniGameQuickSwap.getTexturePackTextureRegionLibrary().get(5);
			mTextureRegionGiftTop = mSpritesheetTexturesMiniGameQuickSwap.getTexturePackTextureRegionLibrary().get(7);
			mTextureRegionGiftBase = mSpritesheetTexturesMiniGameQuickSwap.getTexturePackTextureRegionLibrary().get(0);
			mTextureRegionQuickSwapTitle = mSpritesheetTexturesMiniGameQuickSwap.getTexturePackTextureRegionLibrary().get(3);
			mTextureRegionBgSwap = mSpritesheetTexturesMiniGameQuickSwap.getTexturePackTextureRegionLibrary().get(1);
			mTextureRegionTable = mSpritesheetTexturesMiniGameQuickSwap.getTexturePackTextureRegionLibrary().get(6);
			mTextureRegionDiamondButton = mSpritesheetTexturesMiniGameQuickSwap.getTexturePackTextureRegionLibrary().get(2);
			/** GUI juego */
			mTextureRegionTopBarWhite = mSpritesheetTexturesGame.getTexturePackTextureRegionLibrary().get(2);
			mTextureRegionTopBarSeparator = mSpritesheetTexturesGame.getTexturePackTextureRegionLibrary().get(51);
			mTextureRegionSpinArrow = mSpritesheetTexturesGame.getTexturePackTextureRegionLibrary().get(49);
			mTextureRegionArrowHor = mSpritesheetTexturesGame.getTexturePackTextureRegionLibrary().get(11);
			mTextureRegionNoThanks = mSpritesheetTexturesGame.getTexturePackTextureRegionLibrary().get(33);
			mTextureRegionNoThanksPressed = mSpritesheetTexturesGame.getTexturePackTextureRegionLibrary().get(34);
			mTextureRegionContinue = mSpritesheetTexturesGame.getTexturePackTextureRegionLibrary().get(19);
			mTextureRegionContinuePressed = mSpritesheetTexturesGame.getTexturePackTextureRegionLibrary().get(20);
			mTextureRegionDeposit = mSpritesheetTexturesGame.getTexturePackTextureRegionLibrary().get(16);
			mTextureRegionDepositDisabled = mSpritesheetTexturesGame.getTexturePackTextureRegionLibrary().get(13);
			mTextureRegionDepositPressed = mSpritesheetTexturesGame.getTexturePackTextureRegionLibrary().get(15);
			mTextureRegionDepositGlow = mSpritesheetTexturesGame.getTexturePackTextureRegionLibrary().get(14);
			mTextureRegionBtnAddTokens = mSpritesheetTexturesGame.getTexturePackTextureRegionLibrary().get(3);
			mTextureRegionBtnAddTokensPressed = mSpritesheetTexturesGame.getTexturePackTextureRegionLibrary().get(4);
			mTextureRegionEarningLayout = mSpritesheetTexturesGame.getTexturePackTextureRegionLibrary().get(26);
			mTextureRegionSpinTop = mSpritesheetTexturesGame.getTexturePackTextureRegionLibrary().get(1);
			// These three come from the wheel pack, not the game pack. They draw only while the
			// wheel texture is loaded, so a screen showing them needs both loadGame and loadWheel.
			mTextureRegionEarningValueHolder = mSpritesheetTexturesWheel.getTexturePackTextureRegionLibrary().get(3);
			mTextureRegionEarningCaption = mSpritesheetTexturesWheel.getTexturePackTextureRegionLibrary().get(4);
			mTextureRegionEarningCaptionGlow = mSpritesheetTexturesWheel.getTexturePackTextureRegionLibrary().get(5);
			mTextureRegionMainMenuLayout = mSpritesheetTexturesGame.getTexturePackTextureRegionLibrary().get(32);
			mTextureRegionBaloonTxt = mSpritesheetTexturesGame.getTexturePackTextureRegionLibrary().get(12);
			mTextureRegionPlaceBetCaption = mSpritesheetTexturesGame.getTexturePackTextureRegionLibrary().get(37);
			mTextureRegionShineEffect = mSpritesheetTexturesGame.getTexturePackTextureRegionLibrary().get(45);
			mTextureRegionShinePopup = mSpritesheetTexturesGame.getTexturePackTextureRegionLibrary().get(46);
			mTextureRegionDialogWindow = mSpritesheetTexturesGame.getTexturePackTextureRegionLibrary().get(0);
			mTextureRegionBtnOk = mSpritesheetTexturesGame.getTexturePackTextureRegionLibrary().get(35);
			mTextureRegionBtnOkPressed = mSpritesheetTexturesGame.getTexturePackTextureRegionLibrary().get(36);
			mTextureRegionBtnShareFacebook = mSpritesheetTexturesGame.getTexturePackTextureRegionLibrary().get(43);
			mTextureRegionBtnShareFacebookPressed = mSpritesheetTexturesGame.getTexturePackTextureRegionLibrary().get(44);
			mTextureRegionAntiSkullBtn = mSpritesheetTexturesGame.getTexturePackTextureRegionLibrary().get(5);
			mTextureRegionAntiSkullBtnPressed = mSpritesheetTexturesGame.getTexturePackTextureRegionLibrary().get(8);
			mTextureRegionAntiSkullSelected = mSpritesheetTexturesGame.getTexturePackTextureRegionLibrary().get(9);
			mTextureRegionAntiSkullBtnDisabled = mSpritesheetTexturesGame.getTexturePackTextureRegionLibrary().get(7);
			mTextureRegionAntiSkullCounter = mSpritesheetTexturesGame.getTexturePackTextureRegionLibrary().get(6);
			mTextureRegionGameCross = mSpritesheetTexturesGame.getTexturePackTextureRegionLibrary().get(21);
			mTextureRegionGetNowBtn = mSpritesheetTexturesGame.getTexturePackTextureRegionLibrary().get(29);
			mTextureRegiongetGetNowPressedBtn = mSpritesheetTexturesGame.getTexturePackTextureRegionLibrary().get(30);
			mTextureRegionRetryBtn = mSpritesheetTexturesGame.getTexturePackTextureRegionLibrary().get(41);
			mTextureRegionRetryBtnPressed = mSpritesheetTexturesGame.getTexturePackTextureRegionLibrary().get(42);
			mTextureRegionPlayBtn = mSpritesheetTexturesGame.getTexturePackTextureRegionLibrary().get(38);
			mTextureRegionPlayBtnPressed = mSpritesheetTexturesGame.getTexturePackTextureRegionLibrary().get(39);
			mTextureRegionPopupCloseBtn = mSpritesheetTexturesGame.getTexturePackTextureRegionLibrary().get(52);
			mTextureRegionPopupCloseBtnPressed = mSpritesheetTexturesGame.getTexturePackTextureRegionLibrary().get(53);
			mTextureRegionPopupTripleStars = mSpritesheetTexturesGame.getTexturePackTextureRegionLibrary().get(50);
			mTextureRegionPopupFiveStars = mSpritesheetTexturesGame.getTexturePackTextureRegionLibrary().get(27);
			mTextureRegionPopupSemiWheelIcon = mSpritesheetTexturesGame.getTexturePackTextureRegionLibrary().get(48);
			mTextureRegionPopupCrown = mSpritesheetTexturesGame.getTexturePackTextureRegionLibrary().get(22);
			/** symbol Fruits */
			mTextureRegionBanana = mSpritesheetTexturesFruits.getTexturePackTextureRegionLibrary().get(2);
			mTextureRegionGrapes = mSpritesheetTexturesFruits.getTexturePackTextureRegionLibrary().get(3);
			mTextureRegionApple = mSpritesheetTexturesFruits.getTexturePackTextureRegionLibrary().get(1);
			mTextureRegionLemon = mSpritesheetTexturesFruits.getTexturePackTextureRegionLibrary().get(4);
			mTextureRegionStrawberry = mSpritesheetTexturesFruits.getTexturePackTextureRegionLibrary().get(8);
			mTextureRegionWaterMelon = mSpritesheetTexturesFruits.getTexturePackTextureRegionLibrary().get(9);
			mTextureRegionOrange = mSpritesheetTexturesFruits.getTexturePackTextureRegionLibrary().get(5);
			mTextureRegionPear = mSpritesheetTexturesFruits.getTexturePackTextureRegionLibrary().get(7);
			mTextureRegionPineApple = mSpritesheetTexturesFruits.getTexturePackTextureRegionLibrary().get(0);
			mTextureRegionPeach =  mSpritesheetTexturesFruits.getTexturePackTextureRegionLibrary().get(6);
			/** symbol Cakes */
			mTextureRegionCake1 = mSpritesheetTexturesCakes.getTexturePackTextureRegionLibrary().get(0);
			mTextureRegionCake2 = mSpritesheetTexturesCakes.getTexturePackTextureRegionLibrary().get(1);
			mTextureRegionCake3 = mSpritesheetTexturesCakes.getTexturePackTextureRegionLibrary().get(2);
			mTextureRegionCake4 = mSpritesheetTexturesCakes.getTexturePackTextureRegionLibrary().get(3);
			mTextureRegionCake5 = mSpritesheetTexturesCakes.getTexturePackTextureRegionLibrary().get(4);
			mTextureRegionCake6 = mSpritesheetTexturesCakes.getTexturePackTextureRegionLibrary().get(5);
			mTextureRegionCake7 = mSpritesheetTexturesCakes.getTexturePackTextureRegionLibrary().get(6);
			// Diamonds, skull, free spins, challenge and question mark sit under the cakes heading
			// but come from the game pack. They follow loadGame, not loadCakes.
			mTextureRegionDiamond15 = mSpritesheetTexturesGame.getTexturePackTextureRegionLibrary().get(23);
			mTextureRegionDiamond25 = mSpritesheetTexturesGame.getTexturePackTextureRegionLibrary().get(24);
			mTextureRegionDiamond50 = mSpritesheetTexturesGame.getTexturePackTextureRegionLibrary().get(25);
			mTextureRegionSkull = mSpritesheetTexturesGame.getTexturePackTextureRegionLibrary().get(47);
			mTextureRegionFreeSpins = mSpritesheetTexturesGame.getTexturePackTextureRegionLibrary().get(28);
			mTextureRegionChallenge = mSpritesheetTexturesGame.getTexturePackTextureRegionLibrary().get(17);
			mTextureRegionQuestionMark =  mSpritesheetTexturesGame.getTexturePackTextureRegionLibrary().get(40);
			/** symbol Nuts */
			mTextureRegionNutAlmond = mSpritesheetTexturesNuts.getTexturePackTextureRegionLibrary().get(0);
			mTextureRegionNutCalifornia = mSpritesheetTexturesNuts.getTexturePackTextureRegionLibrary().get(1);
			mTextureRegionNutMakademya = mSpritesheetTexturesNuts.getTexturePackTextureRegionLibrary().get(2);
			mTextureRegionNutPeanut = mSpritesheetTexturesNuts.getTexturePackTextureRegionLibrary().get(4);
			mTextureRegionNutPecan = mSpritesheetTexturesNuts.getTexturePackTextureRegionLibrary().get(5);
			mTextureRegionNutPistachio = mSpritesheetTexturesNuts.getTexturePackTextureRegionLibrary().get(6);
			mTextureRegionNutWalnut = mSpritesheetTexturesNuts.getTexturePackTextureRegionLibrary().get(7);
			mTextureRegionNutNoogra = mSpritesheetTexturesNuts.getTexturePackTextureRegionLibrary().get(3);
			/** symbol Animals */
			mTextureRegionCow = mSpritesheetTexturesAnimals.getTexturePackTextureRegionLibrary().get(2);
			mTextureRegionFarmer = mSpritesheetTexturesAnimals.getTexturePackTextureRegionLibrary().get(4);
			mTextureRegionPig = mSpritesheetTexturesAnimals.getTexturePackTextureRegionLibrary().get(6);
			mTextureRegionBull = mSpritesheetTexturesAnimals.getTexturePackTextureRegionLibrary().get(0);
			mTextureRegionDuck = mSpritesheetTexturesAnimals.getTexturePackTextureRegionLibrary().get(3);
			mTextureRegionCalf = mSpritesheetTexturesAnimals.getTexturePackTextureRegionLibrary().get(1);
			mTextureRegionHajbi = mSpritesheetTexturesAnimals.getTexturePackTextureRegionLibrary().get(5);
			/** symbol Sea */
			mTextureRegionWhale = mSpritesheetTexturesSea.getTexturePackTextureRegionLibrary().get(6);
			mTextureRegionTurtle = mSpritesheetTexturesSea.getTexturePackTextureRegionLibrary().get(5);
			mTextureRegionShark = mSpritesheetTexturesSea.getTexturePackTextureRegionLibrary().get(4);
			mTextureRegionSeaStar = mSpritesheetTexturesSea.getTexturePackTextureRegionLibrary().get(3);
			mTextureRegionSeaHorse = mSpritesheetTexturesSea.getTexturePackTextureRegionLibrary().get(2);
			mTextureRegionFish = mSpritesheetTexturesSea.getTexturePackTextureRegionLibrary().get(1);
			mTextureRegionCrab = mSpritesheetTexturesSea.getTexturePackTextureRegionLibrary().get(0);
			/** symbol Music */
			mTextureRegionDrum = mSpritesheetTexturesMusic.getTexturePackTextureRegionLibrary().get(0);
			mTextureRegionGuitar = mSpritesheetTexturesMusic.getTexturePackTextureRegionLibrary().get(1);
			mTextureRegionMic = mSpritesheetTexturesMusic.getTexturePackTextureRegionLibrary().get(2);
			mTextureRegionPiano = mSpritesheetTexturesMusic.getTexturePackTextureRegionLibrary().get(3);
			mTextureRegionSax = mSpritesheetTexturesMusic.getTexturePackTextureRegionLibrary().get(4);
			mTextureRegionViolin = mSpritesheetTexturesMusic.getTexturePackTextureRegionLibrary().get(5);
			/** symbol Jewelry */
			mTextureRegionCrownJewl = mSpritesheetTexturesJewelry.getTexturePackTextureRegionLibrary().get(0);
			mTextureRegionNeck = mSpritesheetTexturesJewelry.getTexturePackTextureRegionLibrary().get(1);
			mTextureRegionRing = mSpritesheetTexturesJewelry.getTexturePackTextureRegionLibrary().get(2);
			/** symbol Pirates */
			mTextureRegionBoatWheel = mSpritesheetTexturesPirates.getTexturePackTextureRegionLibrary().get(0);
			mTextureRegionHook = mSpritesheetTexturesPirates.getTexturePackTextureRegionLibrary().get(1);
			mTextureRegionParrot = mSpritesheetTexturesPirates.getTexturePackTextureRegionLibrary().get(2);
			mTextureRegionPirate = mSpritesheetTexturesPirates.getTexturePackTextureRegionLibrary().get(3);
			mTextureRegionPirateTreasure = mSpritesheetTexturesPirates.getTexturePackTextureRegionLibrary().get(4);
			mTextureRegionSword = mSpritesheetTexturesPirates.getTexturePackTextureRegionLibrary().get(5);
			mTextureRegionTnt = mSpritesheetTexturesPirates.getTexturePackTextureRegionLibrary().get(6);
			/** Icon tienda */		
			mTextureRegionRich1 = mSpritesheetTexturesGameStore.getTexturePackTextureRegionLibrary().get(11);
			mTextureRegionRich2 = mSpritesheetTexturesGameStore.getTexturePackTextureRegionLibrary().get(12);
			mTextureRegionRich3 = mSpritesheetTexturesGameStore.getTexturePackTextureRegionLibrary().get(13);
			mTextureRegionRich4 = mSpritesheetTexturesGameStore.getTexturePackTextureRegionLibrary().get(14);
			mTextureRegionRich5 = mSpritesheetTexturesGameStore.getTexturePackTextureRegionLibrary().get(15);
			mTextureRegionAntiSkullStore = mSpritesheetTexturesGameStore.getTexturePackTextureRegionLibrary().get(0);
			mTextureRegionBikiniMode = mSpritesheetTexturesGameStore.getTexturePackTextureRegionLibrary().get(2);
			mTextureRegionLike = mSpritesheetTexturesGameStore.getTexturePackTextureRegionLibrary().get(10);
			mTextureRegionSlotsSurprise = mSpritesheetTexturesGameStore.getTexturePackTextureRegionLibrary().get(18);
			mTextureRegionFBFriends = mSpritesheetTexturesGameStore.getTexturePackTextureRegionLibrary().get(8);  
			mTextureRegionBestValue =  mSpritesheetTexturesGameStore.getTexturePackTextureRegionLibrary().get(1);
			mTextureRegionShopSeparator = mSpritesheetTexturesGameStore.getTexturePackTextureRegionLibrary().get(17);
			mTextureRegionButtonBuyTokens = mSpritesheetTexturesGameStore.getTexturePackTextureRegionLibrary().get(3);
			mTextureRegionButtonBuyTokensPressed = mSpritesheetTexturesGameStore.getTexturePackTextureRegionLibrary().get(4);
			mTextureRegionButtonFreeTokens = mSpritesheetTexturesGameStore.getTexturePackTextureRegionLibrary().get(6);
			mTextureRegionButtonFreeTokensPressed =	mSpritesheetTexturesGameStore.getTexturePackTextureRegionLibrary().get(7);
			mTextureRegionButtonStoreTitle = mSpritesheetTexturesGameStore.getTexturePackTextureRegionLibrary().get(16);
			mTextureRegionButtonBuyHolder = mSpritesheetTexturesGameStore.getTexturePackTextureRegionLibrary().get(5);
			mTextureRegionGlare = mSpritesheetTexturesGameStore.getTexturePackTextureRegionLibrary().get(9);
			/** Textures facebook teaser */
			mTextureRegionFaceBookSignInBtn = mSpritesheetTexturesFaceBookTeaser.getTexturePackTextureRegionLibrary().get(1);
			mTextureRegionFaceBookSignInBtnPressed = mSpritesheetTexturesFaceBookTeaser.getTexturePackTextureRegionLibrary().get(2);
			mTextureRegionFaceBookLaterBtn = mSpritesheetTexturesFaceBookTeaser.getTexturePackTextureRegionLibrary().get(3);
			mTextureRegionFaceBookLaterBtnPressed = mSpritesheetTexturesFaceBookTeaser.getTexturePackTextureRegionLibrary().get(4);
			mTextureRegionFaceBookTxtInfo = mSpritesheetTexturesFaceBookTeaser.getTexturePackTextureRegionLibrary().get(5);
			mTextureRegionTeaser = mSpritesheetTexturesFaceBookTeaser.getTexturePackTextureRegionLibrary().get(0);
				
		}catch(Exception e){e.printStackTrace();}
	}
	
	/**
	 * carga recursos freetype comunes en menu
	 */
	public void loadCommon(){
		/** instanciando la fuente libreria */
		this.mFontBoldTexture = new BitmapTextureAtlas(this.mEngine.getTextureManager(), 512, 512, BitmapTextureFormat.RGBA_8888, TextureOptions.BILINEAR);
		// The base path is static on FontFactory, so it stays set for every later createFromAsset
		// call, including the three below. The BitmapFont paths name fonts/ themselves because
		// they do not go through FontFactory.
		FontFactory.setAssetBasePath("fonts/");
		// Size 22, antialiased and white. White glyphs take on whatever color the drawing entity
		// applies.
		this.mFontBold = FontFactory.createFromAsset(this.mEngine.getFontManager(), this.mFontBoldTexture, this.mGameActivity.getAssets(), "Chunkfive.otf", 22, true, Color.WHITE);
		/** instanciando y cargando las fuentes custom */
		this.mMenuFont = new BitmapFont(this.mEngine.getTextureManager(), this.mGameActivity.getAssets(), "fonts/menu_font.fnt", TextureOptions.BILINEAR);
		this.mMenuFont.load();
		this.mPopupFont = new BitmapFont(this.mEngine.getTextureManager(), this.mGameActivity.getAssets(), "fonts/popup_font.fnt", TextureOptions.BILINEAR);
		this.mPopupFont.load();
		this.mOrangeFont = new BitmapFont(this.mEngine.getTextureManager(), this.mGameActivity.getAssets(), "fonts/orange_font.fnt", TextureOptions.BILINEAR);
		this.mOrangeFont.load();
		this.mYellowFont = new BitmapFont(this.mEngine.getTextureManager(), this.mGameActivity.getAssets(), "fonts/yellow_font.fnt", TextureOptions.BILINEAR);
		this.mYellowFont.load();
		this.mWheelFont = new BitmapFont(this.mEngine.getTextureManager(), this.mGameActivity.getAssets(), "fonts/wheel_font.fnt", TextureOptions.BILINEAR);
		this.mWheelFont.load();
		// This atlas and font are created after the bitmap fonts but loaded in the block below,
		// together with the other FreeType fonts.
		this.mFontTexture = new BitmapTextureAtlas(this.mEngine.getTextureManager(), 512, 512, BitmapTextureFormat.RGBA_8888, TextureOptions.BILINEAR);
		this.mFont = FontFactory.createFromAsset(this.mEngine.getFontManager(), this.mFontTexture, this.mGameActivity.getAssets(), "Roboto-Regular.ttf", 24, true, Color.WHITE);
		/** large font */
		this.mLargeFontTexture = new BitmapTextureAtlas(this.mEngine.getTextureManager(), 512, 512, BitmapTextureFormat.RGBA_8888, TextureOptions.BILINEAR);
		// A 512x512 atlas at size 100 fits roughly 512 / 100 = 5 glyphs per row and 5 rows, so
		// about 25 distinct characters can be rendered into it.
		this.mLargeFont = FontFactory.createFromAsset(this.mEngine.getFontManager(), this.mLargeFontTexture, this.mGameActivity.getAssets(), "Chunkfive.otf", 100, true, Color.WHITE);
		/** medium font */
		this.mMediumFontTexture = new BitmapTextureAtlas(this.mEngine.getTextureManager(), 512, 512, BitmapTextureFormat.RGBA_8888, TextureOptions.BILINEAR);
		this.mMediumFont = FontFactory.createFromAsset(this.mEngine.getFontManager(), this.mMediumFontTexture, this.mGameActivity.getAssets(), "Chunkfive.otf", 38, true, Color.WHITE);
		/** cargamos las fuentes */
		mEngine.getTextureManager().loadTexture(mFontBoldTexture);
		mEngine.getFontManager().loadFont(mFontBold);
		mEngine.getTextureManager().loadTexture(mFontTexture);
		mEngine.getFontManager().loadFont(mFont);
		mEngine.getTextureManager().loadTexture(mLargeFontTexture);
		mEngine.getFontManager().loadFont(mLargeFont);
		mEngine.getTextureManager().loadTexture(mMediumFontTexture);
		mEngine.getFontManager().loadFont(mMediumFont);
		/** cargamos la spritsheet */
		mEngine.getTextureManager().loadTexture(mSpritesheetTexturesCommon.getTexture());
	}
	
	/**
	 * libera los recursos comunes en el menu
	 */
	public void unloadCommon(){
		/** descargamos la librería de fuente*/
		mFontBoldTexture.unload();
		mEngine.getFontManager().unloadFont(mFontBold);
		mFontTexture.unload();
		mEngine.getFontManager().unloadFont(mFont);
		/** descargando fuentes custom */
		mMenuFont.unload();
		mPopupFont.unload();
		mOrangeFont.unload();
		mYellowFont.unload();
		mWheelFont.unload();
		/** large font */
		mLargeFontTexture.unload();
		mEngine.getFontManager().unloadFont(mLargeFont);
		/** medium font */
		mMediumFontTexture.unload();
		mEngine.getFontManager().unloadFont(mMediumFont);
		/** descargando la spritsheet */
		mSpritesheetTexturesCommon.unloadTexture();
	}
	
	/**cargando todo lo de splash*/
	public void loadSplash(){
		// The splash region is resolved here, not in the constructor, so mTextureRegionSplash is
		// null until the first loadSplash call. After unloadSplash the field still holds the
		// region, and a later loadSplash resolves it again from id 0.
		mTextureRegionSplash = mSpritesheetTexturesSplash.getTexturePackTextureRegionLibrary().get(0);
		/** cargamos la spritsheet */
		mEngine.getTextureManager().loadTexture(mSpritesheetTexturesSplash.getTexture());
	}
	
	/** descargando todo lo de splash*/
	public void unloadSplash(){
		//descargando el recurso y la textura
		mSpritesheetTexturesSplash.unloadTexture();
	}
	
	/**
	 * cargando todo lo globol del juego
	 * */
	public void loadGame() {
		/** cargamos la spritsheet */
		mEngine.getTextureManager().loadTexture(mSpritesheetTexturesGame.getTexture());
	}
	
	/**
	 * descargando todo lo global del juego
	 */
	public void unloadGame() {
		/** descargando la spritsheet */
		mSpritesheetTexturesGame.unloadTexture();
	}

	/**
	 * cargando todo lo del menú principal
	 * */
	public void loadMenu() {
		/** cargamos la spritsheet */
		mEngine.getTextureManager().loadTexture(mSpritesheetTexturesMenu.getTexture());
	}
	
	/**
	 * descargando todo lo del menú principal
	 */
	public void unloadMenu() {
		/** descargando la spritsheet */
		mSpritesheetTexturesMenu.unloadTexture();
	}
	
	/**
	 * cargando todo lo del menú secundario
	 * */
	public void loadWorlds() {
		/** cargamos la spritsheet */
		mEngine.getTextureManager().loadTexture(mSpritesheetTexturesWorlds.getTexture());
		// Both worlds textures load together because the Pirates card lives in the second one.
		mEngine.getTextureManager().loadTexture(mSpritesheetTexturesWorlds2.getTexture());
	}
	
	/**
	 * descargando todo lo del menú secundario
	 */
	public void unloadWorlds() {
		/** descargando la spritsheet */
		mSpritesheetTexturesWorlds.unloadTexture();
		// Released together, matching loadWorlds.
		mSpritesheetTexturesWorlds2.unloadTexture();
	}

	/**
	 * cargando todo lo de la tienda
	 * */
	public void loadGameStore() {
		/** cargamos la spritsheet */
		mEngine.getTextureManager().loadTexture(mSpritesheetTexturesGameStore.getTexture());
	}
	
	/**
	 * descargando todo lo de la tienda
	 */
	public void unloadGameStore() {
		/** descargando la spritsheet */
		mSpritesheetTexturesGameStore.unloadTexture();
	}

	/**
	 * cargando recursos de la ruleta
	 * */
	public void loadWheel() {
		/** cargamos la spritsheet */
		mEngine.getTextureManager().loadTexture(mSpritesheetTexturesWheel.getTexture());
	}
	
	/**
	 * descargando recursos de la ruleta
	 */
	public void unloadWheel() {
		/** descargando la spritsheet */
		mSpritesheetTexturesWheel.unloadTexture();
	}

	/**
	 * cargando simbolos de frutas
	 * */
	public void loadFruits() {
		/** cargamos la spritsheet */
		mEngine.getTextureManager().loadTexture(mSpritesheetTexturesFruits.getTexture());
	}
	
	/** descargando simbolos de frutas*/
	public void unloadFruits() {
		/** descargando la spritsheet */
		mSpritesheetTexturesFruits.unloadTexture();
	}

	/**
	 * cargando simbolos de nuts
	 * */
	public void loadNuts() {
		/** cargamos la spritsheet */
		mEngine.getTextureManager().loadTexture(mSpritesheetTexturesNuts.getTexture());
	}
	
	/** descargando simbolos de nuts*/
	public void unloadNuts() {
		/** descargando la spritsheet */
		mSpritesheetTexturesNuts.unloadTexture();
	}

	/**
	 * cargando simbolos de animals
	 * */
	public void loadAnimals() {
		/** cargamos la spritsheet */
		mEngine.getTextureManager().loadTexture(mSpritesheetTexturesAnimals.getTexture());
	}
	
	/** descargando simbolos de animals*/
	public void unloadAnimals() {
		/** descargando la spritsheet */
		mSpritesheetTexturesAnimals.unloadTexture();
	}

	/**
	 * cargando simbolos de sea
	 * */
	public void loadSea() {
		/** cargamos la spritsheet */
		mEngine.getTextureManager().loadTexture(mSpritesheetTexturesSea.getTexture());
	}
	
	/** descargando simbolos de sea*/
	public void unloadSea() {
		/** descargando la spritsheet */
		mSpritesheetTexturesSea.unloadTexture();
	}

	/**
	 * cargando simbolos de music
	 * */
	public void loadMusic() {
		/** cargamos la spritsheet */
		mEngine.getTextureManager().loadTexture(mSpritesheetTexturesMusic.getTexture());
	}
	
	/** descargando simbolos de music*/
	public void unloadMusic() {
		/** descargando la spritsheet */
		mSpritesheetTexturesMusic.unloadTexture();
	}
	
	/**
	 * cargando simbolos jewelry
	 * */
	public void loadJewelry() {
		/** cargamos la spritsheet */
		mEngine.getTextureManager().loadTexture(mSpritesheetTexturesJewelry.getTexture());
	}
	
	/** descargando simbolos de jewelry*/
	public void unloadJewelry() {
		/** descargando la spritsheet */
		mSpritesheetTexturesJewelry.unloadTexture();
	}

	/**
	 * cargando simbolos pirates
	 * */
	public void loadPirates() {
		/** cargamos la spritsheet */
		mEngine.getTextureManager().loadTexture(mSpritesheetTexturesPirates.getTexture());
	}
	
	/** descargando simbolos de pirates*/
	public void unloadPirates() {
		/** descargando la spritsheet */
		mSpritesheetTexturesPirates.unloadTexture();
	}
	
	/**
	 * cargando simbolos de cake
	 * */
	public void loadCakes() {
		/** cargamos la spritsheet */
		mEngine.getTextureManager().loadTexture(mSpritesheetTexturesCakes.getTexture());
	}
	
	/** descargando simbolos de cake*/
	public void unloadCakes() {
		/** descargando la spritsheet */
		mSpritesheetTexturesCakes.unloadTexture();
	}

	/**
	 * cargando backgrounds del juego
	 * */
	public void loadWorldBG() {
		/** cargamos la spritsheet */
		mEngine.getTextureManager().loadTexture(mSpritesheetTexturesWorldsBG.getTexture());
		// Both background packs load together because the five world backgrounds are split across
		// them.
		mEngine.getTextureManager().loadTexture(mSpritesheetTexturesWorldsBG2.getTexture());
	}
	
	/**
	 * descargando backgrounds del juego
	 */
	public void unloadWorldBG() {
		/** descargando la spritsheet */
		mSpritesheetTexturesWorldsBG.unloadTexture();
		// Released together, matching loadWorldBG.
		mSpritesheetTexturesWorldsBG2.unloadTexture();
	}
	
	/** cargando Promos*/
	public void loadPromos() {
		/** cargamos la spritsheet */
		mEngine.getTextureManager().loadTexture(mSpritesheetTexturesPromo.getTexture());
	}
	
	/** descargando Promos*/
	public void unloadPromos() {
		/** descargando la spritsheet */
		mSpritesheetTexturesPromo.unloadTexture();
	}
	
	/**
	 * cargando simbolos de facebook teaser
	 * */
	public void loadFacebookTeaser() {
		/** cargamos la spritsheet */
		mEngine.getTextureManager().loadTexture(mSpritesheetTexturesFaceBookTeaser.getTexture());
	}
	
	/** descargando simbolos de facebook teaser*/
	public void unloadFacebookTeaser() {
		/** descargando la spritsheet */
		mSpritesheetTexturesFaceBookTeaser.unloadTexture();
	}
	
	/**
	 * cargando simbolos de mini juego montyhall
	 * */
	public void loadMontyHall() {
		/** cargamos la spritsheet */
		mEngine.getTextureManager().loadTexture(mSpritesheetTexturesMiniGameMonty.getTexture());
	}
	
	/** descargando simbolos de mini juego montyhall*/
	public void unloadMontyHall() {
		/** descargando la spritsheet */
		mSpritesheetTexturesMiniGameMonty.unloadTexture();
	}
	
	/**
	 * cargando simbolos de Simon
	 * */
	public void loadSimon() {
		/** cargamos la spritsheet */
		mEngine.getTextureManager().loadTexture(mSpritesheetTexturesMiniGameSimon.getTexture());
	}
	
	/** descargando simbolos de mini juego simon*/
	public void unloadSimon() {
		/** descargando la spritsheet */
		mSpritesheetTexturesMiniGameSimon.unloadTexture();
	}
	
	/**
	 * cargando simbolos de quickswap
	 * */
	public void loadQuickSwap() {
		/** cargamos la spritsheet */
		mEngine.getTextureManager().loadTexture(mSpritesheetTexturesMiniGameQuickSwap.getTexture());
	}
	
	/** descargando simbolos de mini juego quickswap*/
	public void unloadQuickSwap() {
		/** descargando la spritsheet */
		mSpritesheetTexturesMiniGameQuickSwap.unloadTexture();
	}
	
}
