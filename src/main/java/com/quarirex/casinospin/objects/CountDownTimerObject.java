/*
 * Shows a countdown to a target wall-clock time as an HH:MM:SS text entity. startTimer stores the
 * target, draws the first value and registers a one-second repeating timer on a scene. Each tick
 * recomputes the remaining time from the system clock and updates the text. Once the time reaches
 * zero, the tick runs the callback, unregisters the timer and clears the started flag, so the
 * countdown can be started again.
 */
package com.quarirex.casinospin.objects;

import com.quarirex.casinospin.resources.GameSounds;
import com.quarirex.casinospin.resources.GameTextures;
import com.quarirex.casinospin.scenes.BaseGameScene;
import com.quarirex.casinospin.utils.AsyncCallBack;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.exception.OutOfCharactersException;
import org.andengine.util.color.Color;

public class CountDownTimerObject extends GameObject {
    public TimerHandler updateHandler;
    public Text mRemainingTimeText;

    /**
     * Target time in epoch milliseconds, on the same clock as System.currentTimeMillis. Remaining
     * time is recomputed from it on each use rather than counted down, so a late tick does not
     * drift.
     */
    private long mExpectedBonusTime;
    /**
     * Guards startTimer so that a second call while running neither changes the target nor
     * registers the handler twice. Only expiry sets it back to false.
     */
    private boolean isTimerStarted = false;

    public CountDownTimerObject(float x, float y, BaseGameScene scene, GameTextures gameTextures, GameSounds gameSounds, final AsyncCallBack callBack) {
        super(scene, gameTextures, gameSounds);


        String countDownText = "00:00:00";
        // The text has room for 8 characters, the length of the sample string, which matches the
        // formatter's 8-character cap. A longer string would raise OutOfCharactersException.
        mRemainingTimeText = new Text(x, y, mGameTextures.mFont, countDownText, countDownText.length(), mScene
                .mEngine.getVertexBufferObjectManager());
        mRemainingTimeText.setColor(Color.BLACK);
        // Fires once a second and repeats until it is unregistered.
        updateHandler = new TimerHandler(1, true, new ITimerCallback() {
            @Override
            public void onTimePassed(TimerHandler pTimerHandler) {

                try {
                    Long millisecRemaining = mExpectedBonusTime - System.currentTimeMillis();
                    String countDownText = getRemainingTimeFormatted(millisecRemaining);
                    // At or past the target the text is no longer updated. It is hidden only when
                    // a callback exists; otherwise it keeps the last value shown.
                    if (millisecRemaining <= 0) {
                        if (callBack != null) {
                            callBack.execute();
                            mRemainingTimeText.setVisible(false);
                        }
                        // Unregisters from the constructor's scene, while startTimer registers on
                        // the scene it is given, so both should be the same scene.
                        mScene.unregisterUpdateHandler(updateHandler);
                        isTimerStarted = false;
                    } else {
                        mRemainingTimeText.setText(countDownText);
                    }
                } catch (OutOfCharactersException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    // Formats the remaining time as HH:MM:SS, cut to at most 8 characters
    private String getRemainingTimeFormatted(long milisec) {
        int length = 2;
        String numFormat = "%0" + length + "d";
        String separator = ":";
        // For 3,725,000 ms: 3725 s gives seconds 3725 % 60 = 5, minutes (3725 % 3600) / 60 = 2 and
        // hours 3725 / 3600 = 1, so the result is "01:02:05". Hours are not wrapped at 24.
        Long seconds = milisec / 1000;
        String secondsString = String.format(numFormat, seconds % 60);
        String minutesString = String.format(numFormat, (seconds % 3600) / 60);
        String hoursString = String.format(numFormat, seconds / 3600);
        String countDownText = hoursString + separator + minutesString + separator + secondsString;
        String finalCountDownText = countDownText;
        if (countDownText.length() > 8) {
            finalCountDownText = countDownText.substring(0, 8);
        }
        return finalCountDownText;
    }

    public void startTimer(BaseGameScene scene, long expectedBonusTime) {
        if (!isTimerStarted) {
            mExpectedBonusTime = expectedBonusTime;
            Long millisecRemaining = mExpectedBonusTime - System.currentTimeMillis();
            String countDownText = getRemainingTimeFormatted(millisecRemaining);
            // The first value is drawn now, so the text is correct before the first one-second
            // tick.
            mRemainingTimeText.setText(countDownText);
            mRemainingTimeText.setVisible(true);
            scene.registerUpdateHandler(updateHandler);
            isTimerStarted = true;
        }
    }

    @Override
    public void addToLayer(Entity scene) {
        // Only the text is attached here; the timer is registered separately by startTimer.
        scene.attachChild(mRemainingTimeText);
    }

    public void setPosition(float x, float y) {
        mRemainingTimeText.setPosition(x, y);
    }

}
