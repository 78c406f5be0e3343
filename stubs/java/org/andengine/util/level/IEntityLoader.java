/** Stand-in for AndEngine's IEntityLoader: handles one element of a level file (stubs/java, see README). */
package org.andengine.util.level;

import org.andengine.entity.IEntity;
import org.xml.sax.Attributes;

public interface IEntityLoader {
	IEntity onLoadEntity(String pEntityName, Attributes pAttributes);
}
