/**
 * Stand-in for AndEngine's MenuScene: a scene of menu items. DOWN/MOVE on an item selects it
 * (unselecting the previous one), UP unselects it and reports it to the
 * IOnMenuItemClickListener, CANCEL or a touch off every item unselects (stubs/java, see README).
 */
package org.andengine.entity.scene.menu;

import java.util.ArrayList;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.IOnAreaTouchListener;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.menu.animator.IMenuAnimator;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.input.touch.TouchEvent;

public class MenuScene extends Scene implements IOnAreaTouchListener, IOnSceneTouchListener {
	protected final ArrayList<IMenuItem> mMenuItems = new ArrayList<IMenuItem>();
	protected Camera mCamera;
	private IOnMenuItemClickListener mOnMenuItemClickListener;
	private IMenuAnimator mMenuAnimator;
	private IMenuItem mSelectedMenuItem;

	public MenuScene(final Camera pCamera) {
		this(pCamera, null);
	}

	public MenuScene(final Camera pCamera, final IOnMenuItemClickListener pOnMenuItemClickListener) {
		this.mCamera = pCamera;
		this.mOnMenuItemClickListener = pOnMenuItemClickListener;
		this.setOnSceneTouchListener(this);
		this.setOnAreaTouchListener(this);
	}

	public IOnMenuItemClickListener getOnMenuItemClickListener() { return this.mOnMenuItemClickListener; }
	public void setOnMenuItemClickListener(final IOnMenuItemClickListener pListener) { this.mOnMenuItemClickListener = pListener; }
	public void setMenuAnimator(final IMenuAnimator pMenuAnimator) { this.mMenuAnimator = pMenuAnimator; }
	public int getMenuItemCount() { return this.mMenuItems.size(); }
	public IMenuItem getMenuItem(final int pIndex) { return this.mMenuItems.get(pIndex); }
	public IMenuItem getSelectedMenuItem() { return this.mSelectedMenuItem; }

	/** Attaches the item and registers it as a touch area. */
	public void addMenuItem(final IMenuItem pMenuItem) {
		this.mMenuItems.add(pMenuItem);
		this.attachChild(pMenuItem);
		this.registerTouchArea(pMenuItem);
	}

	public void closeMenuScene() {
		this.back();
	}

	private float cameraWidth() { return this.mCamera == null ? 0 : this.mCamera.getWidth(); }
	private float cameraHeight() { return this.mCamera == null ? 0 : this.mCamera.getHeight(); }

	/** Lets the animator prepare, then build, with the camera's size. */
	public void buildAnimations() {
		this.prepareAnimations();
		if (this.mMenuAnimator != null) {
			this.mMenuAnimator.buildAnimations(this.mMenuItems, this.cameraWidth(), this.cameraHeight());
		}
	}

	public void prepareAnimations() {
		if (this.mMenuAnimator != null) {
			this.mMenuAnimator.prepareAnimations(this.mMenuItems, this.cameraWidth(), this.cameraHeight());
		}
	}

	private void unselect() {
		if (this.mSelectedMenuItem != null) {
			final IMenuItem item = this.mSelectedMenuItem;
			this.mSelectedMenuItem = null;
			item.onUnselected();
		}
	}

	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final ITouchArea pTouchArea, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		if (!(pTouchArea instanceof IMenuItem)) {
			return false;
		}
		final IMenuItem menuItem = (IMenuItem) pTouchArea;
		switch (pSceneTouchEvent.getAction()) {
			case TouchEvent.ACTION_DOWN:
			case TouchEvent.ACTION_MOVE:
				if (this.mSelectedMenuItem != menuItem) {
					this.unselect();
					this.mSelectedMenuItem = menuItem;
					menuItem.onSelected();
				}
				return true;
			// UP unselects the item before the listener runs and gives false when no listener is
			// set; AndEngine's MenuScene calls the listener first and, without one, still takes
			// the touch.
			case TouchEvent.ACTION_UP:
				this.unselect();
				return this.mOnMenuItemClickListener != null && this.mOnMenuItemClickListener.onMenuItemClicked(this, menuItem, pTouchAreaLocalX, pTouchAreaLocalY);
			case TouchEvent.ACTION_CANCEL:
				this.unselect();
				return true;
			default:
				return false;
		}
	}

	@Override
	public boolean onSceneTouchEvent(final Scene pScene, final TouchEvent pSceneTouchEvent) {
		this.unselect();
		return false;
	}

	public interface IOnMenuItemClickListener {
		boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem, float pMenuItemLocalX, float pMenuItemLocalY);
	}
}
