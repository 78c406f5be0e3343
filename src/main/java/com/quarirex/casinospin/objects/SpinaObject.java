/*
 * Drives an animated Spriter character that slides in from the right edge of the design area,
 * shows a speech balloon sized to its message, and slides out again. A play call stores the
 * message, offsets and callback, clears pending modifiers and starts a delay. When that delay
 * ends, the shared forward move starts; its finish shows the balloon, runs the callback and, when
 * automatic retreat is on, schedules the backward move after mDelay seconds. Otherwise
 * hideSpinaAction starts the retreat. A separate tutorial pair of moves enters from the left and
 * shows a centered balloon.
 */
package com.quarirex.casinospin.objects;

import com.quarirex.casinospin.activities.GameActivity;
import com.quarirex.casinospin.resources.GameSounds;
import com.quarirex.casinospin.resources.GameTextures;
import com.quarirex.casinospin.scenes.BaseGameScene;
import com.quarirex.casinospin.utils.AsyncCallBack;

import java.util.Random;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.FadeOutModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.extension.spriter.SpriterEntity;
import org.andengine.extension.spriter.SpriterLoader;
import org.andengine.util.color.Color;
import org.andengine.util.modifier.ease.EaseCircularOut;
import org.andengine.util.modifier.ease.EaseElasticOut;
import org.andengine.util.modifier.ease.EaseExponentialIn;
import org.andengine.util.modifier.ease.IEaseFunction;

public class SpinaObject extends GameObject {

    /**
     * The bikini animation file is loaded only when the bikiniMode setting is on and the purchase
     * flag is set. The sprite starts hidden and shows itself when the forward move starts.
     * mMsgText is created and attached to the balloon only when the font is loaded.
     */
    public SpinaObject(float animationSize, float fromY, float toY, float msgYposition, boolean automaticallyMoveBackwords, GameActivity gameActivity, BaseGameScene gameScene, GameTextures gameTextures, GameSounds gameSounds) {
        super(gameScene, gameTextures, gameSounds);
        this.mGameActivity = gameActivity;
        this.fromY = fromY;
        this.toY = toY;
        this.msgYposition = msgYposition;
        this.mAutomaticallyMoveBackwords = automaticallyMoveBackwords;

        mIsBikniModeEnabled = mScene.mGameActivity.mGameSettings.getBooleanAttribute("bikiniMode", false);
        String scmlFileName = mIsBikniModeEnabled && mGameActivity.mCasinoBillingHelper.mHasBaughtSpinaBikini ? "spina_anim_bikini.scml" : "spina_anim.scml";
        mSpinaSprite = SpriterLoader.createSpriterFrom(mGameActivity, scmlFileName);

        mSpinaSprite.loadResources(mGameActivity, mGameActivity.getTextureManager(), mGameActivity.getVertexBufferObjectManager());

        mSpinaSprite.setVisible(false);
        mSpinaSprite.setScale(animationSize);

        mBaloonTxtSprite = new Sprite(0, 0, mGameTextures.mTextureRegionBaloonTxt, mScene.mEngine.getVertexBufferObjectManager());
        mBaloonTxtSprite.setVisible(false);

        createModifers();

        if (mGameTextures.mFont != null) {
            mMsgText = new Text(10, 0, mGameTextures.mFont, "", 300, mScene.mEngine.getVertexBufferObjectManager());
            mMsgText.setScale(0.9f);
            mMsgText.setColor(Color.BLACK);
            mBaloonTxtSprite.attachChild(mMsgText);
        }
    }

    /**
     * Uses 350 as the balloon's base Y position.
     */
    public SpinaObject(float animationSize, float fromY, float toY,  boolean automaticallyMoveBackwords, GameActivity gameActivity, BaseGameScene gameScene, GameTextures gameTextures, GameSounds gameSounds) {
        this(animationSize, fromY, toY, 350, automaticallyMoveBackwords, gameActivity, gameScene, gameTextures, gameSounds);
    }

    private void createModifers() {
        // Half the margin by which the camera is wider than the 480 design width. For a camera
        // exactly 480 wide the offset is 0, so the entrance runs from x 650 off screen to x 430.
        final float HORIZONTAL_OFFSET = (BaseGameScene.CAMERA_WIDTH - DESIGN_WIDTH) / 2;
        float fromX = BaseGameScene.CAMERA_WIDTH - HORIZONTAL_OFFSET + 170;
        float toX = BaseGameScene.CAMERA_WIDTH - HORIZONTAL_OFFSET - 50;
        moveForwardModifer = getMoveForwardModifier(0.6f, fromX, toX, fromY, toY, EaseCircularOut.getInstance());
        moveForwardModifer.setAutoUnregisterWhenFinished(true);

        // The retreat starts 55 inside the right edge and ends at the same off-screen point as the
        // entrance; Y is swapped so it goes from toY back to fromY.
        fromX = BaseGameScene.CAMERA_WIDTH - HORIZONTAL_OFFSET - 55;
        toX = BaseGameScene.CAMERA_WIDTH - HORIZONTAL_OFFSET + 170;
        moveBackwardsModifer = getMoveBackwardsModifier(1.6f, fromX, toX, toY, fromY, EaseExponentialIn.getInstance());
        moveBackwardsModifer.setAutoUnregisterWhenFinished(true);


        // After the fade the balloon is also made invisible, so it is hidden, not just
        // transparent.
        mBaloonFadeOutModifier = new FadeOutModifier(1.2f) {
            @Override
            protected void onModifierFinished(IEntity pItem) {
                super.onModifierFinished(pItem);
                mBaloonTxtSprite.setVisible(false);
            }
        };
        mBaloonFadeOutModifier.setAutoUnregisterWhenFinished(true);

        // The tutorial entrance comes from the left, from x -140 to 110, using the Y values held
        // when this runs in the constructor. Its finish shows a centered balloon and runs the
        // forward callback once, then clears it.
        moveForwardTutModifer = new MoveModifier(1.7f, -140, 110, fromY, toY, EaseElasticOut.getInstance()) {

            @Override
            protected void onModifierStarted(IEntity pItem) {
                super.onModifierStarted(pItem);
                mGameSounds.mSwhoosh.play();
            }

            @Override
            protected void onModifierFinished(IEntity pItem) {
                super.onModifierFinished(pItem);
                displayBaloonTxtTutorial();
                if (mCallBackForward != null) {
                    mCallBackForward.execute();
                    mCallBackForward = null;
                }
            }
        };
        moveForwardTutModifer.setAutoUnregisterWhenFinished(true);

        // The tutorial exit goes back to x -160 and hides the sprite when it ends.
        moveBackwardsTutModifer = new MoveModifier(0.5f, 110, -160, toY, fromY, EaseExponentialIn.getInstance()) {
            @Override
            protected void onModifierFinished(IEntity pItem) {
                super.onModifierFinished(pItem);
                mSpinaSprite.setVisible(false);
            }
        };
        moveBackwardsTutModifer.setAutoUnregisterWhenFinished(true);
    }

    /**
     * On finish this shows the balloon, then runs the forward callback without clearing it, since
     * each play call replaces it. With automatic retreat, it waits mDelay seconds, registers the
     * shared backward move and restores mDelay to 1.8.
     */
    private MoveModifier getMoveForwardModifier(float duration, float fromX, float toX, float fromY, float toY,
                                                     IEaseFunction reverseEaseFunction) {
        return new MoveModifier(duration, fromX, toX, fromY, toY, reverseEaseFunction) {
            @Override
            protected void onModifierStarted(IEntity item) {
                super.onModifierStarted(item);
                mSpinaSprite.setVisible(true);
            }

            @Override
            protected void onModifierFinished(IEntity item) {
                displayBaloonTxtRightLeft();
                if (mAutomaticallyMoveBackwords) {
                    item.registerEntityModifier(new DelayModifier(mDelay) {
                        @Override
                        protected void onModifierFinished(IEntity pItem) {
                            super.onModifierFinished(pItem);
                            pItem.registerEntityModifier(moveBackwardsModifer);
                            mDelay = DEFAULT_DELAY;
                        }
                    });
                }

                if (mCallBackForward != null) {
                    mCallBackForward.execute();
                }
            }
        };
    }

    /**
     * Without automatic retreat, the balloon disappears at once when the retreat starts. With it,
     * the balloon fades after she leaves. The backward callback runs once and is cleared, and the
     * sprite ends hidden.
     */
    private MoveModifier getMoveBackwardsModifier(float duration, float fromX, float toX, float fromY, float toY,
                                                  IEaseFunction reverseEaseFunction) {
        return new MoveModifier(duration, fromX, toX, fromY, toY, reverseEaseFunction) {

            @Override
            protected void onModifierStarted(IEntity pItem) {
                super.onModifierStarted(pItem);
                if (!mAutomaticallyMoveBackwords) {
                    mBaloonTxtSprite.setVisible(false);
                }
            }

            @Override
            protected void onModifierFinished(IEntity pItem) {
                super.onModifierFinished(pItem);
                if (mAutomaticallyMoveBackwords) {
                    hideBaloonTxt();
                }

                if (mCallBackBackWards != null) {
                    mCallBackBackWards.execute();
                    mCallBackBackWards = null;
                }
                mSpinaSprite.setVisible(false);
            }
        };
    }

    @Override
    public void addToLayer(Entity pLayer) {
        // The balloon is attached after the sprite, so it is drawn on top of her.
        pLayer.attachChild(mSpinaSprite);
        pLayer.attachChild(mBaloonTxtSprite);
    }

    /**
     * The play helpers wait the given seconds before she enters. Each callback runs when she
     * arrives, which is when these sounds play.
     */
    public void playSpinaOutOfTokens() {
        playSpinaAction("You are running\nout of Tokens!", 1.5f, new AsyncCallBack() {
            @Override
            public void execute() {
                mGameSounds.mSpinaOutOfTokens.play();
            }
        }, 0, 0);
    }

    public void maybePlaySpinaBuyMeBikini() {
        // Shows the promo at most once per instance, with a one-in-five chance per call.
        // nextInt(5) yields 0 to 4 and only 1 passes. It is skipped when bikini mode is on or the
        // bikini is already bought.
        if (!mIsBikiniPromoDisplayed && !mIsBikniModeEnabled && mRandom.nextInt(5) == 1 && !mGameActivity.mCasinoBillingHelper.mHasBaughtSpinaBikini) {
            mIsBikiniPromoDisplayed = true;
            playSpinaAction("Check out the store :-)\nto buy me a new BIKINI", 1f, new AsyncCallBack() {
                @Override
                public void execute() {
                    mGameSounds.mWorldLock.play();
                }
            }, 0, 0);
        }
    }

    public void playSpinaCashOutTooOften() {
        playSpinaAction("It seems like you\nCash-Out too early!\nEach Cash-Out deducts\n1 TOKEN!", 0.5f, null, 0, 0);
    }

    public void playSpinaBonus() {
        playSpinaAction("Don't forget to collect your\nBONUS from the main menu", 1f, new AsyncCallBack() {
            @Override
            public void execute() {
                mGameSounds.mSpinaCollectBonus.play();
            }
        }, 0, 0);
    }

    public void playSpinaAfterNoTokens() {
        playSpinaAction("You can also get more Tokens\nby collecting the BONUS\nfrom the main menu when ready", 0.7f, null, 0, 0);
    }

    public void playSpinaOutOfAntiSkulls() {
        playSpinaAction("You are running\nout of Anti-Skull!", 0.9f, new AsyncCallBack() {
            @Override
            public void execute() {
                mGameSounds.mSpinaOutOfAntiSkull.play();
            }
        }, 0, 0);
    }

    public void playSpinaYouWereSaved() {
        playSpinaAction(" You were saved \n by Anti-Skull!", 0.1f, new AsyncCallBack() {
            @Override
            public void execute() {
                mGameSounds.mSpinaSaved.play();
            }
        }, 0, 0);
    }

    /**
     * The flag is cleared first, so repeat calls do nothing until the next play call. The stored
     * callback runs when the retreat ends. This re-registers moveBackwardsModifer without
     * resetting it; it relies on the reset done in playSpinaAction.
     */
    public void hideSpinaAction(float delay, AsyncCallBack callBackBackWards) {
        if (isSpinaDisplayed) {
            isSpinaDisplayed = false;
            mCallBackBackWards = callBackBackWards;
            DelayModifier delayModifier = new DelayModifier(delay) {
                @Override
                protected void onModifierFinished(IEntity pItem) {
                    super.onModifierFinished(pItem);
                    mSpinaSprite.registerEntityModifier(moveBackwardsModifer);
                }
            };

            mSpinaSprite.registerEntityModifier(delayModifier);
        }
    }


    /**
     * Shorthand for the TALK animation with an entrance move.
     */
    public void playSpinaAction(String msg, float delay, AsyncCallBack callBack, int msgXOffset, int msgYOffset) {
        playSpinaAction(msg, delay, callBack, msgXOffset, msgYOffset, SpinaAnimation.TALK, true);
    }

    /**
     * Clearing the sprite's modifiers drops any delay or move still pending from an earlier call,
     * so an older message cannot start a move later. Both shared moves are reset because they are
     * single instances that unregister themselves when done. The rotation comes from the field,
     * which setRotation or reset may have changed. When moveForward is false she stays in place,
     * and only the balloon and callback follow the delay.
     */
    public void playSpinaAction(String msg, float delay, AsyncCallBack callBack, int msgXOffset, int msgYOffset, SpinaAnimation spinaAnimation, final boolean moveForward) {
        isSpinaDisplayed = true;
        mMsgXOffset = msgXOffset;
        mMsgYOffset = msgYOffset;
        mCallBackForward = callBack;

        DelayModifier delayModifier = new DelayModifier(delay) {
            @Override
            protected void onModifierFinished(IEntity pItem) {
                super.onModifierFinished(pItem);
                if (moveForward) {
                    mSpinaSprite.registerEntityModifier(moveForwardModifer);
                } else {
                    displayBaloonTxtRightLeft();
                    if (mCallBackForward != null) {
                        mCallBackForward.execute();
                    }
                }
            }
        };

        currentMsg = msg;
        moveBackwardsModifer.reset();
        moveForwardModifer.reset();
        mSpinaSprite.clearEntityModifiers();
        mSpinaSprite.setRotation(rotation);

        mSpinaSprite.setAnimation(spinaAnimation.getId());
        mSpinaSprite.registerEntityModifier(delayModifier);
    }

    /**
     * Shows her at once at full alpha with a 20-degree tilt, ignoring the message offsets. Only
     * the entrance move is reset; hideSpinaTutorial resets the exit.
     */
    public void playSpinaTutorial(String msg, AsyncCallBack callBack) {
        isSpinaDisplayed = true;
        mCallBackForward = callBack;

        mSpinaSprite.setAlpha(1f);
        currentMsg = msg;
        moveForwardTutModifer.reset();
        mSpinaSprite.clearEntityModifiers();
        mSpinaSprite.setVisible(true);

        mSpinaSprite.setRotation(20);

        mSpinaSprite.setAnimation(SpinaAnimation.TALK.getId());
        mSpinaSprite.registerEntityModifier(moveForwardTutModifer);
    }

    /**
     * The balloon must be sized by displayBaloonTxt before its width is read here. x starts at 480
     * minus the width; a positive offset shifts it further left, otherwise the balloon is
     * centered. For width 300, x is 180: offset 20 gives 160, and offset 0 gives 90, which is
     * (480-300)/2.
     */
    private void displayBaloonTxtRightLeft() {
        mBaloonTxtSprite.setFlippedHorizontal(true);
        displayBaloonTxt();

        float x = DESIGN_WIDTH - mBaloonTxtSprite.getWidth();

        if (mMsgXOffset > 0) {
            x -= mMsgXOffset;
        } else {
            x = x / 2;
        }

        mBaloonTxtSprite.setPosition(x, msgYposition + mMsgYOffset);
    }

    /**
     * Centers the balloon in the 480 by 800 design area, 35 below the middle. Two rows give height
     * 116.8, so y = (800-116.8)/2+35 = 376.6.
     */
    private void displayBaloonTxtTutorial() {
        displayBaloonTxt();
        mBaloonTxtSprite.setFlippedHorizontal(false);

        float x = (DESIGN_WIDTH - mBaloonTxtSprite.getWidth()) / 2;
        float y = (DESIGN_HEIGHT - mBaloonTxtSprite.getHeight()) / 2 + 35;
        mBaloonTxtSprite.setPosition(x, y);
    }

    /**
     * A null message shows nothing. Lines are split on CRLF, CR or LF. Width is 13.4 per character
     * of the longest line, and anything above 480 becomes 510. Height is 58.4 per row. For "You
     * are running\nout of Tokens!" the longest line has 15 characters, giving width 201, height
     * 116.8, and the text at y 2*6.1+4.5 = 16.7. The text is centered horizontally using its width
     * after setText. Restoring the alphas here undoes any earlier fade-out.
     */
    private void displayBaloonTxt() {
        if (currentMsg != null) {
            mBaloonTxtSprite.setAlpha(0.95f);
            mBaloonTxtSprite.setVisible(true);
            mMsgText.setAlpha(1f);
            mMsgText.setVisible(true);

            mMsgText.setText(currentMsg);

            String[] lines = currentMsg.split("\r\n|\r|\n");

            int longestLen = 0;
            for (String line : lines) {
                if (line.length() > longestLen) {
                    longestLen = line.length();
                }
            }
            int rows = lines.length;

            float width = longestLen * 13.4f;
            width = width > 480 ? 510 : width;
            mBaloonTxtSprite.setWidth(width);
            mBaloonTxtSprite.setHeight(rows * 58.4f);

            float x = (mBaloonTxtSprite.getWidth() - mMsgText.getWidth()) / 2;
            mMsgText.setPosition(x, rows * 6.1f + 4.5f);
        }
    }

    public void hideBaloonTxt() {
        // The shared balloon fade is reset so it can run again after an earlier hide.
        mBaloonFadeOutModifier.reset();
        mBaloonTxtSprite.registerEntityModifier(mBaloonFadeOutModifier);
        // Fades the text together with the balloon, on a fade of its own so neither runs twice
        // per frame.
        mMsgText.registerEntityModifier(new FadeOutModifier(mBaloonFadeOutModifier.getDuration()));
    }

    /**
     * Acts once per shown tutorial. The balloon disappears at once while the sprite slides out.
     */
    public void hideSpinaTutorial() {
        if (isSpinaDisplayed) {
            isSpinaDisplayed = false;
            moveBackwardsTutModifer.reset();
            mSpinaSprite.registerEntityModifier(moveBackwardsTutModifer);
            mBaloonTxtSprite.setVisible(false);
        }
    }

    public void setSpinaVisible(boolean isVisible) {
        mBaloonTxtSprite.setVisible(isVisible);
        mSpinaSprite.setVisible(isVisible);
    }

    /**
     * Replaces the forward path. The tutorial moves keep the Y values they were built with, even
     * though fromY and toY are updated here.
     */
    public void resetMoveForwardModifiers(float duration, float fromX, float toX, float fromY, float toY, IEaseFunction reverseEaseFunction) {
        this.fromY = fromY;
        this.toY = toY;
        moveForwardModifer = getMoveForwardModifier(duration, fromX, toX, fromY, toY, reverseEaseFunction);
        moveForwardModifer.setAutoUnregisterWhenFinished(true);
    }

    /**
     * The X arguments are passed in reverse, so callers can give the same fromX and toX as for the
     * entrance and the retreat reverses them. Y runs from fromY to toY exactly as given.
     */
    public void resetMoveBackwordsModifiers(float duration, float fromX, float toX, float fromY, float toY, IEaseFunction reverseEaseFunction) {
        this.fromY = fromY;
        this.toY = toY;
        moveBackwardsModifer = getMoveBackwardsModifier(duration, toX, fromX, fromY, toY, reverseEaseFunction);
        moveBackwardsModifer.setAutoUnregisterWhenFinished(true);
    }

    /**
     * Only stored here; it takes effect on the next playSpinaAction.
     */
    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public void setAnimation(SpinaAnimation animation) {
        mSpinaSprite.setAnimation(animation.getId());
    }

    public void setSpinaAnimationAfterDelay(float delay, final SpinaAnimation spinaAnimation) {
        // One-shot timer registered on the scene that switches the animation after `delay`
        // seconds, then leaves the scene.
        TimerHandler timerHandler = new TimerHandler(delay, new ITimerCallback() {
            @Override
            public void onTimePassed(TimerHandler pTimerHandler) {
                mScene.unregisterUpdateHandler(pTimerHandler);
                setAnimation(spinaAnimation);
            }
        });

        mScene.registerUpdateHandler(timerHandler);
    }

    /**
     * Places her directly, without moves; the balloon is left as it is.
     */
    public void displaySpina(float x, float y, SpinaAnimation animation) {
        mSpinaSprite.setVisible(true);
        mSpinaSprite.setPosition(x, y);
        setAnimation(animation);
    }

    /**
     * Restores the default -35 tilt for the next play call and switches to TALK at once.
     */
    public void reset() {
        rotation = -35f;
        setAnimation(SpinaAnimation.TALK);
    }

    /**
     * Each id is the index passed to SpriterEntity.setAnimation.
     */
    public enum SpinaAnimation {
        TALK(0),
        BLINK(1),
        MOAN(2),
        BEND(3),
        IDLE(4),
        LAUGH(5);

        private int id;

        SpinaAnimation(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }
    }

    public static final float DESIGN_HEIGHT = 800f;
    public static final float DESIGN_WIDTH = 480f;
    /**
     * The default wait between the end of the entrance and an automatic retreat. mDelay is public
     * so a caller can lengthen one wait; it returns to this value after that wait.
     */
    private static final float DEFAULT_DELAY = 1.8f;
    public float mDelay = DEFAULT_DELAY;

    private Text mMsgText;
    /**
     * Message shown by the next balloon display; null suppresses the balloon.
     */
    private String currentMsg = "";

    /**
     * Guards both hide methods so each acts once per show.
     */
    private boolean isSpinaDisplayed = false;

    private Sprite mBaloonTxtSprite;
    public SpriterEntity mSpinaSprite;
    private MoveModifier moveForwardModifer;
    private MoveModifier moveBackwardsModifer;
    private FadeOutModifier mBaloonFadeOutModifier;
    /**
     * The forward callback runs when she arrives. The backward callback runs once when the retreat
     * ends.
     */
    private AsyncCallBack mCallBackForward, mCallBackBackWards;
    private float rotation = -35;
    private float fromY;
    private float toY;
    private float msgYposition;
    public boolean mAutomaticallyMoveBackwords;
    private int mMsgXOffset, mMsgYOffset;
    private MoveModifier moveForwardTutModifer;
    private MoveModifier moveBackwardsTutModifer;

    /**
     * Set once the promo has been shown, so it does not repeat for this instance.
     */
    private boolean mIsBikiniPromoDisplayed = false;
    private boolean mIsBikniModeEnabled;
    private Random mRandom = new Random();

    private GameActivity mGameActivity;
}
