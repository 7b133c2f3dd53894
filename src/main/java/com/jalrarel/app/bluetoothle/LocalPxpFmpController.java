package com.jalrarel.app.bluetoothle;

import com.mediatek.leprofiles.LocalBluetoothLEManager;
import com.mediatek.leprofiles.bas.BatteryChangeListener;

/** Find-me and battery level of the watch, through the LE profiles. */
public class LocalPxpFmpController {

    public static void registerBatteryLevelListener(BatteryChangeListener listener) {
        LocalBluetoothLEManager.getInstance().registerBatteryChangeListener(listener);
    }

    public static void unregisterBatteryLevelListener() {
        LocalBluetoothLEManager.getInstance().unregisterBatteryChangeListener();
    }

    /** Makes the watch alert at level (0 stops). */
    public static void findTargetDevice(int level) {
        LocalBluetoothLEManager.getInstance().findTargetDevice(level);
    }
}
