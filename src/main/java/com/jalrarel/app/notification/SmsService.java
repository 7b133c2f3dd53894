package com.jalrarel.app.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.melrador.bluetoothgyl.L2Send;
import com.melrador.service.MainService;

import java.nio.charset.StandardCharsets;

/**
 * Gets the app's SMS_RECEIVED broadcast (extras "number" and "body") and hands the message to the
 * watch while it is connected: "sms|number|body" in UTF-8.
 */
public class SmsService extends BroadcastReceiver {

    public static final String ACTION_SMS_RECEIVED = "com.jalrarel.btnotification.SMS_RECEIVED";

    @Override
    public void onReceive(Context context, Intent intent) {
        MainService service = MainService.getInstance();
        if (service == null || service.getState() != MainService.STATE_CONNECTED) {
            return;
        }
        String message = "sms|" + intent.getStringExtra("number") + "|" + intent.getStringExtra("body");
        L2Send.sendNotifyMsg(message.getBytes(StandardCharsets.UTF_8));
    }
}
