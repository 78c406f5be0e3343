/*
 * Counts early cash-outs on the first levels and, once they keep happening, has the shared
 * SpinaObject show a warning. The scene is expected to call onVisitedItem as items are visited and
 * onCashOut on each cash-out. Both act only while the progress bar level is 2 or lower.
 * resetValues clears both counters.
 */
package com.quarirex.casinospin.objects;

import com.quarirex.casinospin.resources.GameSounds;
import com.quarirex.casinospin.resources.GameTextures;
import com.quarirex.casinospin.scenes.GameScene;

import org.andengine.entity.Entity;
import org.andengine.util.debug.Debug;

public class SpinaConsultingService extends GameObject{

    public SpinaConsultingService(GameScene gameScene, GameTextures gameTextures, GameSounds gameSounds, SpinaObject spina) {
        super(gameScene, gameTextures, gameSounds);
        mGameScene = gameScene;
        mSpina = spina;
    }

    private GameScene mGameScene;
    private SpinaObject mSpina;
    int roundWithoutCashOut = 0;
    int hastyCashOut = 0;


    public static final float DESIGN_HEIGHT = 800f;
    public static final float DESIGN_WIDTH = 480f;


    @Override
    public void addToLayer(Entity pLayer) {

    }

    public void displaySpinaProposal() {

    }

    public void onVisitedItem() {
        if (isDestinationLevel()) {
            roundWithoutCashOut++;
            Debug.d("consult", "roundWithoutCashOut = " + roundWithoutCashOut);
        }
    }

    public void onCashOut() {
        if (isDestinationLevel()) {
            // A cash-out right after a single visited item counts as hasty; visit-then-cash-out
            // three times gives hastyCashOut 3, and the third one passes the check below.
            if (roundWithoutCashOut == 1) {
                hastyCashOut++;
            }

            if ((hastyCashOut > 2 && !mGameScene.mIsSpinaBonusDisplayed)) {
                // Three seconds replaces the default wait before an automatic retreat; SpinaObject
                // restores its default once that wait ends.
                mSpina.mDelay = 3f;
                mSpina.playSpinaCashOutTooOften();
                mGameSounds.mProposalClick.play();
                hastyCashOut = 0;
            }
            roundWithoutCashOut = 0;
            Debug.d("consult", "hastyCashOut = " + hastyCashOut);
        }
    }

    public void resetValues() {
        roundWithoutCashOut = 0;
        hastyCashOut = 0;
        Debug.d("consult", "resetValues");
    }

    private boolean isDestinationLevel() {
        int currentLevel = mGameScene.mProgressBar.mLevel;
        return currentLevel <= 2;
    }
}
