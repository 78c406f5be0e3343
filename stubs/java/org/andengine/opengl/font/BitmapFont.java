/**
 * Stand-in for AndEngine's BitmapFont: reads a BMFont text file (.fnt) from the assets for its
 * line height, advances and kernings; its page images must exist beside it but are not decoded
 * (stubs/java, see README).
 */
package org.andengine.opengl.font;

import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.Texture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;

public class BitmapFont implements IFont {
	private static final Pattern ATTRIBUTE = Pattern.compile("(\\w+)=(\"[^\"]*\"|\\S+)");

	private final Texture mTexture;
	private float mLineHeight;
	private final Map<Integer, Integer> mAdvances = new HashMap<Integer, Integer>();
	private final Map<Long, Integer> mKernings = new HashMap<Long, Integer>();

	/** A missing or malformed file throws, as in the engine. */
	public BitmapFont(final TextureManager pTextureManager, final AssetManager pAssetManager, final String pAssetPath, final TextureOptions pTextureOptions) {
		final String directory = pAssetPath.substring(0, pAssetPath.lastIndexOf('/') + 1);
		int width = 0;
		int height = 0;
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(pAssetManager.open(pAssetPath), StandardCharsets.UTF_8))) {
			String line;
			while ((line = reader.readLine()) != null) {
				final Map<String, String> attributes = parseAttributes(line);
				if (line.startsWith("common ")) {
					this.mLineHeight = Integer.parseInt(attributes.get("lineHeight"));
					width = Integer.parseInt(attributes.get("scaleW"));
					height = Integer.parseInt(attributes.get("scaleH"));
				} else if (line.startsWith("page ")) {
					// Page images are only opened and closed; the engine loads each page into a
					// texture of its own, while here the one texture built below stands for all
					// pages.
					try (InputStream page = pAssetManager.open(directory + attributes.get("file"))) {
						// Only its presence is checked.
					}
				} else if (line.startsWith("char ")) {
					this.mAdvances.put(Integer.parseInt(attributes.get("id")), Integer.parseInt(attributes.get("xadvance")));
				} else if (line.startsWith("kerning ")) {
					this.mKernings.put(pair(Integer.parseInt(attributes.get("first")), Integer.parseInt(attributes.get("second"))), Integer.parseInt(attributes.get("amount")));
				}
			}
		} catch (final IOException e) {
			throw new UncheckedIOException("Could not load bitmap font: " + pAssetPath, e);
		} catch (final RuntimeException e) {
			throw new IllegalArgumentException("Malformed bitmap font: " + pAssetPath, e);
		}
		// Its size is the scaleW and scaleH of the common line, and loading it uploads nothing.
		this.mTexture = new Texture(pTextureManager, width, height, pTextureOptions) {
		};
	}

	private static Map<String, String> parseAttributes(final String pLine) {
		final Map<String, String> attributes = new HashMap<String, String>();
		final Matcher matcher = ATTRIBUTE.matcher(pLine);
		while (matcher.find()) {
			String value = matcher.group(2);
			if (value.startsWith("\"")) {
				value = value.substring(1, value.length() - 1);
			}
			attributes.put(matcher.group(1), value);
		}
		return attributes;
	}

	private static long pair(final int pFirst, final int pSecond) {
		return ((long) pFirst << 32) | (pSecond & 0xFFFFFFFFL);
	}

	@Override
	public ITexture getTexture() {
		return this.mTexture;
	}

	@Override
	public float getLineHeight() {
		return this.mLineHeight;
	}

	/** Sum of the advances and kernings; characters the font lacks count 0. */
	@Override
	public float measureText(final CharSequence pText) {
		float width = 0;
		for (int i = 0; i < pText.length(); i++) {
			final char c = pText.charAt(i);
			width += this.mAdvances.getOrDefault((int) c, 0);
			if (i > 0) {
				final Integer kerning = this.mKernings.get(pair(pText.charAt(i - 1), c));
				if (kerning != null) {
					width += kerning;
				}
			}
		}
		return width;
	}

	@Override
	public void load() {
		this.mTexture.load();
	}

	@Override
	public void unload() {
		this.mTexture.unload();
	}
}
