// Stand-in for the MediaTek wearable SDK (vendor SDK, served by no registry): the controller that
// sends the phone's notifications to the watch. The app sets its notification listener here.
package com.mediatek.ctrl.notification;

import android.content.Context;
import android.service.notification.NotificationListenerService;

import com.mediatek.wearable.Controller;

public class NotificationController extends Controller {

    private static NotificationController instance;
    private static NotificationListenerService listener;

    private NotificationController() {
        super("NotificationController");
    }

    public static synchronized NotificationController getInstance(Context context) {
        if (instance == null) {
            instance = new NotificationController();
        }
        return instance;
    }

    /** The app's listener that hands notifications on; null clears it. */
    public static void setListener(NotificationListenerService notificationListener) {
        listener = notificationListener;
    }

    public static NotificationListenerService getListener() {
        return listener;
    }
}
