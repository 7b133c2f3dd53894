// Stand-in for the KCT Bluetooth SDK (vendor SDK, served by no registry): the listener through
// which the SDK reports the link state and the frames the watch sends.
package com.kct.bluetooth.callback;

import android.bluetooth.BluetoothDevice;

import com.kct.bluetooth.bean.BluetoothLeDevice;

public interface IConnectListener {

    /** 2 connecting, 3 connected, 4 disconnected. */
    void onConnectState(int state);

    /** A frame from the watch: the 8-byte L1 header followed by the L2 packet. */
    void onCommand_d2a(byte[] bytes);

    void onConnectDevice(BluetoothDevice device);

    void onScanDevice(BluetoothLeDevice device);
}
