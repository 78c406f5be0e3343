/*
 * Shows a start button that fires a short burst of star particles from a fixed point on each
 * click. Each burst system stops spawning and removes itself after about 1.2 seconds. Loading
 * hides the banner and loads the menu and Simon textures, and back returns to the game menu.
 */
package com.quarirex.casinospin.scenes;

import com.quarirex.casinospin.activities.GameActivity;
import com.quarirex.casinospin.resources.GameSounds;
import com.quarirex.casinospin.resources.GameTextures;

import org.andengine.engine.Engine;
import org.andengine.entity.particle.SpriteParticleSystem;
import org.andengine.entity.particle.emitter.PointParticleEmitter;
import org.andengine.entity.particle.initializer.AccelerationParticleInitializer;
import org.andengine.entity.particle.initializer.RotationParticleInitializer;
import org.andengine.entity.particle.initializer.VelocityParticleInitializer;
import org.andengine.entity.particle.modifier.AlphaParticleModifier;
import org.andengine.entity.particle.modifier.ExpireParticleInitializer;
import org.andengine.entity.particle.modifier.RotationParticleModifier;
import org.andengine.entity.particle.modifier.ScaleParticleModifier;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.util.debug.Debug;

public class TestScene extends BaseGameScene {
	
	private ButtonSprite mStartBtn;
	
	private SpriteParticleSystem mParticleSystem;
	
	public TestScene(final GameActivity pGameActivity,final Engine pEngine,final GameTextures pGameTextures,final GameSounds pGameSounds) {
		super(pGameActivity, pEngine, pGameTextures, pGameSounds);
		
		mStartBtn = new ButtonSprite(0, 0, mGameTextures.mTextureRegionSimonStart, mGameTextures.mTextureRegionSimonStartSelected, mEngine.getVertexBufferObjectManager());
		
		//center the start button and position it at the bottom
		mStartBtn.setPosition((DESIGN_WIDTH - mStartBtn.getWidth() ) / 2, DESIGN_HEIGHT - mStartBtn.getHeight() - 35);
		
		mStartBtn.setOnClickListener(getStartOnClickListener());
		
		attachChild(mStartBtn);
		// Attaching only draws the button; registering it as a touch area is what lets the click
		// listener fire.
		registerTouchArea(mStartBtn);
	}
	
	/**
	 * getStartOnClickListener - method to get the start button click listener
	 * 
	 * @return ButtonSprite.OnClickListener that starts the particle effect.
	 */
	private ButtonSprite.OnClickListener getStartOnClickListener(){
		return new ButtonSprite.OnClickListener() {
			@Override
			public void onClick(ButtonSprite pButtonSprite,final float pTouchAreaLocalX,final float pTouchAreaLocalY) {
				createParticle();
			}
		};
	}
	
	private void createParticle(){
		// Every click builds a new emitter and system, so overlapping clicks give independent
		// bursts and the field keeps only the newest one.
		final PointParticleEmitter lParticleEmitter = new PointParticleEmitter(240, 400);
		
		// Minimum and maximum spawn rates are both 90 per second with a cap of 30 live particles,
		// so the cap is reached after about a third of a second.
		mParticleSystem = new SpriteParticleSystem(lParticleEmitter, 90, 90, 30, mGameTextures.mTextureRegionStar, this.mEngine.getVertexBufferObjectManager()){
			/**
			 * Each system counts its own frame time, so a burst started while another runs gets
			 * its full span. Reset to 0 when the system detaches itself.
			 */
			private float mTimeElapsed = 0.0f;

			@Override
			protected void onManagedUpdate(final float pSecondsElapsed) {
				super.onManagedUpdate(pSecondsElapsed);

				mTimeElapsed += pSecondsElapsed;
				// Checking spawn-enabled makes shutdown happen once: later frames skip this branch
				// while the detach waits in the queue.
				if(this.isParticlesSpawnEnabled() && mTimeElapsed > 1.2f) {

					this.setParticlesSpawnEnabled(false);
					
					// Detaching is queued on the scene, not done here, because this runs inside
					// the scene's update pass over its children.
					postRunnable(new Runnable() {
						@Override
						public void run() {
							detachSelf();
							
							mTimeElapsed = 0.0f;	
						}
					});
				}
			}
		};
		
		// Each particle gets a random velocity of -250 to 250 on both axes plus a drift of -20 to
		// 20, so bursts spread in all directions.
		mParticleSystem.addParticleInitializer(new VelocityParticleInitializer<Sprite>(-250, 250, -250, 250));
		mParticleSystem.addParticleInitializer(new AccelerationParticleInitializer<Sprite>(-20, 20, -20, 20));
		mParticleSystem.addParticleInitializer(new ExpireParticleInitializer<Sprite>(1.2f));
		mParticleSystem.addParticleInitializer(new RotationParticleInitializer<Sprite>(0.0f, 360.0f));
		
		mParticleSystem.addParticleModifier(new RotationParticleModifier<Sprite>(0, 1.2f, 0, 180));
		// Opacity stays full until 0.5 s, then fades from 1 to 0 by 1 s, so particles are
		// invisible for their last 0.2 s.
		mParticleSystem.addParticleModifier(new AlphaParticleModifier<Sprite>(0.5f, 1, 1, 0));
		// Scales from 0.2 to 0.2 + 0.2 * 5 = 1.2 over the first 0.8 s of each particle's life.
		mParticleSystem.addParticleModifier(new ScaleParticleModifier<Sprite>(0.8f * 0, 0.8000001f, 0.2f * 1, 0.2f + 0.2f * 5));
		
		if(!mParticleSystem.hasParent()){
			attachChild(mParticleSystem);
		}
		
		mParticleSystem.setParticlesSpawnEnabled(true);

	}

	@Override
	public void onLoad() {
		//no banner
		mGameActivity.hideAd();
		
		//load menu
		mGameTextures.loadMenu();
		mGameTextures.loadSimon();
	}

	@Override
	public void onUnload() {
		// Only the Simon textures are released; the menu textures loaded in onLoad stay loaded.
		mGameTextures.unloadSimon();
	}

	@Override
	public void onBackPressed() {
		//back to main game menu
		mGameActivity.switchScene(mGameActivity.mGameMenuScene, false);
	}

	@Override
	public void onPauseGame() {
		Debug.d("Pause Title Music");
		
	}

	@Override
	public void onResumeGame() {
		Debug.d("Play Title Music");
		
	}

}
