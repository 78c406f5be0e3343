/** Stand-in for AndEngine's IEntity: the scene-graph node contract (stubs/java, see README). */
package org.andengine.entity;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.color.Color;

public interface IEntity extends IUpdateHandler {
	int TAG_INVALID = Integer.MIN_VALUE;

	boolean isVisible();
	void setVisible(boolean pVisible);
	boolean isIgnoreUpdate();
	void setIgnoreUpdate(boolean pIgnoreUpdate);
	boolean hasParent();
	IEntity getParent();
	void setParent(IEntity pEntity);
	int getTag();
	void setTag(int pTag);
	Object getUserData();
	void setUserData(Object pUserData);
	int getZIndex();
	void setZIndex(int pZIndex);

	float getX();
	float getY();
	void setX(float pX);
	void setY(float pY);
	void setPosition(IEntity pOtherEntity);
	void setPosition(float pX, float pY);
	float getWidth();
	float getHeight();
	float getWidthScaled();
	float getHeightScaled();

	float getRotation();
	void setRotation(float pRotation);
	float getRotationCenterX();
	float getRotationCenterY();
	void setRotationCenter(float pRotationCenterX, float pRotationCenterY);
	float getScaleX();
	float getScaleY();
	void setScale(float pScale);
	void setScale(float pScaleX, float pScaleY);
	void setScaleCenter(float pScaleCenterX, float pScaleCenterY);

	Color getColor();
	float getRed();
	float getGreen();
	float getBlue();
	float getAlpha();
	void setColor(Color pColor);
	void setColor(float pRed, float pGreen, float pBlue);
	void setColor(float pRed, float pGreen, float pBlue, float pAlpha);
	void setAlpha(float pAlpha);

	int getChildCount();
	IEntity getChildByIndex(int pIndex);
	IEntity getChildByTag(int pTag);
	void attachChild(IEntity pEntity);
	boolean detachSelf();
	boolean detachChild(IEntity pEntity);
	void detachChildren();
	void sortChildren();

	void registerEntityModifier(IEntityModifier pEntityModifier);
	boolean unregisterEntityModifier(IEntityModifier pEntityModifier);
	void clearEntityModifiers();
	void registerUpdateHandler(IUpdateHandler pUpdateHandler);
	boolean unregisterUpdateHandler(IUpdateHandler pUpdateHandler);
	void clearUpdateHandlers();

	float[] convertLocalToSceneCoordinates(float pX, float pY);
	float[] convertSceneToLocalCoordinates(float pX, float pY);
	float[] convertLocalToSceneCoordinates(float[] pCoordinates);
	float[] convertSceneToLocalCoordinates(float[] pCoordinates);
	float[] getSceneCenterCoordinates();
}
