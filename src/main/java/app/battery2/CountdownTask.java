/*
 * A CountDownTimer whose tick and finish callbacks do nothing; the constructor only passes the
 * total duration and tick interval to the platform timer.
 */
package app.battery2;

import android.os.CountDownTimer;

public class CountdownTask extends CountDownTimer {

    public CountdownTask(long millisInFuture, long countDownInterval, String tag) {
        super(millisInFuture, countDownInterval);
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {

    }
}
