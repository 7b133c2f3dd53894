// Stand-in for the KCT Bluetooth SDK (vendor SDK, served by no registry): a device found by a scan.
package com.kct.bluetooth.bean;

import android.bluetooth.BluetoothDevice;

public class BluetoothLeDevice {

    private final BluetoothDevice device;

    public BluetoothLeDevice(BluetoothDevice device) {
        this.device = device;
    }

    public BluetoothDevice getDevice() {
        return device;
    }
}
