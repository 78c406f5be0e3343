/** Stand-in for AndEngine's TouchEvent: a touch in camera/scene coordinates (stubs/java, see README). */
package org.andengine.input.touch;

public class TouchEvent {
	// The values of android.view.MotionEvent's ACTION_* constants.
	public static final int ACTION_DOWN = 0;
	public static final int ACTION_UP = 1;
	public static final int ACTION_MOVE = 2;
	public static final int ACTION_CANCEL = 3;

	protected int mPointerID;
	protected float mX;
	protected float mY;
	protected int mAction;

	/** A touch of pointer 0. */
	public static TouchEvent obtain(final float pX, final float pY, final int pAction) {
		// The engine's obtain also takes a pointer id and the MotionEvent; here every event is
		// new, of pointer 0, with no MotionEvent.
		final TouchEvent event = new TouchEvent();
		event.mX = pX;
		event.mY = pY;
		event.mAction = pAction;
		return event;
	}

	public float getX() { return this.mX; }
	public float getY() { return this.mY; }

	public int getPointerID() { return this.mPointerID; }
	public int getAction() { return this.mAction; }

	public boolean isActionDown() { return this.mAction == ACTION_DOWN; }
	public boolean isActionUp() { return this.mAction == ACTION_UP; }
	public boolean isActionMove() { return this.mAction == ACTION_MOVE; }
	public boolean isActionCancel() { return this.mAction == ACTION_CANCEL; }

	@Override
	public String toString() {
		return "TouchEvent[action=" + this.mAction + ", x=" + this.mX + ", y=" + this.mY + "]";
	}
}
