/*
 * Runs LiveWallpaperService's engine through the calls a wallpaper host makes: create, surface
 * created, surface changed and visibility. It checks that the camera is fitted to the surface and
 * that the wallpaper scene is shown on its background color. It also checks that the engine runs
 * only while the wallpaper is visible.
 */
package com.quarirex.casinospin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.PixelFormat;
import android.service.wallpaper.WallpaperService;

import com.quarirex.casinospin.scenes.BaseGameScene;
import com.quarirex.casinospin.wallpaper.LiveWallpaperService;
import com.quarirex.casinospin.wallpaper.WallpaperScene;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.Scene;
import org.andengine.util.color.Color;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LiveWallpaperTest {

	@Test
	public void wallpaperFitsCameraToSurfaceAndShowsItsScene() {
		BaseGameScene.CAMERA_WIDTH = 480; // as in a fresh process; the game activity changes it
		BaseGameScene.CAMERA_HEIGHT = 800;
		LiveWallpaperService service = Robolectric.setupService(LiveWallpaperService.class);
		// The calls follow the host's order, so the surface size is set before the wallpaper turns
		// visible.
		WallpaperService.Engine engine = service.onCreateEngine();
		engine.onCreate(null);
		engine.onSurfaceCreated(null);
		engine.onSurfaceChanged(null, PixelFormat.RGBA_8888, 1080, 1920);
		engine.onVisibilityChanged(true);

		Camera camera = service.getEngine().getCamera();
		assertSame(service.mCamera, camera);
		// The camera keeps the 480 x 800 box and stretches one side to match the surface's aspect.
		// This tall surface keeps width 480 and gets height 1920 * 480 / 1080 = 853.
		assertEquals(480, camera.getWidth(), 0);
		assertEquals(853, camera.getHeight(), 0);
		assertNotNull(service.mGameTextures);
		Scene scene = service.getEngine().getScene();
		assertSame(WallpaperScene.class, scene.getClass());
		assertTrue(scene.isBackgroundEnabled());
		Color color = scene.getBackground().getColor();
		assertEquals(0.5f, color.getRed(), 0);
		assertEquals(0.2f, color.getGreen(), 0);
		assertEquals(0.3f, color.getBlue(), 0);
		assertTrue(service.getEngine().isRunning());

		engine.onSurfaceChanged(null, PixelFormat.RGBA_8888, 1200, 1600);
		// The wider 1200 x 1600 surface instead keeps height 800 and gets width 1200 * 800 / 1600
		// = 600.
		assertEquals(600, service.getEngine().getCamera().getWidth(), 0);
		assertEquals(800, service.getEngine().getCamera().getHeight(), 0);
		engine.onVisibilityChanged(false);
		// Hiding the wallpaper stops the engine.
		assertFalse(service.getEngine().isRunning());
	}
}
