/** Stand-in for AndEngine's IMenuItem: an entity in a MenuScene with an id and selection callbacks (stubs/java, see README). */
package org.andengine.entity.scene.menu.item;

import org.andengine.entity.IEntity;
import org.andengine.entity.scene.ITouchArea;

public interface IMenuItem extends IEntity, ITouchArea {
	int getID();
	void onSelected();
	void onUnselected();
}
