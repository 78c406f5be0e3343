/*
 * Represents one slot on the game wheel: a main sprite plus overlays (black skull, cross, shine,
 * value text, and lottery sprites for question marks) that setPosition and setRotation move
 * together. The constructor builds sprites and reusable modifiers according to ItemType.
 * addToLayer attaches them and also builds the skull modifiers, so turnItemIntoSkull and
 * executeSkullEffect need it to have run first. Each effect sets mIsDisableWheelTouch on the
 * GameScene and disables its controllers, and the effect's last modifier callback enables them
 * again. The question-mark lottery registers this object as an update handler that cycles sprites
 * each frame until a result is reached.
 */
package com.quarirex.casinospin.objects;

import com.quarirex.casinospin.resources.GameSounds;
import com.quarirex.casinospin.resources.GameTextures;
import com.quarirex.casinospin.scenes.GameScene;
import com.quarirex.casinospin.utils.AsyncCallBack;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.andengine.audio.BaseAudioEntity;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.FadeInModifier;
import org.andengine.entity.modifier.FadeOutModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.color.Color;
import org.andengine.util.modifier.ease.EaseBounceOut;
import org.andengine.util.modifier.ease.EaseElasticOut;
import org.andengine.util.modifier.ease.EaseExponentialInOut;

/**
 * As an IUpdateHandler this object is registered only by executeQuestionMarkLottery and
 * unregistered by handleLottery once the lottery ends.
 */
public class GameItemObject extends GameObject implements IUpdateHandler {

    /**
     * Resting scale of the value text, and the scale itemBounceModifier leaves it at.
     */
    private static final float ITEM_VALUE_SCALE = 0.6f;
    /**
     * Base scale for the item, skull, cross and lottery sprites.
     */
    private static final float ITEM_SCALE = 0.7f;

    /**
     * Kept so resetItemValue can restore the value after increaseGameItemValue or setItemValue
     * change mValue.
     */
    private final Integer mOriginalValue;
    private GameScene mGameScene;
    public Sprite mItemSprite;
    /**
     * Chooses which sprite spins in executeSkullEffect and whether crossItemIfSkull shows the
     * cross on a plain item; reset clears it.
     */
    public boolean isVisited = false;
    /**
     * Guards createModifiers so the skull modifiers are built only once, even if addToLayer runs
     * again.
     */
    private boolean initModifiers = false;
    public ItemType mItemType;
    /**
     * Set by turnItemIntoSkull and read when the value flight and its fade-out finish, to decide
     * whether a plain item turns into a skull.
     */
    protected boolean isAntiSkullOn;
    private ScaleModifier mBounceScaleModifier;
    private ScaleModifier mBounceShrinkModifier;
    private SequenceEntityModifier mBounceSequenceModifier;
    private FadeOutModifier mItemValueFadeOutModifier;
    private ScaleModifier mItemValueScaleModifier;
    private FadeInModifier mFadeInModifier;
    private FadeOutModifier mTurnIntoSkullFadeOutModifier;
    private RotationModifier mSkullRotationModifier;
    public Sprite mBlackSkullSprite;
    private Sprite mShineEffectSprite;
    private RotationModifier mShineEffectRotationModifier;
    private List<Sprite> questionMarkLotteryList;
    public Sprite mLootterySkullSprite;
    public Sprite mDiamond15Sprite;
    public Sprite mDiamond25Sprite;
    public Sprite mFreeSpinSprite;
    /**
     * One-shot bounce settings, read and cleared by the bounce sequence's finish callback.
     */
    private boolean mIsAutoEnableWhenBounceFinished;
    private AsyncCallBack mAsyncCallBack;
    public Text mValueText;
    private float mValueOriginalX = 0;
    private float mValueOriginalY = 0;
    private Random mRandom = new Random();
    /**
     * Lottery state: mTimePassed sums seconds until the next step, mIndex (0 to 3) picks the shown
     * sprite, lotteryCounter counts steps, and lotteryWinNumber (0 to 2) is the drawn result.
     */
    private float mTimePassed = 0;
    private int mIndex = 0;
    private int lotteryCounter = 0;
    private int lotteryWinNumber;
    public Integer mValue;
    private Rectangle mValueHolder;
    /**
     * Decided by handleLottery for each result and read when the win animation ends.
     */
    private boolean isReEnableWheelTouch;

    public Sprite mCrossSprite;
    /**
     * A single shared instance, reset before each use in increaseGameItemValue.
     */
    private ScaleModifier itemBounceModifier;

    public GameItemObject(int pX, int pY, GameScene pScene, GameTextures pGameTextures,
                          GameSounds pGameSounds, ITextureRegion pTextureRegion, Integer pValue, ItemType pItemType) {
        super(pScene, pGameTextures, pGameSounds);

        mOriginalValue = pValue;
        mGameScene = pScene;
        mItemSprite = new Sprite(pX, pY, pTextureRegion, pScene.mEngine
                .getVertexBufferObjectManager());


        mItemType = pItemType;

        // Only plain items, diamonds and CHALLENGE get value text; mValueText and mValueHolder
        // stay null for SKULL, QUESTION and FREE_SPIN items.
        if (isValueItem() || mItemType == ItemType.CHALLENGE) {
            createItemValue(pValue);
            createItemValueModifiers();
        }

        // Plain ITEM slots get no bounce modifiers here.
        if (mItemType != ItemType.ITEM)
            createBounceModifiers();

        mBlackSkullSprite = new Sprite(pX, pY, pGameTextures.mTextureRegionSkull,
                pScene.mEngine.getVertexBufferObjectManager());
        mBlackSkullSprite.setVisible(false);

        mCrossSprite = new Sprite(pX, pY, pGameTextures.mTextureRegionGameCross,
                pScene.mEngine.getVertexBufferObjectManager());
        mCrossSprite.setVisible(false);

        if (mItemType == ItemType.QUESTION) {
            initQuestionMark();
        }

        createShineEffectAndModifiers(pScene, pGameTextures);

        // The bounce modifiers built above read the sprite scale before this line;
        // executeBounceEffect rebuilds them from the current scale before registering.
        mItemSprite.setScale(ITEM_SCALE);
        mBlackSkullSprite.setScale(ITEM_SCALE);
        mCrossSprite.setScale(ITEM_SCALE);

        // Over 0.7s the text bounces from 0.49 (0.7 * 0.7) to 0.66 while tinted green, then snaps
        // to 0.6 and white.
        itemBounceModifier = new ScaleModifier(0.7f, ITEM_SCALE * ITEM_SCALE, 0.66f, EaseBounceOut.getInstance()) {
            @Override
            protected void onModifierStarted(IEntity pItem) {
                super.onModifierStarted(pItem);
                pItem.setColor(Color.GREEN);
            }

            @Override
            protected void onModifierFinished(IEntity pItem) {
                super.onModifierFinished(pItem);

                pItem.setScale(ITEM_VALUE_SCALE);
                pItem.setColor(Color.WHITE);
            }
        };
        // Auto-unregistering lets the same instance be reset and registered again.
        itemBounceModifier.setAutoUnregisterWhenFinished(true);
    }

    /**
     * Convenience constructor that makes a plain ITEM slot.
     */
    public GameItemObject(int pX, int pY, GameScene pScene, GameTextures pGameTextures,
                          GameSounds pGameSounds, ITextureRegion pTextureRegion, Integer pValue){
        this(pX, pY, pScene, pGameTextures, pGameSounds, pTextureRegion, pValue, ItemType.ITEM);
    }

    /**
     * CHALLENGE has a value but is not counted here, so its holder is attached to the sprite
     * rather than the layer, and setValuePosition and setRotation skip it.
     */
    public boolean isValueItem(){
        return mItemType == ItemType.ITEM || isDiamondType();
    }

    public boolean isDiamondType() {
        return mItemType == ItemType.DIAMOND_15 || mItemType == ItemType.DIAMOND_25 || mItemType == ItemType.DIAMOND_50;
    }

    /**
     * The shine starts hidden and at scale 1.3. Each run turns it 0 to 15 degrees over one second,
     * then hides it again.
     */
    protected void createShineEffectAndModifiers(GameScene pScene,
                                                 GameTextures pGameTextures) {
        mShineEffectSprite = new Sprite(0, 0, pGameTextures.mTextureRegionShineEffect,
                pScene.mEngine.getVertexBufferObjectManager());

        mShineEffectSprite.setAlpha(0.9f);
        mShineEffectSprite.setVisible(false);
        mShineEffectSprite.setScale(1.3f);

        mShineEffectRotationModifier = new RotationModifier(1, 0, 15) {

            @Override
            protected void onModifierFinished(IEntity pItem) {
                super.onModifierFinished(pItem);

                mShineEffectSprite.setVisible(false);
            }
        };
        mShineEffectRotationModifier.setAutoUnregisterWhenFinished(true);
    }

    /**
     * Builds hidden lottery sprites at the origin at ITEM_SCALE; setPosition and setRotation later
     * place them over the item.
     */
    private void initQuestionMark() {
        questionMarkLotteryList = new ArrayList<>();

        mLootterySkullSprite = new Sprite(0, 0, mGameTextures.mTextureRegionSkull,
                mScene.mEngine.getVertexBufferObjectManager());

        mLootterySkullSprite.setVisible(false);
        mLootterySkullSprite.setScale(ITEM_SCALE);

        mDiamond15Sprite = new Sprite(0, 0, mGameTextures.mTextureRegionDiamond15,
                mScene.mEngine.getVertexBufferObjectManager());

        mDiamond15Sprite.setVisible(false);
        mDiamond15Sprite.setScale(ITEM_SCALE);

        mDiamond25Sprite = new Sprite(0, 0, mGameTextures.mTextureRegionDiamond25,
                mScene.mEngine.getVertexBufferObjectManager());

        mDiamond25Sprite.setVisible(false);
        mDiamond25Sprite.setScale(ITEM_SCALE);

        mFreeSpinSprite = new Sprite(0, 0, mGameTextures.mTextureRegionFreeSpins,
                mScene.mEngine.getVertexBufferObjectManager());

        mFreeSpinSprite.setVisible(false);
        mFreeSpinSprite.setScale(ITEM_SCALE);

        questionMarkLotteryList.add(mDiamond15Sprite);
        questionMarkLotteryList.add(mBlackSkullSprite);
        questionMarkLotteryList.add(mFreeSpinSprite);
    }

    /**
     * The value text sits inside a fully transparent 50x40 rectangle that is positioned and
     * rotated as a unit. For CHALLENGE the holder is hidden, and the text appears only when
     * displayValueScoreEffect moves it onto the scene.
     */
    private void createItemValue(Integer pValue) {
        mValueHolder = new Rectangle(0, 0, 50, 40, mScene.mEngine.getVertexBufferObjectManager());
        mValueHolder.setAlpha(0f);

        if(mItemType == ItemType.CHALLENGE)
            mValueHolder.setVisible(false);

        mValue = pValue;
        // The 5 passed to Text sizes its character buffer, so later texts from setItemValue are
        // limited to that length.
        mValueText = new Text(0, 0, mGameTextures.mWheelFont, mValue.toString(), 5, mScene.mEngine.getVertexBufferObjectManager());

        initItemValueChangableAttributes();

        mValueHolder.attachChild(mValueText);

        adjustValuePosition();
    }

    /**
     * Centres the text horizontally in the 50-wide holder using unscaled widths, and offsets it
     * vertically by half the height lost to scaling. For example, a 30x40 text at scale 0.6 gives
     * x = 10 and y = -(40 - 24) / 2 - 5 = -13.
     */
    private void adjustValuePosition() {
        //center text to our rect
        float valueX = (mValueHolder.getWidth() - mValueText.getWidth()) / 2;
        float valueY = -(mValueText.getHeight() - mValueText.getHeightScaled()) / 2;

        mValueText.setPosition(valueX, valueY - 5);
    }

    /**
     * Restores alpha and scale after a flight; the zero position is overwritten by
     * adjustValuePosition.
     */
    private void initItemValueChangableAttributes(){
        mValueText.setAlpha(1);
        mValueText.setPosition(0, 0);
        mValueText.setScale(ITEM_VALUE_SCALE);
    }

    /**
     * The skull spin turns one full circle in 1.2s and then deducts all score. The turn-into-skull
     * fade hides the item over 1.1s while the skull fades in over 1.5s with its sound.
     */
    private void createModifiers() {
        if (!initModifiers) {
            // Start and end angles are fixed when this runs, from the skull sprite's rotation at
            // that moment.
            mSkullRotationModifier = new RotationModifier(1.2f, mBlackSkullSprite.getRotation(), mBlackSkullSprite.getRotation() + 360) {
                @Override
                protected void onModifierFinished(IEntity pItem) {
                    super.onModifierFinished(pItem);
                    handleGameOver();
                }

                protected void handleGameOver(){
                    mGameScene.deductAllScore(false);
                }
            };
            mTurnIntoSkullFadeOutModifier = new FadeOutModifier(1.1f) {
                @Override
                protected void onModifierStarted(IEntity pItem) {
                    super.onModifierStarted(pItem);

                    // The skull fade-in starts together with the item fade-out, so the two sprites
                    // cross-fade.
                    mBlackSkullSprite.registerEntityModifier(mFadeInModifier);
                }

                @Override
                protected void onModifierFinished(IEntity pItem) {
                    super.onModifierFinished(pItem);

                    mItemSprite.setVisible(false);
                    // Ends the touch lock that displayValueScoreEffect started for a plain item
                    // turning into a skull.
                    enableWheelTouch(true);
                }
            };

            mTurnIntoSkullFadeOutModifier.setAutoUnregisterWhenFinished(true);
            mFadeInModifier = new FadeInModifier(1.5f) {

                @Override
                protected void onModifierStarted(IEntity pItem) {
                    super.onModifierStarted(pItem);

                    mGameSounds.mTurnToSkull.play();
                }

            };
            mFadeInModifier.setAutoUnregisterWhenFinished(true);

            initModifiers = true;
        }
    }

    /**
     * Attach order sets draw order: the shine sits behind the item, the item behind its value and
     * overlays.
     */
    @Override
    public void addToLayer(Entity pLayer) {
        pLayer.attachChild(mShineEffectSprite);
        pLayer.attachChild(mItemSprite);

        if (isValueItem())
            pLayer.attachChild(mValueHolder);

        // Only plain items attach the black skull; QUESTION slots show mLootterySkullSprite during
        // the lottery instead.
        if (mItemType == ItemType.ITEM) {
            pLayer.attachChild(mBlackSkullSprite);
        }

        else if (mItemType == ItemType.QUESTION) {
            pLayer.attachChild(mDiamond15Sprite);
            pLayer.attachChild(mDiamond25Sprite);
            pLayer.attachChild(mFreeSpinSprite);
            pLayer.attachChild(mLootterySkullSprite);
        }

        else if(mItemType == ItemType.CHALLENGE){
            mValueText.setVisible(false);
            mItemSprite.attachChild(mValueHolder);
            mValueHolder.setPosition((mItemSprite.getWidth() - mValueHolder.getWidth()) / 2, (mItemSprite.getHeight() - mValueHolder.getHeight()) / 2);
        }

        // The skull modifiers exist only after this call.
        createModifiers();

        //should always be last!
        pLayer.attachChild(mCrossSprite);
    }

    /**
     * Moves the item and its overlays to one point; the value holder is placed separately by
     * setValuePosition.
     */
    public void setPosition(float x, float y) {
        mItemSprite.setPosition(x, y);
        mBlackSkullSprite.setPosition(x, y);
        mCrossSprite.setPosition(x,y);

        mShineEffectSprite.setPosition(x, y);

        if (mItemType == ItemType.QUESTION) {
            mLootterySkullSprite.setPosition(x, y);
            mDiamond15Sprite.setPosition(x, y);
            mFreeSpinSprite.setPosition(x, y);
        }
    }

    /**
     * Places the holder on an inner circle centred at (radius, radius), with angles in radians;
     * sin gives x, so angle 0 points along +y. For example, radius 200 and holder height 40 give
     * valueRadius 200 * 0.6 - 30 = 90, so angle 0 puts the holder at (175, 270).
     */
    public void setValuePosition(float angles, float radius){

        if(isValueItem()) {
            //place the value on an inner circle around the wheel center (radius, radius)
            double valueRadius = radius * ITEM_VALUE_SCALE - mValueHolder.getHeightScaled() * 0.75f;

            mValueHolder.setPosition((float) (valueRadius * Math.sin(angles)) + radius - (mValueHolder.getWidth() / 2),
                    (float) (valueRadius * Math.cos(angles)) + radius - (mValueHolder.getHeight() / 2));
       }
    }

    /**
     * The cross and shine sprites are not rotated here.
     */
    public void setRotation(float rotation){
        mItemSprite.setRotation(rotation);
        mBlackSkullSprite.setRotation(rotation);

        if(isValueItem())
            mValueHolder.setRotation(rotation);

        if (mItemType == ItemType.QUESTION) {
            mLootterySkullSprite.setRotation(rotation);
            mDiamond15Sprite.setRotation(rotation);
            mFreeSpinSprite.setRotation(rotation);
        }
    }

    /**
     * Starts the shine and the wobble, records the anti-skull flag and flies the value to the
     * score. Without anti-skull, the skull is prepared at alpha 0 and shown, so the later fade-in
     * can bring it up.
     */
    public void turnItemIntoSkull(boolean pIsAntiSkullOn, AsyncCallBack pAsyncCallBack) {

        this.isAntiSkullOn = pIsAntiSkullOn;

        executeShineEffect();
        executeSideToSideRotation();

        if (!pIsAntiSkullOn) {
            mTurnIntoSkullFadeOutModifier.reset();
            mFadeInModifier.reset();

            mBlackSkullSprite.setAlpha(0);
            mBlackSkullSprite.setVisible(true);
        }

        displayValueScoreEffect(pAsyncCallBack);
    }

    /**
     * A 0.7s wobble of +15, then -15, then back to the start, built fresh on each call.
     */
    private void executeSideToSideRotation() {
        float originalRotation = mItemSprite.getRotation();

        float rotationRight = originalRotation + 15;
        float rotationLeft = originalRotation - 15;

        RotationModifier rotationModiferSideA = new RotationModifier(0.2f, originalRotation, rotationRight);
        RotationModifier rotationModiferSideB = new RotationModifier(0.3f, rotationRight, rotationLeft);
        RotationModifier rotationModiferSideC = new RotationModifier(0.2f, rotationLeft, originalRotation);

        SequenceEntityModifier rotationModifierSequence =
                new SequenceEntityModifier(rotationModiferSideA, rotationModiferSideB, rotationModiferSideC);

        mItemSprite.registerEntityModifier(rotationModifierSequence);
    }

    /**
     * Touch stays disabled until the flight's finish, or the skull fade's finish, enables it
     * again.
     */
    public void displayValueScoreEffect(AsyncCallBack pAsyncCallBack) {
        disableWheelTouch();

        mItemValueFadeOutModifier.reset();
        mItemValueScaleModifier.reset();

        if(mItemType == ItemType.CHALLENGE)
            mValueText.setVisible(true);

        popValueToScene(pAsyncCallBack);
    }

    /**
     * Sums rotations up from the text to mGameScene so the detached text keeps its on-screen
     * angle. It reparents the text onto mScene at the same spot, scales it up, pauses, and flies
     * it to the earnings object while it shrinks, straightens and fades.
     */
    private void popValueToScene(final AsyncCallBack pAsyncCallBack) {
        final float[] coordinatesAbsolute = mValueText.getSceneCenterCoordinates();
        IEntity currentSpriteParent = mValueText;

        //need to calculate all its parents rotation
        float angle = 0;
        // The loop stops at mGameScene and expects it among the text's ancestors.
        while (currentSpriteParent != mGameScene) {
            angle += currentSpriteParent.getRotation();
            currentSpriteParent = currentSpriteParent.getParent();
        }

        // Converts to mScene's local space because the text becomes a child of mScene.
        final float[] pCoordinatesFinal = mScene.convertSceneToLocalCoordinates(coordinatesAbsolute);
        // Keeps only the remainder, so 1170 becomes 90.
        mValueText.setRotation(angle % 1080);

        final float width = mValueText.getWidth();
        final float height = mValueText.getHeight();

        mValueOriginalX = mValueText.getX();
        mValueOriginalY = mValueText.getY();

        // Reparenting runs through postRunnable so it happens outside the current entity update
        // pass.
        mScene.postRunnable(new Runnable() {

            @Override
            public void run() {

                mValueText.detachSelf();
                mScene.attachChild(mValueText);

                // Subtracting half the size turns the stored centre into a top-left position.
                mValueText.setPosition(pCoordinatesFinal[0] - (width / 2),
                        pCoordinatesFinal[1] - (height / 2));
                final float originalScale = mValueText.getScaleX();

                float[] scoreAbsolute = mGameScene.mEarningObject.getSceneCordinates();

                // The target is the earnings object's scene x minus the text's scaled width, and
                // 20 above its y.
                MoveModifier moveModifier = new MoveModifier(0.65f, mValueText.getX(), scoreAbsolute[0] - mValueText.getWidthScaled(),
                        mValueText.getY(), scoreAbsolute[1] - 20) {

                    @Override
                    protected void onModifierStarted(IEntity pItem) {
                        super.onModifierStarted(pItem);

                        pItem.registerEntityModifier(new ScaleModifier(0.5f, pItem.getScaleX(), originalScale));
                        // The fade-out is registered 0.2s into the move, so the fade runs
                        // alongside the move.
                        pItem.registerEntityModifier(new DelayModifier(0.2f) {
                            @Override
                            protected void onModifierFinished(IEntity pItem) {
                                super.onModifierFinished(pItem);
                                pItem.registerEntityModifier(mItemValueFadeOutModifier);
                            }
                        });
                        pItem.registerEntityModifier(new RotationModifier(0.5f, pItem.getRotation(), 0f));
                    }
                };

                // Runs a 0.9s scale-up, a 0.2s pause and a 0.65s move, finishing at 1.75s. The
                // fade-out began at 1.3s and ends at 2.7s, so the text is reattached while still
                // fading, and only the fade's finish starts the skull change.
                final SequenceEntityModifier modifier = new SequenceEntityModifier(mItemValueScaleModifier, new DelayModifier(0.2f), moveModifier) {
                    @Override
                    protected void onModifierFinished(IEntity pItem) {
                        super.onModifierFinished(pItem);
                        pushValueBackToWheel();

                        // A plain item without anti-skull hides its text and leaves re-enabling
                        // touch to the skull fade.
                        if(mItemType != ItemType.ITEM || isAntiSkullOn)
                            enableWheelTouch(true);
                        else
                            mValueText.setVisible(false);

                        if (pAsyncCallBack != null)
                            pAsyncCallBack.execute();
                    }

                };

                modifier.setAutoUnregisterWhenFinished(true);
                mValueText.registerEntityModifier(modifier);
            }
        });
    }

    /**
     * Plays the sound for diamonds or plain items, then moves the text back into its holder on the
     * update thread and recentres it.
     */
    private void pushValueBackToWheel() {
        if(isDiamondType())
            mGameSounds.mPostDiamond.play();
        else
            if (mItemType == ItemType.ITEM)
                mGameSounds.mPostItem.play();

        mScene.postRunnable(new Runnable() {
            @Override
            public void run() {
                mValueText.detachSelf();
                mValueHolder.attachChild(mValueText);
                adjustValuePosition();
            }
        });
    }

    /**
     * Grows the sprite 1.3x over 1.4s with an elastic ease, then shrinks it back over 0.4s; at
     * scale 0.7 that is 0.7 to 0.91 to 0.7.
     */
    private void createBounceModifiers() {
        float originalScale = mItemSprite.getScaleX();
        float newScale = originalScale * 1.3f;

        mBounceScaleModifier = new ScaleModifier(1.4f, originalScale, newScale,
                EaseElasticOut.getInstance());
        mBounceScaleModifier.setAutoUnregisterWhenFinished(true);

        mBounceShrinkModifier = new ScaleModifier(0.4f, newScale, originalScale,
                EaseBounceOut.getInstance());
        mBounceShrinkModifier.setAutoUnregisterWhenFinished(true);

        mBounceSequenceModifier = new SequenceEntityModifier(mBounceScaleModifier,
                mBounceShrinkModifier) {
            @Override
            protected void onModifierFinished(IEntity pItem) {
                super.onModifierFinished(pItem);

                // Cleared after firing so a later finish cannot run the same callback twice.
                if (mAsyncCallBack != null) {
                    mAsyncCallBack.execute();
                    mAsyncCallBack = null;
                }

                if (mIsAutoEnableWhenBounceFinished) {
                    enableWheelTouch(false);
                    mIsAutoEnableWhenBounceFinished = false;
                }
            }
        };
    }

    /**
     * The text scale is 0.6 here, so the scale-up goes from 0.6 to 1.26. The fade-out restores
     * alpha 1 at its end so the text is visible next time.
     */
    private void createItemValueModifiers() {
        float originalScale = mValueText.getScaleX();

        mItemValueFadeOutModifier = new FadeOutModifier(1.4f) {
            @Override
            protected void onModifierFinished(IEntity pItem) {
                super.onModifierFinished(pItem);
                pItem.setAlpha(1);

                // A plain item without anti-skull starts fading into the skull once its value has
                // faded out.
                if (mItemType == ItemType.ITEM && !isAntiSkullOn) {
                    mItemSprite.registerEntityModifier(mTurnIntoSkullFadeOutModifier);
                    isAntiSkullOn = false;
                }
            }
        };

        // Not auto-unregistered; displayValueScoreEffect resets it before each reuse.
        mItemValueScaleModifier = new ScaleModifier(0.9f, originalScale, originalScale * 2.1f,
                EaseBounceOut.getInstance());
    }

    /**
     * A visited item already shows the skull, so the skull sprite spins; otherwise the item sprite
     * does. Clearing modifiers first stops a running wobble or bounce from fighting the spin, and
     * the spin's end deducts all score.
     */
    public void executeSkullEffect() {
        disableWheelTouch();

        Sprite spriteToModifyBasedOnState = mItemSprite;
        if (isVisited) {
            mGameSounds.mSkullSound.play();
            spriteToModifyBasedOnState = mBlackSkullSprite;
        }

        else {
            mGameSounds.mSkullSound.play();
        }

        mSkullRotationModifier.reset();
        spriteToModifyBasedOnState.clearEntityModifiers();
        spriteToModifyBasedOnState.registerEntityModifier(mSkullRotationModifier);
    }

    /**
     * Stores the callback and auto-enable flag for the sequence's finish. It then clears the
     * item's modifiers and rebuilds the bounce modifiers from the current scale, so the sequence
     * registered is the new instance.
     */
    public void executeBounceEffect(AsyncCallBack pAsyncCallBack, boolean pIsAutoEnableAfterFinished) {
        mIsAutoEnableWhenBounceFinished = pIsAutoEnableAfterFinished;
        mAsyncCallBack = pAsyncCallBack;

        disableWheelTouch();

        mBounceScaleModifier.reset();
        mBounceShrinkModifier.reset();
        mBounceSequenceModifier.reset();

        mItemSprite.clearEntityModifiers();

        createBounceModifiers();
        mBounceSequenceModifier.setAutoUnregisterWhenFinished(true);
        mItemSprite.registerEntityModifier(mBounceSequenceModifier);
    }

    /**
     * Clears any running shine before restarting it from zero rotation.
     */
    private void executeShineEffect() {
        mShineEffectSprite.setVisible(true);

        mShineEffectRotationModifier.reset();

        mShineEffectSprite.clearEntityModifiers();
        mShineEffectSprite.registerEntityModifier(mShineEffectRotationModifier);
    }

    /**
     * Draws 0, 1 or 2, which onUpdate maps to skull, 15 diamonds or a free spin, and starts
     * per-frame updates.
     */
    public void executeQuestionMarkLottery() {
        disableWheelTouch();
        mGameSounds.mQuestionMark.play();

        lotteryWinNumber = mRandom.nextInt(3);
        mScene.registerUpdateHandler(this);
    }

    /**
     * Updates the number and plays the green bounce on the text.
     */
    public void increaseGameItemValue(int plusValue) {
        setItemValue(mValue + plusValue);
        itemBounceModifier.reset();
        mValueText.registerEntityModifier(itemBounceModifier);
    }

    public void setItemValue(Integer pValueToSet){
        this.mValue = pValueToSet;

        mValueText.setText(mValue.toString());
        adjustValuePosition();
    }

    public void resetItemValue(){
        setItemValue(mOriginalValue);
    }

    /**
     * Restores visibility and alpha for the next round. For plain items only the displayed text is
     * set to "1" here; mValue is left as it is.
     */
    @Override
    public void reset() {
        isVisited = false;

        mBlackSkullSprite.clearEntityModifiers();
        mBlackSkullSprite.setAlpha(1);
        mBlackSkullSprite.setVisible(false);

        mItemSprite.clearEntityModifiers();
        mItemSprite.setAlpha(1);
        mItemSprite.setVisible(true);

        mShineEffectSprite.clearEntityModifiers();
        mShineEffectSprite.setVisible(false);
        mShineEffectRotationModifier.reset();

        if (mItemType == ItemType.ITEM){
            mValueText.setVisible(true);
            mValueText.setText("1");
        }
    }

    /**
     * Each step takes longer than 0.15s, since the timer resets to zero, and advances mIndex and
     * the counter; every frame shows the sprite for mIndex. handleLottery ends only past 15 steps,
     * so win 0 stops at step 16 (index 0), win 1 at step 17 and win 2 at step 18.
     */
    @Override
    public void onUpdate(float pSecondsElapsed) {
        mTimePassed += pSecondsElapsed;
        if (mTimePassed > 0.15f) {
            mTimePassed = 0;
            mIndex++;
            mIndex %= 4;

            lotteryCounter++;
            mGameSounds.mLottery.play();
        }

        switch (mIndex) {
            case 0:
                mLootterySkullSprite.setVisible(true);
                mItemSprite.setVisible(false);
                mDiamond15Sprite.setVisible(false);
                mFreeSpinSprite.setVisible(false);

                if (lotteryWinNumber == 0) {
                    handleLottery(ItemType.SKULL);
                }

                break;

            case 1:
                mLootterySkullSprite.setVisible(false);
                mItemSprite.setVisible(false);
                mDiamond15Sprite.setVisible(true);
                mFreeSpinSprite.setVisible(false);

                if (lotteryWinNumber == 1) {
                    handleLottery(ItemType.DIAMOND_15);
                }
                break;

            case 2:
                mLootterySkullSprite.setVisible(false);
                mItemSprite.setVisible(false);
                mDiamond15Sprite.setVisible(false);
                mFreeSpinSprite.setVisible(true);

                if (lotteryWinNumber == 2) {
                    handleLottery(ItemType.FREE_SPIN);
                }

                break;

            // Index 3 shows the question mark itself and is never a result.
            case 3:
                mLootterySkullSprite.setVisible(false);
                mItemSprite.setVisible(true);
                mDiamond15Sprite.setVisible(false);
                mFreeSpinSprite.setVisible(false);
                break;

        }


    }

    /**
     * Once more than 15 steps have passed, this stops the updates, plays the result sound and
     * animates the winning sprite. The sprite scales 1.4x over 1.5s, waits 0.5s, fades over 0.4s,
     * and then is restored, hidden and applied.
     */
    private void handleLottery(ItemType pItemType) {
        isReEnableWheelTouch = true;

        if (lotteryCounter > 15) {
            BaseAudioEntity audioEntityToPlay = null;
            Sprite textSpriteToScaleAndHide = null;

            switch (pItemType) {
                case FREE_SPIN:
                    textSpriteToScaleAndHide = mFreeSpinSprite;
                    audioEntityToPlay = mGameSounds.mFreeSpins;
                    break;
                case DIAMOND_15:
                    textSpriteToScaleAndHide = mDiamond15Sprite;
                    audioEntityToPlay = mGameSounds.mDiamondSound;
                    break;
                case SKULL:
                    textSpriteToScaleAndHide = mLootterySkullSprite;
                    // With anti-skull on, the cross is drawn over the lottery skull and the saved
                    // line plays.
                    if (mGameScene.mAntiSkullObject.isAntiSkullOn){
                        mCrossSprite.setVisible(true);
                        mGameScene.mSpinaObject.playSpinaYouWereSaved();
                    }
                    audioEntityToPlay = mGameSounds.mSkullSound;
                    // For a skull, handleGameSceneByType decides whether touch comes back.
                    isReEnableWheelTouch = false;
                    break;
            }

            audioEntityToPlay.play();

            final float originalScale = textSpriteToScaleAndHide.getScaleX();
            final ItemType actualItemType = pItemType;

            // The counter restarts for the next lottery; mIndex and mTimePassed keep their values.
            mScene.unregisterUpdateHandler(this);
            lotteryCounter = 0;

            ScaleModifier scaleWinModifierTextSprite = new ScaleModifier(1.5f, textSpriteToScaleAndHide.getScaleX(),
                    textSpriteToScaleAndHide.getScaleX() * 1.4f, EaseExponentialInOut.getInstance()) {
                @Override
                protected void onModifierFinished(IEntity pItem) {
                    super.onModifierFinished(pItem);
                    // The question mark reappears under the winning sprite as soon as its scale-up
                    // ends.
                    mItemSprite.setVisible(true);
                }
            };

            scaleWinModifierTextSprite.setAutoUnregisterWhenFinished(true);

            FadeOutModifier winFadeOutEffectTextSprite = new FadeOutModifier(0.4f);
            winFadeOutEffectTextSprite.setAutoUnregisterWhenFinished(true);

            SequenceEntityModifier textSpriteSequence = new SequenceEntityModifier(scaleWinModifierTextSprite,
                    new DelayModifier(0.5f), winFadeOutEffectTextSprite){
                @Override
                protected void onModifierFinished(IEntity pItem) {


                    super.onModifierFinished(pItem);
                    pItem.setAlpha(1);
                    pItem.setScale(originalScale);
                    pItem.setVisible(false);
                    handleGameSceneByType(actualItemType);

                    if(isReEnableWheelTouch)
                        enableWheelTouch(false);
                }
            };

            textSpriteToScaleAndHide.registerEntityModifier(textSpriteSequence);
        }
    }

    /**
     * Applies the lottery result to the scene. A skull deducts all score unless anti-skull is on,
     * in which case touch is enabled again.
     */
    private void handleGameSceneByType(ItemType pItemType) {

        switch (pItemType) {
            case FREE_SPIN:
                mGameScene.addFreeSpins(1);
                break;
            case DIAMOND_15:
                mGameScene.addDiamond15Score(true);
                break;
            case SKULL:

                if(!mGameScene.mAntiSkullObject.isAntiSkullOn) {
                    mGameScene.deductAllScore(true);
                }

                else {
                    enableWheelTouch(false);
                }

                mCrossSprite.setVisible(false);

                break;
        }
    }

    /**
     * Blocks wheel touch and the scene's clickable controllers while an effect runs.
     */
    protected void disableWheelTouch() {
        mGameScene.mIsDisableWheelTouch = true;
        mGameScene.enableDisableClickableControllers(false);
    }

    /**
     * The flag is passed on to enableDisableClickableControllers as its second argument.
     */
    protected void enableWheelTouch(boolean pIsEnableObjects) {
        mGameScene.mIsDisableWheelTouch = false;
        mGameScene.enableDisableClickableControllers(true, pIsEnableObjects);
    }

    /**
     * With pShow true, only SKULL slots and visited plain items get the cross; with false, the
     * cross is hidden for any type.
     */
    public void crossItemIfSkull(boolean pShow) {

        if(pShow) {
            if (mItemType.equals(ItemType.SKULL) || (mItemType.equals(ItemType.ITEM) && isVisited))
                mCrossSprite.setVisible(true);
        }

        else
            mCrossSprite.setVisible(false);
    }

    public static enum ItemType {
        ITEM, SKULL, DIAMOND_15, DIAMOND_25, DIAMOND_50, QUESTION, FREE_SPIN, CHALLENGE;
    }

}
