/**
 * Stand-in for the TexturePacker extension's TexturePackLoader: reads a pack's XML from the
 * assets, {@code <texture file= width= height=>} holding {@code <textureregion id= src= x= y=
 * width= height= rotated= .../>}. The sheet image named must exist beside it; it is not decoded
 * (stubs/java, see README).
 */
package org.andengine.extension.texturepacker.opengl.texture.util.texturepacker;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.SAXParserFactory;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.Texture;
import org.andengine.opengl.texture.TextureManager;
import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public class TexturePackLoader {
	private final TextureManager mTextureManager;
	private final String mAssetBasePath;

	public TexturePackLoader(final TextureManager pTextureManager, final String pAssetBasePath) {
		this.mTextureManager = pTextureManager;
		this.mAssetBasePath = pAssetBasePath;
	}

	public TexturePack loadFromAsset(final AssetManager pAssetManager, final String pAssetPath) throws TexturePackParseException {
		final TexturePackTextureRegionLibrary library = new TexturePackTextureRegionLibrary();
		final ITexture[] texture = new ITexture[1];
		try (InputStream in = pAssetManager.open(this.mAssetBasePath + pAssetPath)) {
			SAXParserFactory.newInstance().newSAXParser().parse(in, new DefaultHandler() {
				@Override
				public void startElement(final String pUri, final String pLocalName, final String pQualifiedName, final Attributes pAttributes) {
					if (pQualifiedName.equals("texture")) {
						final String file = TexturePackLoader.this.mAssetBasePath + pAttributes.getValue("file");
						try (InputStream image = pAssetManager.open(file)) {
							// Only its presence is checked.
						} catch (final IOException e) {
							throw new IllegalStateException("Missing sheet image: " + file, e);
						}
						// Unlike the engine's loader, which builds a bitmap texture from the sheet
						// image, this texture takes its size from the XML and uploads nothing on
						// load.
						texture[0] = new Texture(TexturePackLoader.this.mTextureManager, intAttribute(pAttributes, "width"), intAttribute(pAttributes, "height"), null) {
						};
					} else if (pQualifiedName.equals("textureregion")) {
						library.put(new TexturePackerTextureRegion(texture[0], intAttribute(pAttributes, "x"), intAttribute(pAttributes, "y"),
								intAttribute(pAttributes, "width"), intAttribute(pAttributes, "height"), intAttribute(pAttributes, "id"),
								pAttributes.getValue("src"), Boolean.parseBoolean(pAttributes.getValue("rotated"))));
					}
				}
			});
		} catch (final Exception e) {
			throw new TexturePackParseException("Could not load texture pack: " + pAssetPath, e);
		}
		if (texture[0] == null) {
			throw new TexturePackParseException("No <texture> in: " + pAssetPath, null);
		}
		return new TexturePack(texture[0], library);
	}

	private static int intAttribute(final Attributes pAttributes, final String pName) {
		return Integer.parseInt(pAttributes.getValue(pName));
	}
}
