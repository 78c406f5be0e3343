/*
 * Credits screen: a white scene whose credit lines and two logos are stacked inside an undrawn
 * container rectangle, which an update handler moves upward at a constant speed. The constructor
 * builds the column by calling the layout helpers in order, each advancing a shared running Y
 * offset, textYPos. White bands at the top and bottom are attached after the container so they
 * paint over it and hide lines as they scroll past, with a hider sprite and the CREDITS label
 * placed over the top band. onLoad loads the splash texture and starts the scroll from its start
 * position, onUnload undoes both, and any finger lift returns to the menu.
 */
package com.quarirex.casinospin.scenes;

import com.quarirex.casinospin.activities.GameActivity;
import com.quarirex.casinospin.resources.GameSounds;
import com.quarirex.casinospin.resources.GameTextures;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.util.GLState;
import org.andengine.util.color.Color;

public class GameAboutScene extends BaseGameScene implements IOnSceneTouchListener
{
    private Rectangle mRectSurfaceArea;
    private Rectangle mUpperRectangle;
    /**
     * Running Y, in the container's coordinates, where the next credits item goes; it starts at 0
     * and only grows as the helpers add gaps and item heights.
     */
    private int textYPos;
    /**
     * Start Y of the scrolling container: the upper band's bottom edge at 150 plus 100, which
     * gives 250.
     */
    private final float defaultRectY;
    private Sprite mCasinoSpinLogo;
    private Sprite mQuarirexLogo;
    /**
     * Current container Y, which decreases every frame while the scroll handler is registered.
     */
    public float mYPos = 0;
    IUpdateHandler mScrollUpdate = new IUpdateHandler()
    {

        @Override
        public void reset()
        {
            // Puts the container back at its start position, so each visit scrolls from the
            // beginning.
            mYPos = GameAboutScene.this.defaultRectY;
            mRectSurfaceArea.setY(mYPos);

        }

        @Override
        public void onUpdate(float pSecondsElapsed)
        {
            // Moves up 80 units per second whatever the frame rate, about 1.33 units per frame at
            // 60 FPS; mYPos has no lower limit here, so the column keeps rising until the handler
            // is unregistered.
            mYPos -= pSecondsElapsed * 80;
            mRectSurfaceArea.setY(mYPos);
        }
    };

    public GameAboutScene(GameActivity pGameActivty, Engine pEngine, GameTextures gameTextures,
            GameSounds pGameSounds)
    {
        super(pGameActivty, pEngine, gameTextures, pGameSounds);
        this.setBackground(new Background(Color.WHITE));
        this.setBackgroundEnabled(true);
        // Covers the top 150 units of the design area, and the scroll start is derived from its
        // bottom edge.
        mUpperRectangle = new Rectangle(0, 0, DESIGN_WIDTH, 150,
                mEngine.getVertexBufferObjectManager());
        Rectangle mLowerRectangle = new Rectangle(0, DESIGN_HEIGHT - 100, DESIGN_WIDTH, 100,
                mEngine.getVertexBufferObjectManager());

        defaultRectY = mUpperRectangle.getYLower() + 100;
        // invisible container that scrolls the credits
        mRectSurfaceArea = new Rectangle(5, defaultRectY, DESIGN_WIDTH - 10, 10,
                mEngine.getVertexBufferObjectManager())
        {

            // Empty draw overrides stop the rectangle itself from rendering, while the text and
            // sprites attached to it, drawn as its children, still appear.
            @Override
            protected void draw(GLState pGLState, Camera pCamera)
            {
            }

            @Override
            protected void postDraw(GLState pGLState, Camera pCamera)
            {
            }

            @Override
            protected void preDraw(GLState pGLState, Camera pCamera)
            {
            }
        };

        mCasinoSpinLogo = new Sprite(0, 0, gameTextures.mTextureRegionCasinoLogo,
                mEngine.getVertexBufferObjectManager());
        mQuarirexLogo = new Sprite(0, 0, mGameTextures.mTextureRegionSplash,
                mEngine.getVertexBufferObjectManager());
        mQuarirexLogo.setScale(0.75f);

        // Negating the scene's centring offset puts this at the camera's top-left, shifted 10
        // units left, and a width of the camera width plus 100 spans the whole screen even when
        // the screen is wider than the design area.
        Sprite mHiderSprite = new Sprite(-getX() - 10, -getY(), mGameTextures.mTextureRegionHider,
                mEngine.getVertexBufferObjectManager());
        mHiderSprite.setWidth(CAMERA_WIDTH + 100);
        // The capacity is the length of "SETTINGS", 8 characters, which is enough for the
        // 7-character label.
        Text mTitleText = new Text(0, 0, mGameTextures.mPopupFont, "CREDITS",
                "SETTINGS".length(), mEngine.getVertexBufferObjectManager());
        mTitleText.setScale(0.7f);
        // Subtracting getY() pins the label 8 units below the camera's top edge rather than the
        // design area's top edge.
        mTitleText.setPosition((DESIGN_WIDTH - mTitleText.getWidth()) / 2, 8 - getY());

        // The order of the calls that follow is their vertical order on screen, since each call
        // advances textYPos.
        attachEntityToRect(mCasinoSpinLogo);

        createTitleText("Developers");

        createCreditsText("Alex Morgan");
        createCreditsText("Sam Taylor");

        createTitleText("Graphics");
        createCreditsText("Jordan Lee");

        createTitleText("Game Music");
        createCreditsText("Casey Reed");

        createTitleText("SFX");
        createCreditsText("Alex Morgan");

        createCreditsText("www.freesound.org/people/");
        createCreditsText("sounduser_one/sounds/65317");
        createCreditsText("sounduser_two/sounds/76376");
        createCreditsText("sounduser_three/sounds/73581");
        createCreditsText("sounduser_four/sounds/16651");

        createTitleText("QA");
        createCreditsText("Jordan Lee");

        attachEntityToRect(mQuarirexLogo);
        createTitleText("Making the best games!", Color.RED);
        createCreditsText("www.studio.example");

        // Attachment order is draw order: the container goes first, so the bands, the hider and
        // the label all paint over it.
        attachChild(mRectSurfaceArea);
        attachChild(mUpperRectangle);

        attachChild(mLowerRectangle);
        attachChild(mHiderSprite);
        attachChild(mTitleText);
        setOnSceneTouchListener(this);
    }

    /**
     * Adds a 30-unit gap, centres the sprite horizontally in the 470-wide container at the current
     * offset, then advances the offset by the sprite's height. For example, the first call starts
     * from 0, so the casino logo sits at Y 30.
     */
    private void attachEntityToRect(Sprite sprite)
    {
        textYPos += 30;

        sprite.setPosition((mRectSurfaceArea.getWidth() - sprite.getWidth()) / 2, textYPos);
        mRectSurfaceArea.attachChild(sprite);
        textYPos += sprite.getHeight();
    }

    private void createTitleText(String str)
    {
        createTitleText(str, null);

    }

    /**
     * Adds a 35-unit gap before the title and uses a fixed RGB default colour when none is given.
     * The text is scaled to 0.7, but the offset still advances by its unscaled height.
     */
    private void createTitleText(String str, Color color)
    {
        textYPos += 35;
        Text titleText = new Text(0, 0, mGameTextures.mMediumFont, str, str.length(),
                mEngine.getVertexBufferObjectManager());
        if (color != null)
        {
            titleText.setColor(color);
        }
        else
        {

            titleText.setColor(0.03137255f, 0.18431373f, 0.5411765f);
        }
        titleText.setScale(0.7f);
        titleText.setPosition((mRectSurfaceArea.getWidth() - titleText.getWidth()) / 2, textYPos);
        mRectSurfaceArea.attachChild(titleText);
        textYPos += titleText.getHeight();
    }

    /**
     * Credits lines get a smaller 15-unit gap and are drawn black, in the bold font, without
     * scaling.
     */
    private void createCreditsText(String str)
    {
        textYPos += 15;
        Text creditsText = new Text(0, 0, mGameTextures.mFontBold, str, str.length(),
                mEngine.getVertexBufferObjectManager());
        creditsText.setColor(Color.BLACK);
        creditsText.setPosition((mRectSurfaceArea.getWidth() - creditsText.getWidth()) / 2, textYPos);
        mRectSurfaceArea.attachChild(creditsText);
        textYPos += creditsText.getHeight();
    }

    /**
     * Does not call super.onLoad, so sound settings are not re-read here. Resetting the handler
     * before registering it makes every visit start the scroll from Y 250.
     */
    @Override
    public void onLoad()
    {
        mGameActivity.hideAd();
        this.mGameTextures.loadSplash();

        mScrollUpdate.reset();
        registerUpdateHandler(mScrollUpdate);
    }

    /**
     * Unregistering the handler stops the container moving while the scene is off screen; the
     * splash texture it unloads backs the second logo sprite.
     */
    @Override
public void onUnload()
    {
        this.mGameTextures.unloadSplash();

        unregisterUpdateHandler(mScrollUpdate);

    }

    @Override
    public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent)
    {
        // Lifting a finger anywhere on the scene goes back to the menu; returning false leaves the
        // event unconsumed.
        if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP)
        {
            mGameActivity.switchScene(mGameActivity.mGameMenuScene, false);
        }

        return false;
    }
}
