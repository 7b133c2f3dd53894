// Stand-in for the MediaTek LE profiles (vendor SDK, served by no registry): the watch's battery level.
package com.mediatek.leprofiles.bas;

public interface BatteryChangeListener {

    void onBatteryValueChanged(int value, boolean isCharging);
}
