/*
 * Shows a teaser screen with an idle SpinaObject animation over a full-screen teaser image. onLoad
 * loads the teaser textures and hides the ad, and onUnload disposes the background sprite and
 * unloads those textures. Key, back, pause and resume are all ignored.
 */
package com.quarirex.casinospin.scenes;

import android.view.KeyEvent;

import com.quarirex.casinospin.activities.GameActivity;
import com.quarirex.casinospin.objects.SpinaObject;
import com.quarirex.casinospin.resources.GameSounds;
import com.quarirex.casinospin.resources.GameTextures;

import org.andengine.engine.Engine;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.Sprite;

public class GameTeaserScene extends BaseGameScene {
    /**
     * Public so the scene manager can know how long the teaser is shown.
     */
    public static final float SPLASH_DURATION = 3.5f;
    private Sprite mBGSprite;

    public GameTeaserScene(GameActivity activity, Engine mainEngine,
                           GameTextures gameTextures, GameSounds gameSounds) {
        super(activity, mainEngine, gameTextures, gameSounds);

        SpinaObject teaserSpina = new SpinaObject(1, 0, 0, false, activity,
                this, gameTextures, gameSounds);
        // Placed at x 240, 72.73 above the design height, playing its idle animation.
        teaserSpina.displaySpina(240, DESIGN_HEIGHT - 72.7273f,
                SpinaObject.SpinaAnimation.IDLE);

        this.setBackground(new Background(1f, 1f, 1f));

        this.setBackgroundEnabled(true);
        this.setBackgroundEnabled(true);
        mBGSprite = new Sprite(0, 0, mGameTextures.mTextureRegionTeaser,
                mEngine.getVertexBufferObjectManager());
        mBGSprite.setWidth(CAMERA_WIDTH);
        mBGSprite.setHeight(CAMERA_HEIGHT);
        // The sprite background replaces the plain white background set above.
        this.setBackground(new SpriteBackground(mBGSprite));

        // Added to the scene only after the background is set up.
        teaserSpina.addToLayer(this);
    }

    @Override
    public void onLoad() {
        mGameTextures.loadFacebookTeaser();
        mGameActivity.hideAd();
    }

    @Override
    public void onUnload() {
        // Disposes the background sprite only if one was created.
        if (mBGSprite != null) {
            mBGSprite.dispose();
        }

        mGameActivity.mGameTextures.unloadFacebookTeaser();
    }

    @Override
    public boolean onKeyDown(final int pKeyCode, final KeyEvent pEvent) {
        // Returning false leaves every key event unconsumed.
        return false;
    }

    @Override
    public void onBackPressed() {
        // Nothing.

    }

    @Override
    public void onPauseGame() {
        // Nothing

    }

    @Override
    public void onResumeGame() {
        // Nothing

    }

}
