package com.melrador.activity;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.TextView;

import com.landato.etimerx.btnotification.R;
import com.melrador.base.BaseActivity;
import com.melrador.util.SharedPreUtil;

/**
 * Bluetooth call: calls reach the watch once its call device is paired in the phone's Bluetooth
 * settings, which this screen opens.
 */
public class BTcallActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_btcall);
        TextView watch = findViewById(R.id.tv_btcall_watch);
        watch.setText(SharedPreUtil.readPre(this, "USER", "MACNAME"));
        findViewById(R.id.btn_bt_settings).setOnClickListener(v ->
                startActivity(new Intent(Settings.ACTION_BLUETOOTH_SETTINGS)));
    }
}
