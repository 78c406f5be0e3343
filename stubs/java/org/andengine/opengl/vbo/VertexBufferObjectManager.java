/** Stand-in for AndEngine's VertexBufferObjectManager: passed to every entity; keeps nothing, as nothing is drawn (stubs/java, see README). */
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
