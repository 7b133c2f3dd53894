// Stand-in for the MediaTek wearable SDK (vendor SDK, served by no registry): the data-sync controller.
package com.mediatek.ctrl.sync;

import android.content.Context;

import com.mediatek.wearable.Controller;

public class DataSyncController extends Controller {

    private static DataSyncController instance;

    private DataSyncController() {
        super("DataSyncController");
    }

    public static synchronized DataSyncController getInstance(Context context) {
        if (instance == null) {
            instance = new DataSyncController();
        }
        return instance;
    }
}
