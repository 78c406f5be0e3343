/*
 * Shows a reward popup made of one or two centered text lines with a token or anti-skull icon
 * above them. init builds the entities and every modifier once and attaches them directly to the
 * scene. setFadedText then sets the text and positions, resets the modifiers and registers them
 * again, so each call replays the same animation. Each text line fades in over 1.8 s, holds for
 * 1.9 s and fades out over 2 s while scaling, and the icon bounces. When the first line's fade out
 * ends, the icons are hidden and the callback runs.
 */
package com.quarirex.casinospin.objects;

import com.quarirex.casinospin.resources.GameSounds;
import com.quarirex.casinospin.resources.GameTextures;
import com.quarirex.casinospin.scenes.BaseGameScene;
import com.quarirex.casinospin.utils.AsyncCallBack;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.FadeInModifier;
import org.andengine.entity.modifier.FadeOutModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseBounceOut;

public class FadedTextObject extends GameObject {


    /**
     * Runs the first line's fade sequence and its scale together. The parallel lasts as long as
     * its longest part, the 5.7 s sequence (1.8 + 1.9 + 2.0).
     */
    ParallelEntityModifier parallelEntityModifier;
    private ParallelEntityModifier mSecondLineModifier;
    private FadeOutModifier mFadeOutModifier;
    private FadeInModifier mFadeInModifier;
    private SequenceEntityModifier mSqequenceModifier;
    private ScaleModifier mScaleModifier;

    public static final float CAMERA_WIDTH = 480.0f;
    public static final float CAMERA_HEIGHT = 800.0f;
    private static final float TEXT_SCALE = 0.5f;
    private AlphaModifier mAlphaModifier;
    private Text mFirstLineText;
    private Text mSecondLineText;
    private DelayModifier delayModifier;
    /**
     * Set on each setFadedText call and run when the first line finishes fading out, so a newer
     * call replaces the callback of a popup still running.
     */
    private AsyncCallBack mCallBack;
    private Sprite mAntiSkullIcon;
    private Sprite mTokenIcon;
    private ScaleModifier bounceModifier;

    public static enum RewardType {
        FREE_TOKEN, ANTI_SKULL
    }

    public FadedTextObject(BaseGameScene scene, GameTextures gameTextures, GameSounds gameSounds) {
        super(scene, gameTextures, gameSounds);
        init();
    }


    private void init() {
        // Bounces an icon from 0.6 to full scale over 0.8 s. The one instance is shared by both
        // icons, and only one icon receives it per call.
        bounceModifier = new ScaleModifier(0.8f, 0.6f, 1f, EaseBounceOut.getInstance());
        bounceModifier.setAutoUnregisterWhenFinished(true);
        mAlphaModifier = new AlphaModifier(0.8f, 0.0f, 0.9f);
        mAlphaModifier.setAutoUnregisterWhenFinished(true);
        // Each line has room for 50 characters; setText with a longer string raises
        // OutOfCharactersException.
        mFirstLineText = new Text(0, 0, mGameTextures.mPopupFont, "", 50, mScene.mEngine
                .getVertexBufferObjectManager());
        mFirstLineText.setScale(TEXT_SCALE);

        mSecondLineText = new Text(0, 0, mGameTextures.mPopupFont, "", 50, mScene.mEngine
                .getVertexBufferObjectManager());
        mSecondLineText.setScale(TEXT_SCALE);
        mAntiSkullIcon = new Sprite(0, 0, mGameTextures.mTextureRegionAntiSkullIcon,
                mScene.mEngine.getVertexBufferObjectManager()
        );
        mAntiSkullIcon.setVisible(false);

        mTokenIcon = new Sprite(0, 0, mGameTextures.mTextureRegionTokenIcon,
                mScene.mEngine.getVertexBufferObjectManager()
        );
        mTokenIcon.setVisible(false);
        mScene.attachChild(mAntiSkullIcon);
        mScene.attachChild(mTokenIcon);
        mFadeOutModifier = new FadeOutModifier(2f, new IEntityModifier.IEntityModifierListener() {

            @Override
            public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

            }

            @Override
            public void onModifierFinished(IModifier<IEntity> pEntityModifier, IEntity pItem) {
                mAntiSkullIcon.setVisible(false);
                mTokenIcon.setVisible(false);
                if (mFirstLineText != null) {
                    mFirstLineText.setAlpha(0f);
                }
                if (mCallBack != null) {
                    mCallBack.execute();
                }
            }
        });
        // Scales from 0.5 * 0.6 = 0.3 to 0.5 * 1.3 = 0.65 over 1.3 s. It reads the scale already
        // set to TEXT_SCALE above, so that call must come first.
        mScaleModifier = new ScaleModifier(1.3f, mFirstLineText.getScaleX() * 0.6f, mFirstLineText.getScaleX() * 1.3f);


        IEntityModifier.IEntityModifierListener showOnFadeIn = new IEntityModifier.IEntityModifierListener() {
            @Override
            public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
                // Both lines' fade ins share this listener. Each line is made transparent and then
                // visible as its fade starts, which undoes an earlier setVisible(false).
                pItem.setAlpha(0f);
                pItem.setVisible(true);
            }

            @Override
            public void onModifierFinished(IModifier<IEntity> pEntityModifier, IEntity pItem) {
            }
        };
        mFadeInModifier = new FadeInModifier(1.8f, showOnFadeIn);

        delayModifier = new DelayModifier(1.9f);
        mSqequenceModifier = new SequenceEntityModifier(mFadeInModifier, delayModifier, mFadeOutModifier);

        parallelEntityModifier = new ParallelEntityModifier(mSqequenceModifier, mScaleModifier);
        // The second line runs the same timeline on modifiers of its own, since one modifier
        // registered on both texts would advance twice per frame.
        mSecondLineModifier = new ParallelEntityModifier(new SequenceEntityModifier(new FadeInModifier(1.8f, showOnFadeIn),
                new DelayModifier(1.9f), new FadeOutModifier(2f)), new ScaleModifier(1.3f, mSecondLineText.getScaleX() * 0.6f, mSecondLineText.getScaleX() * 1.3f));

        // Both lines start transparent, so nothing shows before the first setFadedText.
        mFirstLineText.setAlpha(0f);
        mSecondLineText.setAlpha(0f);

        mFadeOutModifier.setAutoUnregisterWhenFinished(true);
        mFadeInModifier.setAutoUnregisterWhenFinished(true);

        mScene.attachChild(mFirstLineText);
        mScene.attachChild(mSecondLineText);

    }

    public void setFadedText(float yPos, String text1, String text2, RewardType rewardType, AsyncCallBack callBack) {
        mCallBack = callBack;
        // Removes the modifiers of a popup still running, so the reset ones start over instead of
        // stacking.
        mFirstLineText.clearEntityModifiers();
        mFirstLineText.setText(text1);


        // Icons are centered on the 480-wide camera and placed just above the first line. For a 64
        // by 64 icon at yPos 300: x = (480 - 64) / 2 = 208 and y = 300 - 64 + 2 = 238.
        mAntiSkullIcon.setPosition(((CAMERA_WIDTH - mAntiSkullIcon.getWidth()) / 2), yPos - mAntiSkullIcon.getHeight()+2);
        mTokenIcon.setPosition(((CAMERA_WIDTH - mTokenIcon.getWidth()) / 2), yPos - mTokenIcon.getHeight()+2);

        // Centered only after setText, because the width depends on the new text.
        mFirstLineText.setPosition((CAMERA_WIDTH - mFirstLineText.getWidth()) / 2, yPos);
        // Every modifier in the first line's timeline is reset, so the reused instances run again
        // from their start.
        mFadeInModifier.reset();
        mFadeOutModifier.reset();
        mScaleModifier.reset();
        delayModifier.reset();
        mSqequenceModifier.reset();
        parallelEntityModifier.reset();
        mAlphaModifier.reset();


        // With no second line, the second text is left untouched and stays at the alpha its last
        // run ended with.
        if (text2 != null) {
            mSecondLineText.clearEntityModifiers();
            mSecondLineText.setText(text2);
            // Placed one text height plus 7 below yPos.
            mSecondLineText.setPosition((CAMERA_WIDTH - mSecondLineText.getWidth()) / 2,
                    yPos + mSecondLineText.getHeight() + 7);
            mSecondLineModifier.reset();
            mSecondLineText.registerEntityModifier(mSecondLineModifier);
        }

        mFirstLineText.registerEntityModifier(parallelEntityModifier);

        bounceModifier.reset();
        // Only this popup's icon shows and bounces, even over one still running.
        mAntiSkullIcon.clearEntityModifiers();
        mTokenIcon.clearEntityModifiers();
        // Any value other than ANTI_SKULL, null included, shows the token icon.
        if (RewardType.ANTI_SKULL.equals(rewardType)) {
            mTokenIcon.setVisible(false);
            mAntiSkullIcon.setVisible(true);
            mAntiSkullIcon.registerEntityModifier(bounceModifier);
        } else {
            mAntiSkullIcon.setVisible(false);
            mTokenIcon.setVisible(true);
            mTokenIcon.registerEntityModifier(bounceModifier);
        }


    }

    public void setVisible(boolean isVisible) {
        // Affects only the two text lines, not the icons.
        mFirstLineText.setVisible(isVisible);
        mSecondLineText.setVisible(isVisible);
    }

    public void hideTextAndIcons() {
        // Hides the popup by alpha and icon visibility only. Registered modifiers keep running, so
        // a fade in still under way raises the alpha again.
        mFirstLineText.setAlpha(0f);
        mSecondLineText.setAlpha(0f);
        mTokenIcon.setVisible(false);
        mAntiSkullIcon.setVisible(false);
    }

    @Override
    public void addToLayer(Entity scene) {

    }
}
