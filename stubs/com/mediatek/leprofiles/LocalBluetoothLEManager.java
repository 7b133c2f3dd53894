// Stand-in for the MediaTek LE profiles (vendor SDK, served by no registry): find-me in both
// directions and the watch's battery level.
package com.mediatek.leprofiles;

import com.mediatek.leprofiles.bas.BatteryChangeListener;

public class LocalBluetoothLEManager {

    private static LocalBluetoothLEManager instance;
    private Alerter alerter;
    private BatteryChangeListener batteryListener;

    public static synchronized LocalBluetoothLEManager getInstance() {
        if (instance == null) {
            instance = new LocalBluetoothLEManager();
        }
        return instance;
    }

    public void setCustomizedAlerter(Alerter customizedAlerter) {
        alerter = customizedAlerter;
    }

    public Alerter getCustomizedAlerter() {
        return alerter;
    }

    /** The phone asks the watch to alert at a level (0 stops). */
    public void findTargetDevice(int level) {
        PxpFmStatusRegister.getInstance().setFindMeStatus(level == 0
                ? PxpFmStatusRegister.FIND_ME_IDLE : PxpFmStatusRegister.FIND_ME_ALERTING);
    }

    /** The watch asks the phone to alert at a level (0 stops). */
    public void onFindMe(int level) {
        if (alerter != null) {
            alerter.alert(level);
        }
    }

    public void registerBatteryChangeListener(BatteryChangeListener listener) {
        batteryListener = listener;
    }

    public void unregisterBatteryChangeListener() {
        batteryListener = null;
    }

    /** The watch reports its battery level. */
    public void onBatteryChanged(int value, boolean isCharging) {
        if (batteryListener != null) {
            batteryListener.onBatteryValueChanged(value, isCharging);
        }
    }
}
