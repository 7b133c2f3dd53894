/*
 * The system calls onNotificationPosted for each posted notification. It returns early unless
 * MainService exists and is connected and the package is outside IgnoreList. It then packs the
 * package name, title and text into one string and passes its UTF-8 bytes to L2Send.sendNotifyMsg.
 */
package com.jalrarel.app.notification;

import android.app.Notification;
import android.os.Bundle;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import com.melrador.bluetoothgyl.L2Send;
import com.melrador.service.MainService;

import java.nio.charset.StandardCharsets;

/**
 * Hands the phone's notifications to the watch while it is connected, except those of the packages
 * in the IgnoreList: "package|title|text" in UTF-8.
 */
public class NotificationService extends NotificationListenerService {

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        MainService service = MainService.getInstance();
        if (service == null || service.getState() != MainService.STATE_CONNECTED) {
            return;
        }
        if (IgnoreList.getInstance().getIgnoreList().contains(sbn.getPackageName())) {
            return;
        }
        Bundle extras = sbn.getNotification().extras;
        // A missing or null title or text becomes an empty string rather than "null", so the two
        // separators always frame three fields.
        String title = String.valueOf(extras.getCharSequence(Notification.EXTRA_TITLE, ""));
        String text = String.valueOf(extras.getCharSequence(Notification.EXTRA_TEXT, ""));
        String message = sbn.getPackageName() + "|" + title + "|" + text;
        L2Send.sendNotifyMsg(message.getBytes(StandardCharsets.UTF_8));
    }
}
