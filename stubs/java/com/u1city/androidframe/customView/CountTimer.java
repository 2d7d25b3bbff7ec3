// Stand-in for the maker's android framework (com.u1city.androidframe), which is not served.
package com.u1city.androidframe.customView;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.widget.TextView;

/** A 60 s countdown shown on a "get code" button, which stays disabled while it runs. */
public class CountTimer {
    public interface OnBacllkCountTimer {
        void startTimerTvColor();

        void endTimerTvColor();
    }

    private final TextView textView;
    private final CharSequence originalText;
    private final int originalColor;
    private boolean autoEnable = true;
    private boolean changeStyle = true;
    private OnBacllkCountTimer callback;
    private final CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            textView.setText(millisUntilFinished / 1000 + "s");
        }

        @Override
        public void onFinish() {
            textView.setText(originalText);
            if (changeStyle) {
                textView.setTextColor(originalColor);
            }
            if (autoEnable) {
                textView.setEnabled(true);
            }
            if (callback != null) {
                callback.endTimerTvColor();
            }
        }
    };

    public CountTimer(TextView textView) {
        this.textView = textView;
        this.originalText = textView.getText();
        this.originalColor = textView.getCurrentTextColor();
    }

    public void setAutoEnable(boolean autoEnable) {
        this.autoEnable = autoEnable;
    }

    public void setChangeStyle(boolean changeStyle) {
        this.changeStyle = changeStyle;
    }

    public void setOnBacllkCountTimer(OnBacllkCountTimer callback) {
        this.callback = callback;
    }

    public void start() {
        textView.setEnabled(false);
        if (changeStyle) {
            textView.setTextColor(Color.GRAY);
        }
        if (callback != null) {
            callback.startTimerTvColor();
        }
        timer.start();
    }

    public void cancel() {
        timer.cancel();
    }
}
