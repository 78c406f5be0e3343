/*
 * Common base for mini-game scenes, owning the pause menu, the Spina character, an end-of-game
 * popup and the opening camera effect. The constructor zooms the camera to 2x, and one second
 * later eases it back to 1x, plays the challenge sound and calls performActionAfterMainDelay. Back
 * toggles a menu child scene over a fading gray overlay, which stops updates and touches of the
 * game beneath. Subclasses attach Spina, run the title effect and create the popup themselves,
 * then call setEndMessageAfterDelay. Once the player confirms that message, the scene returns to
 * the current game scene and passes the score to the callback given at construction.
 */
package com.quarirex.casinospin.scenes.minigames;

import com.quarirex.casinospin.activities.GameActivity;
import com.quarirex.casinospin.objects.SpinaObject;
import com.quarirex.casinospin.objects.popup.OkWindow;
import com.quarirex.casinospin.resources.GameSounds;
import com.quarirex.casinospin.resources.GameTextures;
import com.quarirex.casinospin.scenes.BaseGameScene;
import com.quarirex.casinospin.utils.AsyncCallBack;

import java.util.ArrayList;
import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.SmoothCamera;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.animator.IMenuAnimator;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.scene.menu.item.SpriteMenuItem;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.call.Callback;
import org.andengine.util.color.Color;
import org.andengine.util.modifier.ease.EaseBounceOut;
import org.andengine.util.modifier.ease.EaseElasticOut;

public abstract class BaseMiniGameScene extends BaseGameScene
implements MenuScene.IOnMenuItemClickListener, IOnSceneTouchListener{
	/**
	 * IDs matched in onMenuItemClicked; they don't decide screen order, which buildAnimations
	 * fixes.
	 */
	private static final int MENU_RESUME = 0;
	private static final int MENU_SETTINGS = 1;
	private static final int MENU_QUIT = 2;
	

	private Rectangle mBackgroundGray;
	
	private MenuScene mBackMenuScene;
	/**
	 * Shared fade-in for the gray overlay, reset and re-registered each time the menu opens.
	 */
	private AlphaModifier alphaModifier;
	
	private SmoothCamera mSmoothCamera;
	
	protected SpinaObject mSpina;
	
	private OkWindow mOKWindow;
	
	private Sprite challangeTitle;
	
	private Random mRandom = new Random(); 
	
	/**
	 * Receives the final score once the player confirms the end message.
	 */
	private Callback<Integer> mGameCallBack;
	
	
	public BaseMiniGameScene(final GameActivity pGameActivity, final Engine pEngine,final GameTextures pGameTextures,final GameSounds pGameSounds, Callback<Integer> pGameCallBack){
		super(pGameActivity, pEngine, pGameTextures, pGameSounds);
		mGameCallBack = pGameCallBack;
		
		//create the background semi transparent gray when pause
		mBackgroundGray = new Rectangle(-getX(), getY(), CAMERA_WIDTH, CAMERA_HEIGHT, this.mEngine.getVertexBufferObjectManager());
		mBackgroundGray.setColor(33f / 255, 34f / 255, 34f / 255);
		mBackgroundGray.setVisible(false);
		
		//create the world menus
		mBackMenuScene = createMenuScene();
		mBackMenuScene.setPosition(this);
		
		//create spina
		createSpina(pGameActivity,pGameTextures, pGameSounds);

		//create and attach the camera
		mSmoothCamera = new SmoothCamera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT, 10, 10, 1.0f);
		// The zoom change is limited to 1.0 per second, so the later setZoomFactor(1.0f) eases
		// from 2x to 1x over about one second instead of jumping.
		pEngine.setCamera(mSmoothCamera);
		
		//zoom in
		mSmoothCamera.setZoomFactorDirect(2.0f);
		
		// One-shot timer: one second after construction the zoom-out starts, and the challenge
		// sound and subclass hook run at that same moment.
		this.registerUpdateHandler(new TimerHandler(1.0f, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				mSmoothCamera.setZoomFactor(1.0f);
				
				//play minigame sound
				mGameSounds.mSpinaChallenge.play();
				
				//hook for subclasses to act after the initial delay
				performActionAfterMainDelay();
			}
		}));
	}
	
	@Override
	public boolean onSceneTouchEvent(Scene scene, TouchEvent event) {
		final float lSpinaX = mSpina.mSpinaSprite.getX();
		final float lSpinaY = mSpina.mSpinaSprite.getY();
		final float lTouchX = event.getX();
		final float lTouchY = event.getY();
		
		// Only the initial press counts, so dragging or releasing over Spina doesn't retrigger the
		// laugh.
		if(event.getAction() == TouchEvent.ACTION_DOWN) {
			// Open square 100 units wide around the sprite's X/Y position; with the sprite at
			// (100, 100), a touch at (149, 60) hits while (150, 100) misses.
			if(lSpinaX - 50 < lTouchX && lTouchX < lSpinaX + 50
					&& lSpinaY - 50 < lTouchY && lTouchY < lSpinaY + 50 ) {

				//set animation
				mSpina.setAnimation(SpinaObject.SpinaAnimation.LAUGH);

				//play gigle sound
				if(mRandom.nextInt(2)==1) {
					mGameSounds.mSpinaGigles2.play();
				}else	{
					mGameSounds.mSpinaGigles.play();
				}
				//set idle animation after the animation ends
				setSpinaAnimationAfterDelay(2.0f, SpinaObject.SpinaAnimation.IDLE);

			}
		}

		// Returning false leaves the event unconsumed, so other touch handling still receives it.
		return false;
	}
	
	/**
	 * Each call gets and attaches a new title from the subclass, centred at the top at 35% scale.
	 * After 1.3 s it moves from y 40 to y 15 with a bounce over 3 s. When that move starts, it
	 * grows from 0.35 to full size over 3.1 s with an elastic ease.
	 */
	protected void runTitleEffect(){
		challangeTitle = getMiniGameTitle();
		challangeTitle.setPosition((DESIGN_WIDTH - challangeTitle.getWidth())/ 2,0);
		challangeTitle.setScale(0.35f);
		attachChild(challangeTitle);
	
		final DelayModifier delayModifier = new DelayModifier(1.3f){
			@Override
			protected void onModifierFinished(IEntity pItem) {
				super.onModifierFinished(pItem);
				pItem.registerEntityModifier(new MoveModifier(3f,challangeTitle.getX(),
						challangeTitle.getX(),40,15, EaseBounceOut.getInstance()) { 
					@Override
					protected void onModifierStarted(IEntity pItem) {
						super.onModifierStarted(pItem);
						pItem.registerEntityModifier((new ScaleModifier(3.1f,0.35f,1f, EaseElasticOut.getInstance())));
					}

				});
			}
		};
		challangeTitle.registerEntityModifier(delayModifier);
		
	}
	
	private MenuScene createMenuScene(){	
		// Fades the overlay from alpha 0 to 0.6 in 0.2 s; auto-unregistering drops it when done so
		// it can be reset and registered again.
		alphaModifier = new AlphaModifier(0.2f, 0.0f, 0.60f);
		alphaModifier.setAutoUnregisterWhenFinished(true);
		
		// Items are added as resume, quit, settings, but the animator below places settings
		// between the other two.
		final MenuScene lMenuScene = new MenuScene(mCamera);

		lMenuScene.attachChild(mBackgroundGray);

		final IMenuItem resume = createMainMenuItem(MENU_RESUME,"RESUME");
		lMenuScene.addMenuItem(resume);
		
		final IMenuItem quit = createMainMenuItem(MENU_QUIT,"MAIN MENU");
		lMenuScene.addMenuItem(quit);

		final IMenuItem setting = createMainMenuItem(MENU_SETTINGS,"SETTINGS");
		lMenuScene.addMenuItem(setting);
		
		lMenuScene.setMenuAnimator(new IMenuAnimator() {

			@Override
			public void buildAnimations(ArrayList<IMenuItem> pMenuItems, float pOffsetX,float pOffsetY) {		
				// Resume's bottom edge sits at y 400, and each following item starts 10 units
				// before the previous one ends, forming a slightly overlapping vertical stack.
				resume.setPosition((DESIGN_WIDTH - resume.getWidth()) / 2, 400 - resume.getHeight());
				setting.setPosition((DESIGN_WIDTH - setting.getWidth()) / 2, resume.getY() + resume.getHeight() - 10);
				quit.setPosition((DESIGN_WIDTH - quit.getWidth()) / 2, setting.getY() + setting.getHeight() - 10);
				
			}
				
				@Override
			public void prepareAnimations(ArrayList<IMenuItem> pMenuItems,float pOffsetX, float pOffsetY) {
					 /*DO NOTHING*/				
			}
		});
		
		lMenuScene.buildAnimations();
		// Without a background the paused game stays visible behind the gray overlay.
		lMenuScene.setBackgroundEnabled(false);

		lMenuScene.setOnMenuItemClickListener(this);
		return lMenuScene;
	}
	
	private IMenuItem createMainMenuItem(int id, String caption){
		final Text menuCaption = new Text(0, 0, mGameTextures.mMenuFont, caption, this.mEngine.getVertexBufferObjectManager());
		menuCaption.setColor(Color.GREEN);
		
		final SpriteMenuItem lMenuItem = new SpriteMenuItem(id, mGameTextures.mTextureRegionMainMenuLayout, this.mEngine.getVertexBufferObjectManager()){
			@Override
			public void onSelected() {
				// The caption turns red while the item is selected and back to green when
				// unselected.
				menuCaption.setColor(Color.RED);
				super.onSelected();
			}

			@Override
			public void onUnselected() {
				menuCaption.setColor(Color.GREEN);
				super.onUnselected();
			}
		};
		
		// Standard alpha blending, so transparent parts of the layout texture show what lies
		// behind.
		lMenuItem.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		lMenuItem.attachChild(menuCaption);
		menuCaption.setPosition((lMenuItem.getWidth() - menuCaption.getWidth()) / 2, (lMenuItem.getHeight() - menuCaption.getHeight()) / 2);
		
		return lMenuItem;
	}

	@Override
	public void onBackPressed() {
		// Back toggles the pause menu: if it is open it closes, otherwise it opens.
		if (hasChildScene()) {
			clearChildScene();
			// The menu scene is detached later, from the scene's runnable queue, not inside this
			// call.
			postRunnable(new Runnable() {

				@Override
				public void run() {
					mBackMenuScene.detachSelf();
				}
			});
			mBackgroundGray.setVisible(false);
		} else {
			// These flags keep the game drawn but stop its updates and touches while the menu
			// shows, which pauses the mini-game.
			setChildScene(mBackMenuScene, false, true, true);
			mBackgroundGray.setVisible(true);
			alphaModifier.reset();
			// Clearing first stops a fade still running from an earlier open from stacking with
			// the reset one.
			mBackgroundGray.clearEntityModifiers();
			mBackgroundGray.registerEntityModifier(alphaModifier);
		}

		
	}

	@Override
	public boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem,float pMenuItemLocalX, float pMenuItemLocalY) {
		// Each action plays the select sound, then calls onBackPressed, which closes the menu
		// because it is the open child scene. Unknown IDs return false, leaving the click
		// unhandled.
		switch (pMenuItem.getID()) {
		case MENU_RESUME:
			mGameSounds.mSelectSound.play();
			onBackPressed();
			return true;
		case MENU_SETTINGS:
			mGameSounds.mSelectSound.play();
			// Settings opens without unloading this scene, so the mini-game is kept as it was.
			mGameActivity.switchSceneWithoutUnload(mGameActivity.mGameSettingScene,true);
			onBackPressed();
			return true;
		case MENU_QUIT:
			mGameSounds.mSelectSound.play();
			mGameActivity.switchScene(mGameActivity.mGameMenuScene,true);
			onBackPressed();
			return true;
		default:
			return false;
	}
	}

	@Override
	public void onResumeGame() {
		readSoundsConfig();
	}
	
	@Override
	public void onLoad() {
		//no banner
		mGameActivity.hideAd();
		
		mGameSounds.fadeOutMusic(this);
		
		readSoundsConfig();
		
	}
	
	/**
	 * Must run before any setEndMessageAfterDelay timer fires, since that timer uses mOKWindow.
	 */
	protected void createPopupWindow(){
		//initial pop-up info
		mOKWindow = new OkWindow(this, mGameTextures, mGameSounds){
			@Override
			protected void setModal() {}
			@Override
			protected void releaseModal() {}
		};
		
		mOKWindow.addToLayer(this);
	}
	
	/**
	 * Spina is built here but only attached when a subclass calls attachSpinaToScene;
	 * onSceneTouchEvent reads its sprite position either way.
	 */
	private void createSpina(final GameActivity pGameActivity,final GameTextures pGameTextures,final GameSounds pGameSounds){
		//create spina
		mSpina = new SpinaObject(0.75f, 444f, 434f, 40, false, pGameActivity, this, pGameTextures, pGameSounds);
	}

	protected void attachSpinaToScene(){
		mSpina.addToLayer(this);
	}
	
	protected void setSpinaAnimationAfterDelay(final float pDelay,final SpinaObject.SpinaAnimation pAnimation){
		mSpina.setSpinaAnimationAfterDelay(pDelay, pAnimation);
	}
	
	protected void setEndMessageAfterDelay(final float pDelay,final String pMessage1,final String pMessage2,final boolean pShowStars, final int pScore){
		// The message appears pDelay seconds after this call. Once it is confirmed, the current
		// game scene is switched to before the score reaches the callback.
		this.registerUpdateHandler(new TimerHandler(pDelay, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				mOKWindow.displayMessage(pMessage1, pMessage2, pShowStars, new AsyncCallBack() {
					@Override
					public void execute() {
						mGameActivity.switchScene(mGameActivity.mCurrentGameScene, true);
						mGameCallBack.onCallback(pScore);
					}
				});
			}
		}));
	}
	
	/**
	 * runTitleEffect calls this on each run and attaches the returned sprite to this scene.
	 */
	protected abstract Sprite getMiniGameTitle();
	
	/**
	 * performActionAfterMainDelay - action to perform after the initial zoom-in delay has passed.
	 */
	protected void performActionAfterMainDelay(){}
	
}
