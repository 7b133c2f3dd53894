/*
 * Runs firmware updates through the Nordic DFU library's base service, supplying only the activity
 * that its notification opens.
 */
package com.melrador.service;

import android.app.Activity;

import com.melrador.activity.DfuNotificationActivity;

import no.nordicsemi.android.dfu.DfuBaseService;

/**
 * DFU service whose notification opens the DfuNotificationActivity.
 */
public class DfuService extends DfuBaseService{
    @Override
    protected Class<? extends Activity> getNotificationTarget() {
        return DfuNotificationActivity.class;
    }
}
