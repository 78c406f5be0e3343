/*
 * Base for modal popups drawn on a centered dialog sprite. The constructor builds the layout, its
 * fade-in, an optional bottom child, a title and an additional text, then starts hidden.
 * displayDialogWindow toggles everything together: it either fades the layout and its buttons in
 * from zero alpha and asks the subclass to go modal, or it hides buttons and texts and releases
 * the modal state. Subclasses register buttons with addButton, place text through setPopupText and
 * setPopupAdditionalText, and attach the layout with addToLayer.
 */
package com.quarirex.casinospin.objects.popup;

import com.quarirex.casinospin.objects.GameObject;
import com.quarirex.casinospin.resources.GameSounds;
import com.quarirex.casinospin.resources.GameTextures;
import com.quarirex.casinospin.scenes.BaseGameScene;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.FadeInModifier;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;

public abstract class PopupWindowObject extends GameObject {
	/**
	 * Virtual screen size used to center the layout; a 400x300 layout lands at (40, 250).
	 */
	public static final float DESIGN_HEIGHT = 800f;
	public static final float DESIGN_WIDTH = 480f;

	protected MenuScene mMenuScene;
	private boolean mIsVisible = false;
	private Entity mEntityForFirstIndex;
	private List<Sprite> buttonsList;
	protected Sprite mPopupWindowLayout;
	private FadeInModifier mFadeInModifier;

	protected Text mPopupText;
	private Text mAdditionalText;

	public PopupWindowObject(BaseGameScene scene, GameTextures textures, GameSounds sounds, Entity entityFirst) {
		super(scene, textures, sounds);
		mEntityForFirstIndex = entityFirst;

		buttonsList = new ArrayList<Sprite>();

		mPopupWindowLayout = new Sprite(0, 0, textures.mTextureRegionDialogWindow, mScene.mEngine.getVertexBufferObjectManager()){
			// Passes alpha to each direct child, so the fade-in acting on the layout also fades
			// its texts and buttons.
			public void setAlpha(float alpha) {
				
				super.setAlpha(alpha);
				
				for(int i=0; i<this.getChildCount(); i++ ){
					IEntity entity = this.getChildByIndex(i);
					entity.setAlpha(alpha);
				}
			};
		};
		
		mPopupWindowLayout.setPosition((DESIGN_WIDTH - mPopupWindowLayout.getWidth()) / 2, (DESIGN_HEIGHT - mPopupWindowLayout.getHeight()) / 2);

		mFadeInModifier = new FadeInModifier(0.7f) {
			protected void onModifierFinished(IEntity pItem) {
				super.onModifierFinished(pItem);
				// Forces full opacity at the end so the layout and its children finish at exactly
				// 1.
				pItem.setAlpha(1.0f);
			};
		};
		mFadeInModifier.setAutoUnregisterWhenFinished(true);

		// A subclass override takes precedence over the entity passed to the constructor. Either
		// way, it becomes the first child, drawn beneath the texts and buttons attached after it.
		Entity entity = getEntityToAttachToFirstZIndex();
		if (entity == null) {
			entity = mEntityForFirstIndex;
		}
		if (entity != null) {
			mPopupWindowLayout.attachChild(entity);
		}

		mPopupText = new Text(0, 0, mGameTextures.mPopupFont, "", 50, mScene.mEngine.getVertexBufferObjectManager());
		mPopupWindowLayout.attachChild(mPopupText);

		mAdditionalText = new Text(0, 0, mGameTextures.mFontBold, "", 50, mScene.mEngine.getVertexBufferObjectManager());
		mPopupWindowLayout.attachChild(mAdditionalText);

		// Starts hidden, which calls releaseModal during construction, before subclass fields are
		// set.
		displayDialogWindow(false);
	}

	public PopupWindowObject(BaseGameScene scene, GameTextures textures, GameSounds sounds) {
		this(scene, textures, sounds, null);

	}

	protected void addButton(Sprite button) {
		button.setVisible(false);
		// The button stays registered for touches while hidden; only its visibility changes on
		// show and hide.
		mScene.registerTouchArea(button);
		mPopupWindowLayout.attachChild(button);
		mScene.setTouchAreaBindingOnActionDownEnabled(true);
		buttonsList.add(button);
	}

	public void displayDialogWindow(boolean visible) {
		mIsVisible = visible;
		mPopupWindowLayout.setVisible(visible);
		if (visible) {
			// Clearing first drops a fade still running from an earlier show, and the reset
			// restarts the shared modifier from zero.
			mPopupWindowLayout.clearEntityModifiers();
			mPopupWindowLayout.setAlpha(0f);
			mFadeInModifier.reset();
			mPopupWindowLayout.registerEntityModifier(mFadeInModifier);
			initButtonsAlpha();
			setModal();
		} else {
			setButtonsVisibles(visible);
			mAdditionalText.setVisible(false);
			// The title is reset on hide, so display methods apply its scale again each time.
			mPopupText.reset();
			releaseModal();
		}
	}

	private void initButtonsAlpha() {
		for (Sprite s : buttonsList) {
			s.setAlpha(0f);
			s.setVisible(true);
		}

	}

	private void setButtonsVisibles(boolean setVisible) {
		for (Sprite s : buttonsList) {
			s.setVisible(setVisible);
		}
	}

	protected abstract void releaseModal();

	protected abstract void setModal();

	protected void setPopupText(String string) {
		// Centered using the scaled size of the text
		mPopupText.setText(string);
		// Example: a 400x300 layout and a 200x40 scaled title give x = 100 and y = (300 - 40) / 2
		// - 40 = 90, which is 40 above center.
		mPopupText.setPosition((mPopupWindowLayout.getWidth() - mPopupText.getWidthScaled()) / 2, (mPopupWindowLayout.getHeight() - mPopupText.getHeightScaled()) / 2 - 40);
	}

	protected void setPopupAdditionalText(String string) {

		mAdditionalText.setVisible(true);
		mAdditionalText.setText(string);
		mAdditionalText.setPosition((mPopupWindowLayout.getWidth() - mAdditionalText.getWidthScaled()) / 2, (mPopupWindowLayout.getHeight() - mAdditionalText.getHeightScaled()) / 2 + 20);
	}

	public void addToLayer(Entity layer) {
		layer.attachChild(mPopupWindowLayout);
	}

	/**
	 * Reports the flag set by displayDialogWindow, not the layout entity's own visibility.
	 */
	public boolean isVisible() {
		return mIsVisible;
	}

	/**
	 * Get entity to attach to ZIndex 0: Once an entity is returned, the base class will attach it to the popup window and the subclass can attach its sprites to that entity.<br>
	 * The advantage in returning this entity is that it will be the first child to attach to the popup window and thus all additional entities will be drawn on top of this
	 * one<br>
	 * <br>
	 * 
	 * @return
	 * 		Entity to attach to ZIndex 0.
	 */
	protected Entity getEntityToAttachToFirstZIndex() {
		return null;
	}

}
