/*
 * Drives a button through a 60-second resend countdown. start disables the button and runs the
 * timer. Each tick rewrites the label with the seconds left. The finish callback re-enables the
 * button, restores the label and calls the optional listener. The timer is built once in the
 * constructor, so it keeps the context and button for its whole life.
 */
package com.valbelor.cloud.model.sms.mgr;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.widget.Button;

import com.valbelor.cloud.R;

/**
 * Description:创建一个定时器。
 */
public class SmsCountDownButtonUtils {

    /**
     * 总时间60000L = 60秒.
     */
    private CountDownTimer countDownTimer;
    private Button button;

    public SmsCountDownButtonUtils(final Context context, final Button mButton) {
        this.button = mButton;

        // The timer ticks every 990 ms. For example, a tick at 59010 ms left shows (59010+15)/1000
        // = 59.
        countDownTimer = new CountDownTimer(60000L, 990) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so the +15 lifts values just under a whole second:
                // 58990 ms gives 59005/1000 = 59, not 58.
                StringBuffer ms = new StringBuffer().append((millisUntilFinished + 15) / 1000).append(" S").append(context.getString(R.string.phone_btn_re_get_phone_code_msg));
                button.setTextColor(ContextCompat.getColor(context, R.color.grey_6d));
                button.setText(ms.toString());
            }

            @Override
            public void onFinish() {
                button.setEnabled(true);
                button.setTextColor(ContextCompat.getColor(context, R.color.grey_6d));
                button.setText(context.getString(R.string.phone_btn_re_get_phone_code));
                if (listener != null) {
                    listener.finish();
                }

            }
        };
    }

    /**
     * 开始计时.
     */
    public void start() {
        // The button stays disabled until onFinish re-enables it, so it cannot start another
        // countdown while one is running.
        button.setEnabled(false);
        countDownTimer.start();
    }

    /**
     * The listener is read only when the countdown ends, so one set after start is still called;
     * if it is null, onFinish just skips it.
     */
    private OnFinishListener listener;

    public void setOnFinishListener(OnFinishListener listener) {
        this.listener = listener;
    }

    public interface OnFinishListener {
        void finish();
    }
}
