/*
 * Builds a horizontal carousel of nine world cards, each with a lock icon, a dimming shader and an
 * unlock hint, plus one indicator dot per card and left and right arrow menu items. The
 * constructor creates the cards through createWorld and World, centres card 0 and stacks the rest
 * in one slot to its right, then adds the dots and arrows. rightClicked and leftClicked swap the
 * focused card with its neighbour using two MoveModifiers held in shared fields, and
 * mIsArrowMenuLocked blocks further clicks until the slide ends. A tap on a disabled card goes to
 * its disable listener, which shakes the lock with one shared rotation sequence and shows the
 * hint. isWorldUnLocked decides each card's lock state from mCasinoLevel, adjustWorldLock
 * re-applies it, and setFocusedWorld jumps to a card without animation.
 */
package com.quarirex.casinospin.objects;

import com.quarirex.casinospin.levels.CasinoLevel;
import com.quarirex.casinospin.levels.WorldDAO;
import com.quarirex.casinospin.resources.GameSounds;
import com.quarirex.casinospin.resources.GameTextures;
import com.quarirex.casinospin.scenes.BaseGameScene;
import com.quarirex.casinospin.utils.ScalableSpriteButton;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.FadeOutModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.item.AnimatedSpriteMenuItem;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.modifier.ease.EaseCubicOut;

public class WorldMenuObject extends GameObject {

	public static final float DESIGN_HEIGHT = 800;
	public static final float DESIGN_WIDTH = 480;

	/**
	 * Card indices: initWorlds adds the cards in this order, so each value is also the card's
	 * position in mWorldsList and its key in mCasinoLevel.mWorldMap.
	 */
	public static final int WORLD_FRUIT_INDEX = 0;
	public static final int WORLD_CAKE_INDEX = 1;
	public static final int WORLD_COW_INDEX = 2;
	public static final int WORLD_NOOGRA_INDEX = 3;
	public static final int WORLD_SEA_INDEX = 4;
	public static final int WORLD_MUSIC_INDEX = 5;
	public static final int WORLD_JEWELRY_INDEX = 6;
	public static final int WORLD_PIRATES_INDEX = 7;
	/**
	 * The last card: isWorldUnLocked always reports it locked, and its hint text is fixed.
	 */
	public static final int WORLD_COMING_SOON = 8;

	/**
	 * Duration in seconds of each slide; it is also passed to every ScalableSpriteButton.
	 */
	private static final float MENU_SPEED = 0.5f;
	private static final float WORLDS_SCALE = 1.0f;
	/**
	 * A neighbour slot sits one card width plus this gap from the centre slot.
	 */
	private static final float WORLD_SPACING = BaseGameScene.CAMERA_WIDTH * 0.25f;

	/**
	 * IDs given to the two arrow menu items.
	 */
	public static final int MENU_LEFT = 6;
	public static final int MENU_RIGHT = 7;

	private List<World> mWorldsList;

	private List<WorldIndicator> mWorldIndicatorsList;

	/**
	 * Position in mWorldsList of the card in the centre slot; the arrow handlers keep it between 0
	 * and the list size minus one.
	 */
	private int mFocusedWorldIndex = 0;

	// The following are used to create a timeline of movement to display the
	// selection of a new worl on the menu.
	private ScalableSpriteButton mCurrentWorld ;
	/**
	 * Set at the start of each slide and read by the modifier callbacks; mIsArrowMenuLocked stops
	 * a second arrow click from replacing them mid-slide.
	 */
	private ScalableSpriteButton mNextWorld;
	private MoveModifier mCurrentWorlMoveModifier;
	private MoveModifier mNextWordlMoveModifier;
	/**
	 * One rotation sequence shared by the lock sprites of all cards; it is reset before each use.
	 */
	private SequenceEntityModifier mSequenceSideBySideModifier;

	/**
	 * True from the start of a slide until the outgoing card's modifier finishes; it blocks both
	 * arrow handlers and makes isWorldClickable return false.
	 */
	private boolean mIsArrowMenuLocked = false;

	/**
	 * mWorldYpos is the top of every card and, with mWorldheight, sets the y of the indicator row;
	 * mWorldXpos is the x of the centre slot.
	 */
	public float mWorldheight;
	public float mWorldYpos;

	public float mWorldXpos;

	public float mWorldWidth;

	private ScalableSpriteButton.OnClickListener mOnClickListener;
	private CasinoLevel mCasinoLevel;

	private AnimatedSpriteMenuItem mMenuArrowLeft;
	private AnimatedSpriteMenuItem mMenuArrowRight;

	/**
	 * One dot per card: an off sprite that stays visible and an on sprite at the same spot,
	 * attached later so it draws over the off sprite when shown.
	 */
	class WorldIndicator {
		public Sprite mWorldIndicatorOff;
		public Sprite mWorldIndicatorOn;

		public WorldIndicator(float xpos, float ypos) {

			mWorldIndicatorOff = new Sprite(0, 0,
					mGameTextures.mTextureRegionWorldIndicatorOff,
					mScene.mEngine.getVertexBufferObjectManager());
			mWorldIndicatorOff.setPosition(xpos, ypos);
			mScene.attachChild(mWorldIndicatorOff);

			mWorldIndicatorOn = new Sprite(0, 0,
					mGameTextures.mTextureRegionWorldIndicatorOn,
					mScene.mEngine.getVertexBufferObjectManager());
			mWorldIndicatorOn.setPosition(xpos, ypos);
			mWorldIndicatorOn.setVisible(false);
			mScene.attachChild(mWorldIndicatorOn);

		}

		public void toggleOn(boolean value) {
			mWorldIndicatorOn.setVisible(value);

		}
	}

	/**
	 * One card: the button plus a shader, a lock icon and a hint text, all children of the button
	 * so they move with it.
	 */
	class World {
		public boolean isUnlocked = false;
		public ScalableSpriteButton worldSprite;
		public Sprite lockSprite;
		private Sprite shader;
		private Text unlockText;
		DelayModifier delayModifier;
		SequenceEntityModifier sequenceFadout;

		public World(boolean isUnlocked, ScalableSpriteButton worldSprite,
				int worldIndex) {
			this.isUnlocked = isUnlocked;
			this.worldSprite = worldSprite;

			// The shader covers the card only while it is locked, at the resting alpha of 0.4.
			shader = new Sprite(0, 0,
					mGameTextures.mTextureRegionWorldShader,
					mScene.mEngine.getVertexBufferObjectManager());
			shader.setVisible(!isUnlocked);
			shader.setSize(320, 312);
			setShaderAlpha(false);
			worldSprite.attachChild(shader);
			
			lockSprite = new Sprite(0, 0,
					mGameTextures.mTextureRegionLock,
					mScene.mEngine.getVertexBufferObjectManager());
			lockSprite.setVisible(!isUnlocked);
			// setUnlocked touches both lockSprite and shader, so it must run after both exist; it
			// also enables the button only when the card is unlocked.
			setUnlocked(isUnlocked);
			worldSprite.attachChild(lockSprite);


			WorldDAO world = mCasinoLevel.mWorldMap.get(worldIndex);
			String unlockString;
			// The coming-soon world gets fixed text. Every other index reads its map entry for the
			// unlock level; a world the map lacks is open (isWorldUnLocked) and shows no text.
			if (worldIndex == WorldMenuObject.WORLD_COMING_SOON){
				unlockString = "SOON...";
			}else {
				unlockString = world == null ? "" : "Unlocked at level " + world.unlockFromLevel;
			}
			// The capacity is the length of the sample string, 22 characters, so unlock levels of
			// up to four digits fit; alpha 0 keeps the text hidden until displayUnlockText runs.
			unlockText = new Text(0, 0, mGameTextures.mFontBold, unlockString, "Unlocked at level XXXX".length(), mScene.mEngine.getVertexBufferObjectManager());
			// Centred on the card, using the text's size at creation.
			unlockText.setPosition((worldSprite.getWidth() - unlockText.getWidth())/2, (worldSprite.getHeight() - unlockText.getHeight())/2);
			unlockText.setAlpha(0);
			worldSprite.attachChild(unlockText);
			createUnlockModifiers();
		}

 
		/**
		 * The shader is lighter (0.2) while a locked card shakes and returns to 0.4 afterwards.
		 */
		public void setShaderAlpha(boolean isFadeOut){
			shader.setAlpha(isFadeOut ? 0.2f : 0.4f);
		}

		/**
		 * The lock sits 20 px in from the card's right edge and 12 px down from its top, in the
		 * card's own coordinates because it is a child.
		 */
		public void setPosition(float xpos, float ypos) {
			worldSprite.setPosition(xpos, ypos);
			lockSprite.setPosition(
					worldSprite.getWidth() - lockSprite.getWidth() - 20,
					12);
		}

		public void setUnlocked(boolean isUnlocked) {
			this.isUnlocked = isUnlocked;
			lockSprite.setVisible(!isUnlocked);
			shader.setVisible(!isUnlocked);
			worldSprite.setEnabled(isUnlocked, true);
		}
		

		/**
		 * Both modifiers are reset first, so the wait and the fade restart from the beginning.
		 * Showing sets full alpha at once. Hiding starts the sequence, so the text stays for 2.5
		 * s, fades over 1.6 s, and is gone about 4.1 s after the call.
		 */
		public void displayUnlockText(boolean show){
			delayModifier.reset();
			sequenceFadout.reset();
			if (show){
				unlockText.setAlpha(1.0f);
			}else {
				unlockText.registerEntityModifier(sequenceFadout);
			}
		}

		private SequenceEntityModifier createUnlockModifiers() {

			// Each card gets its own delay and fade, so the hint on each card keeps its own
			// timing.
			delayModifier = new DelayModifier(2.5f);
			sequenceFadout = new SequenceEntityModifier(delayModifier,new FadeOutModifier(1.6f) );
			return sequenceFadout;
		}

	}

	/**
	 * Order matters: the listener, level and positions must be set before initWorlds, because
	 * createWorld and World read them. The fruit texture's width sets the centre slot for all
	 * cards; for a 320-wide texture, mWorldXpos is (480 - 320) / 2 = 80.
	 */
	public WorldMenuObject(float ypos, MenuScene scene, CasinoLevel casinoLevel, BaseGameScene gameScene,
						   GameTextures textures, GameSounds sounds, ScalableSpriteButton.OnClickListener onClickListener) {
		super(gameScene, textures, sounds);

		mOnClickListener = onClickListener;
		mWorldYpos = ypos;
		mCasinoLevel = casinoLevel;
		float worldWidth = mGameTextures.mTextureRegionWorldFruitMenu.getWidth();
		mWorldXpos = (DESIGN_WIDTH - worldWidth) / 2;
		mWorldheight = mGameTextures.mTextureRegionWorldFruitMenu.getHeight();
		float menuYpos = mWorldYpos + 95;

		initWorlds(scene);
		initWorldIndicator();
		updateWorldIndicator(mFocusedWorldIndex);

		// Focus starts at card 0, so the left arrow starts hidden.
		mMenuArrowLeft = new ToggleAnimatedSpriteMenuItem(MENU_LEFT,
				mGameTextures.mTextureRegionArrowLeft,
				mScene.mEngine.getVertexBufferObjectManager());

		// Both arrows overlap the card edges by 8 px and sit 95 px below the top of the card.
		mMenuArrowLeft.setPosition(mWorldXpos - mMenuArrowLeft.getWidth() + 8,
				menuYpos);
		mMenuArrowLeft.setVisible(false);
		scene.addMenuItem(mMenuArrowLeft);

		mMenuArrowRight = new ToggleAnimatedSpriteMenuItem(MENU_RIGHT,

				mGameTextures.mTextureRegionArrowRight,
				mScene.mEngine.getVertexBufferObjectManager());

		mMenuArrowRight.setPosition(mWorldXpos + worldWidth - 8, menuYpos);
		scene.addMenuItem(mMenuArrowRight);

		// Built last because it is used only once a locked card is tapped.
		createRotationModifiers();

	}

	private void initWorlds(MenuScene scene) {

		mWorldsList = new ArrayList<World>();

		mWorldsList.add(createWorld(mGameTextures.mTextureRegionWorldFruitMenu,
				WORLD_FRUIT_INDEX));
		mWorldsList.add(createWorld(mGameTextures.mTextureRegionWorldCakesMenu,
		
				WORLD_CAKE_INDEX));
		mWorldsList.add(createWorld(mGameTextures.mTextureRegionWorldAnimalsMenu,
				WORLD_COW_INDEX));
		mWorldsList.add(createWorld(mGameTextures.mTextureRegionWorldNoograMenu,
				WORLD_NOOGRA_INDEX));
		mWorldsList.add(createWorld(mGameTextures.mTextureRegionWorldSeaMenu,
				WORLD_SEA_INDEX));
		mWorldsList.add(createWorld(mGameTextures.mTextureRegionWorldMusicMenu,
				WORLD_MUSIC_INDEX));
		mWorldsList.add(createWorld(mGameTextures.mTextureRegionWorldJewelryMenu,
				WORLD_JEWELRY_INDEX));
		mWorldsList.add(createWorld(mGameTextures.mTextureRegionWorldPiratesMenu,
				WORLD_PIRATES_INDEX));
		mWorldsList.add(createWorld(mGameTextures.mTextureRegionWorldCommingSoonMenu,
				WORLD_COMING_SOON));
		
		ScalableSpriteButton firstWorld = mWorldsList.get(0).worldSprite;
		firstWorld.setPosition(mWorldXpos, mWorldYpos);
		mScene.attachChild(firstWorld);
		// This is the right slot's x: with mWorldXpos at 80 and a 320-wide card, it is 400 plus
		// WORLD_SPACING.
		float nextXPos = firstWorld.getX() + firstWorld.getWidth() + WORLD_SPACING;

		// all other worlds wait off-screen to the right of the first one
		for (int i = 1; i < mWorldsList.size(); i++) {
			World world = mWorldsList.get(i);
			// Cards 1 to 8 share this one slot, so each right click slides in the card that is
			// already waiting there.
			world.setPosition(nextXPos, mWorldYpos);
			mScene.attachChild(world.worldSprite);
		}

	}

	/**
	 * Wraps the texture in a scalable button with standard alpha blending and registers it as a
	 * touch area so it receives touches. The card's lock state comes from isWorldUnLocked. All
	 * cards share mOnClickListener, but each gets its own disable listener so it knows which lock
	 * to shake.
	 */
	private World createWorld(ITextureRegion textureRegion, int worldIndex) {

		ScalableSpriteButton sprite = new ScalableSpriteButton(0, 0,
				textureRegion, mScene.mEngine.getVertexBufferObjectManager(),
				MENU_SPEED, WORLDS_SCALE, 0.92f);
		sprite.setBlendFunction(GL10.GL_SRC_ALPHA,
				GL10.GL_ONE_MINUS_SRC_ALPHA);
		sprite.setScale(WORLDS_SCALE);
		sprite.setOnClickListener(mOnClickListener);
		mScene.registerTouchArea(sprite);
		final World worldObject = new World(isWorldUnLocked(worldIndex), sprite, worldIndex);
		sprite.setOnDisableListener(getOnDisableListener(worldObject));
		return worldObject;

	}

	/**
	 * Response to a tap on a disabled card: a sound, a shake of that card's lock, a lighter shader
	 * and the hint at full alpha. The shake's finish handler then restores the focused card's
	 * shader and starts the hint's fade.
	 */
	private ScalableSpriteButton.OnClickListener getOnDisableListener(final World worldObject) {
		return new ScalableSpriteButton.OnClickListener() {


			@Override
			public void onClick(ScalableSpriteButton pButton, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				mGameSounds.mWorldLock.play();


				// The sequence is shared, so it is reset before being registered on this lock.
				mSequenceSideBySideModifier.reset();
				worldObject.lockSprite.registerEntityModifier(mSequenceSideBySideModifier);
				worldObject.setShaderAlpha(true);
				worldObject.displayUnlockText(true);
			}
		};
	}

	@Override
	public void addToLayer(Entity layer) {
		// not being used, the objects are added to the scene directly

	}

	/**
	 * The shake turns from 0 to 17 degrees in 0.1 s, across to -17 in 0.2 s and back to 0 in 0.1
	 * s: 0.4 s in all, ending level.
	 */
	private void createRotationModifiers() {
		RotationModifier rotationModifier1 = new RotationModifier(0.100f, 0, 17);
		RotationModifier rotationModifier2 = new RotationModifier(0.200f, 17,
				-17);

		RotationModifier rotationModifier3 = new RotationModifier(0.100f, -17,
				0);

		mSequenceSideBySideModifier = new SequenceEntityModifier(
				rotationModifier1, rotationModifier2, rotationModifier3) {

			protected void onModifierFinished(IEntity pItem) {
				super.onModifierFinished(pItem);

				// This acts on the focused card, not on the entity that was shaken.
				final World worldAsset = mWorldsList.get(mFocusedWorldIndex);
				worldAsset.setShaderAlpha(false);
				worldAsset.displayUnlockText(false);
			}

		};

	}

	public void reset() {

	}

	/**
	 * Only the dot whose index equals focusedIndex is turned on; an index outside the list leaves
	 * every dot off.
	 */
	private void updateWorldIndicator(int focusedIndex) {
		for (int i = 0; i < mWorldIndicatorsList.size(); i++) {
			WorldIndicator indicator = mWorldIndicatorsList.get(i);
			if (i == focusedIndex) {
				indicator.toggleOn(true);
			} else {
				indicator.toggleOn(false);
			}
		}

	}

	/**
	 * Moves the next world to the focused position and moves the current world
	 * to the left side through an animation done by modifiers
	 */
	public void rightClicked() {
		// Does nothing while a slide runs or when the last card is already focused.
		if (!mIsArrowMenuLocked) {
			if (mFocusedWorldIndex != mWorldsList.size() - 1) {

				mIsArrowMenuLocked = true;
				mCurrentWorld = mWorldsList.get(mFocusedWorldIndex).worldSprite;
				// The index advances before the slide, so the indicator shows the new card at
				// once, while isWorldClickable stays false until the slide ends.
				mFocusedWorldIndex++;
				final World nextWorldStruct = mWorldsList.get(mFocusedWorldIndex);
				mNextWorld = nextWorldStruct.worldSprite;

				// A locked incoming card flashes its hint: full alpha now, fading out between 2.5
				// s and 4.1 s.
				if (!nextWorldStruct.isUnlocked){
					nextWorldStruct.displayUnlockText(true);
					nextWorldStruct.displayUnlockText(false);
				}
				updateWorldIndicator(mFocusedWorldIndex);

				// From focus 0, card 1 moves from the right slot to mWorldXpos while card 0 moves
				// from mWorldXpos to mWorldXpos minus its width minus WORLD_SPACING, both over 0.5
				// s with cubic ease-out.
				mNextWordlMoveModifier = new MoveModifier(MENU_SPEED,
						mNextWorld.getX(), mCurrentWorld.getX(), mWorldYpos,
						mWorldYpos, EaseCubicOut.getInstance());
				mCurrentWorlMoveModifier = new MoveModifier(MENU_SPEED,
						mCurrentWorld.getX(), mCurrentWorld.getX()
								- mCurrentWorld.getWidth() - WORLD_SPACING, mWorldYpos, mWorldYpos,
						EaseCubicOut.getInstance()){

					@Override
					protected void onModifierStarted(IEntity pItem) {
						// The incoming card's slide starts here so both moves begin on the same
						// update; the incoming button is disabled while it moves.
						super.onModifierStarted(pItem);
						mNextWorld.setEnabled(false, false);
						mNextWorld.registerEntityModifier(mNextWordlMoveModifier);
					}
					protected void onModifierFinished(IEntity pItem) {
						super.onModifierFinished(pItem);
						// The right arrow shows only if a further card exists; the left arrow
						// always shows, since a card now lies to the left.
						if (mFocusedWorldIndex < mWorldsList.size() - 1) {
							mMenuArrowRight.setVisible(true);
						} else {
							mMenuArrowRight.setVisible(false);
						}
						mMenuArrowLeft.setVisible(true);
						mIsArrowMenuLocked = false;
						// The card is re-enabled only if unlocked; a locked card gets the same
						// setEnabled(false, true) call that World.setUnlocked makes.
						if (nextWorldStruct.isUnlocked){
							mNextWorld.setEnabled(true, false);
						}else {
							mNextWorld.setEnabled(false, true);
						}
					}
				};

				mCurrentWorld.registerEntityModifier(mCurrentWorlMoveModifier);
			}
		}
	}

	/**
	 * Moves the previous world to the focused position and moves the current
	 * world to the right side through an animation done by modifiers
	 */
	public void leftClicked() {
		if (!mIsArrowMenuLocked) {
			// Mirrors rightClicked, except that the incoming card shows no hint and the outgoing
			// card moves to the right slot at mWorldXpos plus its width plus WORLD_SPACING.
			if (mFocusedWorldIndex - 1 >= 0) {
				mIsArrowMenuLocked = true;
				mCurrentWorld = mWorldsList.get(mFocusedWorldIndex).worldSprite;
				mFocusedWorldIndex--;
				final World nextWorldStruct = mWorldsList.get(mFocusedWorldIndex);
				mNextWorld = nextWorldStruct.worldSprite;

				updateWorldIndicator(mFocusedWorldIndex);

				mNextWordlMoveModifier = new MoveModifier(MENU_SPEED,
						mNextWorld.getX(), mCurrentWorld.getX(), mWorldYpos,
						mWorldYpos, EaseCubicOut.getInstance());
				mCurrentWorlMoveModifier = new MoveModifier(MENU_SPEED,
						mCurrentWorld.getX(), mCurrentWorld.getX()  + mCurrentWorld.getWidth() + WORLD_SPACING, mWorldYpos, mWorldYpos,
						EaseCubicOut.getInstance()){

					@Override
					protected void onModifierStarted(IEntity pItem) {
						super.onModifierStarted(pItem);
						mNextWorld.setEnabled(false, false);
						mNextWorld.registerEntityModifier(mNextWordlMoveModifier);
					}
					
					protected void onModifierFinished(IEntity pItem) {
						super.onModifierFinished(pItem);
						// The left arrow shows only if a card remains to the left; the right arrow
						// always shows.
						if (mFocusedWorldIndex > 0) {
							mMenuArrowLeft.setVisible(true);
						} else {
							mMenuArrowLeft.setVisible(false);
						}
						mMenuArrowRight.setVisible(true);

						mIsArrowMenuLocked = false;
						if (nextWorldStruct.isUnlocked){
							mNextWorld.setEnabled(true, false);
						}else {
							mNextWorld.setEnabled(false, true);
						}
					}
				};

				mCurrentWorld.registerEntityModifier(mCurrentWorlMoveModifier);
			}
		}
	}

	/**
	 * Must run after initWorlds has filled mWorldsList. Dots are spaced by their width plus 5, and
	 * the row is centred on 480: with 9 cards and 20-wide dots, the spacing is 25, the row spans
	 * 225 and it starts at (480 - 225) / 2 = 127.5.
	 */
	private void initWorldIndicator() {
		float indicatorSize = mGameTextures.mTextureRegionWorldIndicatorOn.getWidth() + 5;
		float xpos = (DESIGN_WIDTH - (mWorldsList.size() * indicatorSize)) / 2;

		mWorldIndicatorsList = new ArrayList<WorldIndicator>();
		for (int i = 0; i < mWorldsList.size(); i++) {
			mWorldIndicatorsList.add(new WorldIndicator(xpos, mWorldYpos
					+ mWorldheight));
			xpos += indicatorSize;
		}

	}

	/**
	 * False during a slide or when the focused card is locked.
	 */
	public boolean isWorldClickable() {

		return (!mIsArrowMenuLocked && mWorldsList.get(mFocusedWorldIndex).isUnlocked);
	}


	public int getFocusedWorldIndex() {
		return mFocusedWorldIndex;
	}

	/**
	 * The coming-soon card is always locked. Any other card with a map entry opens when the
	 * current level is INFINITY_LEVEL or at least its unlockFromLevel; for example,
	 * unlockFromLevel 10 opens at level 10 but not at level 9.
	 */
	private boolean isWorldUnLocked(final int worldIndex){
		if (worldIndex == WorldMenuObject.WORLD_COMING_SOON) {
			return false;
		} else {
			WorldDAO world = mCasinoLevel.mWorldMap.get(worldIndex);
			if (world != null){		

					if (mCasinoLevel.mCurrentLevel == ProgressBarObject.INFINITY_LEVEL || mCasinoLevel.mCurrentLevel >= world.unlockFromLevel) {
						return true;
					}
					return false;
				
			} else {
				// a world without a definition is treated as open
				return true;
			}
			
			
		}
	}
	
	/**
	 * Re-reads each card's lock state from mCasinoLevel, using the list position as the world
	 * index. The loop starts at 1, so card 0 keeps its construction state, and the hint text is
	 * not rebuilt.
	 */
	public void adjustWorldLock() {
		for (int i = 1; i < mWorldsList.size(); i++) {
			World world = mWorldsList.get(i);
			
			world.setUnlocked(
					isWorldUnLocked(i));
		}
	}

	/**
	 * Jumps to a card without animation and changes only x positions. indexWorld must be a valid
	 * list position, or ArrayList.get throws.
	 */
	public void setFocusedWorld(int indexWorld) {

		mFocusedWorldIndex = indexWorld;
		mCurrentWorld = mWorldsList.get(mFocusedWorldIndex).worldSprite;

		mCurrentWorld.setX(mWorldXpos);
		if (mFocusedWorldIndex > 0) {
			mMenuArrowLeft.setVisible(true);
		} else {
			mMenuArrowLeft.setVisible(false);
		}

		if (mFocusedWorldIndex < mWorldsList.size() - 1) {
			mMenuArrowRight.setVisible(true);
		} else {
			mMenuArrowRight.setVisible(false);
		}
		updateWorldIndicator(mFocusedWorldIndex);

		//set the surrounded worlds back
		for (int i =0 ; i< mWorldsList.size(); i++) {
			if (i!= indexWorld){
				ScalableSpriteButton nextWorld = mWorldsList.get(i).worldSprite;
				if (indexWorld < i){
					// it will be on the right side
					nextWorld.setX(mWorldXpos + mCurrentWorld.getWidth() + WORLD_SPACING);
				}else {
					// it will be on the left side					
					nextWorld.setX(mWorldXpos - mCurrentWorld.getWidth() - WORLD_SPACING);
			
				}
			}
		}
		
	
	}

}
