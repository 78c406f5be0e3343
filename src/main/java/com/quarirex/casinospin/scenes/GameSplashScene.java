/*
 * Shows a splash image centred on a white background for a fixed time. The constructor loads the
 * splash textures and builds the sprite, and onUnload frees both. Load, pause and resume do
 * nothing. Key and back input are ignored, so the user cannot leave the splash early.
 */
package com.quarirex.casinospin.scenes;

import android.view.KeyEvent;

import com.quarirex.casinospin.activities.GameActivity;
import com.quarirex.casinospin.resources.GameSounds;
import com.quarirex.casinospin.resources.GameTextures;

import org.andengine.engine.Engine;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.modifier.ease.EaseLinear;

public class GameSplashScene extends BaseGameScene {

    /**
     * Public so the scene manager can use it; the scale modifier also runs for this long.
     */
    public static final float SPLASH_DURATION = 2f;
    private static final float SPLASH_SCALE_FROM = 1f;
    private static final float SPLASH_SCALE_TO = 1f;

    final Sprite mLoadingScreenSprite;
    private ITextureRegion mLoadingScreenTextureRegion;

    public GameSplashScene(final GameActivity casinoSpinActivity, final Engine mainEngine,
                           final GameTextures gameTextures, final GameSounds gameSounds) {
        super(casinoSpinActivity, mainEngine, gameTextures, gameSounds);

        this.setBackground(new Background(1f, 1f, 1f));

        this.setBackgroundEnabled(true);

        // The splash must be loaded before its texture region is read on the next line.
        mGameTextures.loadSplash();
        this.mLoadingScreenTextureRegion = mGameActivity.mGameTextures.mTextureRegionSplash;

        this.mLoadingScreenSprite = new Sprite(0, 0,
                this.mLoadingScreenTextureRegion, this.mEngine.getVertexBufferObjectManager());

        // Centres the sprite in design coordinates using its unscaled size.
        float xPos = (DESIGN_WIDTH - this.mLoadingScreenSprite.getWidth()) / 2;
        float yPos = (DESIGN_HEIGHT - this.mLoadingScreenSprite.getHeight()) / 2;

        this.mLoadingScreenSprite.setPosition(xPos, yPos);
        this.mLoadingScreenSprite.setScale(SPLASH_SCALE_FROM);

        this.mLoadingScreenSprite.registerEntityModifier(new ScaleModifier(SPLASH_DURATION, SPLASH_SCALE_FROM,
                SPLASH_SCALE_TO, EaseLinear.getInstance()));

        this.attachChild(this.mLoadingScreenSprite);
    }

    @Override
    public void onLoad() {

    }

    @Override
    public void onPauseGame() {

    }

    @Override
    public void onResumeGame() {

    }

    @Override
    public void onUnload() {
        // The textures are unloaded first, then the sprite is disposed.
        this.mGameActivity.mGameTextures.unloadSplash();
        this.mLoadingScreenSprite.dispose();
    }

    @Override
    public boolean onKeyDown(final int pKeyCode, final KeyEvent pEvent) {
        // Returning false leaves every key event unconsumed.
        return false;
    }

    @Override
    public void onBackPressed() {
        // nothing.
    }

}
