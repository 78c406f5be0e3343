/*
 * Builds a twelve-slice prize wheel in an AndEngine scene and runs its spin. The constructor
 * creates the wheel sprite and a rotating layer that carries the separators, item sprites and hub,
 * then adds the pin and a per-frame update handler. onWheelTouched turns drags into layer rotation
 * and records recent angle steps, and touchUp turns them into a start speed aimed at a
 * generator-chosen slot. The update handler then decelerates the layer, kicks the pin at each
 * slice boundary and calls stopSpining, which asks the scene to calculate winnings. touchUp and
 * the handler share mStartAngle, mStartSpeed, mTimePassed and mIsSpinning.
 */
package com.quarirex.casinospin.objects;

import android.util.Log;

import com.quarirex.casinospin.resources.GameSounds;
import com.quarirex.casinospin.resources.GameTextures;
import com.quarirex.casinospin.scenes.GameScene;
import com.quarirex.casinospin.utils.SmartRendomGenerator;

import java.util.Random;

import org.andengine.audio.music.Music;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.IVertexBufferObject;
import org.andengine.util.color.Color;

public class WheelObject extends GameObject {
	private static final int NUMBER_OF_SLICES = 12;
	/**
	 * Constant deceleration in degrees per second squared, used by both the update handler and
	 * touchUp; for example 500 deg/s stops after about 7.7 s and about 1923 degrees.
	 */
	private static final float SPEED_ACCELERATION = 65.0f;
	public static final float CAMERA_WIDTH = 480;
	public static final float CAMERA_HEIGHT = 800;
	/**
	 * Bounds on the release speed magnitude in degrees per second, applied in touchUp.
	 */
	private static final float MIN_SPEED = 20;
	private static final float MAX_SPEED = 500;
	private static final String TAG = "wheel";
	public static int NUMBER_OF_ITEMS = 12;

	/**
	 * Replaced by the constructor argument, which is indexed from 0 to NUMBER_OF_ITEMS - 1 and so
	 * needs at least twelve entries.
	 */
	public GameItemObject[] mItems = new GameItemObject[NUMBER_OF_SLICES];
	private float mStartAngle = 0;
	private float mTimePassed = 0;
	public boolean mIsSpinning = false;
	private float mSpeed = 0; // angles per second
	private float mStartSpeed = 0;
	private boolean mTouchDown = false;
	/**
	 * Ring buffer of the last ten per-move angle steps in degrees and their nanosecond intervals,
	 * written at mPos by updateSpeed and summed by touchUp.
	 */
	private float[] mLastAngleDeltaValues = new float[10];
	private long[] mLastTimeDeltaValues = new long[10];
	private int mPos = 0;
	private float mStartX = 0;
	private float mStartY = 0;
	private float mPrevX = 0;
	private float mPrevY = 0;
	private long mPrevTime;
	Random mRandom = new Random();
	private boolean mIsWheelTouched = false;
	private boolean mIsWheelMoved = false;
	private Sprite spriteWheelSeparator[];
	public RectangularShape mSpriteWheelLayer;
	public Sprite mSpriteWheel;
	private Sprite mSpriteWheelBase;
	private Sprite mSpritePin;
	public Sprite mSpriteWheelLocked;
	private Sprite mSpriteWheelChains;
	private GameScene mGameScene;
	private SmartRendomGenerator mSmartRandomGenerator;
	private boolean isThrillMusic = false;
	public Music mLoopMusic;

	public WheelObject(final boolean isSmartGenerator, final GameScene scene, GameTextures gameTextures, GameSounds gameSounds, GameItemObject[] itemObjects, Color wheelColor) {

		super(scene, gameTextures, gameSounds);
		mGameScene = scene;
		mLoopMusic=mGameScene.getMainLoopMusic();
		mItems = itemObjects;
		mSmartRandomGenerator = new SmartRendomGenerator(isSmartGenerator, NUMBER_OF_SLICES, scene.mProgressBar);

		mSpriteWheel = new Sprite(0, 0, mGameTextures.mTextureRegionWheel, mGameScene.mEngine.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				return scene.onAreaTouched(pSceneTouchEvent, this, pTouchAreaLocalX, pTouchAreaLocalY);
			}
		};
		mSpriteWheel.setColor(wheelColor);

		// Centres the wheel in the 480x800 camera, shifted 50 pixels down.
		float centerX = (CAMERA_WIDTH - mSpriteWheel.getWidth()) / 2;
		float centerY = (CAMERA_HEIGHT - mSpriteWheel.getHeight()) / 2 + 50;
		

		// The layer has no vertex buffer and no vertex update, so it only serves as a transform
		// parent; rotating it turns separators, items and hub together.
		mSpriteWheelLayer = new RectangularShape(0, 0, mSpriteWheel.getWidth(), mSpriteWheel.getHeight(), null) {

			@Override
			public IVertexBufferObject getVertexBufferObject() {
				return null;
			}

			@Override
			protected void onUpdateVertices() {
			}
		};
		mSpriteWheel.setPosition(centerX, centerY);
		// Places the layer at the wheel sprite's position so their local coordinates line up.
		mSpriteWheelLayer.setPosition(mSpriteWheel);

		// Six separators, rotated 0, 30, ..., 150 degrees about the wheel centre.
		spriteWheelSeparator = new Sprite[NUMBER_OF_SLICES / 2];
		float sliceAngle = ((float) 360) / NUMBER_OF_ITEMS;
		for (int i = 0; i < spriteWheelSeparator.length; i++) {
			spriteWheelSeparator[i] = new Sprite(0, 0, mGameTextures.mTextureRegionWheelSeparator, mGameScene.mEngine.getVertexBufferObjectManager()) {
				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
					return onWheelTouched(pSceneTouchEvent, mSpriteWheel, pTouchAreaLocalX, pTouchAreaLocalY);
				}
			};
			spriteWheelSeparator[i].setColor(wheelColor);
			spriteWheelSeparator[i].setPosition((mSpriteWheel.getWidth() - spriteWheelSeparator[i].getWidth()) / 2,
					(mSpriteWheel.getHeight() - spriteWheelSeparator[i].getHeight()) / 2);
			spriteWheelSeparator[i].setRotation(i * (float) 360 / NUMBER_OF_SLICES);
			mSpriteWheelLayer.attachChild(spriteWheelSeparator[i]);
		}

		for (int i = 0; i < NUMBER_OF_ITEMS; i++) {
			float cx = mSpriteWheel.getWidth() / 2;
			float cy = mSpriteWheel.getWidth() / 2;
			float valAngle = i * sliceAngle;
			// Uses the middle of slice i, so i = 0 gives 15 degrees and i = 3 gives 105 degrees.
			float angle = valAngle + sliceAngle / 2;
			float fAngle = (float) Math.toRadians(angle);

			// Insets each item from the rim by three quarters of its scaled height.
			double distFromCenter = cx - this.mItems[i].mItemSprite.getHeightScaled() * 0.75f;

			// Sine drives x and cosine drives y, so angle 0 lies straight below the centre, and
			// each sprite is shifted by half its size to centre it on that point.
			float x = ((float) (distFromCenter * Math.sin(fAngle)) + cx - this.mItems[i].mItemSprite.getWidth() / 2);
			float y = ((float) (distFromCenter * Math.cos(fAngle)) + cy - this.mItems[i].mItemSprite.getHeight() / 2);
			this.mItems[i].setPosition(x, y);
			this.mItems[i].setValuePosition(fAngle, cx);
			this.mItems[i].setRotation(180f - angle);
			this.mItems[i].addToLayer(mSpriteWheelLayer);
		}

		// Attached before the wheel, so the back pin is drawn behind it; the pin and its base are
		// attached last and drawn on top.
		Sprite spriteWheelBackPin = new Sprite(0, 0, mGameTextures.mTextureRegionBackPin, scene.mEngine.getVertexBufferObjectManager());
		spriteWheelBackPin.setPosition((CAMERA_WIDTH - spriteWheelBackPin.getWidth()) / 2, mSpriteWheel.getY() - 35);
		mScene.attachChild(spriteWheelBackPin);

		mScene.attachChild(mSpriteWheel);
		mScene.attachChild(mSpriteWheelLayer);

		mSpriteWheelBase = new Sprite(0, 0, mGameTextures.mTextureRegionWheelMiddle, scene.mEngine.getVertexBufferObjectManager());
		mSpriteWheelBase.setPosition((mSpriteWheelLayer.getWidth() - mSpriteWheelBase.getWidth()) / 2,
				(mSpriteWheelLayer.getHeight() - mSpriteWheelBase.getHeight()) / 2);
		mSpriteWheelBase.setColor(wheelColor);
		mSpriteWheelLayer.attachChild(mSpriteWheelBase);

		mSpritePin = new Sprite(0, 0, mGameTextures.mTextureRegionPin, scene.mEngine.getVertexBufferObjectManager());
		// Moves the pin's rotation centre to its top edge, so the pin swings about that edge.
		mSpritePin.setRotationCenter(mSpritePin.getRotationCenterX(), 0);

		Sprite pinBase = new Sprite(0, 0, mGameTextures.mTextureRegionPinBase, scene.mEngine.getVertexBufferObjectManager());
		float spritePinBaseOffsetY=-mSpritePin.getHeight() + 15;
		pinBase.setPosition((CAMERA_WIDTH - pinBase.getWidth()) / 2, mSpriteWheel.getY() + spritePinBaseOffsetY +2);
		mSpritePin.setPosition((CAMERA_WIDTH - pinBase.getWidth()) / 2, spritePinBaseOffsetY + mSpriteWheel.getY() + pinBase.getHeight() / 2);

		mScene.attachChild(mSpritePin);
		mScene.attachChild(pinBase);

		mScene.registerTouchArea(mSpriteWheel);
		// Binding on down and move keeps delivering a drag to the wheel after the finger leaves
		// it, which lets onWheelTouched notice leaving the circle.
		mScene.setTouchAreaBindingOnActionDownEnabled(true);
		mScene.setTouchAreaBindingOnActionMoveEnabled(true);

		mSpriteWheel.registerUpdateHandler(new IUpdateHandler() {
			static final float PIN_ACCELERATION = 2000f;
			static final float PIN_SPEED_FACTOR = 2.5f;
			float mPinVelocity = 0;
			boolean mAnimatingHit = false;
			float mPinDeceleration = 0;
			int mLastWheelPos = 0;

			@Override
			public void onUpdate(float secondsElapsed) {
				float velocity = 0;
				if (mIsSpinning) {
					mTimePassed += secondsElapsed;

					// Speed moves linearly toward zero from either sign.
					if (mStartSpeed>0){
						mSpeed = mStartSpeed - mTimePassed * SPEED_ACCELERATION;
					}else{
						mSpeed = mStartSpeed + mTimePassed * SPEED_ACCELERATION;
					}

					// On crossing zero the speed is clamped and the time is set to exactly |v0|/a,
					// so the angle below is the exact stopping angle.
					if (mStartSpeed>0&&mSpeed <= 0){
						mSpeed = 0;
						mTimePassed=Math.abs(mStartSpeed/SPEED_ACCELERATION);
					}
					else if (mStartSpeed<=0&&mSpeed >= 0){
						mSpeed = 0;
						mTimePassed=Math.abs(mStartSpeed/SPEED_ACCELERATION);
					}

					velocity = mSpeed;


					// Average speed times elapsed time is the distance under constant
					// deceleration; at the stop this is v0 squared over 2a, in the direction of
					// v0.
					float angle = mStartAngle + (mSpeed + mStartSpeed) / 2 * mTimePassed;
					mSpriteWheelLayer.setRotation(angle);

					// Speed is exactly zero only after the clamp above, so the spin ends once.
					if (mSpeed == 0) {
						stopSpining();
					}

				}else{
					mSpritePin.setRotation(0);
				}
				pinPhysicsStep(secondsElapsed,velocity);
				
				
				
			}
			
			// Kicks the pin whenever the wheel passes a slice boundary and then swings it back to rest.
			private void pinPhysicsStep(float secondsElapsed,float velocity){
				// Clamps the speed used for the pin kick to a magnitude between 150 and 650, so
				// slow wheels still tick visibly.
				if(velocity != 0){
				    if(Math.abs(velocity) < 150){
				    	velocity = Math.signum(velocity)*150;
				    } else if(Math.abs(velocity) > 650){
                   	 velocity = Math.signum(velocity)*650;
				    }
				}

				float wheelRotation = mSpriteWheelLayer.getRotation() % 360;
				// Rounding (rotation + 15) / 30 changes value at each multiple of 30 degrees,
				// which is each slice boundary; for example 29 gives 1 and 31 gives 2.
				int wheelPos = Math.round((wheelRotation + 15) / 30);
				
				boolean posChanged = Math.abs(mLastWheelPos - wheelPos) > 0;
				mLastWheelPos = wheelPos;
				
				// A new kick starts only when the pin is at rest, so boundaries passed during a
				// swing are ignored.
				if(!mAnimatingHit && posChanged){
				   if(velocity != 0){
					   // The pin is thrown opposite to the wheel at 2.5 times its speed, and the
					   // deceleration is set against that throw.
					   mPinVelocity = velocity * -PIN_SPEED_FACTOR;
					   if(mPinVelocity > 0 ){
						   mPinDeceleration = -PIN_ACCELERATION;
					   }else{
						   mPinDeceleration = PIN_ACCELERATION;
					   }
					   mAnimatingHit = true;
					   // Sounds only play during a real spin, not while the wheel is dragged by
					   // hand.
					   if (mIsSpinning){
						   if (!mLoopMusic.isPlaying()){
					   			mGameSounds.mTitleMusic.seekTo(0);
					   			mLoopMusic.play();
					   		}
						   mGameSounds.mTickSound.play();
					   }
				   }
				}else if(mAnimatingHit){
					float rotation = mSpritePin.getRotation();
					// The restoring force grows with the deflection: at 20 degrees it is doubled.
					float deceleration = mPinDeceleration * (1.0f + (Math.abs(rotation / 20.0f)));
					
					mPinVelocity += deceleration * secondsElapsed;
					
					rotation += mPinVelocity * secondsElapsed;
					
					// Once the pin swings back past zero in the direction of the restoring force,
					// it is snapped to rest and the swing ends.
					if((rotation > 0 && mPinDeceleration > 0) || (rotation < 0 && mPinDeceleration < 0)){
						rotation = 0;
					}
					
					if(rotation == 0){
						mAnimatingHit = false;
						mPinVelocity = 0;
					}
					
					mSpritePin.setRotation(rotation);
				}
			}

			@Override
			public void reset() {
			}
		});

		// Locked overlay, hidden by default, covering the wheel at 85% opacity, with the chains as
		// its child so setWheelLock can show both together.
		mSpriteWheelLocked = new Sprite(0, 0, mGameTextures.mTextureRegionWheelLocked, scene.mEngine.getVertexBufferObjectManager());
		mSpriteWheelLocked.setVisible(false);
		mSpriteWheelLocked.setPosition(centerX,centerY);
		mSpriteWheelLocked.setAlpha(0.85f);
		mScene.attachChild(mSpriteWheelLocked);
		
		mSpriteWheelChains = new Sprite(0, 0, mGameTextures.mTextureRegionWheelChains, scene.mEngine.getVertexBufferObjectManager());
		mSpriteWheelChains.setVisible(false);
		mSpriteWheelLocked.attachChild(mSpriteWheelChains);
	}

	public void setWheelLock(boolean value){
		mSpriteWheelLocked.setVisible(value);
		mSpriteWheelChains.setVisible(value);
	}

	/**
	 * Returns the hub centre in scene coordinates, taken from its top-left corner plus half its
	 * size.
	 */
	public float[] getBaseMiddleCordinates() {
		float x = mSpriteWheelBase.convertLocalToSceneCoordinates(0, 0)[0];
		x = x + mSpriteWheelBase.getWidth() / 2;
		float y = mSpriteWheelBase.convertLocalToSceneCoordinates(0, 0)[1];
		y = y + mSpriteWheelBase.getHeight() / 2;
		return new float[] { x, y };
	}

	@Override
	public void addToLayer(Entity aLayer) {
	}

	/**
	 * Labels item i's sprite with its own index.
	 */
	private void addPriceTagLabel(Integer i) {
		Text priceTagLabel = new Text(10, 10, mGameTextures.mFontBold, i.toString(), mGameScene.mEngine.getVertexBufferObjectManager());
		mItems[i].mItemSprite.attachChild(priceTagLabel);
	}

	public boolean onWheelTouched(final TouchEvent pSceneTouchEvent, final ITouchArea pTouchArea, final float pTouchAreaLocalX,
			final float pTouchAreaLocalY) {
		// Touches are ignored while spinning.
		if (mIsSpinning) {
			return false;
		}
		// Coordinates are made relative to the wheel centre; a touch counts only inside the circle
		// whose radius is half the wheel width.
		float x = pTouchAreaLocalX - mSpriteWheel.getWidth() / 2;
		float y = pTouchAreaLocalY - mSpriteWheel.getHeight() / 2;
		float d = mSpriteWheel.getWidth() / 2;
		boolean isInside = false;
		float xPow2 = x * x;
		float yPow2 = y * y;
		isInside = (float) Math.sqrt(xPow2 + yPow2) <= d;

		if ((pTouchArea == mSpriteWheel) && isInside)
		{

			if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
			{
				touchDown(x, y);
			} else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_MOVE)
			{
				// A move disables the scene's other controls and starts a drag if no down was
				// seen, else continues it.
				mGameScene.enableDisableClickableControllers(false);
				mIsWheelTouched = true;
				mIsWheelMoved = true;
				if (!mTouchDown) {
					touchDown(x, y);
				} else {
					touchMove(x, y);
				}
			} else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP)
			{
				mIsWheelTouched = false;
				// Only a drag that moved spins the wheel; a plain tap does nothing.
				if (mIsWheelMoved) {
					touchUp();
				}
				mIsWheelMoved = false;
			}
		} else {
			// Leaving the circle while dragging acts as a release, so the spin starts at the rim.
			if (mIsWheelTouched) {
				touchUp();
			}
			mIsWheelTouched = false;
		}

		// Always returns false, whatever the action.
		return false;
	}

	private void stopSpining() {
		// The guard makes calcWinning run once per spin, even when reset also calls this.
		if (mIsSpinning){
			mIsSpinning = false;
			mGameScene.calcWinning();
			stopWheelMusic();
		}
	}

	public void stopWheelMusic() {
		if (mLoopMusic.isPlaying()){
				mLoopMusic.stop();
				// Stop leaves the Android MediaPlayer needing prepare before it can play again; a
				// failed prepare is ignored.
				try{
					mLoopMusic.getMediaPlayer().prepare();
				}catch(Exception e){
					
				}
		}
	}

	private void touchMove(float x, float y) {
		updateSpeed(x, y);

		mPrevX = x;
		mPrevY = y;
	}

	private void touchDown(float x, float y) {
		mTouchDown = true;
		mStartX = x;
		mStartY = y;
		mPrevX = x;
		mPrevY = y;
		// Clears the buffer so earlier drags do not count, and takes the layer's rotation as the
		// base for updateSpeed.
		mPrevTime = System.nanoTime();
		for (int i = 0; i < mLastAngleDeltaValues.length; i++) {
			mLastAngleDeltaValues[i] = 0;
			mLastTimeDeltaValues[i] = 0;
		}
		mPos = 0;

		mStartAngle = mSpriteWheelLayer.getRotation();
	}

	public void touchUp() {
		try{
			if (!mTouchDown) {
				return;
			}

			mSpeed = 0;
			long delta = 0;
			for (int i = 0; i < mLastAngleDeltaValues.length; i++) {
				mSpeed += mLastAngleDeltaValues[i];
				delta += mLastTimeDeltaValues[i];
			}

			if (delta > 0) {
				// Sum of angles over summed nanoseconds gives degrees per second; ten steps of 5
				// degrees over 0.1 s give 500.
				mSpeed = mSpeed * 1000000000 / delta;
			}
			if (mSpeed > MAX_SPEED) {
				mSpeed = MAX_SPEED;
			} else if (mSpeed < -MAX_SPEED) {
				mSpeed = -MAX_SPEED;
			}
			// Small speeds are raised to 20 with their sign kept; zero stays zero, since signum(0)
			// is 0, and no spin starts.
			if (Math.abs(mSpeed) < MIN_SPEED) {
				mSpeed = Math.signum(mSpeed) * MIN_SPEED;
			}

			if (mSpeed == 0) {
				return;
			}

			mStartAngle = mSpriteWheelLayer.getRotation();
			float angleStep = getAngleStep();
			// Natural stopping distance v squared over 2a and the angle where the wheel would stop
			// unchanged; its slot is the start index.
			float finalAngle = mSpeed * mSpeed / 2 / SPEED_ACCELERATION;
			float finalCalculatedAngle = mStartAngle + Math.signum(mSpeed) * finalAngle;

			int startPostion = getIndexFromAngle(finalCalculatedAngle);
			int desiredPosition;
			// Slot 0 is used while the tutorial does not yet allow spinning.
			if (mGameScene.mTutorialHelper.isAllowedToSpinTheWheel()){
				desiredPosition = mSmartRandomGenerator.getNextInt(true);
			}else{
				desiredPosition = 0;
			}
			Log.d("tut", "desiredIndex = " + desiredPosition);
			// Extend the spin distance so the wheel comes to rest on the desired slot.
			boolean isInfiniteScales = (finalAngle / angleStep) > NUMBER_OF_ITEMS;
			float addAmount = 0;
			if (mSpeed > 0) {
				addAmount = desiredPosition - startPostion;
				if (!isInfiniteScales || addAmount == 0) {
					// With a shorter travel the correction is pushed to between 1 and 12 slices
					// forward; for example start 3 and target 1 give -2, then 10 slices, 300
					// degrees.
					while (addAmount <= 0) {
						addAmount += NUMBER_OF_ITEMS;
					}
				}
			} else {
				// For a backward spin the slot difference is negated, since the slots are passed
				// in reverse order.
				addAmount = -(desiredPosition - startPostion);
				if (!isInfiniteScales || addAmount == 0) {
					while (addAmount <= 0) {
						addAmount += NUMBER_OF_ITEMS;
					}
				}
			}

			finalAngle = finalAngle + addAmount * angleStep;
			float finalAngleOffset = 0;
			if (mSpeed < 0) {
				finalAngleOffset = (mStartAngle - finalAngle) % angleStep;
				if (finalAngleOffset < 0) {
					finalAngleOffset += angleStep / 2;
					finalAngle += finalAngleOffset;
				} else {
					finalAngleOffset = angleStep / 2 - finalAngleOffset;
					finalAngle -= finalAngleOffset;

				}
			} else {
				// Pads the travel so the final rotation lands at 15 modulo 30, the middle of a
				// slice; a remainder of 10 adds 5 degrees, and a remainder of -10 removes 5 to
				// reach -15.
				finalAngleOffset = (mStartAngle + finalAngle) % angleStep;
				if (finalAngleOffset < 0) {
					finalAngleOffset += angleStep / 2;
					finalAngle -= finalAngleOffset;
				} else {
					finalAngleOffset = angleStep / 2 - finalAngleOffset;
					finalAngle += finalAngleOffset;
				}
			}

			// Random jitter of up to about 11.5 degrees either way keeps the stop inside the
			// 15-degree half slice.
			finalAngle += (angleStep / 1.3f) * (mRandom.nextFloat() - 0.5);

			// Start speed is recomputed as the square root of 2a times the distance, so the update
			// handler covers exactly finalAngle; 615 degrees gives about 282.8 deg/s.
			mSpeed = Math.signum(mSpeed) * (float) Math.sqrt(2 * SPEED_ACCELERATION * Math.abs(finalAngle));
			mTimePassed = 0;
			mStartSpeed = mSpeed;
			mGameScene.adjustIsSpinning();
			GameItemObject currectItem = mItems[desiredPosition];
			// A target that is a skull or already visited costs spins at once unless anti-skull is
			// on.
			if (!mGameScene.mAntiSkullObject.isAntiSkullOn && (currectItem.mItemType == GameItemObject.ItemType.SKULL || currectItem.isVisited)) {
				mGameScene.deductSpinsBehindTheScenes();
			}
			mTouchDown = false;
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	private void updateSpeed(float x, float y) {
		// Step between consecutive points, wrapped to plus or minus 180 degrees; moving from 170
		// to -170 gives -340, then +20.
		float angle = (float) Math.toDegrees(Math.atan2(mPrevY, mPrevX));
		float angle2 = (float) Math.toDegrees(Math.atan2(y, x));
		float angleDelta = angle2 - angle;

		if (angleDelta > 180) {
			angleDelta -= 360;
		} else if (angleDelta < -180) {
			angleDelta += 360;
		}

		// Rotation follows the total angle since touchDown rather than the summed steps, so the
		// wheel tracks the finger without drift.
		float totalAngle = (float) Math.toDegrees(Math.atan2(mStartY, mStartX));
		float totalAngle2 = (float) Math.toDegrees(Math.atan2(y, x));
		float totalAngleDelta = totalAngle2 - totalAngle;

		mSpriteWheelLayer.setRotation(totalAngleDelta + mStartAngle);

		long theTime = System.nanoTime();
		long timeDelta = theTime - mPrevTime;

		// Steps with no elapsed time are skipped, so touchUp never divides by a zero-time sample.
		if (timeDelta > 0) {
			mLastAngleDeltaValues[mPos] = angleDelta;
			mLastTimeDeltaValues[mPos] = timeDelta;

			mPos++;
			if (mPos >= mLastAngleDeltaValues.length) {
				mPos = 0;
			}
		}
		mPrevTime = theTime;
	}

	float getAngleStep() {
		return ((float) 360) / NUMBER_OF_ITEMS;
	}

	public int getIndexFromAngle(float angle) {
		float angleStep = getAngleStep();
		// Shifts by 180 degrees and wraps into 0 to 360 before dividing by the slice angle; angle
		// 0 gives slot 6 and angle -30 gives slot 5.
		float a = (angle + 180) % 360;
		if (a < 0) {
			a += 360;
		}
		return (int) (a / angleStep);
	}

	public void reset() {
		// Ends any running spin, with its winning calculation, before rotating to 2 degrees and
		// resetting items and opacity.
		stopSpining();
		this.mSpriteWheelLayer.setRotation(2);
		for (int i = 0; i < NUMBER_OF_ITEMS; i++) {
			this.mItems[i].reset();
		}
		mSpriteWheel.setAlpha(1.0f);
	}

	/**
	 * Only swaps which Music object later spins start or stop; a track already playing keeps
	 * playing, and the flag avoids swapping twice.
	 */
	public void setThrillMusicLoop(boolean enable) {
		if (enable){
			if (!isThrillMusic){
				mLoopMusic = mGameSounds.mThrillLoop;
				isThrillMusic = true;
			}
		}else{
			if (isThrillMusic){
				mLoopMusic = mGameScene.getMainLoopMusic();
				isThrillMusic = false;
			}
		}
		
	}
	

}
