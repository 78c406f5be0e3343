/*
 * Abstract AndEngine scene that the game's screens extend, holding the activity, engine, camera,
 * textures and sounds handed to its constructor. The constructor shifts the scene so the fixed
 * 480x800 design area sits centred inside the possibly larger camera area. Lifecycle hooks give
 * subclasses defaults to override; the audio ones read the activity's settings to enable or
 * disable sounds and music and to start the title track.
 */
package com.quarirex.casinospin.scenes;

import android.view.KeyEvent;

import com.quarirex.casinospin.activities.GameActivity;
import com.quarirex.casinospin.resources.GameSounds;
import com.quarirex.casinospin.resources.GameTextures;

import org.andengine.audio.music.exception.MusicReleasedException;
import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.Scene;

public abstract class BaseGameScene extends Scene
{
    public final static int FPS = 60;
    private static final String TAG = "sound";
    
    // Screen settings
    public static final float DESIGN_HEIGHT = 800;
    public static final float DESIGN_WIDTH = 480;
    /**
     * Unlike the design size, these can change: set them before constructing any scene, because
     * the constructor reads them only once to centre the scene.
     */
    public static float CAMERA_WIDTH = 480;
    public static float CAMERA_HEIGHT = 800;

    public static final float PIXEL_TO_METER_RATIO_PLAYER = 32.0f;

    public GameTextures mGameTextures;
    protected Camera mCamera;
    public GameSounds mGameSounds;
    
    public GameActivity mGameActivity;
    public Engine mEngine;

    /**
     * Rewinds and starts the title track only when it is not already playing, so a resume does not
     * restart it; if it is playing, stopFadeout is called instead. Callers must ensure mGameSounds
     * is non-null, as readMusicConfig does.
     */
    private void playTitleMusic()
    {
        try
        {
          if (!mGameSounds.mTitleMusic.isPlaying())
          {
              mGameSounds.mTitleMusic.seekTo(0);
              mGameSounds.mTitleMusic.play();
          }
          else
          {
              mGameSounds.stopFadeout();
          }
        }
        catch (MusicReleasedException e)
        {

            e.printStackTrace();
        }
    }

    /**
     * Android's MediaPlayer must be prepared again after stop() before it can play, so the player
     * is re-prepared right away; exceptions from prepare are caught and dropped.
     */
    public void stopMusic()
    {
        if (mGameSounds != null)
        {
            if (mGameSounds.mTitleMusic.isPlaying())
            {
                mGameSounds.mTitleMusic.stop();
                try
                {
                    mGameSounds.mTitleMusic.getMediaPlayer().prepare();
                }
                catch (Exception e)
                {
                }
            }
        }
    }

    public BaseGameScene(GameActivity pGameActivty, Engine engine, GameTextures gameTextures,
            GameSounds gameSounds)
    {

        this.mCamera = engine.getCamera();
        this.mGameTextures = gameTextures;
        this.mGameSounds = gameSounds;
        this.mGameActivity = pGameActivty;
        this.mEngine = engine;
        // Centres the design area in the camera: with the default 480x800 camera the offset is (0,
        // 0), while a 540-wide camera gives an X offset of (540 - 480) / 2 = 30.
        setPosition((CAMERA_WIDTH - DESIGN_WIDTH) / 2, (CAMERA_HEIGHT - DESIGN_HEIGHT) / 2);
    }

    public void onPauseGame()
    {
        if (mGameSounds != null)
        {
            mGameSounds.pauseMusics();
        }
    }

    public void onResumeGame()
    {
        // Re-reads both sound and music settings, so changes made while paused take effect, and
        // the title music starts if it is enabled and not already playing.
        readSoundsConfig();
        readMusicConfig();
    }

    public void onBackPressed()
    {
        // Goes back to the previously shown scene; when there is no previous scene, nothing
        // happens.
        if ((mGameActivity.mPreviousScene != null))
        {

            mGameActivity.switchScene(mGameActivity.mPreviousScene, false);

        }
    }

    public void onAfterSetScene()
    {

    }

    public void onLoad()
    {
        // Only sound settings are applied on load; music is handled by readMusicConfig, which
        // onResumeGame calls.
        readSoundsConfig();
    }

    protected void readMusicConfig()
    {
        if (mGameSounds != null)
        {
            if (mGameActivity.mGameSettings.isEnableMusic())
            {
                mGameSounds.enableMusics();
                playTitleMusic();
            }
            else
            {
                mGameSounds.disableMusics();
            }
        }
    }

    public void onUnload()
    {
    }

    public void readSoundsConfig()
    {
        if (mGameSounds != null)
            if (mGameActivity.mGameSettings.isEnableSound())
                mGameSounds.enableSounds();
            else
                mGameSounds.disableSounds();
    }

    /**
     * Returning false leaves the key unconsumed; subclasses override this to handle keys.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        return false;
    }

}
