/** Stand-in for AndEngine's GLState: the GL state handed to draw hooks; empty, as nothing is drawn (stubs/java, see README). */
package org.andengine.opengl.util;

public class GLState {
}
