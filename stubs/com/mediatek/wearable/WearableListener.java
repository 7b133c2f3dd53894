// Stand-in for the MediaTek wearable SDK (vendor SDK, served by no registry): the link listener.
package com.mediatek.wearable;

import android.bluetooth.BluetoothDevice;

public interface WearableListener {

    /** States: 0 none, 2 connecting, 3 connected. */
    void onConnectChange(int oldState, int newState);

    void onModeSwitch(int newMode);

    void onDeviceChange(BluetoothDevice device);

    void onDeviceScan(BluetoothDevice device);
}
