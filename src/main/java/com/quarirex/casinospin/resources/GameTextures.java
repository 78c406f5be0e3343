/*
 * Holds the game's drawable assets for an AndEngine scene graph. The constructor parses all of its
 * TexturePacker XML sheets and copies their regions into public fields, while fonts are built
 * later by loadCommon. Parsing a pack does not load its texture: each load/unload pair either
 * calls loadTexture on the engine's TextureManager or calls unloadTexture on the pack, one screen
 * or symbol set at a time. Scenes read the public fields directly, so a region can only be drawn
 * while the pack it came from is loaded; this is why two of the pairs load two packs together. The
 * constructor must run first, loadCommon must run before unloadCommon, and loadSplash must run
 * before the splash region is read.
 */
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
 * Every region field is public and mutable, and scenes read it directly. A field can hold a region
 * object even while its sheet's texture is unloaded, so whether it draws depends on which load and
 * unload calls came last, not on whether the field is null.
 */
public class GameTextures {
	public Random mRandom = new Random(); 
	/** regiones para splash */
	public ITextureRegion mTextureRegionSplash;
	/** regiones nativas de la librería */
	public Font mFont;
	/**
	 * Stays null until loadCommon runs, because the constructor does not build fonts. Each call to
	 * loadCommon replaces it with a new Font on a new atlas.
	 */
	public Font mFontBold;
	/**
	 * These five fonts are read from .fnt descriptors and carry their own page textures. For that
	 * reason unloadCommon calls unload on each of them directly instead of going through the
	 * engine's FontManager, which it uses for the four FontFactory fonts.
	 */
	public BitmapFont mMenuFont;
	public BitmapFont mPopupFont;
	public BitmapFont mOrangeFont;
	public BitmapFont mYellowFont;
	public BitmapFont mWheelFont;
	/**
	 * mLargeFont, mMediumFont and mFontBold all use the Chunkfive.otf face, at sizes 100, 38 and
	 * 22. Each size needs its own Font object and atlas, because a FontFactory font renders its
	 * glyphs at the one size given when it is created.
	 */
	public Font mLargeFont;
	public Font mMediumFont;
	/**
	 * These four private atlases are kept so that unloadCommon can unload exactly the atlases
	 * loadCommon created. Each is 512x512 in RGBA_8888, which is 512*512*4 = 1,048,576 bytes per
	 * atlas, or 4,194,304 bytes for all four while loaded.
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
	/**
	 * Like mTextureRegionMenuBuyCoins, these tiled menu regions are cut from the Menu sheet into 2
	 * columns and 1 row, so each one has two equal frames side by side. They only draw after
	 * loadMenu.
	 */
	public TiledTextureRegion mTextureRegionMenuInfo;
	public TiledTextureRegion mTextureRegionMenuSettings;
	public TiledTextureRegion mTextureRegionMenuFacebookLogin;
	public TiledTextureRegion mTextureRegionLeaderboard;
	/**
	 * These single-image menu regions all come from the Menu sheet, except the ones declared under
	 * other headings. They share that sheet's texture with the tiled buttons above, so unloadMenu
	 * makes all of them undrawable together.
	 */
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
	 * Declared with the concrete TexturePackerTextureRegion type, which the pack's region library
	 * returns as getTiledFromTexturePack shows. Callers can therefore use that type's members
	 * without a cast. Both regions come from the Common sheet, which loadCommon loads.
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
	/**
	 * Cut into 10 columns and 1 row from the Common sheet's NUMBERS_ID region. For example, a
	 * 400-pixel-wide strip gives ten 40-pixel tiles, with tile indices 0 to 9.
	 */
	public TiledTextureRegion mTextureRegionScoreLarge;
	
	/** regiones para menu de selección de mundo */
	public ITextureRegion mTextureRegionWorldFruitMenu;
	/**
	 * Most of the world-selection regions come from the Worlds sheet. The pirates button comes
	 * from Worlds2, which is why loadWorlds loads both sheets.
	 */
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
	/**
	 * The left and right arrows are each split 2 by 1, so each has two frames. Whichever frame is
	 * shown is chosen by the caller through the tiled region's index.
	 */
	public TiledTextureRegion mTextureRegionArrowLeft;
	public TiledTextureRegion mTextureRegionArrowRight;
	public ITextureRegion mTextureRegionWorldIndicatorOn;
	public ITextureRegion mTextureRegionWorldIndicatorOff;
	
	/** regiones para wheel */
	public ITextureRegion mTextureRegionWheel;
	/**
	 * All the wheel regions, including the locked, chains and separator images, come from the
	 * Wheel sheet and are drawable only between loadWheel and unloadWheel.
	 */
	public ITextureRegion mTextureRegionWheelLocked;
	public ITextureRegion mTextureRegionWheelChains;
	public ITextureRegion mTextureRegionWheelSeparator;
	public ITextureRegion mTextureRegionPinBase;
	public ITextureRegion mTextureRegionBackPin;
	public ITextureRegion mTextureRegionPin;
	public ITextureRegion mTextureRegionWheelMiddle;
	
	/** regiones para juego parte trasera*/
	public TiledTextureRegion mTiledTextureRegionCoins;
	/**
	 * mTiledTextureRegionCoins has 10 frames in one row and mTiledTextureRegionHandPress has 3.
	 * Both are cut from the Game sheet, so they need loadGame before they can be drawn.
	 */
	public TiledTextureRegion mTiledTextureRegionHandPress;
	
	/** region para el juego montyhall */
	public ITextureRegion mTextureRegionBox;
	/**
	 * The box, title, switch, stay and background regions for this mini-game come from the Monty
	 * sheet, which is loaded by loadMontyHall.
	 */
	public ITextureRegion mTextureRegionBoxOpened;
	public ITextureRegion mTextureRegionBoxHover;
	public ITextureRegion mTextureRegionSelected;
	public ITextureRegion mTextureRegionMontyTitle;
	/**
	 * The constructor assigns this field twice: first from the Monty sheet, then from the Simon
	 * sheet. Because the second assignment runs later, the Simon sheet's box region is the one it
	 * holds after construction.
	 */
	public ITextureRegion mTextureRegionSimonBox;
	public ITextureRegion mTextureRegionSwitchBtn;
	public ITextureRegion mTextureRegionSwitchBtnPressed;
	public ITextureRegion mTextureRegionStayhBtn;
	public ITextureRegion mTextureRegionStayBtnPressed;
	public ITextureRegion mTextureRegionMontyBG;
	public ITextureRegion mTextureRegionMontyBGStretcher;
	/**
	 * The Simon mini-game regions all come from the Simon sheet. They need loadSimon, even where a
	 * field name suggests another screen.
	 */
	public ITextureRegion mTextureRegionSimonBoxSelected;
	public ITextureRegion mTextureRegionSimonStart;
	public ITextureRegion mTextureRegionSimonStartSelected;
	public ITextureRegion mTextureRegionSimonItemPriceHolder;
	public ITextureRegion mTextureRegionSimonYouCanWin;
	public ITextureRegion mTextureRegionSimonTitle;
	public ITextureRegion mTextureRegionSimonCross;
	public ITextureRegion mTextureRegionSimonBG;
	/**
	 * The gift, title, background, table and diamond-button regions all come from the QuickSwap
	 * sheet, which loadQuickSwap loads.
	 */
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
	/**
	 * Most of these game-screen GUI regions come from the Game sheet.
	 * mTextureRegionEarningValueHolder and the two EarningCaption fields come from the Wheel sheet
	 * instead, so a screen that shows them needs both loadGame and loadWheel.
	 */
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
	/**
	 * The four Deposit fields are filled from the Game sheet's CASHOUT constants, in the order
	 * regular, disabled, pressed and glow. The field names follow the screen's wording, and the
	 * ids follow the sheet's wording.
	 */
	public ITextureRegion mTextureRegionDepositGlow;
	public ITextureRegion mTextureRegionBtnAddTokens;
	public ITextureRegion mTextureRegionBtnAddTokensPressed;
	public ITextureRegion mTextureRegionEarningLayout;
	public ITextureRegion mTextureRegionSpinTop;
	/**
	 * This holder and the two EarningCaption regions come from the Wheel sheet, even though they
	 * are grouped with the game GUI.
	 */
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
	
	/**
	 * The anti-skull button states (normal, pressed, selected, disabled), the counter and the
	 * cross all come from the Game sheet. The store's anti-skull icon is separate and comes from
	 * the GameStore sheet.
	 */
	public ITextureRegion mTextureRegionAntiSkullBtn;
	public ITextureRegion mTextureRegionAntiSkullBtnPressed;
	public ITextureRegion mTextureRegionAntiSkullSelected;
	public ITextureRegion mTextureRegionAntiSkullBtnDisabled;
	public ITextureRegion mTextureRegionAntiSkullCounter;
	public ITextureRegion mTextureRegionGameCross;
	
	public ITextureRegion mTextureRegionGetNowBtn;
	public ITextureRegion mTextureRegionGetNowBtnPressed;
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
	/**
	 * The fruit symbols come only from the Fruits sheet and need loadFruits. Fruit symbols that
	 * are drawn next to the shared diamond or skull symbols also need the Game sheet.
	 */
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
	/**
	 * Although they are declared under cakes, the diamond, skull, free-spins, challenge and
	 * question-mark symbols are taken from the Game sheet. They draw with loadGame whether or not
	 * loadCakes has run.
	 */
	public ITextureRegion mTextureRegionDiamond15;
	public ITextureRegion mTextureRegionDiamond25;
	public ITextureRegion mTextureRegionDiamond50;
	public ITextureRegion mTextureRegionSkull;
	public ITextureRegion mTextureRegionFreeSpins;
	public ITextureRegion mTextureRegionChallenge;
	public ITextureRegion mTextureRegionQuestionMark;
	
	/** regiones para simbolos de juego - nuts */
	public ITextureRegion mTextureRegionNutAlmond;
	/**
	 * The nut symbols, mTextureRegionNutNoogra included, all come from the Nuts sheet loaded by
	 * loadNuts. The matching world background comes from the WorldsBG sheet.
	 */
	public ITextureRegion mTextureRegionNutCalifornia;
	public ITextureRegion mTextureRegionNutMakademya;
	public ITextureRegion mTextureRegionNutPeanut;
	public ITextureRegion mTextureRegionNutPecan;
	public ITextureRegion mTextureRegionNutPistachio;
	public ITextureRegion mTextureRegionNutWalnut;
	public ITextureRegion mTextureRegionNutNoogra;
	
	/** regiones para simbolos de juego - animals */
	public ITextureRegion mTextureRegionCow;
	/**
	 * The animal symbols come from the Animals sheet. The animals background comes from WorldsBG2,
	 * and the animals promo comes from the Promo sheet, so all three packs must be loaded to show
	 * all of them.
	 */
	public ITextureRegion mTextureRegionFarmer;
	public ITextureRegion mTextureRegionPig;
	public ITextureRegion mTextureRegionBull;
	public ITextureRegion mTextureRegionDuck;
	public ITextureRegion mTextureRegionCalf;
	public ITextureRegion mTextureRegionHajbi;
	/** regiones para simbolos de juego - sea */
	public ITextureRegion mTextureRegionWhale;
	/**
	 * The sea symbols come from the Sea sheet and are filled using the sheet's own constant
	 * spellings, such as TURTULE_ID for the turtle.
	 */
	public ITextureRegion mTextureRegionTurtle;
	public ITextureRegion mTextureRegionShark;
	public ITextureRegion mTextureRegionSeaStar;
	public ITextureRegion mTextureRegionSeaHorse;
	public ITextureRegion mTextureRegionFish;
	public ITextureRegion mTextureRegionCrab;
	/** regiones para simbolos de juego - music */
	public ITextureRegion mTextureRegionDrum;
	/**
	 * The six music symbols come from the Music sheet, and the music background comes from
	 * WorldsBG2.
	 */
	public ITextureRegion mTextureRegionGuitar;
	public ITextureRegion mTextureRegionMic;
	public ITextureRegion mTextureRegionPiano;
	public ITextureRegion mTextureRegionSax;
	public ITextureRegion mTextureRegionViolin;

	/** regiones para simbolos de juego - Jewelry */
	public ITextureRegion mTextureRegionCrownJewl;
	/**
	 * The three jewelry symbols come from the Jewelry sheet. The crown here is separate from
	 * mTextureRegionPopupCrown, which comes from the Game sheet.
	 */
	public ITextureRegion mTextureRegionNeck;
	public ITextureRegion mTextureRegionRing;
	
	/** regiones para simbolos de juego - Pirates */
	public ITextureRegion mTextureRegionBoatWheel;
	/**
	 * The pirate symbols come from the Pirates sheet. The pirates world button comes from Worlds2,
	 * and no background field is filled for this world.
	 */
	public ITextureRegion mTextureRegionHook;
	public ITextureRegion mTextureRegionParrot;
	public ITextureRegion mTextureRegionPirate;
	public ITextureRegion mTextureRegionPirateTreasure;
	public ITextureRegion mTextureRegionSword;
	public ITextureRegion mTextureRegionTnt;
	
	/** regiones para tienda */
	public ITextureRegion mTextureRegionRich1;
	/**
	 * The store regions, including the five Rich icons, the buy and free buttons and the glare,
	 * all come from the GameStore sheet and draw only after loadGameStore.
	 */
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
	/**
	 * These teaser regions, from the sign-in and later buttons with their pressed states to the
	 * info text and background, come from the teaser sheet, which loadFacebookTeaser loads.
	 */
	public ITextureRegion mTextureRegionFaceBookSignInBtnPressed;
	public ITextureRegion mTextureRegionFaceBookLaterBtn;
	public ITextureRegion mTextureRegionFaceBookLaterBtnPressed;
	public ITextureRegion mTextureRegionFaceBookTxtInfo;
	public ITextureRegion mTextureRegionTeaser;
	
	/**
	 * Set once by the constructor. Every load method uses it to reach the TextureManager or
	 * FontManager, so all loads and unloads go through the same engine.
	 */
	private Engine mEngine;
	/**
	 * Supplies the AssetManager from which every XML sheet, font file and .fnt descriptor is read.
	 */
	private Context mContext;
	
	/**
	 * Builds an animation-ready region from one packed image. It looks up the packed region by id,
	 * then cuts that region's rectangle on the shared sheet texture into columns times rows equal
	 * tiles. The float coordinates are truncated to int, so x 12.7 becomes 12. For example, a
	 * region 300 wide and 100 high with 3 columns and 1 row gives three 100 by 100 tiles. The
	 * result shares the pack's texture, so it draws only while that pack is loaded.
	 */
	public static TiledTextureRegion getTiledFromTexturePack(TexturePack text, int id, int columns, int rows){
		TexturePackerTextureRegion textReg = text.getTexturePackTextureRegionLibrary().get(id);
		// The TiledTextureRegion is created over text.getTexture() and not a copy, so tiles drawn
		// from it follow the same load and unload calls as the pack's plain regions.
		return TiledTextureRegion.create(text.getTexture(), (int)textReg.getTextureX(), (int)textReg.getTextureY(), (int)textReg.getWidth(), (int)textReg.getHeight(), columns, rows);
	}
	
	
	/** archivos .xml */
	TexturePack mSpritesheetTexturesSplash;
	/**
	 * These package-private pack fields are assigned only in the constructor. Each keeps a sheet's
	 * texture together with its region library, so the load methods can hand the texture to the
	 * TextureManager and the unload methods can call unloadTexture on the same pack.
	 */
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
	 * The cake and nuts backgrounds come from WorldsBG, and the animals, sea and music backgrounds
	 * come from WorldsBG2. This split is why loadWorldBG and unloadWorldBG handle both sheets.
	 */
	public ITextureRegion mTextureRegionBackgroundWorldCake;
	public ITextureRegion mTextureRegionBackgroundWorldNuts;
	public ITextureRegion mTextureRegionBackgroundWorldAnimals;
	public ITextureRegion mTextureRegionBackgroundWorldSea;
	public ITextureRegion mTextureRegionBackgroundWorldMusic;
	/**
	 * These five packs are parsed after the background lookups. If any earlier loader or lookup
	 * throws, they stay null too, and their load methods would then fail on a null pack.
	 */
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
		// Both references are stored before the try block because every loader line reads them,
		// and the later load methods depend on them even when parsing failed.
		this.mEngine = engine;
		this.mContext = context;
		// Every pack is parsed and every region looked up inside a single try block. The first
		// exception ends the block, only printStackTrace handles it, and every field assigned
		// after the failing line stays null. The object is still constructed, so the error only
		// shows up later as a null region or a NullPointerException in a load method.
		try{
			// Each line creates a new TexturePackLoader on the engine's TextureManager with "gfx/"
			// as its base path and parses one XML sheet from the assets. This only builds the pack
			// objects; the GPU upload happens later, in the matching load method.
			mSpritesheetTexturesSplash = new TexturePackLoader(this.mEngine.getTextureManager(), "gfx/").loadFromAsset(this.mContext.getAssets(), "TexturesSplash.xml");
			mSpritesheetTexturesCommon = new TexturePackLoader(this.mEngine.getTextureManager(), "gfx/").loadFromAsset(this.mContext.getAssets(), "TexturesCommon.xml");
			mSpritesheetTexturesGame = new TexturePackLoader(this.mEngine.getTextureManager(), "gfx/").loadFromAsset(this.mContext.getAssets(), "TexturesGame.xml");
			mSpritesheetTexturesMenu = new TexturePackLoader(this.mEngine.getTextureManager(), "gfx/").loadFromAsset(this.mContext.getAssets(), "TexturesMenu.xml");
			mSpritesheetTexturesWorlds = new TexturePackLoader(this.mEngine.getTextureManager(), "gfx/").loadFromAsset(this.mContext.getAssets(), "TexturesWorlds.xml");
			mSpritesheetTexturesWorlds2 = new TexturePackLoader(this.mEngine.getTextureManager(), "gfx/").loadFromAsset(this.mContext.getAssets(), "TexturesWorlds2.xml");
			mSpritesheetTexturesGameStore = new TexturePackLoader(this.mEngine.getTextureManager(), "gfx/").loadFromAsset(this.mContext.getAssets(), "TexturesGameStore.xml");
			mSpritesheetTexturesWheel = new TexturePackLoader(this.mEngine.getTextureManager(), "gfx/").loadFromAsset(this.mContext.getAssets(), "TexturesWheel.xml");
			mSpritesheetTexturesWorldsBG = new TexturePackLoader(this.mEngine.getTextureManager(), "gfx/").loadFromAsset(this.mContext.getAssets(), "TexturesWorldsBG.xml");
			mSpritesheetTexturesWorldsBG2 = new TexturePackLoader(this.mEngine.getTextureManager(), "gfx/").loadFromAsset(this.mContext.getAssets(), "TexturesWorldsBG2.xml");
			mSpritesheetTexturesFruits = new TexturePackLoader(this.mEngine.getTextureManager(), "gfx/").loadFromAsset(this.mContext.getAssets(), "TexturesFruits.xml");
			mSpritesheetTexturesNuts = new TexturePackLoader(this.mEngine.getTextureManager(), "gfx/").loadFromAsset(this.mContext.getAssets(), "TexturesNuts.xml");
			mSpritesheetTexturesCakes = new TexturePackLoader(this.mEngine.getTextureManager(), "gfx/").loadFromAsset(this.mContext.getAssets(), "TexturesCakes.xml");
			mSpritesheetTexturesAnimals = new TexturePackLoader(this.mEngine.getTextureManager(), "gfx/").loadFromAsset(this.mContext.getAssets(), "TexturesAnimals.xml");
			mSpritesheetTexturesSea = new TexturePackLoader(this.mEngine.getTextureManager(), "gfx/").loadFromAsset(this.mContext.getAssets(), "TexturesSea.xml");
			mSpritesheetTexturesMusic = new TexturePackLoader(this.mEngine.getTextureManager(), "gfx/").loadFromAsset(this.mContext.getAssets(), "TexturesMusic.xml");
			mSpritesheetTexturesJewelry = new TexturePackLoader(this.mEngine.getTextureManager(), "gfx/").loadFromAsset(this.mContext.getAssets(), "TexturesJewelry.xml");
			mSpritesheetTexturesPirates = new TexturePackLoader(this.mEngine.getTextureManager(), "gfx/").loadFromAsset(this.mContext.getAssets(), "TexturesPirates.xml");
			// Region lookups use the numeric ids written in each pack's XML, and each Textures* constant
			// must match that XML. Re-exporting a sheet can renumber its regions, and a wrong id
			// that still exists picks another image without any error.
			mTextureRegionBackgroundWorldCake = mSpritesheetTexturesWorldsBG.getTexturePackTextureRegionLibrary().get(TexturesWorldsBG.CAKE_BG_ID);
			mTextureRegionBackgroundWorldNuts = mSpritesheetTexturesWorldsBG.getTexturePackTextureRegionLibrary().get(TexturesWorldsBG.NOOGRA_BG_ID);
			// Animals, sea and music read from the second background sheet. Only the cake and nuts
			// lookups use the first one.
			mTextureRegionBackgroundWorldAnimals = mSpritesheetTexturesWorldsBG2.getTexturePackTextureRegionLibrary().get(TexturesWorldsBG2.COWBG_ID);
			mTextureRegionBackgroundWorldSea = mSpritesheetTexturesWorldsBG2.getTexturePackTextureRegionLibrary().get(TexturesWorldsBG2.SEA_BG_ID);
			mTextureRegionBackgroundWorldMusic = mSpritesheetTexturesWorldsBG2.getTexturePackTextureRegionLibrary().get(TexturesWorldsBG2.MUSIC_BG_ID);
			mSpritesheetTexturesPromo = new TexturePackLoader(this.mEngine.getTextureManager(), "gfx/").loadFromAsset(this.mContext.getAssets(), "TexturesPromo.xml");
			mSpritesheetTexturesFaceBookTeaser = new TexturePackLoader(this.mEngine.getTextureManager(), "gfx/").loadFromAsset(this.mContext.getAssets(), "TexturesFacebookTeaser.xml");
			mSpritesheetTexturesMiniGameMonty = new TexturePackLoader(this.mEngine.getTextureManager(), "gfx/").loadFromAsset(this.mContext.getAssets(), "TexturesMiniGameMonty.xml");
			mSpritesheetTexturesMiniGameSimon = new TexturePackLoader(this.mEngine.getTextureManager(), "gfx/").loadFromAsset(this.mContext.getAssets(), "TexturesMiniGameSimon.xml");
			mSpritesheetTexturesMiniGameQuickSwap = new TexturePackLoader(this.mEngine.getTextureManager(), "gfx/").loadFromAsset(this.mContext.getAssets(), "TexturesMiniGameQuickSwap.xml");
	
			/** Todas las regiones de textura para uso rápido */
			/** Promos */
			mTextureRegionPromoRunCowRun = getTiledFromTexturePack(mSpritesheetTexturesPromo, TexturesPromo.COW_PROMO_ID, 3, 3);
			/** menu */
			mTextureRegionMenuBuyCoins = getTiledFromTexturePack(mSpritesheetTexturesMenu, TexturesMenu.GET_COINS_ID, 2, 1);
			mTextureRegionMenuInfo = getTiledFromTexturePack(mSpritesheetTexturesMenu, TexturesMenu.CREDITS_ID, 2, 1);
			mTextureRegionMenuSettings = getTiledFromTexturePack(mSpritesheetTexturesMenu, TexturesMenu.SETTING_BTN_ID, 2, 1);
			mTextureRegionMenuFacebookLogin = getTiledFromTexturePack(mSpritesheetTexturesMenu, TexturesMenu.FACEBOOK_LOGIN__ID, 2, 1);
			mTextureRegionLeaderboard = getTiledFromTexturePack(mSpritesheetTexturesMenu, TexturesMenu.LEADERBOARD_ID, 2, 1);
			// These single menu images are taken directly from the region library with no tiling,
			// so each is one whole packed image.
			mTextureRegionFacePic = mSpritesheetTexturesMenu.getTexturePackTextureRegionLibrary().get(TexturesMenu.FACEBOOK_PIC_NA_ID);
			mTextureRegionTopBarMainMenu = mSpritesheetTexturesMenu.getTexturePackTextureRegionLibrary().get(TexturesMenu.TOP_HEADER_ID);
			mTextureRegionTopBarFaceBookHolder = mSpritesheetTexturesMenu.getTexturePackTextureRegionLibrary().get(TexturesMenu.TOPBAR_FACEBOOK_ID);
			mTextureRegionCrownBadge = mSpritesheetTexturesMenu.getTexturePackTextureRegionLibrary().get(TexturesMenu.BADGE_ID);
			mTextureRegionWelcome = mSpritesheetTexturesMenu.getTexturePackTextureRegionLibrary().get(TexturesMenu.WELCOME_ID);
			mTextureRegionCollectBonusPressed = mSpritesheetTexturesMenu.getTexturePackTextureRegionLibrary().get(TexturesMenu.BONUS_PRESSED_ID);
			mTextureRegionCollectBonusDisabled = mSpritesheetTexturesMenu.getTexturePackTextureRegionLibrary().get(TexturesMenu.BONUS_DISABLED_ID);
			mTextureRegionCollectBonusReady = mSpritesheetTexturesMenu.getTexturePackTextureRegionLibrary().get(TexturesMenu.BONUS_REG_ID);
			mTextureRegionCasinoLogo = mSpritesheetTexturesMenu.getTexturePackTextureRegionLibrary().get(TexturesMenu.LOGO_ICON_ID);
			mTextureRegionBackdrop = mSpritesheetTexturesMenu.getTexturePackTextureRegionLibrary().get(TexturesMenu.BACKDROP_GAMEMODE_ID);
			mTextureRegionTurner = mSpritesheetTexturesMenu.getTexturePackTextureRegionLibrary().get(TexturesMenu.TURNER_ID);
			/** common */
			mTextureRegionContainerEnd = mSpritesheetTexturesCommon.getTexturePackTextureRegionLibrary().get(TexturesCommon.COUNTAINER_END_ID);
			mTextureRegionContinerMid = mSpritesheetTexturesCommon.getTexturePackTextureRegionLibrary().get(TexturesCommon.COUNTAINER_MID_ID);
			mTextureRegionGoldLogoSmall = mSpritesheetTexturesCommon.getTexturePackTextureRegionLibrary().get(TexturesCommon.GOLD_ID);
			mTextureRegionStar = mSpritesheetTexturesCommon.getTexturePackTextureRegionLibrary().get(TexturesCommon.STAR_ID);
			mTextureRegionStarBig = mSpritesheetTexturesCommon.getTexturePackTextureRegionLibrary().get(TexturesCommon.STAR_BIG_ID);
			mTextureRegionTokenIcon = mSpritesheetTexturesCommon.getTexturePackTextureRegionLibrary().get(TexturesCommon.FREESPIN_ID);
			mTextureRegionAntiSkullIcon = mSpritesheetTexturesCommon.getTexturePackTextureRegionLibrary().get(TexturesCommon.ANTISKULL_ID);
			mTextureRegionSpinsCaption = mSpritesheetTexturesCommon.getTexturePackTextureRegionLibrary().get(TexturesCommon.TOKENS_ID);
			mTextureRegionSettingOn = mSpritesheetTexturesCommon.getTexturePackTextureRegionLibrary().get(TexturesCommon.ON_ID);
			mTextureRegionSettingOnPressed = mSpritesheetTexturesCommon.getTexturePackTextureRegionLibrary().get(TexturesCommon.ON_PRESSED_ID);
			mTextureRegionSettingOff = mSpritesheetTexturesCommon.getTexturePackTextureRegionLibrary().get(TexturesCommon.OFF_ID);
			mTextureRegionSettingOffPressed = mSpritesheetTexturesCommon.getTexturePackTextureRegionLibrary().get(TexturesCommon.OFF_PRESSED_ID);
			mTextureRegionHider = mSpritesheetTexturesCommon.getTexturePackTextureRegionLibrary().get(TexturesCommon.HIDER_ID);
			mTextureRegionProgressBarValue = mSpritesheetTexturesCommon.getTexturePackTextureRegionLibrary().get(TexturesCommon.PRGORESSBAR_MID_ID);
			mTextureRegionProgressBarValueEnd = mSpritesheetTexturesCommon.getTexturePackTextureRegionLibrary().get(TexturesCommon.PRGORESSBAR_END_ID);
			mTextureRegionMainBackground = mSpritesheetTexturesCommon.getTexturePackTextureRegionLibrary().get(TexturesCommon.BG_ID);
			// The numbers strip becomes ten tiles in one row, so a caller picks a digit's tile
			// with an index from 0 to 9.
			mTextureRegionScoreLarge = getTiledFromTexturePack(mSpritesheetTexturesCommon, TexturesCommon.NUMBERS_ID, 10, 1);
			/** worlds screen */
			mTextureRegionWorldFruitMenu = mSpritesheetTexturesWorlds.getTexturePackTextureRegionLibrary().get(TexturesWorlds.FRUITWORLD_ID);
			mTextureRegionWorldNoograMenu = mSpritesheetTexturesWorlds.getTexturePackTextureRegionLibrary().get(TexturesWorlds.NUTSWORLD_ID);
			mTextureRegionWorldAnimalsMenu = mSpritesheetTexturesWorlds.getTexturePackTextureRegionLibrary().get(TexturesWorlds.ANIMALS_WORLD_ID);
			mTextureRegionWorldCakesMenu = mSpritesheetTexturesWorlds.getTexturePackTextureRegionLibrary().get(TexturesWorlds.CAKEWORLD_ID);
			mTextureRegionWorldSeaMenu = mSpritesheetTexturesWorlds.getTexturePackTextureRegionLibrary().get(TexturesWorlds.SEA_WORLD_ID);
			mTextureRegionWorldMusicMenu =  mSpritesheetTexturesWorlds.getTexturePackTextureRegionLibrary().get(TexturesWorlds.MUSIC_WORLD_ID);
			mTextureRegionWorldJewelryMenu =  mSpritesheetTexturesWorlds.getTexturePackTextureRegionLibrary().get(TexturesWorlds.JEWELRY_WORLD_ID);
			// This is the only world-menu region taken from Worlds2. loadWorlds must load Worlds2
			// as well as Worlds for the pirates button to draw.
			mTextureRegionWorldPiratesMenu =  mSpritesheetTexturesWorlds2.getTexturePackTextureRegionLibrary().get(TexturesWorlds2.PIRATESBTN_ID);
			mTextureRegionWorldCommingSoonMenu = mSpritesheetTexturesWorlds.getTexturePackTextureRegionLibrary().get(TexturesWorlds.SOONWORLD_ID);
			mTextureRegionWorldShader = mSpritesheetTexturesWorlds.getTexturePackTextureRegionLibrary().get(TexturesWorlds.LOCK_SHADER_ID);
			mTextureRegionLock = mSpritesheetTexturesWorlds.getTexturePackTextureRegionLibrary().get(TexturesWorlds.LOCK_ID);
			// Each arrow is split into 2 columns and 1 row, which gives two frames per arrow.
			mTextureRegionArrowLeft = getTiledFromTexturePack(mSpritesheetTexturesWorlds, TexturesWorlds.ARROW_LEFT_ID, 2, 1);
			mTextureRegionArrowRight = getTiledFromTexturePack(mSpritesheetTexturesWorlds, TexturesWorlds.ARROW_RIGHT_ID, 2, 1);
			mTextureRegionWorldIndicatorOn = mSpritesheetTexturesWorlds.getTexturePackTextureRegionLibrary().get(TexturesWorlds.PIN_ON_ID);
			mTextureRegionWorldIndicatorOff = mSpritesheetTexturesWorlds.getTexturePackTextureRegionLibrary().get(TexturesWorlds.PIN_OFF_ID);
			/** wheel */
			mTextureRegionWheel = mSpritesheetTexturesWheel.getTexturePackTextureRegionLibrary().get(TexturesWheel.ROLETA_ID);
			mTextureRegionWheelLocked = mSpritesheetTexturesWheel.getTexturePackTextureRegionLibrary().get(TexturesWheel.ROLETA_LOCKED_ID);
			mTextureRegionWheelChains = mSpritesheetTexturesWheel.getTexturePackTextureRegionLibrary().get(TexturesWheel.CHAINS_ID);
			mTextureRegionWheelSeparator = mSpritesheetTexturesWheel.getTexturePackTextureRegionLibrary().get(TexturesWheel.ROLETA_SEPERATOR_ID);
			mTextureRegionPinBase = mSpritesheetTexturesWheel.getTexturePackTextureRegionLibrary().get(TexturesWheel.PIN_BASE_ID);
			mTextureRegionBackPin = mSpritesheetTexturesWheel.getTexturePackTextureRegionLibrary().get(TexturesWheel.BACKPIN_ID);
			mTextureRegionPin = mSpritesheetTexturesWheel.getTexturePackTextureRegionLibrary().get(TexturesWheel.PIN_ID);
			mTextureRegionWheelMiddle = mSpritesheetTexturesWheel.getTexturePackTextureRegionLibrary().get(TexturesWheel.MIDPIN_ID);
			/** game */
			mTiledTextureRegionCoins = getTiledFromTexturePack(mSpritesheetTexturesGame, TexturesGame.COINS_ID, 10, 1);
			mTiledTextureRegionHandPress = getTiledFromTexturePack(mSpritesheetTexturesGame, TexturesGame.HAND_PRESS_ID, 3, 1);
			/** mini juego montyhall */
			mTextureRegionBox = mSpritesheetTexturesMiniGameMonty.getTexturePackTextureRegionLibrary().get(TexturesMiniGameMonty.BOX_ID);
			mTextureRegionBoxOpened = mSpritesheetTexturesMiniGameMonty.getTexturePackTextureRegionLibrary().get(TexturesMiniGameMonty.BOX_OPENED_ID);
			mTextureRegionBoxHover = mSpritesheetTexturesMiniGameMonty.getTexturePackTextureRegionLibrary().get(TexturesMiniGameMonty.BOX_HOVER_ID);
			mTextureRegionSelected = mSpritesheetTexturesMiniGameMonty.getTexturePackTextureRegionLibrary().get(TexturesMiniGameMonty.BOX_SELECTED_ID);
			mTextureRegionMontyTitle = mSpritesheetTexturesMiniGameMonty.getTexturePackTextureRegionLibrary().get(TexturesMiniGameMonty.DIAMOND_OR_SKULL_ID);
			// This value does not survive construction, because the Simon block below assigns
			// mTextureRegionSimonBox again from SIMON_BOX_ID.
			mTextureRegionSimonBox = mSpritesheetTexturesMiniGameMonty.getTexturePackTextureRegionLibrary().get(TexturesMiniGameMonty.BOX_SELECTED_ID);
			mTextureRegionSwitchBtn = mSpritesheetTexturesMiniGameMonty.getTexturePackTextureRegionLibrary().get(TexturesMiniGameMonty.SWITCH_BTN_ID);
			mTextureRegionSwitchBtnPressed = mSpritesheetTexturesMiniGameMonty.getTexturePackTextureRegionLibrary().get(TexturesMiniGameMonty.SWITCH_BTN_PRESSED_ID);
			mTextureRegionStayhBtn = mSpritesheetTexturesMiniGameMonty.getTexturePackTextureRegionLibrary().get(TexturesMiniGameMonty.STAY_BTN_ID);
			mTextureRegionStayBtnPressed = mSpritesheetTexturesMiniGameMonty.getTexturePackTextureRegionLibrary().get(TexturesMiniGameMonty.STAY_BTN_PRESSED_ID);
			mTextureRegionMontyBG = mSpritesheetTexturesMiniGameMonty.getTexturePackTextureRegionLibrary().get(TexturesMiniGameMonty.BG_ID);
			mTextureRegionMontyBGStretcher = mSpritesheetTexturesMiniGameMonty.getTexturePackTextureRegionLibrary().get(TexturesMiniGameMonty.BG_STRETCHER_ID);
			/** minijuego simon*/
			mTextureRegionSimonBox = mSpritesheetTexturesMiniGameSimon.getTexturePackTextureRegionLibrary().get(TexturesMiniGameSimon.SIMON_BOX_ID);
			mTextureRegionSimonBoxSelected = mSpritesheetTexturesMiniGameSimon.getTexturePackTextureRegionLibrary().get(TexturesMiniGameSimon.SIMON_BOX_SELECTED_ID);
			mTextureRegionSimonStart = mSpritesheetTexturesMiniGameSimon.getTexturePackTextureRegionLibrary().get(TexturesMiniGameSimon.START_ID);
			mTextureRegionSimonStartSelected = mSpritesheetTexturesMiniGameSimon.getTexturePackTextureRegionLibrary().get(TexturesMiniGameSimon.START_PRESSED_ID);
			mTextureRegionSimonItemPriceHolder = mSpritesheetTexturesMiniGameSimon.getTexturePackTextureRegionLibrary().get(TexturesMiniGameSimon.PRICE_HOLDER_ID);
			mTextureRegionSimonYouCanWin = mSpritesheetTexturesMiniGameSimon.getTexturePackTextureRegionLibrary().get(TexturesMiniGameSimon.YOUCANWIN_ID);
			mTextureRegionSimonTitle = mSpritesheetTexturesMiniGameSimon.getTexturePackTextureRegionLibrary().get(TexturesMiniGameSimon.REPEAT_ME_ID);
			mTextureRegionSimonCross = mSpritesheetTexturesMiniGameSimon.getTexturePackTextureRegionLibrary().get(TexturesMiniGameSimon.CROSS_ID);
			mTextureRegionSimonBG = mSpritesheetTexturesMiniGameSimon.getTexturePackTextureRegionLibrary().get(TexturesMiniGameSimon.BG_SIMON_ID);
			/** minijuego quickswap*/
			mTextureRegionGift = mSpritesheetTexturesMiniGameQuickSwap.getTexturePackTextureRegionLibrary().get(TexturesMiniGameQuickSwap.GIFT_ID);
			mTextureRegionGiftOn = mSpritesheetTexturesMiniGameQuickSwap.getTexturePackTextureRegionLibrary().get(TexturesMiniGameQuickSwap.GIFT_ON_ID);
			mTextureRegionGiftTop = mSpritesheetTexturesMiniGameQuickSwap.getTexturePackTextureRegionLibrary().get(TexturesMiniGameQuickSwap.TOP_GIFT_ID);
			mTextureRegionGiftBase = mSpritesheetTexturesMiniGameQuickSwap.getTexturePackTextureRegionLibrary().get(TexturesMiniGameQuickSwap.BASE_GIFT_ID);
			mTextureRegionQuickSwapTitle = mSpritesheetTexturesMiniGameQuickSwap.getTexturePackTextureRegionLibrary().get(TexturesMiniGameQuickSwap.FIND_THE_DIMOND_ID);
			mTextureRegionBgSwap = mSpritesheetTexturesMiniGameQuickSwap.getTexturePackTextureRegionLibrary().get(TexturesMiniGameQuickSwap.BG_SWAP_ID);
			mTextureRegionTable = mSpritesheetTexturesMiniGameQuickSwap.getTexturePackTextureRegionLibrary().get(TexturesMiniGameQuickSwap.TABLE_ID);
			mTextureRegionDiamondButton = mSpritesheetTexturesMiniGameQuickSwap.getTexturePackTextureRegionLibrary().get(TexturesMiniGameQuickSwap.DIMAOND_BUTTON_ID);
			/** GUI juego */
			mTextureRegionTopBarWhite = mSpritesheetTexturesGame.getTexturePackTextureRegionLibrary().get(TexturesGame.TOPBAR_ID);
			mTextureRegionTopBarSeparator = mSpritesheetTexturesGame.getTexturePackTextureRegionLibrary().get(TexturesGame.TOPBAR_SPERATOR_ID);
			mTextureRegionSpinArrow = mSpritesheetTexturesGame.getTexturePackTextureRegionLibrary().get(TexturesGame.SPINS_ARROW_ID);
			mTextureRegionArrowHor = mSpritesheetTexturesGame.getTexturePackTextureRegionLibrary().get(TexturesGame.ARROW_HOR_ID);
			mTextureRegionNoThanks = mSpritesheetTexturesGame.getTexturePackTextureRegionLibrary().get(TexturesGame.NO_THANKS_ID);
			mTextureRegionNoThanksPressed = mSpritesheetTexturesGame.getTexturePackTextureRegionLibrary().get(TexturesGame.NO_THANKS_PRESSED_ID);
			mTextureRegionContinue = mSpritesheetTexturesGame.getTexturePackTextureRegionLibrary().get(TexturesGame.CONTINUE_ID);
			mTextureRegionContinuePressed = mSpritesheetTexturesGame.getTexturePackTextureRegionLibrary().get(TexturesGame.CONTINUE_PRESSED_ID);
			mTextureRegionDeposit = mSpritesheetTexturesGame.getTexturePackTextureRegionLibrary().get(TexturesGame.CASHOUT_REG_ID);
			mTextureRegionDepositDisabled = mSpritesheetTexturesGame.getTexturePackTextureRegionLibrary().get(TexturesGame.CASHOUT_DISABLED_ID);
			mTextureRegionDepositPressed = mSpritesheetTexturesGame.getTexturePackTextureRegionLibrary().get(TexturesGame.CASHOUT_PRESSED_ID);
			mTextureRegionDepositGlow = mSpritesheetTexturesGame.getTexturePackTextureRegionLibrary().get(TexturesGame.CASHOUT_GLOW_ID);
			mTextureRegionBtnAddTokens = mSpritesheetTexturesGame.getTexturePackTextureRegionLibrary().get(TexturesGame.ADD_TOKENS_ID);
			mTextureRegionBtnAddTokensPressed = mSpritesheetTexturesGame.getTexturePackTextureRegionLibrary().get(TexturesGame.ADD_TOKENS_ON_ID);
			mTextureRegionEarningLayout = mSpritesheetTexturesGame.getTexturePackTextureRegionLibrary().get(TexturesGame.EARNING_FLACH_ID);
			mTextureRegionSpinTop = mSpritesheetTexturesGame.getTexturePackTextureRegionLibrary().get(TexturesGame.TOBAR_TOKEN_ID);
			// These three lookups read the Wheel pack even though they sit among the Game-sheet
			// GUI assignments. A screen showing the earnings holder or the jackpot captions needs
			// loadWheel.
			mTextureRegionEarningValueHolder = mSpritesheetTexturesWheel.getTexturePackTextureRegionLibrary().get(TexturesWheel.EARNING_HOLDER_ID);
			mTextureRegionEarningCaption = mSpritesheetTexturesWheel.getTexturePackTextureRegionLibrary().get(TexturesWheel.JACKPOT_ID);
			mTextureRegionEarningCaptionGlow = mSpritesheetTexturesWheel.getTexturePackTextureRegionLibrary().get(TexturesWheel.JACKPOT_ON_ID);
			mTextureRegionMainMenuLayout = mSpritesheetTexturesGame.getTexturePackTextureRegionLibrary().get(TexturesGame.MAIN_MENU_FLACH_ID);
			mTextureRegionBaloonTxt = mSpritesheetTexturesGame.getTexturePackTextureRegionLibrary().get(TexturesGame.BALOON_TXT_ID);
			mTextureRegionPlaceBetCaption = mSpritesheetTexturesGame.getTexturePackTextureRegionLibrary().get(TexturesGame.PLACEYOURBET_ID);
			mTextureRegionShineEffect = mSpritesheetTexturesGame.getTexturePackTextureRegionLibrary().get(TexturesGame.SHINE_EFFECT_ID);
			mTextureRegionShinePopup = mSpritesheetTexturesGame.getTexturePackTextureRegionLibrary().get(TexturesGame.SHINE_POPUP_ID);
			mTextureRegionDialogWindow = mSpritesheetTexturesGame.getTexturePackTextureRegionLibrary().get(TexturesGame.FLACH_POPUP_ID);
			mTextureRegionBtnOk = mSpritesheetTexturesGame.getTexturePackTextureRegionLibrary().get(TexturesGame.OK_BTN_ID);
			mTextureRegionBtnOkPressed = mSpritesheetTexturesGame.getTexturePackTextureRegionLibrary().get(TexturesGame.OK_ON_ID);
			mTextureRegionBtnShareFacebook = mSpritesheetTexturesGame.getTexturePackTextureRegionLibrary().get(TexturesGame.SHARE_BTN_ID);
			mTextureRegionBtnShareFacebookPressed = mSpritesheetTexturesGame.getTexturePackTextureRegionLibrary().get(TexturesGame.SHARE_BTN_ON_ID);
			// The anti-skull states are read from ANTISKULL_ID, ANTISKULL_ON_ID,
			// ANTISKULL_SELECTED_ID, ANTISKULL_DISABLE__ID and ANTISKULL_COUNTER_ID, all in the
			// Game sheet.
			mTextureRegionAntiSkullBtn = mSpritesheetTexturesGame.getTexturePackTextureRegionLibrary().get(TexturesGame.ANTISKULL_ID);
			mTextureRegionAntiSkullBtnPressed = mSpritesheetTexturesGame.getTexturePackTextureRegionLibrary().get(TexturesGame.ANTISKULL_ON_ID);
			mTextureRegionAntiSkullSelected = mSpritesheetTexturesGame.getTexturePackTextureRegionLibrary().get(TexturesGame.ANTISKULL_SELECTED_ID);
			mTextureRegionAntiSkullBtnDisabled = mSpritesheetTexturesGame.getTexturePackTextureRegionLibrary().get(TexturesGame.ANTISKULL_DISABLE__ID);
			mTextureRegionAntiSkullCounter = mSpritesheetTexturesGame.getTexturePackTextureRegionLibrary().get(TexturesGame.ANTISKULL_COUNTER_ID);
			mTextureRegionGameCross = mSpritesheetTexturesGame.getTexturePackTextureRegionLibrary().get(TexturesGame.CROSS_ID);
			mTextureRegionGetNowBtn = mSpritesheetTexturesGame.getTexturePackTextureRegionLibrary().get(TexturesGame.GET_NOW_BTN_ID);
			mTextureRegionGetNowBtnPressed = mSpritesheetTexturesGame.getTexturePackTextureRegionLibrary().get(TexturesGame.GET_NOW_BTN_ON_ID);
			mTextureRegionRetryBtn = mSpritesheetTexturesGame.getTexturePackTextureRegionLibrary().get(TexturesGame.RETRY_ID);
			mTextureRegionRetryBtnPressed = mSpritesheetTexturesGame.getTexturePackTextureRegionLibrary().get(TexturesGame.RETRY_ON_ID);
			mTextureRegionPlayBtn = mSpritesheetTexturesGame.getTexturePackTextureRegionLibrary().get(TexturesGame.PLAY_BTN_ID);
			mTextureRegionPlayBtnPressed = mSpritesheetTexturesGame.getTexturePackTextureRegionLibrary().get(TexturesGame.PLAY_BTN_ON_ID);
			// The popup close button uses X_ID and X_PRESSED_ID. The stars, semi-wheel and crown
			// popup icons follow, all from the Game sheet.
			mTextureRegionPopupCloseBtn = mSpritesheetTexturesGame.getTexturePackTextureRegionLibrary().get(TexturesGame.X_ID);
			mTextureRegionPopupCloseBtnPressed = mSpritesheetTexturesGame.getTexturePackTextureRegionLibrary().get(TexturesGame.X_PRESSED_ID);
			mTextureRegionPopupTripleStars = mSpritesheetTexturesGame.getTexturePackTextureRegionLibrary().get(TexturesGame.STARS_ID);
			mTextureRegionPopupFiveStars = mSpritesheetTexturesGame.getTexturePackTextureRegionLibrary().get(TexturesGame.FIVE_STARS_ID);
			mTextureRegionPopupSemiWheelIcon = mSpritesheetTexturesGame.getTexturePackTextureRegionLibrary().get(TexturesGame.SPIN_GP_ID);
			mTextureRegionPopupCrown = mSpritesheetTexturesGame.getTexturePackTextureRegionLibrary().get(TexturesGame.CROWN_ID);
			/** symbol Fruits */
			mTextureRegionBanana = mSpritesheetTexturesFruits.getTexturePackTextureRegionLibrary().get(TexturesFruits.BANANA_ID);
			mTextureRegionGrapes = mSpritesheetTexturesFruits.getTexturePackTextureRegionLibrary().get(TexturesFruits.GRAPES_ID);
			mTextureRegionApple = mSpritesheetTexturesFruits.getTexturePackTextureRegionLibrary().get(TexturesFruits.APPLE_ID);
			mTextureRegionLemon = mSpritesheetTexturesFruits.getTexturePackTextureRegionLibrary().get(TexturesFruits.LEMON_ID);
			mTextureRegionStrawberry = mSpritesheetTexturesFruits.getTexturePackTextureRegionLibrary().get(TexturesFruits.STRAWBERRY_ID);
			mTextureRegionWaterMelon = mSpritesheetTexturesFruits.getTexturePackTextureRegionLibrary().get(TexturesFruits.WATERMELON_ID);
			mTextureRegionOrange = mSpritesheetTexturesFruits.getTexturePackTextureRegionLibrary().get(TexturesFruits.ORANGE_ID);
			mTextureRegionPear = mSpritesheetTexturesFruits.getTexturePackTextureRegionLibrary().get(TexturesFruits.PEAR_ID);
			mTextureRegionPineApple = mSpritesheetTexturesFruits.getTexturePackTextureRegionLibrary().get(TexturesFruits.PINEAPPLE_ID);
			mTextureRegionPeach =  mSpritesheetTexturesFruits.getTexturePackTextureRegionLibrary().get(TexturesFruits.PEACH_ID);
			/** symbol Cakes */
			mTextureRegionCake1 = mSpritesheetTexturesCakes.getTexturePackTextureRegionLibrary().get(TexturesCakes.CAKE1_ID);
			mTextureRegionCake2 = mSpritesheetTexturesCakes.getTexturePackTextureRegionLibrary().get(TexturesCakes.CAKE2_ID);
			mTextureRegionCake3 = mSpritesheetTexturesCakes.getTexturePackTextureRegionLibrary().get(TexturesCakes.CAKE3_ID);
			mTextureRegionCake4 = mSpritesheetTexturesCakes.getTexturePackTextureRegionLibrary().get(TexturesCakes.CAKE4_ID);
			mTextureRegionCake5 = mSpritesheetTexturesCakes.getTexturePackTextureRegionLibrary().get(TexturesCakes.CAKE5_ID);
			mTextureRegionCake6 = mSpritesheetTexturesCakes.getTexturePackTextureRegionLibrary().get(TexturesCakes.CAKE6_ID);
			mTextureRegionCake7 = mSpritesheetTexturesCakes.getTexturePackTextureRegionLibrary().get(TexturesCakes.CAKE7_ID);
			// These shared symbols are read from the Game pack, so they stay drawable when a
			// world's own symbol sheet is unloaded, as long as loadGame has run.
			mTextureRegionDiamond15 = mSpritesheetTexturesGame.getTexturePackTextureRegionLibrary().get(TexturesGame.DIAMOND15_ID);
			mTextureRegionDiamond25 = mSpritesheetTexturesGame.getTexturePackTextureRegionLibrary().get(TexturesGame.DIAMOND25_ID);
			mTextureRegionDiamond50 = mSpritesheetTexturesGame.getTexturePackTextureRegionLibrary().get(TexturesGame.DIAMOND50_ID);
			mTextureRegionSkull = mSpritesheetTexturesGame.getTexturePackTextureRegionLibrary().get(TexturesGame.SKULL_ID);
			mTextureRegionFreeSpins = mSpritesheetTexturesGame.getTexturePackTextureRegionLibrary().get(TexturesGame.FREESPIN_ID);
			mTextureRegionChallenge = mSpritesheetTexturesGame.getTexturePackTextureRegionLibrary().get(TexturesGame.CHALLENGE_ID);
			mTextureRegionQuestionMark =  mSpritesheetTexturesGame.getTexturePackTextureRegionLibrary().get(TexturesGame.QUESTIONMARK_ID);
			/** symbol Nuts */
			mTextureRegionNutAlmond = mSpritesheetTexturesNuts.getTexturePackTextureRegionLibrary().get(TexturesNuts.ALMOND_ID);
			mTextureRegionNutCalifornia = mSpritesheetTexturesNuts.getTexturePackTextureRegionLibrary().get(TexturesNuts.CALIFORNIA_ID);
			mTextureRegionNutMakademya = mSpritesheetTexturesNuts.getTexturePackTextureRegionLibrary().get(TexturesNuts.MAKADEMYA_ID);
			mTextureRegionNutPeanut = mSpritesheetTexturesNuts.getTexturePackTextureRegionLibrary().get(TexturesNuts.PEANUT_ID);
			mTextureRegionNutPecan = mSpritesheetTexturesNuts.getTexturePackTextureRegionLibrary().get(TexturesNuts.PECAN_ID);
			mTextureRegionNutPistachio = mSpritesheetTexturesNuts.getTexturePackTextureRegionLibrary().get(TexturesNuts.PISTACHIO_ID);
			mTextureRegionNutWalnut = mSpritesheetTexturesNuts.getTexturePackTextureRegionLibrary().get(TexturesNuts.WALNUT_ID);
			mTextureRegionNutNoogra = mSpritesheetTexturesNuts.getTexturePackTextureRegionLibrary().get(TexturesNuts.NOOGRA_ID);
			/** symbol Animals */
			mTextureRegionCow = mSpritesheetTexturesAnimals.getTexturePackTextureRegionLibrary().get(TexturesAnimals.COW_ID);
			mTextureRegionFarmer = mSpritesheetTexturesAnimals.getTexturePackTextureRegionLibrary().get(TexturesAnimals.FARMER_ID);
			mTextureRegionPig = mSpritesheetTexturesAnimals.getTexturePackTextureRegionLibrary().get(TexturesAnimals.PIG_ID);
			mTextureRegionBull = mSpritesheetTexturesAnimals.getTexturePackTextureRegionLibrary().get(TexturesAnimals.BULL_ID);
			mTextureRegionDuck = mSpritesheetTexturesAnimals.getTexturePackTextureRegionLibrary().get(TexturesAnimals.DUCK_ID);
			mTextureRegionCalf = mSpritesheetTexturesAnimals.getTexturePackTextureRegionLibrary().get(TexturesAnimals.CALF_ID);
			mTextureRegionHajbi = mSpritesheetTexturesAnimals.getTexturePackTextureRegionLibrary().get(TexturesAnimals.HAJBI_ID);
			/** symbol Sea */
			mTextureRegionWhale = mSpritesheetTexturesSea.getTexturePackTextureRegionLibrary().get(TexturesSea.WHALE_ID);
			mTextureRegionTurtle = mSpritesheetTexturesSea.getTexturePackTextureRegionLibrary().get(TexturesSea.TURTULE_ID);
			mTextureRegionShark = mSpritesheetTexturesSea.getTexturePackTextureRegionLibrary().get(TexturesSea.SHARK_ID);
			mTextureRegionSeaStar = mSpritesheetTexturesSea.getTexturePackTextureRegionLibrary().get(TexturesSea.SEASTAR_ID);
			mTextureRegionSeaHorse = mSpritesheetTexturesSea.getTexturePackTextureRegionLibrary().get(TexturesSea.SEAHORSE_ID);
			mTextureRegionFish = mSpritesheetTexturesSea.getTexturePackTextureRegionLibrary().get(TexturesSea.FISH_ID);
			mTextureRegionCrab = mSpritesheetTexturesSea.getTexturePackTextureRegionLibrary().get(TexturesSea.CRAB_ID);
			/** symbol Music */
			mTextureRegionDrum = mSpritesheetTexturesMusic.getTexturePackTextureRegionLibrary().get(TexturesMusic.DRUM_ID);
			mTextureRegionGuitar = mSpritesheetTexturesMusic.getTexturePackTextureRegionLibrary().get(TexturesMusic.GUITAR_ID);
			mTextureRegionMic = mSpritesheetTexturesMusic.getTexturePackTextureRegionLibrary().get(TexturesMusic.MIC_ID);
			mTextureRegionPiano = mSpritesheetTexturesMusic.getTexturePackTextureRegionLibrary().get(TexturesMusic.PIANO_ID);
			mTextureRegionSax = mSpritesheetTexturesMusic.getTexturePackTextureRegionLibrary().get(TexturesMusic.SAX_ID);
			mTextureRegionViolin = mSpritesheetTexturesMusic.getTexturePackTextureRegionLibrary().get(TexturesMusic.VIOLIN_ID);
			/** symbol Jewelry */
			mTextureRegionCrownJewl = mSpritesheetTexturesJewelry.getTexturePackTextureRegionLibrary().get(TexturesJewelry.CROWN_ID);
			mTextureRegionNeck = mSpritesheetTexturesJewelry.getTexturePackTextureRegionLibrary().get(TexturesJewelry.NECK_ID);
			mTextureRegionRing = mSpritesheetTexturesJewelry.getTexturePackTextureRegionLibrary().get(TexturesJewelry.RING_ID);
			/** symbol Pirates */
			mTextureRegionBoatWheel = mSpritesheetTexturesPirates.getTexturePackTextureRegionLibrary().get(TexturesPirates.BOAT_WHEEL_ID);
			mTextureRegionHook = mSpritesheetTexturesPirates.getTexturePackTextureRegionLibrary().get(TexturesPirates.HOOK_ID);
			mTextureRegionParrot = mSpritesheetTexturesPirates.getTexturePackTextureRegionLibrary().get(TexturesPirates.PARROT_ID);
			mTextureRegionPirate = mSpritesheetTexturesPirates.getTexturePackTextureRegionLibrary().get(TexturesPirates.PIRATE_ID);
			mTextureRegionPirateTreasure = mSpritesheetTexturesPirates.getTexturePackTextureRegionLibrary().get(TexturesPirates.PIRATE_TREASURE_ID);
			mTextureRegionSword = mSpritesheetTexturesPirates.getTexturePackTextureRegionLibrary().get(TexturesPirates.SWORD_ID);
			mTextureRegionTnt = mSpritesheetTexturesPirates.getTexturePackTextureRegionLibrary().get(TexturesPirates.TNT_ID);
			/** Icon tienda */		
			mTextureRegionRich1 = mSpritesheetTexturesGameStore.getTexturePackTextureRegionLibrary().get(TexturesGameStore.RICH1_ID);
			mTextureRegionRich2 = mSpritesheetTexturesGameStore.getTexturePackTextureRegionLibrary().get(TexturesGameStore.RICH2_ID);
			mTextureRegionRich3 = mSpritesheetTexturesGameStore.getTexturePackTextureRegionLibrary().get(TexturesGameStore.RICH3_ID);
			mTextureRegionRich4 = mSpritesheetTexturesGameStore.getTexturePackTextureRegionLibrary().get(TexturesGameStore.RICH4_ID);
			mTextureRegionRich5 = mSpritesheetTexturesGameStore.getTexturePackTextureRegionLibrary().get(TexturesGameStore.RICH5_ID);
			mTextureRegionAntiSkullStore = mSpritesheetTexturesGameStore.getTexturePackTextureRegionLibrary().get(TexturesGameStore.ANTISKULL_STORE_ID);
			mTextureRegionBikiniMode = mSpritesheetTexturesGameStore.getTexturePackTextureRegionLibrary().get(TexturesGameStore.BIKINI_ID);
			mTextureRegionLike = mSpritesheetTexturesGameStore.getTexturePackTextureRegionLibrary().get(TexturesGameStore.LIKE_ID);
			mTextureRegionSlotsSurprise = mSpritesheetTexturesGameStore.getTexturePackTextureRegionLibrary().get(TexturesGameStore.SLOTS_SURPRISE_ID);
			mTextureRegionFBFriends = mSpritesheetTexturesGameStore.getTexturePackTextureRegionLibrary().get(TexturesGameStore.FRIEND_FACEBOOK_ID);  
			mTextureRegionBestValue =  mSpritesheetTexturesGameStore.getTexturePackTextureRegionLibrary().get(TexturesGameStore.BESTVALUE_ID);
			mTextureRegionShopSeparator = mSpritesheetTexturesGameStore.getTexturePackTextureRegionLibrary().get(TexturesGameStore.SHOP_SPERATOR_ID);
			mTextureRegionButtonBuyTokens = mSpritesheetTexturesGameStore.getTexturePackTextureRegionLibrary().get(TexturesGameStore.BUY_ID);
			mTextureRegionButtonBuyTokensPressed = mSpritesheetTexturesGameStore.getTexturePackTextureRegionLibrary().get(TexturesGameStore.BUY_ON_ID);
			mTextureRegionButtonFreeTokens = mSpritesheetTexturesGameStore.getTexturePackTextureRegionLibrary().get(TexturesGameStore.FREE_ID);
			mTextureRegionButtonFreeTokensPressed =	mSpritesheetTexturesGameStore.getTexturePackTextureRegionLibrary().get(TexturesGameStore.FREE_ON_ID);
			mTextureRegionButtonStoreTitle = mSpritesheetTexturesGameStore.getTexturePackTextureRegionLibrary().get(TexturesGameStore.SHOP_ID);
			mTextureRegionButtonBuyHolder = mSpritesheetTexturesGameStore.getTexturePackTextureRegionLibrary().get(TexturesGameStore.FLACH_SHOP_ID);
			mTextureRegionGlare = mSpritesheetTexturesGameStore.getTexturePackTextureRegionLibrary().get(TexturesGameStore.GLARE_ID);
			/** Textures facebook teaser */
			mTextureRegionFaceBookSignInBtn = mSpritesheetTexturesFaceBookTeaser.getTexturePackTextureRegionLibrary().get(TexturesFacebookTeaser.FACEBOOK_BTN_ID);
			mTextureRegionFaceBookSignInBtnPressed = mSpritesheetTexturesFaceBookTeaser.getTexturePackTextureRegionLibrary().get(TexturesFacebookTeaser.FACEBOOK_BTN_PRESSED_ID);
			mTextureRegionFaceBookLaterBtn = mSpritesheetTexturesFaceBookTeaser.getTexturePackTextureRegionLibrary().get(TexturesFacebookTeaser.LATER_ID);
			mTextureRegionFaceBookLaterBtnPressed = mSpritesheetTexturesFaceBookTeaser.getTexturePackTextureRegionLibrary().get(TexturesFacebookTeaser.LATER_ON_ID);
			mTextureRegionFaceBookTxtInfo = mSpritesheetTexturesFaceBookTeaser.getTexturePackTextureRegionLibrary().get(TexturesFacebookTeaser.TXT_INFO_ID);
			mTextureRegionTeaser = mSpritesheetTexturesFaceBookTeaser.getTexturePackTextureRegionLibrary().get(TexturesFacebookTeaser.BG_ID);
				
		}catch(Exception e){e.printStackTrace();}
	}
	
	/**
	 * carga recursos freetype comunes en menu
	 */
	public void loadCommon(){
		/** instanciando la fuente libreria */
		this.mFontBoldTexture = new BitmapTextureAtlas(this.mEngine.getTextureManager(), 512, 512, BitmapTextureFormat.RGBA_8888, TextureOptions.BILINEAR);
		// FontFactory's asset base path is a static setting. Setting it here makes "Chunkfive.otf"
		// and "Roboto-Regular.ttf" resolve under fonts/, and it stays set for any later
		// FontFactory call until something changes it.
		FontFactory.setAssetBasePath("fonts/");
		// Renders Chunkfive at size 22, antialiased and white, into its own 512x512 atlas. White
		// glyphs let callers tint the text to any color.
		this.mFontBold = FontFactory.createFromAsset(this.mEngine.getFontManager(), this.mFontBoldTexture, this.mContext.getAssets(), "Chunkfive.otf", 22, true, Color.WHITE);
		/** instanciando y cargando las fuentes custom */
		this.mMenuFont = new BitmapFont(this.mEngine.getTextureManager(), this.mContext.getAssets(), "fonts/menu_font.fnt", TextureOptions.BILINEAR);
		this.mMenuFont.load();
		this.mPopupFont = new BitmapFont(this.mEngine.getTextureManager(), this.mContext.getAssets(), "fonts/popup_font.fnt", TextureOptions.BILINEAR);
		this.mPopupFont.load();
		this.mOrangeFont = new BitmapFont(this.mEngine.getTextureManager(), this.mContext.getAssets(), "fonts/orange_font.fnt", TextureOptions.BILINEAR);
		this.mOrangeFont.load();
		this.mYellowFont = new BitmapFont(this.mEngine.getTextureManager(), this.mContext.getAssets(), "fonts/yellow_font.fnt", TextureOptions.BILINEAR);
		this.mYellowFont.load();
		this.mWheelFont = new BitmapFont(this.mEngine.getTextureManager(), this.mContext.getAssets(), "fonts/wheel_font.fnt", TextureOptions.BILINEAR);
		this.mWheelFont.load();
		// The regular text font uses Roboto at size 24 in a separate atlas, so its glyphs do not
		// compete with the Chunkfive fonts for space.
		this.mFontTexture = new BitmapTextureAtlas(this.mEngine.getTextureManager(), 512, 512, BitmapTextureFormat.RGBA_8888, TextureOptions.BILINEAR);
		this.mFont = FontFactory.createFromAsset(this.mEngine.getFontManager(), this.mFontTexture, this.mContext.getAssets(), "Roboto-Regular.ttf", 24, true, Color.WHITE);
		/** large font */
		this.mLargeFontTexture = new BitmapTextureAtlas(this.mEngine.getTextureManager(), 512, 512, BitmapTextureFormat.RGBA_8888, TextureOptions.BILINEAR);
		// Size 100 makes each glyph large, so this font gets its own 512x512 atlas instead of
		// sharing one with the smaller sizes.
		this.mLargeFont = FontFactory.createFromAsset(this.mEngine.getFontManager(), this.mLargeFontTexture, this.mContext.getAssets(), "Chunkfive.otf", 100, true, Color.WHITE);
		/** medium font */
		this.mMediumFontTexture = new BitmapTextureAtlas(this.mEngine.getTextureManager(), 512, 512, BitmapTextureFormat.RGBA_8888, TextureOptions.BILINEAR);
		// The medium Chunkfive font is 38 pixels, between the 22 of mFontBold and the 100 of
		// mLargeFont.
		this.mMediumFont = FontFactory.createFromAsset(this.mEngine.getFontManager(), this.mMediumFontTexture, this.mContext.getAssets(), "Chunkfive.otf", 38, true, Color.WHITE);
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
		// unloadCommon reads fields that only loadCommon assigns, so calling it first throws a
		// NullPointerException. Each atlas is unloaded before its font is removed from the
		// FontManager, the reverse of the loading order.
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
		// Like mFontBold and mFont, the large font's atlas is unloaded before the font itself.
		mEngine.getFontManager().unloadFont(mLargeFont);
		/** medium font */
		mMediumFontTexture.unload();
		mEngine.getFontManager().unloadFont(mMediumFont);
		/** descargando la spritsheet */
		mSpritesheetTexturesCommon.unloadTexture();
	}
	
	/**cargando todo lo de splash*/
	public void loadSplash(){
		// Within this class, this is the only place the splash region is set, so reading
		// mTextureRegionSplash before loadSplash gives null. The region is looked up before its
		// sheet's texture is loaded.
		mTextureRegionSplash = mSpritesheetTexturesSplash.getTexturePackTextureRegionLibrary().get(TexturesSplash.SPLASH_ID);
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
		// Worlds2 is loaded together with Worlds because the pirates world button is the only
		// world-menu region stored in Worlds2.
		mEngine.getTextureManager().loadTexture(mSpritesheetTexturesWorlds2.getTexture());
	}
	
	/**
	 * descargando todo lo del menú secundario
	 */
	public void unloadWorlds() {
		/** descargando la spritsheet */
		mSpritesheetTexturesWorlds.unloadTexture();
		// Both world sheets are released together, so that the world menu's regions follow a
		// single loaded or unloaded state.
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
		// The background regions are split across two sheets, with cake and nuts in WorldsBG and
		// animals, sea and music in WorldsBG2. Both are loaded here so that any world's background
		// can draw.
		mEngine.getTextureManager().loadTexture(mSpritesheetTexturesWorldsBG2.getTexture());
	}
	
	/**
	 * descargando backgrounds del juego
	 */
	public void unloadWorldBG() {
		/** descargando la spritsheet */
		mSpritesheetTexturesWorldsBG.unloadTexture();
		// Both background sheets are unloaded together, matching loadWorldBG, so no world
		// background stays half-loaded.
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
