/*
 * Builds a scrollable leaderboard scene. The constructor sets up the background, a hider strip,
 * the title and an undrawn surface rectangle, shows a progress dialog, and starts an async request
 * for a JSON array. The callback closes the dialog and then either shows a centred "not available"
 * message or fills the surface with name, score and date rows plus a fading scroll hint. Touch
 * events drag that surface in three phases that share mTargetY, the sample queues and mTouchDown.
 * Touch-down starts mItemMover, moves update and clamp the target, and release either bounces back
 * elastically or starts a decelerating fling.
 */
package com.quarirex.casinospin.scenes;

import android.app.ProgressDialog;

import com.quarirex.casinospin.activities.GameActivity;
import com.quarirex.casinospin.resources.GameSounds;
import com.quarirex.casinospin.resources.GameTextures;
import com.quarirex.casinospin.utils.AsyncRetValCallBack;
import com.quarirex.casinospin.utils.HttpRequestUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Queue;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.FadeOutModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.util.GLState;
import org.andengine.util.color.Color;
import org.andengine.util.modifier.ease.EaseElasticOut;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GameLeaderboardScene extends BaseGameScene implements IOnSceneTouchListener {
	private final static int X_SPACING = 25;
	/**
	 * Vertical distance between rows, so rows sit at y 186.05, 236.05, 286.05 and so on.
	 */
	private final static int Y_SPACING = 50;
	/**
	 * Names longer than MAX_NAME_SIZE + 3 (10 chars) become their first 7 chars plus "...", which
	 * is again 10 chars; a name of exactly 10 is kept whole.
	 */
	private static final int MAX_NAME_SIZE = 7;
	private ProgressDialog mProgressDialog;

	/**
	 * Limit on how far the surface may be dragged past either edge, and also the scale for bounce
	 * times: each 100 px of overshoot gives 1.5 s of elastic return.
	 */
	private final float OVER_SCROLL_TRASHOLD = 100.0f;
	float mPrevTouchY;
	/**
	 * Scales the averaged release speed down to 90 % before it becomes the fling speed.
	 */
	float mHistoryFactor = 0.9f;
	/**
	 * Y that the finger wants the surface at; mItemMover chases it every frame while the finger is
	 * down.
	 */
	float mTargetY = 0;

	/**
	 * Runs on the scene only while a finger is down. Each frame it moves the surface toward
	 * mTargetY at up to 3500 px/s. At 60 fps a step is about 58.3 px, so a gap of 20 px is closed
	 * in one frame and a gap of 200 px takes four frames.
	 */
	IUpdateHandler mItemMover = new IUpdateHandler() {

		@Override
		public void reset() {

		}

		@Override
		public void onUpdate(float pSecondsElapsed) {
			float currentY = mRectSurfaceArea.getY();

			float diff = (mTargetY - currentY);
			float moveFactor = pSecondsElapsed * 3500 * Math.signum(diff);

			float yFinal;
			// If the full step would overshoot the target, snap exactly onto it instead.
			if (Math.abs(moveFactor) > Math.abs(diff)) {
				yFinal = diff;
			} else {
				yFinal = moveFactor;
			}

			mRectSurfaceArea.setPosition(mRectSurfaceArea.getX(), currentY
					+ yFinal);

		}
	};

	/**
	 * Time of the previous touch event in seconds, used to measure each move sample.
	 */
	float mLastTime = 0;

	/**
	 * Parallel queues holding at most the five latest move samples. They are always added to and
	 * polled together, so their sizes match.
	 */
	Queue<Float> mTimeQueue = new LinkedList<Float>();
	Queue<Float> mDistanceQueue = new LinkedList<Float>();
	/**
	 * Lets a move event that arrives with no recorded down still be treated as the start of a
	 * drag.
	 */
	boolean mTouchDown = false;

	private Rectangle mRectSurfaceArea;

	public GameLeaderboardScene(final GameActivity activity,
			final Engine engine, final GameTextures gameTextures,
			final GameSounds gameSounds) {
		super(activity, engine, gameTextures, gameSounds);

		// The empty draw overrides keep the rectangle itself invisible, so only its child texts
		// render. Its fixed height of 1600 drives all scroll limits, whatever the number of rows.
		mRectSurfaceArea = new Rectangle(5f, this.getY(), 470, 1600,
				mEngine.getVertexBufferObjectManager()) {
			protected void preDraw(GLState pGLState, Camera pCamera) {

			};

			@Override
			protected void draw(GLState pGLState, Camera pCamera) {

			}

			protected void postDraw(GLState pGLState, Camera pCamera) {

			};
		};
		mRectSurfaceArea.setColor(Color.WHITE);

		this.setOnSceneTouchListener(this);
		this.setOnAreaTouchTraversalFrontToBack();
		this.setTouchAreaBindingOnActionDownEnabled(true);

		this.attachChild(this.mRectSurfaceArea);

		// The dialog is created through the activity handler, and dismissProgressDialog posts
		// through the same handler.
		mGameActivity.mHandler.post(new Runnable() {

			@Override
			public void run() {
				mProgressDialog = ProgressDialog
						.show(mGameActivity, "", "Loading...");
			}
		});

		this.setBackgroundEnabled(true);

		Sprite mMainBG = new Sprite(0, 0,
				mGameTextures.mTextureRegionMainBackground,
				mEngine.getVertexBufferObjectManager());
		mMainBG.setWidth(CAMERA_WIDTH);
		mMainBG.setHeight(CAMERA_HEIGHT);
		this.setBackground(new SpriteBackground(mMainBG));

		// Offsetting by the scene's own position puts the hider at the screen's top-left. It is
		// shifted 10 px left and made 100 px wider than the camera.
		Sprite mHider = new Sprite(-this.getX() - 10, -this.getY(),
				mGameTextures.mTextureRegionHider,
				mEngine.getVertexBufferObjectManager());
		mHider.setWidth(CAMERA_WIDTH + 100);
		this.attachChild(mHider);

		String title = "LEADERBOARD";
		Text mTitle = new Text(0, 0, mGameTextures.mPopupFont, title,
				title.length(), mEngine.getVertexBufferObjectManager());
		mTitle.setScale(0.7f);
		// The text is centred using its unscaled width. Its y is also corrected by the scene
		// offset so it lands 8 px from the top.
		mTitle.setPosition((DESIGN_WIDTH - mTitle.getWidth()) / 2,
				8 - this.getY());
		this.attachChild(mTitle);

		HttpRequestUtil httpRequestUtil = new HttpRequestUtil(activity,
				"http://scores.example/casinospin/requestscoresLong.php");

		httpRequestUtil
				.getResponseAsync(new AsyncRetValCallBack<JSONArray>() {

					@Override
					public void execute(JSONArray jsonArray) {

						dismissProgressDialog();

						// A null array is taken as a failed request. The message is centred on the
						// camera and attached to the scene, not the scrolling surface.
						if (jsonArray == null) {
							String str = "Data is currently not available";
							Text text = new Text(0, 0,
									mGameTextures.mFontBold, str, str.length(),
									mEngine.getVertexBufferObjectManager());
							text.setColor(Color.BLACK);
							float xPos = (CAMERA_WIDTH - text.getWidth()) / 2;
							float yPos = (CAMERA_HEIGHT - text.getHeight()) / 2;
							text.setPosition(xPos, yPos);
							GameLeaderboardScene.this.attachChild(text);

						} else {
							buildLeaderboard(jsonArray);
							createScrollInfoMessage();
						}
					}

				});
	}

	private void createScrollInfoMessage() {
		// The hint stays fully visible for 4.5 s and then fades over 1.6 s, so it is gone about
		// 6.1 s after the rows appear. It sits on the scene, so it does not scroll.
		DelayModifier delayModifier = new DelayModifier(4.5f);
		SequenceEntityModifier seqMod = new SequenceEntityModifier(delayModifier, new FadeOutModifier(1.6f));
		String str = "Scroll down to view more results";
		Text text = new Text(0, 0, mGameTextures.mFont, str, str.length(),
				mEngine.getVertexBufferObjectManager());
		text.setPosition((DESIGN_WIDTH - text.getWidth()) / 2, DESIGN_HEIGHT / 5.4f);
		text.setColor(Color.BLACK);
		this.attachChild(text);
		text.registerEntityModifier(seqMod);

	}

	/**
	 * Can run more than once, from the callback and again from onUnload. Nulling the field after
	 * dismiss means only the first call closes the dialog.
	 */
	private void dismissProgressDialog() {
		mGameActivity.mHandler.post(new Runnable() {
			@Override
			public void run() {
				if (mProgressDialog != null) {
					mProgressDialog.dismiss();
					mProgressDialog = null;
				}
			}
		});
	}

	/**
	 * Adds one row per array element, with columns at x 30 (name), 205 (score) and 352.5 (date, 25
	 * × 14.1). A JSONException ends the loop, and rows already added stay.
	 */
	private void buildLeaderboard(final JSONArray jsonArray) {

		float initialY = 186.046512f;

		try {
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject current = jsonArray.getJSONObject(i);
				// the top entry is highlighted
				boolean makeRed = i == 0;

				String name = current.getString("Name");
				if (name.length() > MAX_NAME_SIZE + 3) {
					name = name.substring(0, MAX_NAME_SIZE) + "...";
				}
				this.createText(X_SPACING + 5, initialY, name, makeRed);
				this.createText(205.0f, initialY,
						current.getString("Score"), makeRed);
				String date = convertDateFormat(current.getString("Timestamp"));
				this.createText(X_SPACING * 14.1f, initialY, date, makeRed);

				initialY += Y_SPACING;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The text is scaled to half size about its centre. Shifting it left by half the lost width
	 * puts the visible left edge at pX: width 100 scales to 50, shift 25. Rows are attached to the
	 * surface so they scroll with it.
	 */
	private void createText(final float pX, final float pY,
			final String pString, final boolean pHighlight) {

		Text text = new Text(0, 0, mGameTextures.mYellowFont, pString,
				pString.length(), mEngine.getVertexBufferObjectManager());
		text.setScale(0.5f);
		text.setPosition(pX - (text.getWidth() - text.getWidthScaled()) / 2, pY);
		if (pHighlight)
			text.setColor(Color.RED);
		this.mRectSurfaceArea.attachChild(text);
	}

	/**
	 * Parses "yyyy-MM-dd HH:mm:ss" and re-formats the date as a US short date (month/day/two-digit
	 * year). On any parse failure the empty string is returned, so the date cell stays blank.
	 */
	private String convertDateFormat(String oldFormat) {
		String returnValue = "";
		try {
			SimpleDateFormat formatIn = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
			DateFormat formatOut = DateFormat
					.getDateInstance(DateFormat.SHORT, Locale.US);

			Date formatDate = formatIn.parse(oldFormat);
			returnValue = formatOut.format(formatDate);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return returnValue;

	}

	@Override
	public void onLoad() {
		super.onLoad();
		mGameActivity.hideAd();
	}

	@Override
	public void onUnload() {
		super.onUnload();
		// Closes the dialog if the scene is left before the response arrives.
		dismissProgressDialog();
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {

		// Returns false in every branch, so the event is never marked as consumed here.
		if (pSceneTouchEvent.isActionDown()
				|| (pSceneTouchEvent.isActionMove() && !mTouchDown))// Touch
		// Start
		{
			mPrevTouchY = pSceneTouchEvent.getY();
			mTargetY = mRectSurfaceArea.getY();
			// Converts nanoseconds to seconds as a float for the speed samples.
			mLastTime = System.nanoTime() * 0.000000001f;

			// The finger takes over from a running bounce or fling.
			mRectSurfaceArea.clearEntityModifiers();
			mRectSurfaceArea.clearUpdateHandlers();
			unregisterUpdateHandler(mItemMover);
			// Unregistering first keeps the mover from being registered twice on repeated starts.
			registerUpdateHandler(mItemMover);

			mTimeQueue.clear();
			mDistanceQueue.clear();

			mTouchDown = true;

		} else if (pSceneTouchEvent.isActionMove())// Touch Move
		{
			float currentTime = System.nanoTime() * 0.000000001f;

			float timeDiff = currentTime - mLastTime;
			mLastTime = currentTime;

			float yDiff = (pSceneTouchEvent.getY() - mPrevTouchY);

			mTimeQueue.add(timeDiff);
			mDistanceQueue.add(yDiff);

			// Only the five latest samples are kept, so the release speed reflects the end of the
			// drag.
			if (mTimeQueue.size() > 5) {
				mTimeQueue.poll();
				mDistanceQueue.poll();
			}

			mTargetY += yDiff;

			mPrevTouchY = pSceneTouchEvent.getY();

			// Visible height: the camera height, or the surface height if the surface is shorter.
			float overlapY = CAMERA_HEIGHT;
			if (CAMERA_HEIGHT > this.mRectSurfaceArea.getHeight()) {
				overlapY = this.mRectSurfaceArea.getHeight();
			}

			// The top may sit at most 100 px below 0, and the bottom edge at most 100 px above
			// overlapY. If CAMERA_HEIGHT were 800, with height 1600 the lowest target would be 800
			// − 100 − 1600 = −900.
			if (mTargetY > OVER_SCROLL_TRASHOLD) {
				this.mTargetY = OVER_SCROLL_TRASHOLD;
			} else if (this.mTargetY + this.mRectSurfaceArea.getHeight() < overlapY
					- OVER_SCROLL_TRASHOLD) {
				this.mTargetY = overlapY - OVER_SCROLL_TRASHOLD
						- this.mRectSurfaceArea.getHeight();
			}

		} else// Release
		{
			mTouchDown = false;

			// Jumps to the finger's final target so the bounce or fling starts from there, then
			// stops the mover.
			mRectSurfaceArea.setPosition(mRectSurfaceArea.getX(), mTargetY);

			unregisterUpdateHandler(mItemMover);

			float overlapY = CAMERA_HEIGHT;
			if (overlapY > this.mRectSurfaceArea.getHeight()) {
				overlapY = this.mRectSurfaceArea.getHeight();
			}

			// Top overshoot: a target of 60 returns to 0 over 60 / 100 × 1.5 = 0.9 s with elastic
			// easing.
			if (mTargetY > 0) {
				float subYTemp = Math.abs(mTargetY - 0);

				float timeDurSec = (subYTemp / OVER_SCROLL_TRASHOLD * 1.5f);

				mRectSurfaceArea.registerEntityModifier(new MoveModifier(
						timeDurSec, mRectSurfaceArea.getX(), mRectSurfaceArea
								.getX(), mTargetY, 0, EaseElasticOut
								.getInstance()));
			} else if (mTargetY + this.mRectSurfaceArea.getHeight() < overlapY) // Bottom
			// over
			// scroll
			{
				float subYTemp = Math
						.abs(mTargetY
								- (overlapY - mRectSurfaceArea.getHeight()));
				float timeDurSec = (subYTemp / OVER_SCROLL_TRASHOLD * 1.5f);

				mRectSurfaceArea.registerEntityModifier(new MoveModifier(
						timeDurSec, mRectSurfaceArea.getX(), mRectSurfaceArea
								.getX(), mTargetY, overlapY
								- mRectSurfaceArea.getHeight(),
						EaseElasticOut.getInstance()));

			} else { // Normal Fling

				// Speed is the summed distance over the summed time, times 0.9. For example, 200
				// px in 0.1 s gives 1800 px/s, which is then capped to 1700.
				float timeSum = 0, diffSum = 0;

				for (Float item : mTimeQueue)
					timeSum += item;
				for (Float item : mDistanceQueue)
					diffSum += item;

				float speed = 0;
				if (timeSum > 0) // speed in pixels per second
					speed = diffSum * mHistoryFactor / timeSum;

				final float maxSpeed = 1700.0f;
				if (Math.abs(speed) > maxSpeed) {
					speed = maxSpeed * Math.signum(speed);
				}

				mRectSurfaceArea.clearEntityModifiers();

				final float flingSpeed = speed;

				// Slows the fling by 1600 px/s². A 1700 px/s fling stops after about 1.06 s,
				// having moved about 903 px (1700² / 3200). The handler removes itself when the
				// speed reaches 0, or hands over to an elastic bounce once an edge is crossed.
				mRectSurfaceArea.registerUpdateHandler(new IUpdateHandler() {

					float mAcceleration = 1600.0f;
					float mSpeed = flingSpeed;

					@Override
					public void onUpdate(float pSecondsElapsed) {
						if (mSpeed > 0) {
							mSpeed -= mAcceleration * pSecondsElapsed;
							if (mSpeed < 0)
								mSpeed = 0;
						} else if (mSpeed < 0) {
							mSpeed += mAcceleration * pSecondsElapsed;
							if (mSpeed > 0)
								mSpeed = 0;
						}

						// Removing the handler here still lets this frame's final move run.
						if (mSpeed == 0)
							mRectSurfaceArea.unregisterUpdateHandler(this);

						float yTemp = mRectSurfaceArea.getY() + mSpeed
								* pSecondsElapsed;
						mRectSurfaceArea.setY(yTemp);

						float overlapY = CAMERA_HEIGHT;
						if (overlapY > mRectSurfaceArea.getHeight()) {
							overlapY = mRectSurfaceArea.getHeight();
						}

						if (yTemp > 0) // Top over scroll
						{
							float subYTemp = Math.abs(yTemp - 0);
							float timeDurSec = (subYTemp / OVER_SCROLL_TRASHOLD * 1.5f);

							mRectSurfaceArea.unregisterUpdateHandler(this);
							mRectSurfaceArea
									.registerEntityModifier(new MoveModifier(
											timeDurSec, mRectSurfaceArea
													.getX(), mRectSurfaceArea
													.getX(), yTemp, 0,
											EaseElasticOut.getInstance()));
						} else if ((mRectSurfaceArea.getHeight() > overlapY)
								&& (mRectSurfaceArea.getHeight() + yTemp < overlapY)) // Bottom
						// over
						// scroll
						{
							float subYTemp = Math
									.abs(yTemp
											- (overlapY - mRectSurfaceArea
													.getHeight()));
							float timeDurSec = (subYTemp / OVER_SCROLL_TRASHOLD * 1.5f);

							mRectSurfaceArea.unregisterUpdateHandler(this);
							mRectSurfaceArea
									.registerEntityModifier(new MoveModifier(
											timeDurSec, mRectSurfaceArea
													.getX(), mRectSurfaceArea
													.getX(), yTemp, overlapY
													- mRectSurfaceArea
															.getHeight(),
											EaseElasticOut.getInstance()));
						}
					}

					@Override
					public void reset() {

					}
				});

			}

			// Samples are cleared so the next drag starts with empty history.
			mTimeQueue.clear();
			mDistanceQueue.clear();
		}

		return false;
	}
}
