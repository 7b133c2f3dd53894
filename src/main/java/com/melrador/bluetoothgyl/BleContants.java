package com.melrador.bluetoothgyl;

import java.util.UUID;

/** The service UUIDs of the watches that go through the KCT link; others use the MediaTek one. */
public class BleContants {

    public static final UUID BLE_YDS_UUID = UUID.fromString("0000ff01-0000-1000-8000-00805f9b34fb");
    public static final UUID BLE_YDS_UUID_HUAJING = UUID.fromString("0000ff02-0000-1000-8000-00805f9b34fb");
    /** These watches are bonded before they connect and put their MAC in the scan record. */
    public static final UUID RX_SERVICE_872_UUID = UUID.fromString("6e400001-b5a3-f393-e0a9-e50e24dcca9e");
}
