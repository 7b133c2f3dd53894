/*
 * Reads the countdown length from the current mode's motion settings and shows it at once. A
 * CountDownTimer then updates the number every second and finishes the activity at zero. onDestroy
 * cancels the timer so it cannot fire after the screen is gone.
 */
package com.melrador.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.landato.etimerx.btnotification.R;
import com.melrador.base.BaseActivity;

/**
 * Counts down before a sport starts (the seconds set in the motion settings of the mode, 3 by
 * default), one number a second, then finishes.
 */
public class SportsCountdownActivity extends BaseActivity {

    private CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DataBindingUtil.setContentView(this, R.layout.act_count_down);
        final TextView tvCount = findViewById(R.id.tv_count);
        int seconds = MotionSettingActivity.getCountdown(this);
        tvCount.setText(String.valueOf(seconds));
        timer = new CountDownTimer(seconds * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds the remaining time up, so a tick with 2400 ms left shows 3 rather than 2.
                tvCount.setText(String.valueOf((millisUntilFinished + 999) / 1000));
            }

            @Override
            public void onFinish() {
                finish();
            }
        };
        timer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        timer.cancel();
    }
}
