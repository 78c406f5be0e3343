/*
 * A tiled sprite that acts as a button with three states (normal, pressed, disabled), each mapped
 * to a tile, and that eases its scale between a resting and a pressed size. onAreaTouched drives
 * the states: a touch-down presses and grows it, a release that ends a press shrinks it and fires
 * the click listener, and a cancel or a move outside resets it. When disabled it switches to the
 * DISABLED state and consumes touches, and it can report touch-downs to a separate listener.
 */
package com.quarirex.casinospin.utils;

import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.debug.Debug;
import org.andengine.util.modifier.ease.EaseElasticOut;

public class ScalableSpriteButton extends TiledSprite
{
	// ===========================================================
	// Fields
	// ===========================================================
	protected State mState;
	private boolean mEnabled = true;
	/**
	 * When true, touch-downs on the disabled button go to mOnDisableListener; every setEnabled
	 * call overwrites it.
	 */
	private boolean mWithDisableListener;

	protected OnClickListener mOnClickListener;
	protected OnClickListener mOnDisableListener;
	/**
	 * The running scale animation, kept so the next one can unregister it first.
	 */
	private ScaleModifier mScaleModifier;
	/**
	 * Animation length, resting scale (mFrom) and pressed scale (mTo); the public constructor sets
	 * them after the private one has already picked the NORMAL tile.
	 */
	private float mDuration;
	private float mFrom;
	private float mTo;
	/**
	 * Tile count, 1 to 3; changeState shows tile 0 for any state whose index is not below it.
	 */
	private final int mStateCount;


	// ===========================================================
	// Constructors
	// ===========================================================

	private ScalableSpriteButton(final float pX, final float pY, final ITiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) 
	{
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);

		this.mStateCount = pTiledTextureRegion.getTileCount();

		// The cases fall through, so one tile logs both warnings, two tiles log only the DISABLED
		// one, three log none, and any other count throws.
		switch(this.mStateCount) {
		case 1:
			Debug.w("No " + ITextureRegion.class.getSimpleName() + " supplied for " + State.class.getSimpleName() + "." + State.PRESSED + ".");
		case 2:
			Debug.w("No " + ITextureRegion.class.getSimpleName() + " supplied for " + State.class.getSimpleName() + "." + State.DISABLED + ".");
		case 3:
			break;
		default:
			throw new IllegalArgumentException("The supplied " + ITiledTextureRegion.class.getSimpleName() + " has an unexpected amount of states: '" + this.mStateCount + "'.");
		}
		
		// mState starts null, so this first change is never skipped and selects tile 0.
		this.changeState(State.NORMAL);
	}

	public ScalableSpriteButton(final float pX, final float pY, final ITextureRegion pTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager, 
			float pDuration, float pFrom, float pTo)
	{
		// The single region is wrapped as a one-tile region, so buttons built here have
		// mStateCount 1 and show tile 0 in every state.
		this(pX, pY, new TiledTextureRegion(pTextureRegion.getTexture(), new ITextureRegion[] { pTextureRegion }), pVertexBufferObjectManager);
		mDuration = pDuration;
		mFrom = pFrom;
		mTo = pTo;
	}

	// ===========================================================
	// Getter & Setter
	// ===========================================================

	public boolean isEnabled() {
		return this.mEnabled;
	}

	public void setEnabled(final boolean pEnabled, boolean pWithDisableListener) {
		this.mEnabled = pEnabled;
		mWithDisableListener = pWithDisableListener;
		// Enabling returns to NORMAL only from DISABLED and leaves a pressed state as it is;
		// disabling always switches to DISABLED.
		if(this.mEnabled && this.mState == State.DISABLED) {
			this.changeState(State.NORMAL);
		}
		else if(!this.mEnabled) {
			this.changeState(State.DISABLED);
		}
	}

	public boolean isPressed() {
		return this.mState == State.PRESSED;
	}

	public State getState() {
		return this.mState;
	}

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	public boolean contains(final float pX, final float pY) {
		// A hidden button reports no hit, so onAreaTouched treats any move or release on it as
		// leaving the button.
		if(!this.isVisible()) {
			return false;
		}
		return super.contains(pX, pY); 
	}

	public void setOnClickListener(final OnClickListener pOnClickListener) {
		this.mOnClickListener = pOnClickListener;
	}

	public void setOnDisableListener(final OnClickListener pOnDisableListener) {
		this.mOnDisableListener = pOnDisableListener;
	}


	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

		// While disabled every touch re-sets DISABLED and is consumed; the disable listener fires
		// only on the down, and only if setEnabled asked for it.
		if(!isEnabled()) 
		{
			this.changeState(State.DISABLED);
			if (pSceneTouchEvent.isActionDown() && mOnDisableListener != null && mWithDisableListener)
			{
				mOnDisableListener.onClick(this, pTouchAreaLocalX, pTouchAreaLocalY);
			}
			return true;
		}
		// Branch order matters: a down always presses, and any other event checks cancel or
		// leaving first, so a release outside takes the reset branch and never clicks.
		if(pSceneTouchEvent.isActionDown()) {
			onSelected();
			this.changeState(State.PRESSED);		
		}
		else if (pSceneTouchEvent.isActionCancel() || !this.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY()))
		{
			// Example: a down inside presses and grows the button; a move outside resets it to
			// NORMAL and shrinks it; dragging back in and releasing then finds NORMAL, so no click
			// fires.
			onUnselected();
			this.changeState(State.NORMAL);
		} else if(pSceneTouchEvent.isActionUp()) {
			// Only a release that ends a press still in PRESSED clicks; moves inside between down
			// and up change nothing.
			if(this.mState == State.PRESSED) {
				this.changeState(State.NORMAL);
				onUnselected();
				if(this.mOnClickListener != null) {
					// The listener runs after the state is already NORMAL and the shrink has
					// started.
					this.mOnClickListener.onClick(this, pTouchAreaLocalX, pTouchAreaLocalY);
				}
			}
		}

		// Every touch that reaches this method is reported as handled.
		return true;
	}

	private void onSelected()
	{
		// Removing the old modifier keeps two scale animations from fighting, and starting from
		// getScaleX continues from the current size when a press interrupts a shrink.
		unregisterEntityModifier(mScaleModifier);
		mScaleModifier = new ScaleModifier(mDuration, getScaleX(), mTo, EaseElasticOut.getInstance());
		registerEntityModifier(mScaleModifier);

	}

	private void onUnselected()
	{
		unregisterEntityModifier(mScaleModifier);
		// ScaleModifier applies one value to both axes, so reading only X is enough to start from
		// the present size.
		mScaleModifier = new ScaleModifier(mDuration, getScaleX(), mFrom, EaseElasticOut.getInstance());
		registerEntityModifier(mScaleModifier);
	}

	// ===========================================================
	// Methods
	// ===========================================================

	protected void changeState(final State pNewState) 
	{
		/* Avoid unneccessary changes. */
		if(pNewState == this.mState) {
			return;		
		}
		this.mState = pNewState;

		final int tiledTextureRegionIndex = this.mState.getTiledTextureRegionIndex();

		// Example: with one tile, PRESSED has index 1, which is not below mStateCount 1, so tile 0
		// is shown and a warning is logged.
		if(tiledTextureRegionIndex >= this.mStateCount) {
			this.setCurrentTileIndex(0);
			Debug.w(this.getClass().getSimpleName() + " changed its " + State.class.getSimpleName() + " to " + pNewState.toString() + ", which doesn't have a " + ITextureRegion.class.getSimpleName() + " supplied. Applying default " + ITextureRegion.class.getSimpleName() + ".");
		} else {
			this.setCurrentTileIndex(tiledTextureRegionIndex);
		}
	}

	// ===========================================================
	// Inner and Anonymous Classes
	// ===========================================================

	public interface OnClickListener {

		/**
		 * Receives the button and the touch position in its local coordinates.
		 */
		public void onClick(final ScalableSpriteButton pScalableSpriteButton, final float pMenuItemLocalX, final float pMenuItemLocalY);
	}

	/**
	 * Each state names the tile it shows: NORMAL 0, PRESSED 1, DISABLED 2, the order the
	 * constructor checks for.
	 */
	public static enum State {
		// ===========================================================
		// Elements
		// ===========================================================

		NORMAL(0),
		PRESSED(1),
		DISABLED(2);

		// ===========================================================
		// Fields
		// ===========================================================

		private final int mTiledTextureRegionIndex;

		// ===========================================================
		// Constructors
		// ===========================================================

		private State(final int pTiledTextureRegionIndex) {
			this.mTiledTextureRegionIndex = pTiledTextureRegionIndex;
		}

		// ===========================================================
		// Getter & Setter
		// ===========================================================

		public int getTiledTextureRegionIndex() {
			return this.mTiledTextureRegionIndex;
		}
	}
}
