package com.jalrarel.app.notification;

/** A screen that wants to hear of the notifications being sent; MainService holds at most one. */
public class NotificationReceiver {
}
