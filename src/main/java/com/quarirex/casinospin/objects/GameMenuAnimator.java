package com.quarirex.casinospin.objects;

import org.andengine.entity.scene.menu.animator.IMenuAnimator;
import org.andengine.entity.scene.menu.item.IMenuItem;

import java.util.ArrayList;

/**
 * Menu animator for the main menu. GameMenuScene places every item itself before
 * buildAnimations, so this moves none and runs no animation.
 */
public class GameMenuAnimator implements IMenuAnimator {

	@Override
	public void prepareAnimations(ArrayList<IMenuItem> pMenuItems, float pCameraWidth, float pCameraHeight) {}

	@Override
	public void buildAnimations(ArrayList<IMenuItem> pMenuItems, float pCameraWidth, float pCameraHeight) {}
}
