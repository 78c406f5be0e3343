/** Stand-in for AndEngine's IVertexBufferObject: a vertex buffer that holds nothing here, as nothing is drawn (stubs/java, see README). */
package org.andengine.opengl.vbo;

public interface IVertexBufferObject {
	VertexBufferObjectManager getVertexBufferObjectManager();
}
