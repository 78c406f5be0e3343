/** Stand-in for AndEngine's IEntityFactory: makes an entity at a position (stubs/java, see README). */
package org.andengine.entity;

public interface IEntityFactory<T extends IEntity> {
	T create(float pX, float pY);
}
