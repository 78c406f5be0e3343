/*
 * Runs the game engine as an Android live wallpaper with a fixed portrait camera and no audio. The
 * base service calls onCreateEngineOptions first, loads GameTextures in onCreateResources, and
 * hands them to a new WallpaperScene in onCreateScene. updateCamera replaces the camera with one
 * sized to the wallpaper surface's aspect ratio.
 */
package com.quarirex.casinospin.wallpaper;

import com.quarirex.casinospin.resources.GameTextures;
import com.quarirex.casinospin.scenes.BaseGameScene;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.extension.ui.livewallpaper.BaseLiveWallpaperService;
import org.andengine.ui.IGameInterface;

public class LiveWallpaperService extends BaseLiveWallpaperService {

	public Camera mCamera;		
	public GameTextures mGameTextures;
	private int mCameraWidth;
	private int mCameraHeight;
	
	@Override
	public EngineOptions onCreateEngineOptions() {
		this.mCamera = new Camera(0, 0, BaseGameScene.CAMERA_WIDTH,
				BaseGameScene.CAMERA_HEIGHT);
		EngineOptions engineOptions = new EngineOptions(true,
				ScreenOrientation.PORTRAIT_FIXED, new FillResolutionPolicy(),
				this.mCamera);
		// Music and sound are both disabled for the wallpaper engine.
		engineOptions.getAudioOptions().setNeedsMusic(false);
		engineOptions.getAudioOptions().setNeedsSound(false);
		engineOptions.getRenderOptions().setDithering(true);
		return engineOptions;
	}
	@Override
	protected void updateCamera() {
		float Width = mWidth;
		float Height = mHeight;
		
		//Camera size
		int h = (int) BaseGameScene.CAMERA_HEIGHT;
		int w = (int) BaseGameScene.CAMERA_WIDTH;
		// Compares the height-to-width ratios of the camera and the surface to choose which side
		// stays fixed. For example, a 480x800 camera gives 1.667 and a 1080x1920 surface gives
		// 1.778, so the else branch keeps DESIGN_WIDTH and sets the height to 480 x 1.778 = 853.
		float playScreenSize = (float)h / w;
		float scaleSurface = Height / Width;

        // A surface that is relatively wider than the camera keeps DESIGN_HEIGHT and derives the
        // width from the camera height.
        if (playScreenSize > scaleSurface) {
            mCameraHeight = (int) BaseGameScene.DESIGN_HEIGHT;
            mCameraWidth = (int) (h / scaleSurface);
        } else {
        	mCameraWidth = (int) BaseGameScene.DESIGN_WIDTH;
            mCameraHeight = (int) (w * scaleSurface);
        }

		// Replaces the camera from onCreateEngineOptions, so mCamera refers to the resized one
		// afterwards.
		this.mCamera = new Camera(0, 0, mCameraWidth, mCameraHeight);
		this.getEngine().setCamera(this.mCamera);		
	}
	@Override
	public void onCreateResources(
			IGameInterface.OnCreateResourcesCallback pOnCreateResourcesCallback)
			throws Exception {
		// Textures must exist before onCreateScene, which passes mGameTextures to the scene.
		this.mGameTextures = new GameTextures(mEngine, getApplicationContext());	 
		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}

	@Override
	public void onCreateScene(IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback)
			throws Exception {
		WallpaperScene scene = new WallpaperScene(getApplicationContext(), mGameTextures, getEngine());
		pOnCreateSceneCallback.onCreateSceneFinished(scene);
	}

	@Override
	public void onPopulateScene(Scene scene,
			IGameInterface.OnPopulateSceneCallback pOnPopulateSceneCallback) throws Exception {
		
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}


}
