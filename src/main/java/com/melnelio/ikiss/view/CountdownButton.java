/*
 * A button that, once clicked, stays disabled for 60 seconds and shows the seconds left, then shows
 * its own text again (the wait before another verification code can be requested).
 */
package com.melnelio.ikiss.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

public class CountdownButton extends AppCompatButton {

    private static final long SECONDS = 60;

    private CountDownTimer timer;
    private CharSequence label;

    public CountdownButton(Context context) {
        super(context);
    }

    public CountdownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        // A click during the countdown cannot start a second timer; the button is also disabled
        // while it runs.
        if (timer == null) {
            // The current text is saved so reset can restore it after the seconds display.
            label = getText();
            setEnabled(false);
            timer = new CountDownTimer(SECONDS * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Rounds up to whole seconds, e.g. 59,400 ms left shows "60s" and 400 ms shows
                    // "1s".
                    setText((millisUntilFinished + 999) / 1000 + "s");
                }

                @Override
                public void onFinish() {
                    reset();
                }
            }.start();
        }
        return handled;
    }

    private void reset() {
        timer = null;
        setText(label);
        setEnabled(true);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling on detach stops ticks on a view that is off screen; reset restores the text
        // and enables the button, so it starts fresh if attached again.
        if (timer != null) {
            timer.cancel();
            reset();
        }
        super.onDetachedFromWindow();
    }
}
