/*
 * Drives a scripted first-game tutorial: spin three times, press Anti-Skull, spin again, then Cash
 * Out, with one prompt per step shown through the shared SpinaObject. The game scene reports each
 * player action to spinWheelPerformed, antiSkullPerformed or depositPerformed, which move
 * currMsgIndex and mState forward together. The boolean results say whether the step was accepted,
 * and true is also returned whenever the tutorial is not running. startTutorial must run first,
 * because every hook does nothing until isTutorialStarted is set. A wrong action replays an error
 * prompt for the current step instead of advancing.
 */
package com.quarirex.casinospin.utils;

import com.quarirex.casinospin.objects.SpinaObject;
import com.quarirex.casinospin.scenes.GameScene;

import java.util.ArrayList;
import java.util.List;

import org.andengine.util.debug.Debug;

public class TutorialHelper {
	/**
	 * The action the tutorial expects next; SPIN_AFTER_ANTI_SKULL accepts a spin like SPIN but is
	 * entered only after the Anti-Skull step.
	 */
	public enum TutState {SPIN, ANTI_SKULL, SPIN_AFTER_ANTI_SKULL, DEPOSIT};
	
	private GameScene gameScene;
	private SpinaObject spinaObject;
	private List<String> msgList;
	/**
	 * Index in msgList of the Anti-Skull prompt, reached on the third spin (0 to 1 to 2 to 3),
	 * which blocks spinning until the button is pressed.
	 */
	private static int ANTI_SKULL_MSG_INDEX = 3;
	/**
	 * Cash Out prompt at index 4, reached by the spin after Anti-Skull; the closing message at
	 * index 5 is read as DEPOSIT_MSG_INDEX + 1.
	 */
	private static int DEPOSIT_MSG_INDEX = ANTI_SKULL_MSG_INDEX + 1;
	private static String ERROR_MSG_SPIN = "Please follow the tutorial\nand SPIN the wheel!";
	private static String ERROR_MSG_DEPOSIT = "Please follow the tutorial\nand Cash Out the earning!";
	private static String ERROR_MSG_ANTI_SKULL = "Please follow the tutorial and\npress on the Anti-Skull button!";
	
	private boolean isTutorialEnabled = false;
	private boolean isTutorialStarted = false;
	public boolean isTutorialCompleted = false;
	/**
	 * Cleared while waiting for Anti-Skull or Cash Out; it also decides which hint callback
	 * getPlayHandAsyncCallback builds.
	 */
	private boolean isAllowedToSpin = true;
	private int currMsgIndex = 0;
	private TutState mState = TutState.SPIN;
	public TutorialHelper(GameScene gameScene, SpinaObject spinaObject) {
		this.gameScene = gameScene;
		this.spinaObject = spinaObject;
		// Messages are built only when the setting is on and the scene is world 0; otherwise
		// msgList stays null.
		this.isTutorialEnabled = gameScene.mGameActivity.mGameSettings.isTutorialEnabeld();
		if (isTutorialEnabled()) {
			String msg;
			msgList = new ArrayList<String>();
			msg = "Welcome to the tutorial\nPlease SWIPE your finger\non the wheel to spin it!";
			msgList.add(msg);
			msg = "Great! You've earned 2 bucks.\nThe fruit will turn into a skull.\nIf you step on a skull you'll lose\nyour jackpot and 1 Token will\nbe deducted! >>SPIN again!";
			msgList.add(msg);
			msg = "Note that more skulls means\nmore money for each fruit.\n>>SPIN again!";
			msgList.add(msg);
			msg = "CLICK on the Anti-Skull button\nto be protected from skulls\nand then SPIN again!";
			msgList.add(msg);
			msg = "At any step you can Cash Out,\nbut 1 Token will be deducted!\n>>PRESS the Cash Out button!";
			msgList.add(msg);
			msg = "Good job! this ends the tutorial.\nYou\'re now ready for the \nR-E-A-L  T-H-I-N-G !";
			msgList.add(msg);
		}
		
	}
	public void startTutorial() {
		if (isTutorialEnabled()) {
			isTutorialStarted = true;
			AsyncCallBack callback = new AsyncCallBack() {
				@Override
				public void execute() {
					gameScene.mGameSounds.mSpinaWelcomeSound.play();	
				}
			};
			spinaObject.playSpinaTutorial(msgList.get(currMsgIndex), callback);
			
		}
	}
	/**
	 * Returns false after showing an error when Cash Out comes at the wrong step of a running
	 * tutorial, and true once the tutorial is completed or when none is running.
	 */
	public boolean depositPerformed() {
		if (isTutorialEnabled() && isTutorialStarted && !isTutorialCompleted) {
			spinaObject.hideSpinaTutorial();
			if (mState == TutState.DEPOSIT) {
				isAllowedToSpin = true;
				// isAllowedToSpin is set first so that the closing message gets the hand-pointer
				// hint; the stored setting is then switched off.
				spinaObject.playSpinaTutorial(msgList.get(DEPOSIT_MSG_INDEX + 1), getPlayHandAsyncCallback());
				isTutorialCompleted = true;
				gameScene.mGameActivity.mGameSettings.setTutorialEnabeld(false);
				Debug.d("tut","gsetTutorialEnabeld = false");
				currMsgIndex++;
				gameScene.mGameSounds.mSpinaGoodJob.play();
				return true;
				
			} else {
				showErrorMsg();
			}
			return false;	
		} 
		return true;
	}
	
	
	
	/**
	 * Accepts the press only while the Anti-Skull prompt (index 3) is current, which re-enables
	 * spins; at any other time it shows an error and returns false.
	 */
	public boolean antiSkullPerformed() {
		if (isTutorialEnabled() && isTutorialStarted) {
			spinaObject.hideSpinaTutorial();
			if (currMsgIndex == ANTI_SKULL_MSG_INDEX) {
				isAllowedToSpin = true;
				mState = TutState.SPIN_AFTER_ANTI_SKULL;
				return true;
			} else {
				showErrorMsg();
				return false;
			}	
		} 
		return true;
	}
	/**
	 * Each accepted spin shows the next message; landing on index 3 or 4 switches to the
	 * Anti-Skull or Cash Out wait and blocks spins before the prompt is built.
	 */
	public void spinWheelPerformed() {
		if (isTutorialEnabled() && isTutorialStarted) {
			if (mState == TutState.SPIN || mState == TutState.SPIN_AFTER_ANTI_SKULL) {
				currMsgIndex++;
				if (currMsgIndex == ANTI_SKULL_MSG_INDEX) {
					mState = TutState.ANTI_SKULL;
					isAllowedToSpin = false;
				}
				if (currMsgIndex == DEPOSIT_MSG_INDEX) {
					mState = TutState.DEPOSIT;
					isAllowedToSpin = false;
				}
				spinaObject.playSpinaTutorial(msgList.get(currMsgIndex), getPlayHandAsyncCallback());
			} else {
				// A spin while waiting for Anti-Skull or Cash Out keeps spins blocked and repeats
				// that step's error.
				isAllowedToSpin = false;
				showErrorMsg();
			}
		}
	}
	/**
	 * isAllowedToSpin is read now, but mState is read only when the callback runs.
	 */
	private AsyncCallBack getPlayHandAsyncCallback() {
		if (!isAllowedToSpin) {
			return new AsyncCallBack() {
				@Override
				public void execute() {
					if (mState == TutState.DEPOSIT) {
						gameScene.bounceDeposit();
					} else if (mState == TutState.ANTI_SKULL) {
						gameScene.displayAntiSkullArrow();
					}
				}
			};
		} else {
			return new AsyncCallBack() {
				@Override
				public void execute() {
					gameScene.playHandPointer();
				}
			};
		}
	}
	/**
	 * Both spin states fall through to the spin error text.
	 */
	protected void showErrorMsg() {
		if (mState == TutState.DEPOSIT) {
			spinaObject.playSpinaTutorial(ERROR_MSG_DEPOSIT, getPlayHandAsyncCallback());
		} else if (mState == TutState.ANTI_SKULL) {
			spinaObject.playSpinaTutorial(ERROR_MSG_ANTI_SKULL, getPlayHandAsyncCallback());
		} else {
			spinaObject.playSpinaTutorial(ERROR_MSG_SPIN, getPlayHandAsyncCallback());
		}
		Debug.d("tut","showErrorMsg " + currMsgIndex );
	}
	/**
	 * When spinning is blocked, each rejected attempt replays the current error prompt.
	 */
	public boolean isAllowedToSpinTheWheel() {
		if (isTutorialEnabled() && isTutorialStarted) {
			if (isAllowedToSpin) {
				return true;
			} else {
				showErrorMsg();
				return false;
			}	
		} 
		return true;
		
	}
	/**
	 * Dismisses the prompt on a tap; after completion the tap also turns the tutorial off in this
	 * helper and reloads score, progress, spins and Anti-Skull count from shared preferences.
	 */
	public void areaTouchedPerformed() {
		if (isTutorialEnabled() && isTutorialStarted) {
			if (isTutorialCompleted) {
				isTutorialEnabled = false;
				isAllowedToSpin = true;
				currMsgIndex = 0;
				gameScene.updateScoreFromSharedPreference();
				gameScene.updateProgressBarValue();
				gameScene.updateSpinsFromSharedPreference();
				gameScene.mAntiSkullObject.updateAntiSkullFromSharedPreferences();
			}
			
			
			spinaObject.hideSpinaTutorial();
			
		}
	}
	public boolean isTutorialEnabled() {
		// Only world 0 runs the tutorial, even when the setting is on.
		return (isTutorialEnabled && gameScene.getWorldId() == 0);
	}
}
