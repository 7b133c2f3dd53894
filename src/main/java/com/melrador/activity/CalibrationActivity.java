package com.melrador.activity;

import android.os.Bundle;
import android.widget.NumberPicker;

import com.landato.etimerx.btnotification.R;
import com.melrador.base.BaseActivity;
import com.melrador.bluetoothgyl.L2Send;

/**
 * Hand calibration, asked for by the watch: the hour the hour hand points at goes to the watch
 * first, then single steps move the hands until they point at 12.
 */
public class CalibrationActivity extends BaseActivity {

    /** Payload of one fine step: forward (clockwise) or back. */
    private static final byte STEP_FORWARD = 0x01;
    private static final byte STEP_BACK = 0x00;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_calibration);
        final NumberPicker hour = findViewById(R.id.np_hour);
        hour.setMinValue(0);
        hour.setMaxValue(11);
        findViewById(R.id.btn_set_hour).setOnClickListener(v -> L2Send.setCalibration(hour.getValue()));
        findViewById(R.id.btn_step_forward).setOnClickListener(v -> L2Send.sendCalibration(new byte[]{STEP_FORWARD}));
        findViewById(R.id.btn_step_back).setOnClickListener(v -> L2Send.sendCalibration(new byte[]{STEP_BACK}));
        findViewById(R.id.btn_calibration_done).setOnClickListener(v -> finish());
    }
}
