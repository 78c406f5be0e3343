/**
 * Stand-in for the Spriter extension's SpriterLoader: reads a Spriter (.scml) file from the
 * assets, this subset: {@code <spriter_data><folder><file name=/></folder><entity><animation
 * length= looping=>} of the first entity;
 * image paths are relative to the file (stubs/java, see README).
 */
package org.andengine.extension.spriter;

import android.content.Context;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public class SpriterLoader {
	/** A missing or malformed file throws. */
	public static SpriterEntity createSpriterFrom(final Context pContext, final String pAssetPath) {
		final String directory = pAssetPath.substring(0, pAssetPath.lastIndexOf('/') + 1);
		final List<String> imageFiles = new ArrayList<String>();
		final List<SpriterEntity.Animation> animations = new ArrayList<SpriterEntity.Animation>();
		try (InputStream in = pContext.getAssets().open(pAssetPath)) {
			SAXParserFactory.newInstance().newSAXParser().parse(in, new DefaultHandler() {
				private int mEntities;

				@Override
				public void startElement(final String pUri, final String pLocalName, final String pQualifiedName, final Attributes pAttributes) {
					if (pQualifiedName.equals("file")) {
						imageFiles.add(directory + pAttributes.getValue("name"));
					} else if (pQualifiedName.equals("entity")) {
						this.mEntities++;
					} else if (pQualifiedName.equals("animation") && this.mEntities == 1) {
						animations.add(new SpriterEntity.Animation(Integer.parseInt(pAttributes.getValue("length")), !"false".equals(pAttributes.getValue("looping"))));
					}
				}
			});
		} catch (final Exception e) {
			throw new IllegalStateException("Could not load Spriter file: " + pAssetPath, e);
		}
		return new SpriterEntity(imageFiles, animations);
	}
}
