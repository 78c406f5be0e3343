/*
 * Builds a scrollable token store: holder sprites for paid packs and one-time free rewards sit
 * inside an invisible rectangle that the scene's own touch listener drags, bounces back at the
 * edges and flings. The order of storeHolderList alone sets each holder's Y, and the rectangle's
 * height grows by holder height plus 25 for each created item and shrinks by the same on removal;
 * the scroll limits read that height. Each buy button carries its menu tag to onItemClicked, which
 * starts a purchase by SKU or grants a free reward once. The token counter reads the casino store
 * balance on load and after each reward, and flashes when it changes.
 */
package com.quarirex.casinospin.scenes;

import android.util.SparseArray;

import com.quarirex.casinospin.activities.GameActivity;
import com.quarirex.casinospin.billing.util.CasinoBillingHelper;
import com.quarirex.casinospin.objects.ScoreLayoutObject;
import com.quarirex.casinospin.resources.GameSounds;
import com.quarirex.casinospin.resources.GameTextures;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.ColorModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.FadeOutModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.util.GLState;
import org.andengine.util.color.Color;
import org.andengine.util.modifier.ease.EaseBounceInOut;
import org.andengine.util.modifier.ease.EaseBounceOut;
import org.andengine.util.modifier.ease.EaseElasticOut;

/**
 * The scene registers itself as its own scene touch listener in initScrollAtributes, so touches
 * that no buy button consumes arrive in onSceneTouchEvent.
 */
public class GameStoreMenuScene extends BaseGameScene  implements IOnSceneTouchListener{
	private Text mSpinNumberText;
	private LoopEntityModifier mFreeTokenModifier;
	/**
	 * Last balance read by updateTokensFromSharedPreference; adjustToeknColor compares it with 5
	 * to pick the counter color.
	 */
	protected int mTokenLeftCounter;
	/**
	 * Holders in display order; reorderItems places index i at Y_OFFSET_FROM_TOP + i*SPACING
	 * inside the container.
	 */
	private List<Sprite> storeHolderList = new ArrayList<Sprite>();
	/**
	 * Keeps placeAntiSkullFirst from moving the entry twice when it is called again with the same
	 * value.
	 */
	private boolean isAntiSkullFirst=false;
	/**
	 * Pixels the list may be dragged past either end; it is also the divisor for the bounce-back
	 * time, which is 1.5 seconds per 100 pixels of overshoot.
	 */
	final float OVER_SCROLL_TRASHOLD = 100;
	/** A finger that moves farther than this while it presses a buy button scrolls instead of tapping. */
	static final float TAP_SLOP = 10;
	/**
	 * Y of the first holder inside the container.
	 */
	private final int Y_OFFSET_FROM_TOP = 110;
	private Sprite mInstallSlotsSurpriseSprite;
	private Rectangle mRectSurfaceArea;
	/**
	 * Token rewards for the one-time free entries, each added once through addSpins in
	 * onItemClicked.
	 */
	private static final Integer LIKE_TOKENS = 5; 
	private static final Integer SLOTS_SURPRISE_TOKENS = 25; 
	private static final Integer FRIENDS_TOKENS = 5; 
	/**
	 * Menu tags: keys of mIndexToSkuMap and the cases of onItemClicked. No entry is created with
	 * MENU_FREE here.
	 */
	private static final int MENU_BUY_ULTIMATE = 0;
	private static final int MENU_BUY_MEGA = 1;
	private static final int MENU_BUY_MEDIUM = 2;
	private static final int MENU_BUY_SMALL=3;
	private static final int MENU_ANTI_SKULL = 4;
	private static final int MENU_SPINA_BIKINI = 5;
	private static final int MENU_FREE = 6;
	private static final int MENU_LIKE = 7;
	private static final int MENU_INVITE_FRIEND = 8;
	private static final int MENU_SLOTS_SURPRISE = 9;
	private Sprite mBikniModeSprite;

	private Sprite mLikeSprite;
	private Sprite mInviteSprite;
	/**
	 * Last Y the scene listener saw; each move's delta is measured from it.
	 */
	float mPrevTouchY;
	/**
	 * Vertical step between holders. The container height instead grows by holder height plus 25,
	 * so both must fit the same layout.
	 */
	private static final int SPACING = 150;
	/**
	 * Menu tag to SKU; free entries store null.
	 */
	private SparseArray<String> mIndexToSkuMap;
	/**
	 * Items are created in display order: install entry if not yet rewarded, four packs,
	 * anti-skull, bikini if not bought, then like and invite if not yet done. Sprites attached
	 * after the container (hider, title, counter) draw over the scrolling list.
	 */
	public GameStoreMenuScene(GameActivity aGameActivity,Engine aEngine, GameTextures aResourcesManager, GameSounds aSoundsManager) {
		super(aGameActivity, aEngine, aResourcesManager, aSoundsManager);
		Sprite bg = new Sprite(0,0, mGameTextures.mTextureRegionMainBackground, mEngine.getVertexBufferObjectManager());
		bg.setWidth(CAMERA_WIDTH);
		bg.setHeight(CAMERA_HEIGHT);
		this.setBackground(new SpriteBackground(bg));
		this.setBackgroundEnabled(true);
		// invisible container that holds and scrolls all store items
		mRectSurfaceArea=new Rectangle(5, getY(), 470, 15, mEngine.getVertexBufferObjectManager())
		{

			@Override
			protected void preDraw(GLState pGLState, Camera pCamera) 
			{
			}

			@Override
			protected void postDraw(GLState pGLState, Camera pCamera) 
			{
			}

			@Override
			protected void draw(GLState pGLState, Camera pCamera){}

		};
		this.attachChild(mRectSurfaceArea);
		mIndexToSkuMap=new SparseArray<String>();
		// Each free entry appears only while its settings flag is false; onItemClicked sets the
		// flag when the reward is granted.
		if(!mGameActivity.mGameSettings.getBooleanAttribute("isSlotsSurprisedInstalled", false))
		{
			mInstallSlotsSurpriseSprite=createStoreMenuItem(MENU_SLOTS_SURPRISE, mGameTextures.mTextureRegionSlotsSurprise, false, true, "PLAY OUR GAME",SLOTS_SURPRISE_TOKENS.toString(),"FREE TOKENS",null);
		}
		
		createStoreMenuItem(MENU_BUY_ULTIMATE, mGameTextures.mTextureRegionRich1, true, false, "ULTIMATE PACK",CasinoBillingHelper.ULTIMATE_PACK_VAL.toString(),"TOKENS","ultimate_pack");
		createStoreMenuItem(MENU_BUY_MEGA, mGameTextures.mTextureRegionRich2, false, false, "MEGA PACK",CasinoBillingHelper.MEGA_PACK_VAL.toString(),"TOKENS","mega_pack");
		createStoreMenuItem(MENU_BUY_MEDIUM, mGameTextures.mTextureRegionRich3, false, false, "MEDIUM PACK",CasinoBillingHelper.MEDIUM_PACK_VAL.toString(),"TOKENS","med_pack");
		createStoreMenuItem(MENU_BUY_SMALL, mGameTextures.mTextureRegionRich4, false, false, "SMALL PACK",CasinoBillingHelper.SMALL_PACK_VAL.toString(),"TOKENS","small_pack");
		mAntiSkullSprite=createStoreMenuItem(MENU_ANTI_SKULL, mGameTextures.mTextureRegionAntiSkullStore, false, false, "ANTI-SKULL",CasinoBillingHelper.ANTI_SKULL_VAL.toString(),"ANTI-SKULLS","anti_skull");
		if(!mGameActivity.mCasinoBillingHelper.mHasBaughtSpinaBikini)
		{
			mBikniModeSprite=createStoreMenuItem(MENU_SPINA_BIKINI, mGameTextures.mTextureRegionBikiniMode, false, false, "BIKINI MODE","","HOSTESS IN A BIKINI","bikini_mode");
		}

		if(!mGameActivity.mGameSettings.getBooleanAttribute("isLiked", false))
		{
			mLikeSprite=createStoreMenuItem(MENU_LIKE, mGameTextures.mTextureRegionLike, false, true, "LIKE US",LIKE_TOKENS.toString(),"FREE TOKENS",null);
		}
		if(!mGameActivity.mGameSettings.getBooleanAttribute("inviteFriend", false))
		{
			mInviteSprite=createStoreMenuItem(MENU_INVITE_FRIEND, mGameTextures.mTextureRegionFBFriends, false, true, "INVITE FRIENDS",FRIENDS_TOKENS.toString(),"FREE TOKENS",null);
		}
		
		// Must run before touches arrive so the buy buttons and the scroll listener share touch
		// events as their handlers expect.
		initScrollAtributes();
		// Holders were attached at Y 0; this spreads them out by list index.
		reorderItems();
		// Attached after the container, so it covers items scrolled up under the title bar.
		Sprite hider=new Sprite(-getX()-10, -getY(), mGameTextures.mTextureRegionHider, mEngine.getVertexBufferObjectManager());
		hider.setWidth(CAMERA_WIDTH+100);
		this.attachChild(hider);
		Sprite title=new Sprite(-getX(), 0, mGameTextures.mTextureRegionButtonStoreTitle, mEngine.getVertexBufferObjectManager());
		title.setPosition(2, 10-getY());
		this.attachChild(title);
		createTokenIndicator();
        // The notice scales 0.6 to 1.3 over 1.2 s, back to 1 over 0.8 s, waits 4.5 s, then fades
        // over 1.6 s, about 8.1 s in all; it plays once because it is not looped.
        DelayModifier delayModifier=new DelayModifier(4.5f);
        float tempScale=1f;
        float targetScale=1.3f;
        ScaleModifier scaleModifier1=new ScaleModifier(1.2f, 0.6f,targetScale,EaseBounceOut.getInstance());
        ScaleModifier scaleModifier2=new ScaleModifier(0.8f, targetScale,tempScale,EaseBounceOut.getInstance());
        SequenceEntityModifier sequenceEntityModifier=new SequenceEntityModifier(scaleModifier1,scaleModifier2,delayModifier,new FadeOutModifier(1.6f));

        String s="Any purcahse\nremoves ads";
        Text sub=new Text(0, 0, mGameTextures.mFontBold, s, s.length(), mEngine.getVertexBufferObjectManager());
        sub.setColor(org.andengine.util.color.Color.RED);
        
        sub.setPosition(title.getXRight()+12, 30-getY());
        this.attachChild(sub);
        sub.registerEntityModifier(sequenceEntityModifier);
	}
	/**
	 * Holder of the anti-skull entry, kept so placeAntiSkullFirst can find it in storeHolderList.
	 */
	private Sprite mAntiSkullSprite;
	/**
	 * Lays out the counter at the top right. mSpinNumberText must exist before
	 * updateTokensFromSharedPreference and createAddFreeSpinScaleModifier run, since both read it.
	 */
	private void createTokenIndicator()
	{
		Sprite slotsIndicator=new Sprite(0, 0, mGameTextures.mTextureRegionSpinsCaption, mEngine.getVertexBufferObjectManager());
		slotsIndicator.setPosition(DESIGN_WIDTH-slotsIndicator.getWidth()-15, 10-getY());
		this.attachChild(slotsIndicator);

		Sprite slotsShopSeparator=new Sprite(0, 0, mGameTextures.mTextureRegionShopSeparator, mEngine.getVertexBufferObjectManager());
		slotsShopSeparator.setPosition(slotsIndicator.getX()-8, -getY());
		this.attachChild(slotsShopSeparator);

		ScoreLayoutObject scoreObject=new ScoreLayoutObject(slotsIndicator.getX(), 40-getY(), this, mGameTextures, mGameSounds,55);
		scoreObject.addToLayer(GameStoreMenuScene.this);
		// The text buffer holds at most 9 characters, enough for a balance of up to nine digits.
		mSpinNumberText=new Text(0, 0, mGameTextures.mFontBold, "", 9, mEngine.getVertexBufferObjectManager());

		mSpinNumberText.setPosition(scoreObject.mContainerStart.getXRight(),scoreObject.mContainerStart.getYLower()-28);
		this.attachChild(mSpinNumberText);

		updateTokensFromSharedPreference();
		mFreeTokenModifier=createAddFreeSpinScaleModifier();
		// Auto-unregister lets updateTokenUI reset and register the same modifier again after each
		// run.
		mFreeTokenModifier.setAutoUnregisterWhenFinished(true);
	}

	/**
	 * Moves the anti-skull holder to index 0 or back to its usual slot, then lays out again. A
	 * call that matches the current state does nothing.
	 */
	public void placeAntiSkullFirst(boolean aFirst)
	{
		if(aFirst&&!isAntiSkullFirst)
		{
			storeHolderList.remove(mAntiSkullSprite);
			storeHolderList.add(0,mAntiSkullSprite);
			reorderItems();
			isAntiSkullFirst=true;
		}
		else if(!aFirst&&isAntiSkullFirst)
		{
			storeHolderList.remove(mAntiSkullSprite);
			// Back after the four pack items, which are always created, and after the install-game
			// item while it is listed first.
			storeHolderList.add(storeHolderList.contains(mInstallSlotsSurpriseSprite) ? 5 : 4,mAntiSkullSprite);
			reorderItems();
			isAntiSkullFirst=false;
		}
	}
	/**
	 * Removal runs in this order: drop from the list, unregister the button kept as user data,
	 * detach later, shrink the container by what creation added, and lay out again. The only guard
	 * is the null check.
	 */
	public void removeBikniEntry()
	{
		if(mBikniModeSprite!=null)
		{
			storeHolderList.remove(mBikniModeSprite);
			unregisterTouchArea((ITouchArea) mBikniModeSprite.getUserData());
			// The detach is queued to run during the scene's next update rather than at once.
			postRunnable(new Runnable() {

				@Override
				public void run() {

					mBikniModeSprite.detachSelf();
				}
			});

			// Mirrors the growth in createStoreMenuItem so the scroll limits match the remaining
			// items.
			mRectSurfaceArea.setHeight(mRectSurfaceArea.getHeight()-mGameTextures.mTextureRegionButtonBuyHolder.getHeight()-25);
			reorderItems();
		}
	}

	/**
	 * Same removal sequence as removeBikniEntry, for the like entry.
	 */
	public void removeLikeEntry()
	{
		if(mLikeSprite!=null)
		{
			storeHolderList.remove(mLikeSprite);
			unregisterTouchArea((ITouchArea) mLikeSprite.getUserData());
			postRunnable(new Runnable() {

				@Override
				public void run() {
					mLikeSprite.detachSelf();
				}
			});

			mRectSurfaceArea.setHeight(mRectSurfaceArea.getHeight()-mGameTextures.mTextureRegionButtonBuyHolder.getHeight()-25);
			reorderItems();
		}
	}

	/**
	 * Same removal sequence, for the install-game entry.
	 */
	public void removeSlotsSurpriseEntry()
	{
		if(mInstallSlotsSurpriseSprite!=null)
		{
			storeHolderList.remove(mInstallSlotsSurpriseSprite);
			unregisterTouchArea((ITouchArea) mInstallSlotsSurpriseSprite.getUserData());
			postRunnable(new Runnable() {

				@Override
				public void run() {
					mInstallSlotsSurpriseSprite.detachSelf();
				}
			});

			mRectSurfaceArea.setHeight(mRectSurfaceArea.getHeight()-mGameTextures.mTextureRegionButtonBuyHolder.getHeight()-25);
			reorderItems();
		}
	}

	/**
	 * Same removal sequence, for the invite entry.
	 */
	public void removeInviteEntry()
	{
		if(mInviteSprite!=null)
		{
			storeHolderList.remove(mInviteSprite);
			unregisterTouchArea((ITouchArea) mInviteSprite.getUserData());
			postRunnable(new Runnable() {

				@Override
				public void run() {
					mInviteSprite.detachSelf();
				}
			});

			mRectSurfaceArea.setHeight(mRectSurfaceArea.getHeight()-mGameTextures.mTextureRegionButtonBuyHolder.getHeight()-25);
			reorderItems();
		}
	}

	/**
	 * Example: the third holder, index 2, gets Y 110 + 2*150 = 410.
	 */
	private void reorderItems()
	{
		for(int i=0; i<storeHolderList.size(); i++)
		{
			storeHolderList.get(i).setY(Y_OFFSET_FROM_TOP+(i*SPACING)); 
		}
	}

	/**
	 * Front-to-back traversal offers a touch to the topmost area first; binding on action down
	 * sends later events of a gesture to the area that took the down event, so a buy button keeps
	 * seeing the moves it needs for its slop check.
	 */
	private void initScrollAtributes()
	{
		setOnSceneTouchListener(this);
		setOnAreaTouchTraversalFrontToBack();
		setTouchAreaBindingOnActionDownEnabled(true);
	}
	/**
	 * Builds one holder with icon, optional best-value glare and badge, buy button, name and
	 * amount texts and an optional store price, attaches it to the container and appends it to
	 * storeHolderList. Callers keep the returned holder only when they need to remove or move it
	 * later.
	 */
	private Sprite createStoreMenuItem(Integer aTag, ITextureRegion aTextureRegion, boolean isBestValue,boolean isFreeOrder,String aName,String aPriceInGoldens,String aPriceType, String sku)
	{

		// Free entries pass a null SKU, so their tag maps to null.
		mIndexToSkuMap.put(aTag,sku);
		Sprite holder=new Sprite(0, 0, mGameTextures.mTextureRegionButtonBuyHolder, mEngine.getVertexBufferObjectManager());
		// Centered across the container width; the Y is set later by reorderItems.
		holder.setPosition((mRectSurfaceArea.getWidth()-holder.getWidth())/2, 0);
		mRectSurfaceArea.setHeight(mRectSurfaceArea.getHeight()+holder.getHeight()+25);
		if(isBestValue)
		{
			Sprite glare=new Sprite(0, 0, mGameTextures.mTextureRegionGlare, mEngine.getVertexBufferObjectManager());
			glare.setPosition(-20, (holder.getHeight()-glare.getHeight())/2);
			holder.attachChild(glare);
			// The glare makes one full turn every 40 seconds and loops without end.
			RotationModifier rotationModifier=new RotationModifier(40, 0, 360);
			LoopEntityModifier loopEntityModifier=new LoopEntityModifier(rotationModifier);
			glare.registerEntityModifier(loopEntityModifier);
		}
		Sprite itemIcon=new Sprite(15,(holder.getHeight()-aTextureRegion.getHeight())/2, aTextureRegion,mEngine.getVertexBufferObjectManager());
		holder.attachChild(itemIcon);
		if(isBestValue)
		{

			Sprite greenMark=new Sprite(-5, -5, mGameTextures.mTextureRegionBestValue, mEngine.getVertexBufferObjectManager());
			holder.attachChild(greenMark);
		}

		// Free entries use the free-tokens button textures, paid entries the buy textures.
		ButtonSprite buyButton=new ButtonSprite(0, 0,isFreeOrder ? mGameTextures.mTextureRegionButtonFreeTokens :  mGameTextures.mTextureRegionButtonBuyTokens,isFreeOrder ? mGameTextures.mTextureRegionButtonFreeTokensPressed : mGameTextures.mTextureRegionButtonBuyTokensPressed, mEngine.getVertexBufferObjectManager())
		{
			// This handler returns true only on ACTION_DOWN, which binds the button to the touch.
			// Later move and up events return false, so the scene listener still receives them and
			// can scroll the list. The button moves with the list, so a scroll, not the finger
			// leaving it, is what releases the press.
			float mDownY;
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) 
			{
				// A disabled button shows its disabled look and returns false, so the scene can
				// still scroll.
				if (isEnabled() == false)
				{
					this.changeState(State.DISABLED);				
				}
				else if (pSceneTouchEvent.isActionDown()) 
				{
					// The down Y is the reference for the slop check on later events.
					mDownY=pSceneTouchEvent.getY();
					this.changeState(State.PRESSED);
					return true;
				} 
				else if (pSceneTouchEvent.isActionCancel() || this.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY()) == false || Math.abs(pSceneTouchEvent.getY()-mDownY)>TAP_SLOP) 
				{
					this.changeState(State.NORMAL);
				} 
				else if (pSceneTouchEvent.isActionUp() && this.mState == State.PRESSED) 
				{
					this.changeState(State.NORMAL);

					if (this.mOnClickListener != null) 
					{
						this.mOnClickListener.onClick(this, pTouchAreaLocalX, pTouchAreaLocalY);
					}
				}
				return false;
			}
		};
		// Right-aligned with a 12 pixel margin and centered vertically.
		buyButton.setPosition(holder.getWidth()-buyButton.getWidth()-12,(holder.getHeight()-buyButton.getHeight())/2);
		holder.attachChild(buyButton);
		this.registerTouchArea(buyButton);
		// Kept on the holder, so removing an entry can unregister its button too.
		holder.setUserData(buyButton);
		buyButton.setOnClickListener(new ButtonSprite.OnClickListener() {

			@Override
			public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
					float pTouchAreaLocalY) 
			{
				// aTag is captured here, so each button reports the tag of its own entry.
				GameStoreMenuScene.this.onItemClicked(aTag);
			}
		});



		Text title=new Text(0, 0, mGameTextures.mPopupFont, aName, mEngine.getVertexBufferObjectManager());
		title.setScale(0.35f);
		// Text scales about its center, so subtracting half the width lost to scaling puts the
		// visible left edge at the icon's right edge plus 9. Example: width 200 at scale 0.35
		// loses 130, half is 65.
		title.setPosition(itemIcon.getXRight()-(title.getWidth()-title.getWidthScaled())/2+9, 0);
		holder.attachChild(title);

		Text subTitle=new Text(0, 0, mGameTextures.mYellowFont, aPriceInGoldens, aPriceInGoldens.length(), mEngine.getVertexBufferObjectManager());
		subTitle.setScale(0.6f);
		float tempOffset=(subTitle.getWidth()-subTitle.getWidthScaled())/2;
		subTitle.setPosition(itemIcon.getXRight()-tempOffset+9,holder.getHeight()/3);
		holder.attachChild(subTitle);

		Text subPost=new Text(0, 0, mGameTextures.mYellowFont, aPriceType, aPriceType.length(), mEngine.getVertexBufferObjectManager());
		subPost.setScale(0.3f);
		// The unit label follows the scaled amount; the 6 pixel gap is added only when the amount
		// text is not empty, which the bikini entry passes.
		subPost.setPosition(subTitle.getXRight()-tempOffset-(subPost.getWidth()-subPost.getWidthScaled())/2+(aPriceInGoldens.length()>0?6:0),subTitle.getY());
		holder.attachChild(subPost);
		// A price label is added only when the activity returns a price map.
		Map<String, String> priceHash=mGameActivity.getPriceHash();
		if(priceHash!=null){
			updatePrice(sku, holder, itemIcon, priceHash, 9);
		}
		mRectSurfaceArea.attachChild(holder);
		storeHolderList.add(holder);
		return holder;
	}
	/**
	 * Shows the price for the SKU under the item name, bottom-aligned with the icon. If the map
	 * has no entry for the SKU, nothing is attached.
	 */
	private void updatePrice(String sku,Sprite holder, Sprite itemIcon, Map<String, String> priceHash, int xOffset) {
		String price=priceHash.get(sku);
		if(price!=null){
			Text priceText=new Text(0, 0, mGameTextures.mFontBold, price, mEngine.getVertexBufferObjectManager());
			priceText.setPosition(itemIcon.getXRight()-(priceText.getWidth()-priceText.getWidthScaled())/2+xOffset,itemIcon.getYLower()-priceText.getHeight());
			holder.attachChild(priceText);
		}
	}
	/**
	 * Each time the scene is shown, ads are hidden, store textures are loaded, the list returns to
	 * its starting Y and the counter is refreshed.
	 */
	@Override
	public void onLoad() {
		super.onLoad();
		mGameActivity.hideAd();
		mGameTextures.loadGameStore();
		mRectSurfaceArea.setY(getY());

		adjustToeknColor();
		readMusicConfig();

		Map<String, String> publicEventParams = new HashMap<String, String>();
		if(mSpinNumberText!=null)
		{
			// The balance may have changed while the scene was hidden, so it is read again here.
			updateTokensFromSharedPreference();
			String val = ""+mSpinNumberText.getText();
			publicEventParams.put("tokens", val);
		}

		
	}

	/**
	 * Reverses onLoad: frees the store textures and shows ads again.
	 */
	@Override
	public void onUnload() {

		mGameTextures.unloadGameStore();
		mGameActivity.showAd();
	}


	/**
	 * Returns true for every known tag and false otherwise. Paid entries post the purchase to the
	 * Android UI thread through runOnUiThread; free entries grant their reward only while the
	 * settings flag is unset, then set it.
	 */
	public boolean onItemClicked(int aItemId)
	{
		switch(aItemId)
		{
		case MENU_BUY_ULTIMATE:
			mGameSounds.mSelectSound.play();
			mGameActivity.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					mGameActivity.buyBySKU(mIndexToSkuMap.get(MENU_BUY_ULTIMATE));
				}
			});
			return true;
		case MENU_BUY_MEGA:
			mGameSounds.mSelectSound.play();
			mGameActivity.runOnUiThread(new Runnable() {

				@Override
				public void run() {

					mGameActivity.buyBySKU(mIndexToSkuMap.get(MENU_BUY_MEGA));
					
				}
			});
			return true;
			
		case MENU_BUY_MEDIUM:
			mGameSounds.mSelectSound.play();
			mGameActivity.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					
					mGameActivity.buyBySKU(mIndexToSkuMap.get(MENU_BUY_MEDIUM));
				}
			});
			return true;
		case MENU_BUY_SMALL:
			mGameSounds.mSelectSound.play();
			mGameActivity.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					
					mGameActivity.buyBySKU(mIndexToSkuMap.get(MENU_BUY_SMALL));
				}
			});
			return true;
		case MENU_ANTI_SKULL:
			mGameSounds.mSelectSound.play();
			mGameActivity.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					
					mGameActivity.buyBySKU(mIndexToSkuMap.get(MENU_ANTI_SKULL));
				}
			});
			return true;
		case MENU_SPINA_BIKINI:
			mGameSounds.mSelectSound.play();
			mGameActivity.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					
					mGameActivity.buyBySKU(mIndexToSkuMap.get(MENU_SPINA_BIKINI));
				}
			});
			return true;

		case MENU_FREE:
			mGameSounds.mSelectSound.play();
			return true;
		// Order per reward: open the page, remove the entry, set the flag, add tokens, then
		// animate the counter so it shows the new balance.
		case MENU_LIKE:
			if(!mGameActivity.mGameSettings.getBooleanAttribute("isLiked", false))
			{
				mGameSounds.mSelectSound.play();
				mGameActivity.openFacebookFanPage();
				removeLikeEntry();
				mGameActivity.mGameSettings.setBooleanAttribute("isLiked", true);
				mGameActivity.mGameSettings.getCasinoStore().addSpins(LIKE_TOKENS);
				updateTokenUI();
			}
			return true;

		// Leaves the switch, and control goes to the invite handling below it.
		case MENU_INVITE_FRIEND:

			break;
		case MENU_SLOTS_SURPRISE:
			if(!mGameActivity.mGameSettings.getBooleanAttribute("isSlotsSurprisedInstalled", false))
			{
				mGameSounds.mSelectSound.play();
				// Opens the store listing of the other game; the reward is granted at once,
				// without checking that it gets installed.
				mGameActivity.openToMarket("com.example.slots");
				removeSlotsSurpriseEntry();
				mGameActivity.mGameSettings.setBooleanAttribute("isSlotsSurprisedInstalled", true);
				mGameActivity.mGameSettings.getCasinoStore().addSpins(SLOTS_SURPRISE_TOKENS);
				updateTokenUI();
			}
			return true;
		default:
			return false;
		}

		// reached only for the invite friends item
		if(!mGameActivity.mGameSettings.getBooleanAttribute("inviteFriend", false))
		{
			mGameSounds.mSelectSound.play();
			mGameActivity.facebookSendFriendsRequest();
			removeInviteEntry();
			mGameActivity.mGameSettings.setBooleanAttribute("inviteFriend", true);
			mGameActivity.mGameSettings.getCasinoStore().addSpins(FRIENDS_TOKENS);
			updateTokenUI();
		}


		return true;
	}

	float mTargetY=0;
	// moves the item list towards mTargetY while the finger is down
	IUpdateHandler mItemMover=new IUpdateHandler() {

		@Override
		public void onUpdate(float pSecondsElapsed) {
			float currentY=mRectSurfaceArea.getY();
			float yDiff=mTargetY-currentY;
			float speed=pSecondsElapsed*3500;
			speed*= Math.signum(yDiff);
			speed=Math.abs(speed)>Math.abs(yDiff)? yDiff : speed;
			mRectSurfaceArea.setPosition(mRectSurfaceArea.getX(), currentY+speed);
		}

		@Override
		public void reset() {

		}
	};


	/**
	 * Time of the previous move sample, in seconds.
	 */
	float mLastTime=0;
	/**
	 * Scales the averaged drag speed down to 90 percent before the fling.
	 */
	float mHistoryFactor=0.9f;
	/**
	 * The five most recent move durations and distances; the fling speed is their total distance
	 * over their total time.
	 */
	Queue<Float> mTimeQueue=new LinkedList<Float>();
	Queue<Float> mDistanceQueue=new LinkedList<Float>();

	/**
	 * True while this listener is tracking a drag; set on down or on the first move it sees.
	 */
	boolean mTouchDown=false;
	/**
	 * Always returns false, so buy buttons also get the events. On release the list bounces back
	 * if it is past an end, otherwise it flings.
	 */
	@Override
	public boolean onSceneTouchEvent(Scene pScene, final TouchEvent pSceneTouchEvent) 
	{
		// A move without a tracked down, such as after a buy button took the down event, starts a
		// drag too.
		if(pSceneTouchEvent.isActionDown()||(pSceneTouchEvent.isActionMove()&&!mTouchDown))
		{
			mPrevTouchY=pSceneTouchEvent.getY();
			mTargetY=mRectSurfaceArea.getY();
			// System.nanoTime scaled to seconds.
			mLastTime=System.nanoTime()*0.000000001f;
			// Any running bounce or fling is cancelled so the finger takes over. The mover is
			// unregistered before it is registered so it never runs twice.
			mRectSurfaceArea.clearEntityModifiers();
			mRectSurfaceArea.clearUpdateHandlers();
			unregisterUpdateHandler(mItemMover);
			registerUpdateHandler(mItemMover);
			mTimeQueue.clear();
			mDistanceQueue.clear();
			mTouchDown=true;
		}
		else if(pSceneTouchEvent.isActionMove())
		{
			float currentTime=System.nanoTime()*0.000000001f;
			float timeElapsed=currentTime-mLastTime;
			mLastTime=currentTime;
			float distanceElapsed=pSceneTouchEvent.getY()-mPrevTouchY;
			mTimeQueue.add(timeElapsed);
			mDistanceQueue.add(distanceElapsed);
			// Keeps at most five samples so the fling follows only the last part of the drag.
			if(mTimeQueue.size()>5)
			{
				mTimeQueue.poll();
				mDistanceQueue.poll();
			}
			mTargetY+=distanceElapsed;
			mPrevTouchY=pSceneTouchEvent.getY();
			// When the list is shorter than the screen, its own height is used, so the list top
			// can move only about 100 pixels either way.
			float cameraHeight=CAMERA_HEIGHT;
			if(cameraHeight>mRectSurfaceArea.getHeight())
				cameraHeight=mRectSurfaceArea.getHeight();

			// Example: with height 1200 and camera height 800, mTargetY is clamped to the range
			// -500 to 100.
			if(mTargetY>OVER_SCROLL_TRASHOLD)
				mTargetY=OVER_SCROLL_TRASHOLD;
			else if(mTargetY+mRectSurfaceArea.getHeight()<cameraHeight-OVER_SCROLL_TRASHOLD)
				mTargetY=cameraHeight-OVER_SCROLL_TRASHOLD-mRectSurfaceArea.getHeight();
		}
		else if(mTouchDown)
		{
			// Only a touch this listener followed ends here; a tap that a buy button took leaves
			// the list where it is.
			mTouchDown=false;
			// Snaps to the target the mover was still easing toward, so the bounce or fling starts
			// from the finger position.
			mRectSurfaceArea.setPosition(mRectSurfaceArea.getX(), mTargetY);
			unregisterUpdateHandler(mItemMover);
			float cameraHeight=CAMERA_HEIGHT;
			if(cameraHeight>mRectSurfaceArea.getHeight())
				cameraHeight=mRectSurfaceArea.getHeight();
			// Example: released 60 pixels too low, the elastic move back to 0 takes 1.5*60/100 =
			// 0.9 s.
			if(mTargetY>0)
			{
				float deistanceTime= 1.5f*(Math.abs(mTargetY-0))/(OVER_SCROLL_TRASHOLD);	        	
				MoveModifier moveUpModifier=new MoveModifier(deistanceTime, mRectSurfaceArea.getX(), mRectSurfaceArea.getX(), mTargetY, 0, EaseElasticOut.getInstance());
				mRectSurfaceArea.registerEntityModifier(moveUpModifier);
			}
			else if(mTargetY+mRectSurfaceArea.getHeight()<cameraHeight)
			{
				float deistanceTime= 1.5f*(Math.abs(mTargetY-(cameraHeight-mRectSurfaceArea.getHeight())))/(OVER_SCROLL_TRASHOLD);
				MoveModifier moveUpModifier=new MoveModifier(deistanceTime, mRectSurfaceArea.getX(), mRectSurfaceArea.getX(), mTargetY, (cameraHeight-mRectSurfaceArea.getHeight()), EaseElasticOut.getInstance());
				mRectSurfaceArea.registerEntityModifier(moveUpModifier);
			}
			else
			{
				// fling: continue with the recent drag speed and decelerate
				float totalTime=0;
				Iterator<Float> iterator=mTimeQueue.iterator();
				while(iterator.hasNext())
				{
					totalTime+=iterator.next();
				}
				float totalDistance=0;
				iterator=mDistanceQueue.iterator();

				while(iterator.hasNext())
				{
					totalDistance+=iterator.next();
				}
				float speed=0;
				if(totalTime>0)
					speed=(mHistoryFactor*totalDistance)/totalTime;
				if(Math.abs(speed)>1700)
					speed=1700*Math.signum(speed);
				final float flingSpeed=speed ;
				mRectSurfaceArea.clearEntityModifiers();
				mRectSurfaceArea.registerUpdateHandler(new IUpdateHandler() 
				{				

					// Slows by 1600 pixels per second each second, so 1350 pixels per second stops
					// after about 0.84 s.
					float mAcceleration=1600;
					float mSpeed=flingSpeed;
					@Override
					public void onUpdate(float pSecondsElapsed) 
					{
						if(mSpeed>0)
						{
							mSpeed-=mAcceleration*pSecondsElapsed;
							if(mSpeed<0)
								mSpeed=0;
						}
						else if(mSpeed<0)
						{
							mSpeed+=mAcceleration*pSecondsElapsed;
							if(mSpeed>0)
								mSpeed=0;
						}

						// The handler unregisters at zero speed, and this frame still applies a
						// zero step.
						if(mSpeed==0)
						{
							mRectSurfaceArea.unregisterUpdateHandler(this);
						}
						// This local shadows the field mTargetY; the field is not changed during
						// the fling.
						float mTargetY= mRectSurfaceArea.getY() + mSpeed*pSecondsElapsed; 
						mRectSurfaceArea.setY(mTargetY);
						float cameraHeight=CAMERA_HEIGHT;
						if(cameraHeight>mRectSurfaceArea.getHeight())
							cameraHeight=mRectSurfaceArea.getHeight();

						// When the fling crosses an end, the handler stops and an elastic move
						// brings the list back, with the same 1.5 s per 100 pixels timing. The
						// bottom case applies only when the list is taller than the view.
						if(mTargetY>0)
						{
							float distanceTime= 1.5f*(Math.abs(mTargetY-0))/(OVER_SCROLL_TRASHOLD);	        	
							mRectSurfaceArea.unregisterUpdateHandler(this);
							MoveModifier moveUpModifier=new MoveModifier(distanceTime, mRectSurfaceArea.getX(), mRectSurfaceArea.getX(), mTargetY, 0, EaseElasticOut.getInstance());
							mRectSurfaceArea.registerEntityModifier(moveUpModifier);
						}
						else if(mRectSurfaceArea.getHeight()>cameraHeight&&mRectSurfaceArea.getHeight()+mTargetY<cameraHeight)
						{
							float distanceTime= 1.5f*(Math.abs(mTargetY-(cameraHeight-mRectSurfaceArea.getHeight())))/(OVER_SCROLL_TRASHOLD);
							mRectSurfaceArea.unregisterUpdateHandler(this);
							MoveModifier moveUpModifier=new MoveModifier(distanceTime, mRectSurfaceArea.getX(), mRectSurfaceArea.getX(), mTargetY, (cameraHeight-mRectSurfaceArea.getHeight()), EaseElasticOut.getInstance());
							mRectSurfaceArea.registerEntityModifier(moveUpModifier);
						}
					}
					@Override
					public void reset() 
					{

					}
				});
			}
			mTimeQueue.clear();
			mDistanceQueue.clear();
		}
		return false;
	}

	/**
	 * One pass scales the counter from 0.95 to 1.3 times its base scale over 0.6 s. When it ends,
	 * a 0.4 s move back to the base scale is registered and the color is set again; the loop runs
	 * the pass twice.
	 */
	private LoopEntityModifier createAddFreeSpinScaleModifier(){

		final float localScale=mSpinNumberText.getScaleX();
		float tempScale=0.95f;
		float targetScale=1.3f;
		ScaleModifier scaleModifier=new ScaleModifier(0.6f, localScale*tempScale,localScale*targetScale,EaseBounceOut.getInstance()){
			@Override
			protected void onModifierFinished(IEntity pItem) {
				super.onModifierFinished(pItem);

				ScaleModifier scaleModifier2=new ScaleModifier(0.4f, pItem.getScaleX(),localScale,EaseBounceInOut.getInstance());
				pItem.registerEntityModifier(scaleModifier2);
				adjustToeknColor();
			}
		};

		return new LoopEntityModifier(scaleModifier,2);
	}

	/**
	 * Reads the balance from the casino store into mTokenLeftCounter and the counter text;
	 * mSpinNumberText must already exist.
	 */
	public void updateTokensFromSharedPreference()
	{
		mTokenLeftCounter = mGameActivity.mGameSettings.getCasinoStore().getCurrentSpinsBalance();
		mSpinNumberText.setText(Integer.toString(mTokenLeftCounter));
	}

	/**
	 * Above 5 tokens the counter fades from its current color to white over 1 s; at 5 or below it
	 * turns red at once.
	 */
	private void adjustToeknColor() {
		if(mTokenLeftCounter>5)
			mSpinNumberText.registerEntityModifier(new ColorModifier(1, mSpinNumberText.getColor(),org.andengine.util.color.Color.WHITE));
		else
			mSpinNumberText.setColor(org.andengine.util.color.Color.RED);

	}

	/**
	 * Flashes the counter green, then runs the pop animation, whose end restores the color through
	 * adjustToeknColor. The reset must come first so the reused looped modifier runs from its
	 * start.
	 */
	public void updateTokenUI()
	{
		mFreeTokenModifier.reset();
		mSpinNumberText.setColor(org.andengine.util.color.Color.GREEN);
		mSpinNumberText.registerEntityModifier(mFreeTokenModifier);
		updateTokensFromSharedPreference();
	}
}
