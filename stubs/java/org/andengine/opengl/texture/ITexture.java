/** Stand-in for AndEngine's ITexture: a texture's size and loaded state; no pixels reach a GPU (stubs/java, see README). */
package org.andengine.opengl.texture;

public interface ITexture {
	int getWidth();

	int getHeight();

	boolean isLoadedToHardware();

	void load();

	void unload();
}
