// Stand-in for the KCT Bluetooth SDK's manager (vendor SDK, served by no registry). It plays the
// watch: connect() reports connecting, then connected; the frames the app writes are kept in order;
// a run or a test hands the app the watch's frames with receive(). It answers the app's sync requests
// (L2 catalog 10, key 0xA0, data [tag, year-2000, month, day, ...]) from the records a run or a test
// gave it with addRecord, as [tag, count, records...] under the same catalog and key (count 0 when it
// has none): a sport request (tag 3) with all the sport records of the day it names, as the watch
// keeps its step counters, and any other kind with each record once. It answers the watch-info
// request (catalog 1, key 0x11) with its capabilities (4 bytes, big endian) and firmware code.
package com.kct.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Looper;

import com.kct.bluetooth.callback.IConnectListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class KCTBluetoothManager {

    private static KCTBluetoothManager instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<IConnectListener> listeners = new ArrayList<>();
    private final List<byte[]> written = new ArrayList<>();
    private final Map<Integer, List<byte[]>> records = new LinkedHashMap<>();
    private String firmwareCode = "100";
    private int capabilities = 0x7FFFFFF;
    private BluetoothDevice connectDevice;

    public static synchronized KCTBluetoothManager getInstance() {
        if (instance == null) {
            instance = new KCTBluetoothManager();
        }
        return instance;
    }

    public synchronized void registerListener(IConnectListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void unregisterListener(IConnectListener listener) {
        listeners.remove(listener);
    }

    public BluetoothDevice getConnectDevice() {
        return connectDevice;
    }

    /** Reports connecting, then connected, on the main thread as the SDK's callbacks come. */
    public void connect(final BluetoothDevice device) {
        handler.post(() -> {
            for (IConnectListener l : listeners()) {
                l.onConnectState(2);
            }
            connectDevice = device;
            for (IConnectListener l : listeners()) {
                l.onConnectDevice(device);
                l.onConnectState(3);
            }
        });
    }

    /** The watch drops the link. */
    public void disconnect() {
        handler.post(() -> {
            connectDevice = null;
            for (IConnectListener l : listeners()) {
                l.onConnectState(4);
            }
        });
    }

    public void sendCommand_a2d(byte[] bytes) {
        write(bytes);
    }

    public void writeCommand_a2d(byte[] bytes) {
        write(bytes);
    }

    private synchronized void write(byte[] bytes) {
        written.add(bytes.clone());
        if (bytes.length < 13) {
            return;
        }
        if (bytes[8] == 10 && bytes[10] == (byte) 0xA0 && bytes.length >= 14) {
            int tag = bytes[13];
            List<byte[]> list = tag == 3 ? dayRecords(bytes) : records.remove(tag);
            int count = list == null ? 0 : list.size();
            int size = 2;
            for (int i = 0; i < count; i++) {
                size += list.get(i).length;
            }
            byte[] data = new byte[size];
            data[0] = (byte) tag;
            data[1] = (byte) count;
            int p = 2;
            for (int i = 0; i < count; i++) {
                System.arraycopy(list.get(i), 0, data, p, list.get(i).length);
                p += list.get(i).length;
            }
            receive(frame((byte) 10, (byte) 0xA0, data));
        } else if (bytes[8] == 1 && bytes[10] == 0x11) {
            byte[] caps = {(byte) (capabilities >> 24), (byte) (capabilities >> 16), (byte) (capabilities >> 8), (byte) capabilities};
            byte[] code = firmwareCode.getBytes();
            byte[] data = new byte[4 + code.length];
            System.arraycopy(caps, 0, data, 0, 4);
            System.arraycopy(code, 0, data, 4, code.length);
            receive(frame((byte) 1, (byte) 0x11, data));
        }
    }

    /** The sport records whose year, month and day are those of the request. */
    private List<byte[]> dayRecords(byte[] request) {
        List<byte[]> out = new ArrayList<>();
        for (byte[] r : records.getOrDefault(3, new ArrayList<>())) {
            if (request.length >= 17 && r[0] == request[14] && r[1] == request[15] && r[2] == request[16]) {
                out.add(r);
            }
        }
        return out;
    }

    /** A record the watch holds for the sync of this kind (1 sleep, 2 heart, 3 sport, ...). */
    public synchronized void addRecord(int tag, byte[] record) {
        List<byte[]> list = records.get(tag);
        if (list == null) {
            list = new ArrayList<>();
            records.put(tag, list);
        }
        list.add(record.clone());
    }

    public synchronized void setFirmwareCode(String code) {
        firmwareCode = code;
    }

    /** This watch's capabilities: bit i is the i-th firmware flag of the app's watch-info answer. */
    public synchronized void setCapabilities(int bits) {
        capabilities = bits;
    }

    /** A frame from the watch: the 8-byte L1 header (0xAB, 0x30, length, CRC, sequence) + L2. */
    public static byte[] frame(byte catalog, byte key, byte[] data) {
        byte[] out = new byte[13 + data.length];
        out[8] = catalog;
        out[10] = key;
        out[11] = (byte) (data.length >> 8);
        out[12] = (byte) data.length;
        System.arraycopy(data, 0, out, 13, data.length);
        int crc = 0xFFFF;
        for (int i = 8; i < out.length; i++) {
            crc ^= (out[i] & 0xFF) << 8;
            for (int b = 0; b < 8; b++) {
                crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
            }
        }
        int length = out.length - 8;
        out[0] = (byte) 0xAB;
        out[1] = 0x30;
        out[2] = (byte) (length >> 8);
        out[3] = (byte) length;
        out[4] = (byte) (crc >> 8);
        out[5] = (byte) crc;
        return out;
    }

    /** The frames written to the watch so far, in order. */
    public synchronized List<byte[]> getWrittenFrames() {
        return new ArrayList<>(written);
    }

    public synchronized void clearWrittenFrames() {
        written.clear();
    }

    /** Hands the app a frame from the watch, on the main thread. */
    public void receive(final byte[] frame) {
        handler.post(() -> {
            for (IConnectListener l : listeners()) {
                l.onCommand_d2a(frame);
            }
        });
    }

    private synchronized List<IConnectListener> listeners() {
        return new ArrayList<>(listeners);
    }
}
