// Stand-in for the MediaTek wearable SDK (vendor SDK, served by no registry): the firmware-update
// operator; it holds nothing open.
package com.mediatek.ctrl.fota.common;

import android.content.Context;

public class FotaOperator {

    private static FotaOperator instance;
    private boolean open;

    public static synchronized FotaOperator getInstance(Context context) {
        if (instance == null) {
            instance = new FotaOperator();
        }
        instance.open = true;
        return instance;
    }

    public void close() {
        open = false;
    }

    public boolean isOpen() {
        return open;
    }
}
