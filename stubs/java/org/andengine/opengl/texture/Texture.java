/** Stand-in for AndEngine's Texture: size, options and a loaded flag kept by its TextureManager (stubs/java, see README). */
package org.andengine.opengl.texture;

public abstract class Texture implements ITexture {
	protected final TextureManager mTextureManager;
	protected final TextureOptions mTextureOptions;
	protected final int mWidth;
	protected final int mHeight;
	private boolean mLoaded;

	public Texture(final TextureManager pTextureManager, final int pWidth, final int pHeight, final TextureOptions pTextureOptions) {
		this.mTextureManager = pTextureManager;
		this.mWidth = pWidth;
		this.mHeight = pHeight;
		this.mTextureOptions = pTextureOptions;
	}

	@Override
	public int getWidth() {
		return this.mWidth;
	}

	@Override
	public int getHeight() {
		return this.mHeight;
	}

	@Override
	public boolean isLoadedToHardware() {
		return this.mLoaded;
	}

	void setLoaded(final boolean pLoaded) {
		this.mLoaded = pLoaded;
	}

	/** Called by the TextureManager when the texture is loaded; an upload would happen here. */
	protected void onLoadToHardware() {
	}

	@Override
	public void load() {
		if (this.mTextureManager != null) {
			this.mTextureManager.loadTexture(this);
		} else {
			this.onLoadToHardware();
			this.mLoaded = true;
		}
	}

	@Override
	public void unload() {
		if (this.mTextureManager != null) {
			this.mTextureManager.unloadTexture(this);
		} else {
			this.mLoaded = false;
		}
	}
}
