/*
 * Pushes the phone's time to the watch over Bluetooth when this receiver's broadcast arrives, but
 * only while the main service reports a connected link.
 */
package com.melrador.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.melrador.base.BaseApplication;
import com.melrador.bluetoothgyl.BluetoothMtkChat;
import com.melrador.service.MainService;
import com.melrador.util.Log;

/**
 * 日期和时间改变时，进行蓝牙同步
 */

public class DataAndTimeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Without a connected link the broadcast is dropped; no sync is queued for later.
        if (MainService.getInstance().getState() == MainService.STATE_CONNECTED) {
            Log.e("cdy", "DataAndTimeReceiver");
            BluetoothMtkChat.getInstance().synTime(BaseApplication.getInstance().getApplicationContext());
        }

    }
}
