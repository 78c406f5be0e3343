/*
 * Runs an AndEngine game inside an Android layout that also holds an ad banner, and ties scene
 * changes, background resource loading, in-app billing, Facebook login, ads and a reminder alarm
 * to the activity lifecycle. The engine callbacks run in order: onCreateEngineOptions sizes the
 * camera to the screen, onCreateResources builds textures and the splash scene, and onCreateScene
 * chains two timers from splash to teaser. The second timer then waits for the loader thread
 * started in blockTillResourcesLoaded and routes to the login scene or the menu. mCurrentScene is
 * the shared state that switchScene and switchSceneWithoutUnload keep current, and that key, back,
 * pause and resume events are forwarded to. Pausing may schedule a one-shot alarm, and resuming
 * cancels it.
 */
package com.quarirex.casinospin.activities;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.quarirex.casinospin.R;
import com.quarirex.casinospin.billing.util.CasinoBillingHelper;
import com.quarirex.casinospin.facebook.DownloadFaceBookProfilePicTask;
import com.quarirex.casinospin.levels.CasinoLevel;
import com.quarirex.casinospin.resources.GameSounds;
import com.quarirex.casinospin.resources.GameTextures;
import com.quarirex.casinospin.scenes.BaseGameScene;
import com.quarirex.casinospin.scenes.GameAboutScene;
import com.quarirex.casinospin.scenes.GameFaceBookLoginScene;
import com.quarirex.casinospin.scenes.GameMenuScene;
import com.quarirex.casinospin.scenes.GameScene;
import com.quarirex.casinospin.scenes.GameSettingScene;
import com.quarirex.casinospin.scenes.GameSplashScene;
import com.quarirex.casinospin.scenes.GameStoreMenuScene;
import com.quarirex.casinospin.scenes.GameTeaserScene;
import com.quarirex.casinospin.settings.GameSettings;
import com.quarirex.casinospin.utils.AdMediationHelper;
import com.quarirex.casinospin.utils.BonusAlertHelper;
import com.quarirex.casinospin.utils.DebugUtil;
import com.quarirex.casinospin.utils.FaceBookHandler;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.Profile;
import com.facebook.ProfileTracker;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Map;
import java.util.Random;

import org.andengine.engine.Engine;
import org.andengine.engine.FixedStepEngine;
import org.andengine.engine.LimitedFPSEngine;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.WakeLockOptions;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.ui.activity.LayoutGameActivity;
import org.andengine.util.debug.Debug;
import org.json.JSONObject;

public class GameActivity extends LayoutGameActivity implements Runnable
{
    /**
     * Log tag used by the Log.d calls in the login code.
     */
    private static final String TAG = "casinoSpin";
    /**
     * Compared with the device's ANDROID_ID in onStart; a match only writes a debug line.
     */
    public static final String EXCLUDED_FLURRY_TEST_DEVICE_ID = "9469e077364ec796";

    /**
     * Action codes read from the special-offer JSON key "ACTION"; only ACTION_GO_TO_MARKET is
     * tested, so any other value, this one included, opens the store scene.
     */
    public static final int ACTION_GO_TO_STORE = 1;
    public static final int ACTION_GO_TO_MARKET = 2;


    /**
     * Created in onCreateResources and passed to every scene constructor; null before that
     * callback.
     */
    public GameTextures mGameTextures;
    /**
     * Assigned on the loader thread by loadSounds, so the splash scene and the two scenes built in
     * the first splash timer receive it before it has a value.
     */
    public GameSounds mGameSounds;
    /**
     * Banner looked up and loaded in onCreate and destroyed in onDestroy.
     */
    public AdView mAdView;
    public CasinoLevel casinoLevel;
    /**
     * Container whose visibility mShowAd and mHideAd toggle.
     */
    private LinearLayout mAdLayout;

    /**
     * Created during construction on the main thread, so every runnable posted to it runs on the
     * UI thread.
     */
    public Handler mHandler = new Handler();
    public Camera mCamera;
    /**
     * Null while no loader is running; set by startThreadIfneeded and cleared after the join in
     * finishLoadindThread.
     */
    Thread mLoadGameThread;
    /**
     * Monitor that guards mResourcesLoaded and carries the wait/notify handshake between run and
     * blockTillResourcesLoaded.
     */
    public Object mSychResourcesLoad = new Object();

    public GameScene mCurrentGameScene;
    /**
     * Scene currently on the engine; it starts as the splash scene, and back, key, pause and
     * resume events go to it, so it must be non-null before those arrive.
     */
    BaseGameScene mCurrentScene;
    /**
     * Set by switchSceneWithoutUnload to the scene it covered and cleared by every switchScene, so
     * it holds at most one step back.
     */
    public BaseGameScene mPreviousScene;

    /**
     * These scenes are built by loadResources on the loader thread and stay null until
     * blockTillResourcesLoaded returns; the store scene is instead built lazily by
     * getGameStoreMenuScene.
     */
    public GameMenuScene mGameMenuScene = null;
    public GameStoreMenuScene mGameStoreMenuScene = null;
    public GameAboutScene mGameAboutScene = null;
    public GameFaceBookLoginScene mGameFaceBookLoginScene = null;

    public GameSettingScene mGameSettingScene = null;

    /**
     * Ad mediation helper, driven from onCreate, onResume, onPause, maybeDisplayAd and closeGame.
     */
    private AdMediationHelper mMediation;
    public CasinoBillingHelper mCasinoBillingHelper;

    public GameSettings mGameSettings;

    public FaceBookHandler mFaceBookHandler;

    /**
     * Handed to the engine as the first scene, then set to null once the first timer has switched
     * away from it.
     */
    GameSplashScene mGameSplashScene;

    /**
     * Copied from the saved purchase state in onCreate; showAd, onPause and maybeDisplayAd read it
     * to suppress ads.
     */
    public static boolean sBoughtAddRemoval;

    protected Random mRandom = new Random();

    /**
     * Lets cancelAlarm skip the AlarmManager call when this instance has not scheduled anything.
     */
    boolean mAlarmWasSet = false;

    // ======================================================================
    // AD CODE
    // ======================================================================

    Runnable mHideAd = new Runnable() {

        @Override
        public void run()
        {
            // Posted through mHandler by hideAd so the view changes on the UI thread; INVISIBLE
            // keeps the banner's space in the layout.
            if (mAdLayout != null)
            {
                mAdLayout.setVisibility(View.INVISIBLE);

            }

        }
    };

    private int mSpendedCoins = 0;

    private Runnable mShowAd = new Runnable() {

        @Override
        public void run()
        {
            if (mAdLayout != null)
            {
                // The layout and its parent are asked to lay out again so the newly visible banner
                // is measured and placed.
                mAdLayout.setVisibility(View.VISIBLE);
                mAdLayout.requestLayout();
                mAdLayout.getParent().requestLayout();
            }

        }
    };

    /**
     * Set when finding or loading the banner throws in onCreate; after that showAd never posts
     * mShowAd.
     */
    private boolean mIsErrorInBanner;

    /**
     * Shown only on the logged-in path of loginToFacebook and dismissed by whichever success or
     * profile callback completes.
     */
    private ProgressDialog mProgressDialog;

    public static boolean isFacebookLoggedIn()
    {
        // Logged in means a current token exists and has not expired.
        return AccessToken.getCurrentAccessToken() != null && !AccessToken.getCurrentAccessToken().isExpired();
    }

    @Override
    protected void onStart()
    {
        super.onStart();

        try
        {
            // The device ID lookup only feeds a debug line; any exception is printed and onStart
            // returns normally.
            String deviceID = Settings.Secure.getString(getApplicationContext()
                    .getContentResolver(), Settings.Secure.ANDROID_ID);
            if (deviceID != null)
            {
                if (EXCLUDED_FLURRY_TEST_DEVICE_ID.equals(deviceID))
                {
                    Debug.d("flurry excluded test device " + deviceID);
                }

            }
        }
        catch (Exception ex)
        {
            try
            {
                ex.printStackTrace();
            }
            catch (Exception ee)
            {
                ee.printStackTrace();

                return;

            }
        }

    }

    @Override
    protected void onStop()
    {
        super.onStop();
    }

    @Override
    protected void onDestroy()
    {
        // Billing is released first, then the call blocks on the loader thread's join before the
        // banner and the superclass are torn down, so a long load delays destruction.
        mCasinoBillingHelper.onDestroy();

        mGameSettings.isFirstRunAfterVersionUpdate();

        finishLoadindThread();

        if (mAdView != null)
        {
            mAdView.destroy();
        }

        super.onDestroy();
    }

    public void buyBySKU(final String productID)
    {
        // Starts a purchase through the billing helper; its result returns through
        // onActivityResult.
        mCasinoBillingHelper.onBuyBySKU(productID);
    }

    public void loginToFacebook()
    {
        // Posted to the UI thread. Logged in with public_profile and a cached profile: switch to
        // the menu, load the picture, greet and dismiss the dialog. Logged in without a cached
        // profile, or not logged in: a ProfileTracker is started before the login dialog so the
        // profile arriving after login finishes the same steps. A valid token that lacks
        // public_profile does nothing.
        this.runOnUiThread(new Runnable() {

            @Override
            public void run()
            {
                // Captured before any login runs; on the not-logged-in path it is null, so the
                // tracker's null check skips the picture and the greeting.
                final AccessToken accessToken = AccessToken.getCurrentAccessToken();
                boolean loggedIn = isFacebookLoggedIn();

                if (loggedIn)
                {
                    Log.d(TAG, "loggedIn = " + loggedIn);
                    if (accessToken.getPermissions().containsAll(
                            Arrays.asList("public_profile")))
                    {
                        // The Facebook part of the menu is hidden before the dialog so it cannot
                        // be tapped during the load.
                        mGameMenuScene.hideFacebookMenu();
                        mProgressDialog = ProgressDialog.show(GameActivity.this, "", "Loading...");
                        DebugUtil.traceDebug(DebugUtil.FB_TAG, "Trying to obtain FB user details");

                        if (Profile.getCurrentProfile() == null)
                        {
                            // Started before logInWithReadPermissions so the profile change that
                            // login causes is not missed.
                            ProfileTracker profileTracker = new ProfileTracker() {

                                @Override
                                protected void onCurrentProfileChanged(Profile oldProfile,
                                        Profile currentProfile)
                                {
                                    // Tracking stops on the first change, so later profile changes
                                    // do not switch scenes again.
                                    this.stopTracking();
                                    Log.d(TAG, currentProfile.getFirstName());
                                    Log.d(TAG, currentProfile.getLastName());
                                    Log.d(TAG,
                                            String.format(
                                                    "https://graph.facebook.com/%s/picture?type=large",
                                                    currentProfile.getId()));
                                    try
                                    {
                                        // Passing true also stops the music of the scene being
                                        // left.
                                        switchScene(mGameMenuScene, true);

                                        if (accessToken != null)
                                        {
                                            DebugUtil.traceDebug(DebugUtil.FB_TAG, "*Got user details");

                                            new DownloadFaceBookProfilePicTask(mGameMenuScene,
                                                    accessToken.getUserId()).execute();
                                            mGameMenuScene
                                                    .updateFaceBookGreeting(Profile
                                                            .getCurrentProfile());
                                        }
                                        mProgressDialog.dismiss();
                                    }
                                    catch (Exception e)
                                    {
                                        e.printStackTrace();
                                    }

                                }
                            };
                            profileTracker.startTracking();
                            LoginManager.getInstance().logInWithReadPermissions(GameActivity.this,
                                    Arrays.asList("public_profile"));
                        }
                        else
                        {
                            try
                            {
                                switchScene(mGameMenuScene, true);

                                if (accessToken != null)
                                {
                                    DebugUtil.traceDebug(DebugUtil.FB_TAG, "*Got user details");
                                    new DownloadFaceBookProfilePicTask(mGameMenuScene,
                                            accessToken.getUserId()).execute();
                                    if (Profile.getCurrentProfile() != null)
                                    {
                                        mGameMenuScene.updateFaceBookGreeting(Profile
                                                .getCurrentProfile());
                                    }
                                }
                                mProgressDialog.dismiss();
                            }
                            catch (Exception e)
                            {
                                e.printStackTrace();
                            }

                        }
                    }
                }
                else
                {
                    // No valid token: the tracker waits for the profile that the login dialog
                    // below produces.
                    ProfileTracker profileTracker = new ProfileTracker() {

                        @Override
                        protected void onCurrentProfileChanged(Profile oldProfile,
                                Profile currentProfile)
                        {
                            this.stopTracking();
                            Log.d(TAG, currentProfile.getFirstName());
                            Log.d(TAG, currentProfile.getLastName());
                            Log.d(TAG,
                                    String.format("https://graph.facebook.com/%s/picture?type=large",
                                            currentProfile.getId()));

                            try
                            {
                                switchScene(mGameMenuScene, true);
                                if (accessToken != null)
                                {
                                    DebugUtil.traceDebug(DebugUtil.FB_TAG, "*Got user details");
                                    new DownloadFaceBookProfilePicTask(mGameMenuScene,
                                            accessToken.getUserId()).execute();
                                    mGameMenuScene.updateFaceBookGreeting(Profile
                                            .getCurrentProfile());
                                }

                                mProgressDialog.dismiss();
                            }
                            catch (Exception e)
                            {
                                e.printStackTrace();
                            }

                        }
                    };
                    profileTracker.startTracking();
                    LoginManager.getInstance().logInWithReadPermissions(GameActivity.this,
                            Arrays.asList("public_profile"));

                }
            }
        });

    }

    /**
     * Receives results forwarded from onActivityResult and hands them to the login callback
     * registered in onCreate.
     */
    CallbackManager mCallbackManager;

    @Override
    protected void onCreate(final Bundle pICicle)
    {
        super.onCreate(pICicle);

        // The order matters: mediation, billing, settings and the Facebook handler all exist
        // before the login callback and the banner code below use them.
        mMediation = new AdMediationHelper(this, -1, "casinospin");
        mMediation.onCreate();

        mCasinoBillingHelper = new CasinoBillingHelper(this);
        mCasinoBillingHelper.onCreate(pICicle);

        mGameSettings = new GameSettings(this);

        mFaceBookHandler = new FaceBookHandler(this);

        // Callback for handling the response from the Facebook login dialog.

        mCallbackManager = CallbackManager.Factory.create();

        // Login results reach this through onActivityResult and mCallbackManager. If the profile
        // is not loaded yet, the menu is updated when a ProfileTracker reports it. Without a
        // token, nothing happens. A login that FaceBookHandler started for pending work updates
        // the menu as any other does but leaves the player in the scene where they are; if it is
        // cancelled or fails, FaceBookHandler drops that work.
        LoginManager.getInstance().registerCallback(mCallbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(final LoginResult loginResult)
                    {
                        Log.d(TAG, "onSuccess");
                        // Read at once so the handler's pending-login state ends on every success,
                        // including one without a token.
                        final boolean forPendingWork = mFaceBookHandler.endLoginForPendingWork();

                        final AccessToken accessToken = AccessToken.getCurrentAccessToken();

                        // Token present but profile not yet loaded: the tracker finishes the work
                        // once the SDK reports the profile.
                        if (Profile.getCurrentProfile() == null && accessToken != null)
                        {
                            ProfileTracker profileTracker = new ProfileTracker() {

                                @Override
                                protected void onCurrentProfileChanged(Profile oldProfile,
                                        Profile newProfile)
                                {
                                    this.stopTracking();
                                    Log.d(TAG, newProfile.getFirstName());
                                    Log.d(TAG, newProfile.getLastName());
                                    Log.d(TAG,
                                            String.format(
                                                    "https://graph.facebook.com/%s/picture?type=large",
                                                    newProfile.getId()));
                                    try
                                    {
                                        // A login started for pending work leaves the current
                                        // scene in place and only updates the menu.
                                        if (!forPendingWork)
                                        {
                                            switchScene(mGameMenuScene, true);
                                        }

                                        if (newProfile != null)
                                        {
                                            DebugUtil.traceDebug(DebugUtil.FB_TAG, "*Got user details");

                                            new DownloadFaceBookProfilePicTask(mGameMenuScene,
                                                    accessToken.getUserId()).execute();
                                            mGameMenuScene
                                                    .updateFaceBookGreeting(Profile
                                                            .getCurrentProfile());
                                        }
                                        mProgressDialog.dismiss();
                                    }
                                    catch (Exception e)
                                    {
                                        e.printStackTrace();
                                    }

                                }
                            };
                            profileTracker.startTracking();
                        }
                        else if (accessToken != null)
                        {
                            try
                            {
                                if (!forPendingWork)
                                {
                                    switchScene(mGameMenuScene, true);
                                }
                                if (Profile.getCurrentProfile() != null)
                                {
                                    DebugUtil.traceDebug(DebugUtil.FB_TAG, "*Got user details");
                                    new DownloadFaceBookProfilePicTask(mGameMenuScene,
                                            accessToken.getUserId()).execute();
                                    mGameMenuScene.updateFaceBookGreeting(Profile
                                            .getCurrentProfile());
                                }

                                mProgressDialog.dismiss();
                            }
                            catch (Exception e)
                            {
                                e.printStackTrace();
                            }
                        }

                    }

                    @Override
                    public void onCancel()
                    {
                        Log.d(TAG, "onCancel");
                        // Cancel and error both end the handler's pending login the same way.
                        mFaceBookHandler.endCancelledLogin();
                    }

                    @Override
                    public void onError(final FacebookException e)
                    {
                        Log.d(TAG, "onError " + e.getMessage());
                        mFaceBookHandler.endCancelledLogin();
                    }
                });

        mAdLayout = (LinearLayout) findViewById(R.id.AdLayout);

        // Read once here, so a purchase made during this session reaches this flag only through
        // other code that sets it.
        sBoughtAddRemoval = mGameSettings.hasBought();

        try
        {
            mAdView = (AdView) findViewById(R.id.ad);

            // The listed devices receive test ads.
            AdRequest adRequest = new AdRequest.Builder()
                        .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                        .addTestDevice("TEST_DEVICE_ID")
                        .build();

            // Any failure finding or loading the banner sets mIsErrorInBanner, which keeps showAd
            // from revealing it.
            mAdView.loadAd(adRequest);
        }
        catch (Exception e)
        {
            mIsErrorInBanner = true;
            e.printStackTrace();
        }

    }

    public void displaySpecialOfferDialog(final JSONObject json)
    {
        try
        {
            // Deletes the app databases with these names before a new WebView loads; a failure is
            // only printed.
            getApplicationContext().deleteDatabase("webview.db");
            getApplicationContext().deleteDatabase("webviewCache.db");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        try
        {
            // Each key is required: a missing one throws JSONException, caught below, so neither
            // the dialog nor an ad appears.
            final String title = json.getString("TITLE");
            final int counter = json.getInt("AD_COUNTER");
            final int action = json.getInt("ACTION");
            final String okStr = json.getString("OK_STR");
            final String cancelStr = json.getString("CANCEL_STR");
            final String url = json.getString("HTML_URL");
            final String link = json.getString("MARKET_LINK");

            Debug.d("json", json.toString());

            int count = mGameSettings.getCountAdCounterDisplayed();

            // Shows the offer when its counter is newer than the last one stored, or when fewer
            // than 3 offers have been shown. With last counter 4 and count 5, a JSON counter of 5
            // is shown and stores 5 and 6; the same JSON again fails both tests and falls through
            // to maybeDisplayAd(true).
            if ((url != null)
                    && (((counter > 0) && (counter > mGameSettings.getLastAdCounter())) || (count < 3)))
            {
                // Stored even when only the count < 3 test passed, so an older counter can replace
                // a newer one; last 7 and JSON counter 2 with count 1 stores 2.
                mGameSettings.setLastAdCounter(counter);
                mGameSettings.setCountAdCounterDisplayed(count + 1);

                // Posted so the dialog and its WebView are built on the UI thread.
                mHandler.post(new Runnable() {

                    @Override
                    public void run()
                    {
                        AlertDialog.Builder builder = new AlertDialog.Builder(GameActivity.this);
                        builder.setTitle(title);
                        WebView webView = new WebView(GameActivity.this);
                        webView.loadUrl(url);
                        // Returning true after loading the URL itself keeps link taps inside the
                        // dialog's WebView.
                        webView.setWebViewClient(new WebViewClient() {
                            @Override
                            public boolean shouldOverrideUrlLoading(final WebView view,
                                    final String url)
                            {
                                view.loadUrl(url);
                                return true;
                            }
                        });

                        builder.setView(webView);
                        builder.setPositiveButton(okStr, new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(final DialogInterface dialog, final int which)
                            {
                                // The market is opened only for action 2 with a non-empty link;
                                // anything else shows the store over the current scene without
                                // unloading it.
                                if ((action == ACTION_GO_TO_MARKET) && (link != null)
                                        && (link.length() > 0))
                                {
                                    openToMarket(link);

                                }
                                else
                                {
                                    switchSceneWithoutUnload(getGameStoreMenuScene(), false);
                                }

                            }
                        });
                        // The empty listener leaves the default dismiss as the only effect.
                        builder.setNegativeButton(cancelStr, new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(final DialogInterface dialog, final int which)
                            {

                            }
                        });

                        builder.show();
                    }
                });

            }
            else
            {
                maybeDisplayAd(true);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();

        }
    }

    /**
     * Order: unload the current scene, optionally stop its music, load the new one, make it
     * current, set it on the engine, then onAfterSetScene. Requires mCurrentScene to be non-null,
     * and passing the current scene unloads and reloads the same object.
     */
    public void switchScene(final BaseGameScene scene, final boolean unloadUsedAssets)
    {
        mCurrentScene.onUnload();


        if (unloadUsedAssets)
        {
            mCurrentScene.stopMusic();
        }

        scene.onLoad();

        mCurrentScene = scene;

        getEngine().setScene(scene);

        mCurrentScene.onAfterSetScene();

        mPreviousScene = null;

    }

    /**
     * Like switchScene but the old scene is neither unloaded nor forgotten: it goes to
     * mPreviousScene, which a second call overwrites.
     */
    public void switchSceneWithoutUnload(final BaseGameScene scene, final boolean unloadUsedAssets)
    {

        if (unloadUsedAssets)
        {
            mCurrentScene.stopMusic();
        }

        mPreviousScene = mCurrentScene;

        scene.onLoad();

        mCurrentScene = scene;

        getEngine().setScene(scene);

        mCurrentScene.onAfterSetScene();

    }

    protected void startThreadIfneeded()
    {
        // Starts a loader only when none is tracked; the flag is reset first so a waiter cannot
        // see true from an earlier load.
        if (mLoadGameThread == null)
        {
            mResourcesLoaded = false;
            mLoadGameThread = new Thread(this);
            mLoadGameThread.setPriority(Thread.MAX_PRIORITY);
            mLoadGameThread.start();
        }

    }

    private volatile boolean mResourcesLoaded = false;

    @Override
    public void run()
    {

        // Loads the game resources on the background thread
        synchronized (mSychResourcesLoad)
        {
            // The monitor is held for the whole load, so a caller reaching
            // blockTillResourcesLoaded after this point blocks on entry and then sees true, while
            // one already waiting is woken by notify; either way it resumes only after loading.
            loadResources();

            mResourcesLoaded = true;
            mSychResourcesLoad.notify();
        }

    }

    public void loadResources()
    {
        // Sounds come first because every scene constructor below receives mGameSounds.
        loadSounds(mEngine, this);

        casinoLevel = new CasinoLevel(this);

        // Common textures are loaded before any scene that is given mGameTextures is constructed.
        mGameTextures.loadCommon();

        mGameMenuScene = new GameMenuScene(this, mEngine, mGameTextures, mGameSounds);

        mGameAboutScene = new GameAboutScene(this, mEngine, mGameTextures, mGameSounds);

        mGameFaceBookLoginScene = new GameFaceBookLoginScene(this, mEngine, mGameTextures,
                mGameSounds);
        mGameSettingScene = new GameSettingScene(this, mEngine, mGameTextures, mGameSounds);

    }

    public GameStoreMenuScene getGameStoreMenuScene()
    {
        // Built on first use on the calling thread; later calls return the same instance.
        if (mGameStoreMenuScene == null)
        {
            mGameStoreMenuScene = new GameStoreMenuScene(this, mEngine, mGameTextures, mGameSounds);

        }
        return mGameStoreMenuScene;
    }

    private void loadSounds(final Engine pEngine, final Context pContext)
    {
        // Builds the sound set from the activity's engine field and this activity, then loads it.
        mGameSounds = new GameSounds(mEngine, this);
        mGameSounds.loadSounds();

    }

    public void blockTillResourcesLoaded()
    {
        // Called from the teaser timer, so it blocks the engine's update thread until run has
        // finished loading; that is where the loader thread is started.
        startThreadIfneeded();
        synchronized (mSychResourcesLoad)
        {
            if (!mResourcesLoaded)
            {
                try
                {
                    mSychResourcesLoad.wait();
                }
                catch (InterruptedException e)
                {
                    e.printStackTrace();
                }
            }
        }
    }

    public void finishLoadindThread()
    {
        if (mLoadGameThread != null)
        {
            try
            {
                // join waits for the loader to finish on its own, since it is never interrupted;
                // the field is then cleared so a new loader can start.
                mLoadGameThread.join();
            }
            catch (InterruptedException e)
            {
                e.printStackTrace();
            }

            mLoadGameThread = null;
        }
    }

    @Override
    public void onBackPressed()
    {
        if (mCurrentScene != null)
        {
            // Back goes only to the current scene; the superclass is not called, so the activity
            // does not finish unless the scene does so.
            mCurrentScene.onBackPressed();
        }
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event)
    {
        if (mCurrentScene != null)
        {
            boolean handled = mCurrentScene.onKeyDown(keyCode, event);

            if (!handled)
            {
                // Keys the scene does not handle fall back to the default behaviour.
                return super.onKeyDown(keyCode, event);
            }
            else
            {
                return handled;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    // ===========================================================
    // Methods from SuperClass
    // ===========================================================

    @Override
    public void onResumeGame()
    {

        super.onResumeGame();

        // Silent mode is applied before the scene resumes so it reads the updated sound settings.
        handleSilentMode();
        Debug.i("Requesting TapJoyPoints....");

        // Only writes a log line.
        queryTapjoyPoints();

        mCurrentScene.onResumeGame();

        // Cancels the reminder scheduled by onPauseGame now that the game is in front again.
        cancelAlarm();
    }

    @Override
    protected synchronized void onResume()
    {
        mMediation.onResume();
        super.onResume();
    }

    public void queryTapjoyPoints()
    {
        Debug.i("Requesting TapJoyPoints....");
    }

    protected void handleSilentMode()
    {
        try
        {

            int ringerMode;
            AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            ringerMode = am.getRingerMode();

            // Silent and vibrate both turn off music and sound and make the menu reread them;
            // normal mode changes nothing, so sound that was turned off stays off.
            switch (ringerMode)
            {
                case AudioManager.RINGER_MODE_SILENT:
                {
                    mGameSettings.setEnableMusic(false);
                    mGameSettings.setEnableSound(false);

                    if (mGameMenuScene != null)
                    {
                        mGameMenuScene.readSoundsConfig();
                    }
                    Debug.i("Silent mode");
                    break;
                }
                case AudioManager.RINGER_MODE_NORMAL:
                {
                    Debug.i("Normal mode");
                    break;
                }
                case AudioManager.RINGER_MODE_VIBRATE:
                {
                    mGameSettings.setEnableMusic(false);
                    mGameSettings.setEnableSound(false);
                    if (mGameMenuScene != null)
                    {
                        mGameMenuScene.readSoundsConfig();
                    }
                    Debug.i("Vibrate mode");
                    break;
                }
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onPause()
    {

        super.onPause();

        // Mediation is paused only without the ad-removal purchase, while onResume always resumes
        // it.
        if (!sBoughtAddRemoval)
        {
            mMediation.onPause();
        }

    }

    @Override
    public void onPauseGame()
    {

        super.onPauseGame();
        mCurrentScene.onPauseGame();

        try
        {
            // Notifications count as enabled when the setting is absent.
            if (mGameSettings.getBooleanAttribute(GameSettings.NOTIFICATIONS_ENABLED_ATTRIB, true))
            {
                // The result is used as a delay in milliseconds: setAlarm adds it to the current
                // time, and zero or less schedules nothing.
                long time = BonusAlertHelper.getNextBonusNoification(mGameSettings);

                if (time > 0)
                {
                    setAlarm(time);
                }
                // Integer division by 3,600,000 truncates, so 5,400,000 ms logs 1 hour.
                Debug.d("bonus", "Bonus alert in " + time / (1000 * 60 * 60) + " hours");
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    public void closeGame()
    {
        // Mediation is told about the back action before the activity finishes, both on the UI
        // thread.
        mHandler.post(new Runnable() {
            @Override
            public void run()
            {
                mMediation.onBackPressed();
                finish();
            }
        });
    }

    @Override
    public Engine onCreateEngine(final EngineOptions pEngineOptions)
    {
        // Caps the engine at 60 updates per second.
        return new LimitedFPSEngine(pEngineOptions, 60);
    }

    class MyRecordingEngine extends FixedStepEngine
    {
        public MyRecordingEngine(final EngineOptions pEngineOptions, final int pFramerateLimit)
        {
            super(pEngineOptions, pFramerateLimit);
        }

        // Slows down the elapsed engine time
        @Override
        public void onUpdate(final long pNanosecondsElapsed) throws InterruptedException
        {
            // Elapsed time is divided by 2048, so a 16,384,000 ns frame advances the engine by
            // 8,000 ns.
            super.onUpdate(pNanosecondsElapsed / 2048L);
        }
    }

    @Override
    public EngineOptions onCreateEngineOptions()
    {
        android.view.Display display = getWindowManager().getDefaultDisplay();
        float width = display.getWidth();
        float height =
                display.getHeight();
        // A 1080 by 1920 screen gives a ratio of about 1.78.
        float aspectRatioScreen = height / width;

        float aspectRatioSource = BaseGameScene.CAMERA_HEIGHT / BaseGameScene.CAMERA_WIDTH;

        // The static camera size is rewritten here before any scene is built: one side is set to
        // its design value and the other follows the screen ratio. With a ratio of 1.78 in the
        // height branch, CAMERA_HEIGHT becomes DESIGN_WIDTH times 1.78, truncated to an int.
        if (aspectRatioSource > aspectRatioScreen)
        {
            // we are limited by width;
            BaseGameScene.CAMERA_HEIGHT = BaseGameScene.DESIGN_HEIGHT;
            BaseGameScene.CAMERA_WIDTH = (int) (BaseGameScene.CAMERA_HEIGHT / aspectRatioScreen);
        }
        else
        {
            // we are limited by height
            BaseGameScene.CAMERA_WIDTH = BaseGameScene.DESIGN_WIDTH;
            BaseGameScene.CAMERA_HEIGHT = (int) (BaseGameScene.CAMERA_WIDTH * aspectRatioScreen);
        }

        mCamera = new Camera(0, 0, BaseGameScene.CAMERA_WIDTH, BaseGameScene.CAMERA_HEIGHT);

        // The first argument requests full screen, in fixed portrait with the camera computed
        // above.
        EngineOptions options = new EngineOptions(true, ScreenOrientation.PORTRAIT_FIXED,
                new FillResolutionPolicy(), mCamera);

        options.getAudioOptions().setNeedsMusic(true);
        options.getAudioOptions().setNeedsSound(true);

        // Keeps the screen on while the game runs.
        options.setWakeLockOptions(WakeLockOptions.SCREEN_ON);
        options.getRenderOptions().setDithering(true);

        return options;
    }

    @Override
    public void onCreateResources(final OnCreateResourcesCallback pOnCreateResourcesCallback)
            throws Exception
    {
        // Textures must exist before the splash scene, which is built here while mGameSounds is
        // still null.
        mGameTextures = new GameTextures(mEngine, this);

        mGameSplashScene = new GameSplashScene(this, mEngine, mGameTextures, mGameSounds);

        // The splash becomes current so onCreateScene can attach its timer to it.
        mCurrentScene = mGameSplashScene;

        pOnCreateResourcesCallback.onCreateResourcesFinished();
    }

    @Override
    public void onCreateScene(final OnCreateSceneCallback pOnCreateSceneCallback) throws Exception
    {
        // The first timer fires after the splash duration: the login scene is switched in and at
        // once replaced by the teaser, and the teaser gets a second timer. That timer waits for
        // the loader, then routes to the menu if the user skipped Facebook or is offline, to the
        // login scene if online but logged out, and otherwise to loginToFacebook.
        mEngine.enableVibrator(this);

        mCurrentScene.registerUpdateHandler(new TimerHandler(GameSplashScene.SPLASH_DURATION, new ITimerCallback() {
            @Override
            public void onTimePassed(final TimerHandler pTimerHandler)
            {
                switchScene(new GameFaceBookLoginScene(GameActivity.this, mEngine, mGameTextures,
                        mGameSounds), true);

                switchScene(new GameTeaserScene(GameActivity.this, mEngine, mGameTextures,
                        mGameSounds), true);

                mGameSplashScene = null;

                mCurrentScene.registerUpdateHandler(new TimerHandler(GameTeaserScene.SPLASH_DURATION, new ITimerCallback() {

                    @Override
                    public void onTimePassed(final TimerHandler pTimerHandler)
                    {
                        System.gc();
                        // Every scene used below is built by the loader, so the wait must come
                        // before any switch.
                        blockTillResourcesLoaded();

                        if (!mGameSettings.isUSerSkippedFaceBook())
                        {
                            if (isOnline())
                            {
                                if (!isFacebookLoggedIn())
                                {
                                    switchScene(mGameFaceBookLoginScene, true);

                                }
                                else
                                {
                                    DebugUtil.traceDebug(DebugUtil.FB_TAG, "session is NOT Opened -> loginToFacebook()");
                                    loginToFacebook();
                                }
                            }
                            else
                            {
                                switchScene(mGameMenuScene, true);
                            }
                        }
                        else
                        {
                            switchScene(mGameMenuScene, true);
                        }
                    }
                }));
            }
        }));

        // The splash is still non-null here because the timer that clears it fires later.
        pOnCreateSceneCallback.onCreateSceneFinished(mGameSplashScene);
    }

    public boolean isOnline()
    {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // A network that is still connecting also counts as online.
        if (netInfo != null && netInfo.isConnectedOrConnecting())
        {
            return true;
        }
        return false;
    }

    @Override
    public void onPopulateScene(final Scene pScene,
            final OnPopulateSceneCallback pOnPopulateSceneCallback) throws Exception
    {
        // Nothing is added here; each scene fills in its own content.
        pOnPopulateSceneCallback.onPopulateSceneFinished();
    }

    // ===========================================================
    // Methods
    // ===========================================================

    public void hideAd()
    {
        mHandler.post(mHideAd);
    }

    public void showAd()
    {
        // hideAd always posts, but showing is skipped after the ad-removal purchase or a banner
        // error.
        if (!sBoughtAddRemoval && !mIsErrorInBanner)
        {
            mHandler.post(mShowAd);
        }
    }

    @Override
    protected int getLayoutID()
    {
        // Extra-large screens get the tablet layout; both must contain the views that onCreate and
        // getRenderSurfaceViewID look up.
        if (isTabletDevice())
        {
            return R.layout.game_tablet;
        }
        else
        {
            return R.layout.game;
        }
    }

    private boolean isTabletDevice()
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
        { // honeycomb
            // test screen size, use reflection because
            // isLayoutSizeAtLeast is only available since
            // 11
            Configuration con = getResources().getConfiguration();
            try
            {
                // A failed reflective call is printed and falls through to false, as on older
                // versions.
                Method isLayoutSizeAtLeast = Configuration.class.getMethod("isLayoutSizeAtLeast",
                        int.class);
                return (Boolean) isLayoutSizeAtLeast.invoke(con,
                        Configuration.SCREENLAYOUT_SIZE_XLARGE);
            }
            catch (Exception x)
            {
                x.printStackTrace();
            }
        }
        return false;
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data)
    {
        try
        {
            // Billing handles the result first and the superclass gets it only if billing does
            // not; the Facebook callback manager receives every result either way.
            if (!mCasinoBillingHelper.mHelper.handleActivityResult(requestCode, resultCode, data))
            {
                super.onActivityResult(requestCode, resultCode, data);
            }
            if (mCallbackManager != null)
            {
                mCallbackManager.onActivityResult(requestCode, resultCode, data);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState)
    {
        super.onSaveInstanceState(outState);

    }

    public void shareToFaceBook(final String story)
    {
        // Posted so the story is published from the UI thread.
        mHandler.post(new Runnable() {

            @Override
            public void run()
            {
                mFaceBookHandler.publishStory(story);
            }
        });

    }

    public Map<String, String> getPriceHash()
    {

        // Returns the billing helper's own map field, so both see the same entries.
        return mCasinoBillingHelper.priceHash;
    }

    public void goToRunCowRunMarket()
    {
        openToMarket("com.quarirex.runcowrun");
    }

    public void openToMarket(final String url)
    {

        final String uri = "market://details?id=" + url;
        mHandler.post(new Runnable() {
            @Override
            public void run()
            {

                Intent rateIntent = new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(uri));

                startActivity(rateIntent);

            }
        });
    }

    public void goToCasinoSpinMarket()
    {

        openToMarket("com.quarirex.casinospin");

    }

    public void setAlarm(final long delayMillis)
    {
        try
        {
            // Any earlier alarm from this instance is cancelled so only one is pending.
            cancelAlarm();

            AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
            Intent intent = new Intent(this, TimeAlarm.class);
            // Request code 0 and the same intent let cancelAlarm build a matching PendingIntent;
            // with RTC_WAKEUP, a delay of 3,600,000 fires one hour later even if the device
            // sleeps.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, intent,
                    PendingIntent.FLAG_ONE_SHOT);

            // set alarm
            alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + delayMillis,
                    pendingIntent);

            mAlarmWasSet = true;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    public void cancelAlarm()
    {
        try
        {

            // Only an alarm recorded by this activity instance is cancelled.
            if (mAlarmWasSet)
            {
                AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);

                Intent intent = new Intent(this, TimeAlarm.class);
                alarmManager.cancel(PendingIntent.getBroadcast(this, 0, intent,
                        PendingIntent.FLAG_ONE_SHOT));
                mAlarmWasSet = false;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    public void maybeDisplayAd(final boolean coinAonly)
    {
        int gc = mGameSettings.getGameCounter();
        int score = mGameSettings.getCasinoStore().getCurrentScoreBalance();
        // Because && binds tighter than ||, an ad shows in three cases: no purchase with fewer
        // than 200 games and a heads coin flip; a balance from 2 to 14 whether purchased or not;
        // or no purchase with coinAonly. With a purchase and a balance of 10 it shows; with 250
        // games, a balance of 100 and coinAonly false it does not.
        if (!sBoughtAddRemoval && ((gc < 200) && (mRandom.nextInt(2)) == 0) || (score > 1 && score < 15)
                || (!sBoughtAddRemoval && coinAonly))
        {

            Debug.d(TAG, "Display AD!");

            try
            {
                mMediation.displayAds();

            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

        }
    }

    public void openFacebookFanPage()
    {
        try
        {

            // The fan page opens as a VIEW intent from the UI thread; the try only covers posting
            // the runnable.
            this.runOnUiThread(new Runnable() {

                @Override
                public void run()
                {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://www.facebook.com/examplefanpage"));
                    startActivity(intent);
                }
            });
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    public void facebookSendFriendsRequest()
    {
        try
        {
            // The friends request runs on the UI thread through the handler.
            mHandler.post(new Runnable() {

                @Override
                public void run()
                {
                    mFaceBookHandler.onFacebookSendFriendsRequest();
                }
            });

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public void displayStickee()
    {
    }

    @Override
    protected int getRenderSurfaceViewID()
    {
        // Id of the render surface view inside whichever layout getLayoutID chose.
        return R.id.GameRenderSurfaceView;
    }
}
