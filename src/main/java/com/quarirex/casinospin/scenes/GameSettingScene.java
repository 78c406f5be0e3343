/*
 * Builds the settings screen: background, hider strip, title, then a column of labelled switches.
 * createLine makes each row and advances the shared initialY cursor, so rows stack in call order.
 * The Sound and Music switches get callbacks that re-read their configs. The tutorial switch is
 * kept so onLoad can reload its value each time the scene is shown. A Bikini row is added only
 * when the billing helper reports the purchase, or later through createBikniEntry.
 */
package com.quarirex.casinospin.scenes;

import android.util.Log;

import com.quarirex.casinospin.activities.GameActivity;
import com.quarirex.casinospin.objects.SwitchButton;
import com.quarirex.casinospin.resources.GameSounds;
import com.quarirex.casinospin.resources.GameTextures;
import com.quarirex.casinospin.utils.AsyncCallBack;

import org.andengine.engine.Engine;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;

public class GameSettingScene extends BaseGameScene {

    private SwitchButton mTutorialButton;

    /**
     * Extra gap added under each switch before the next row.
     */
    private static final float Y_SPACING = 35f;
    /**
     * Cursor for the next row; createLine reads initialY and moves it down.
     */
    private float initialX = 0;
    private float initialY = 0;

    public GameSettingScene(final GameActivity casinoSpinActivity, final Engine mainEngine,
                            final GameTextures gameTextures, final GameSounds gameSounds) {
        super(casinoSpinActivity, mainEngine, gameTextures, gameSounds);

        this.setBackgroundEnabled(true);

        Sprite mMainBG = new Sprite(0, 0, mGameTextures.mTextureRegionMainBackground, mEngine.getVertexBufferObjectManager());
        mMainBG.setWidth(CAMERA_WIDTH);
        mMainBG.setHeight(CAMERA_HEIGHT);
        this.setBackground(new SpriteBackground(mMainBG));

        Sprite mHider = new Sprite(-this.getX() - 10, -this.getY(), mGameTextures.mTextureRegionHider, mEngine.getVertexBufferObjectManager());
        mHider.setWidth(CAMERA_WIDTH + 100);
        this.attachChild(mHider);

        String title = "SETTINGS";
        Text mTitle = new Text(0, 0, mGameTextures.mPopupFont,
                title, title.length(),
                mEngine.getVertexBufferObjectManager());
        mTitle.setScale(0.7f);
        mTitle.setPosition((DESIGN_WIDTH - mTitle.getWidth()) / 2, 8 - this.getY());
        this.attachChild(mTitle);

        // Position of the first row.
        initialX = 97.95918f;
        initialY = 228.571429f;

        createLine("Sound", "enableSound", true, new AsyncCallBack() {

            @Override
            public void execute() {
                readSoundsConfig();
            }

        });
        createLine("Music", "enableMusic", true, new AsyncCallBack() {

            @Override
            public void execute() {
                readMusicConfig();
            }

        });

        // Kept so onLoad can refresh this switch's shown value.
        mTutorialButton = createLine("Tutorial", "show_tutorial",
                true, null);
        createLine("Bonus Alert", "notifications", true, null);

        if (mGameActivity.mCasinoBillingHelper.mHasBaughtSpinaBikini) {
            createBikniEntry();
        }

        this.setTouchAreaBindingOnActionDownEnabled(true);
    }

    /**
     * Appends a row at the current cursor, so a call after construction lands below the last row.
     * Each call adds another row.
     */
    public void createBikniEntry() {
        createLine("Bikini Mode", "bikiniMode", false, null);
    }


    /**
     * The label is scaled to half size about its centre and shifted by half the lost width, so its
     * left edge sits at initialX. The switch goes at x = its own width + 252.63, and the cursor
     * then drops by the switch height + 35.
     */
    private SwitchButton createLine(final String pName, final String pKey,
                                    final boolean pInitialVal, final AsyncCallBack pAsyncCallBack) {
        Text nameText = new Text(0, 0, mGameTextures.mPopupFont,
                pName, pName.length(), mEngine.getVertexBufferObjectManager());
        nameText.setScale(0.5f);

        float xOffset = (nameText.getWidth() - nameText.getWidthScaled()) / 2;

        nameText.setPosition(initialX - xOffset, initialY);
        attachChild(nameText);

        SwitchButton switchBT = new SwitchButton(this, mGameTextures, mGameSounds, pKey,
                pInitialVal, this, pAsyncCallBack);
        switchBT.setPosition(switchBT.width + 252.631579f, initialY);

        initialY += switchBT.height + Y_SPACING;
        return switchBT;
    }

    @Override
    public void onLoad() {
        super.onLoad();
        mGameActivity.hideAd();
        // Re-reads the music setting every time the scene is shown.
        readMusicConfig();

        if (mTutorialButton != null) {
            Log.d("tut", "reloadValue");
            mTutorialButton.reloadValue();
        }
    }
}
