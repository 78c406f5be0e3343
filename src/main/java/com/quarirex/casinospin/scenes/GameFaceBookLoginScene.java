/*
 * Prompt offering a Facebook sign-in or a later option over a full-screen teaser background. The
 * constructor lays out the two buttons and an info sprite relative to the design area and
 * registers both buttons as touch areas. Choosing later records the skip in the game settings and
 * switches to the menu scene, while choosing sign-in calls the activity's login method and does
 * not switch scenes itself. Teaser textures are loaded in onLoad and released in onUnload.
 */
package com.quarirex.casinospin.scenes;

import com.quarirex.casinospin.activities.GameActivity;
import com.quarirex.casinospin.resources.GameSounds;
import com.quarirex.casinospin.resources.GameTextures;

import org.andengine.engine.Engine;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;

public class GameFaceBookLoginScene extends BaseGameScene
{

    private ButtonSprite mFaceBookSignInButton;
    private ButtonSprite mLaterButton;
    private Sprite mBGSprite;

    public GameFaceBookLoginScene(GameActivity pGameActivty, Engine pEngine,
            GameTextures gameTextures, GameSounds pGameSounds)
    {
        super(pGameActivty, pEngine, gameTextures, pGameSounds);
        setBackgroundEnabled(true);
        // create the bg sprite
        mBGSprite = new Sprite(0, 0, mGameTextures.mTextureRegionTeaser, mEngine
                .getVertexBufferObjectManager());
        // Sized to the camera, not to the design area that positions the buttons.
        mBGSprite.setWidth(CAMERA_WIDTH);
        mBGSprite.setHeight(CAMERA_HEIGHT);

        setBackground(new SpriteBackground(mBGSprite));

        mFaceBookSignInButton = new ButtonSprite(0, 0,
                mGameTextures.mTextureRegionFaceBookSignInBtn,
                mGameTextures.mTextureRegionFaceBookSignInBtnPressed, mEngine
                        .getVertexBufferObjectManager(), getOnFaceBookLoginListener());
        // Horizontally centred; dividing the free height by 1.4 puts the button below the middle,
        // so a 100-high button gets Y (800 - 100) / 1.4 = 500.
        mFaceBookSignInButton.setPosition((DESIGN_WIDTH - mFaceBookSignInButton.getWidth()) / 2,
                (DESIGN_HEIGHT - mFaceBookSignInButton.getHeight()) / 1.4f);

        Sprite mFBInfoSprite = new Sprite(0, 0, mGameTextures.mTextureRegionFaceBookTxtInfo,
                mEngine.getVertexBufferObjectManager());
        // Sits 15 units below the sign-in button's bottom edge, so it follows the button if that
        // moves.
        mFBInfoSprite.setPosition((DESIGN_WIDTH - mFBInfoSprite.getWidth()) / 2,
                mFaceBookSignInButton.getYLower() + 15);

        mLaterButton = new ButtonSprite(0, 0, mGameTextures.mTextureRegionFaceBookLaterBtn,
                mGameTextures.mTextureRegionFaceBookLaterBtnPressed, mEngine
                        .getVertexBufferObjectManager(), getOnLaterClickedListener());
        // Keeps the button's bottom edge 25 units above the bottom of the design area.
        mLaterButton.setPosition((DESIGN_WIDTH - mLaterButton.getWidth()) / 2, DESIGN_HEIGHT
                - mLaterButton.getHeight() - 25);

        registerTouchArea(mFaceBookSignInButton);
        registerTouchArea(mLaterButton);
        // Binds later move and up events to the touch area that received the down event, so a
        // button still gets its release after the finger slides off it.
        setTouchAreaBindingOnActionDownEnabled(true);
        attachChild(mFaceBookSignInButton);
        attachChild(mFBInfoSprite);
        attachChild(mLaterButton);
    }

    private ButtonSprite.OnClickListener getOnLaterClickedListener()
    {
        return new ButtonSprite.OnClickListener()
        {

            @Override
            public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
                    float pTouchAreaLocalY)
            {
                // Records in the settings that the user skipped Facebook, then goes to the menu.
                mGameActivity.mGameSettings.setUserSKippedFaceBook(true);
                switchToNextScene();
            }
        };
    }
    
    private void switchToNextScene()
    {
        mGameActivity.switchScene(mGameActivity.mGameMenuScene, false);
    }

    private ButtonSprite.OnClickListener getOnFaceBookLoginListener()
    {
        return new ButtonSprite.OnClickListener()
        {

            @Override
            public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
                    float pTouchAreaLocalY)
            {
                onClickLogin();
            }
        };
    }

    private void onClickLogin()
    {
        // Only starts the activity's login; this scene stays shown until something else switches
        // away from it.
        mGameActivity.loginToFacebook();
    }

    @Override
    public void onLoad()
    {
        mGameTextures.loadFacebookTeaser();
    }

    @Override
    public void onUnload()
    {
        // Disposes the background sprite, then unloads the teaser textures it draws from.
        if (mBGSprite != null)
        {
            mBGSprite.dispose();
        }
        mGameTextures.unloadFacebookTeaser();
    }

}
