package com.jalrarel.app.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Telephony;
import android.telephony.SmsMessage;

/**
 * Takes the system's SMS_RECEIVED and hands the message on as the app's broadcast that SmsService
 * gets while SMS forwarding is on (extras "number" and "body"; a long message's parts joined).
 */
public class SmsReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        SmsMessage[] messages = Telephony.Sms.Intents.getMessagesFromIntent(intent);
        if (messages == null || messages.length == 0) {
            return;
        }
        StringBuilder body = new StringBuilder();
        for (SmsMessage message : messages) {
            body.append(message.getMessageBody());
        }
        context.sendBroadcast(new Intent(SmsService.ACTION_SMS_RECEIVED).setPackage(context.getPackageName())
                .putExtra("number", messages[0].getOriginatingAddress()).putExtra("body", body.toString()));
    }
}
