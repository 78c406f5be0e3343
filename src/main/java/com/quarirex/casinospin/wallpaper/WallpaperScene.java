/*
 * A wallpaper scene with a solid colour background, built from the engine and textures the service
 * passes in.
 */
package com.quarirex.casinospin.wallpaper;

import android.content.Context;

import com.quarirex.casinospin.resources.GameTextures;

import org.andengine.engine.Engine;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.Background;

public class WallpaperScene extends Scene {

	public WallpaperScene(Context context, GameTextures textures, Engine engine) {
		// RGB components, each in the 0 to 1 range.
		setBackground(new Background(0.5f, 0.2f, 0.3f));
		setBackgroundEnabled(true);
		
		int middleX = (int) (engine.getCamera().getWidth() / 2);
		int middleY= (int) (engine.getCamera().getHeight()/ 2);
		
		
		
	
	}

}
