// Stand-in for the KCT Bluetooth SDK's manager (vendor SDK, served by no registry). It plays the
// watch: connect() reports connecting, then connected; the frames the app writes are kept in order;
// a run or a test hands the app the watch's frames with receive().
package com.kct.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Looper;

import com.kct.bluetooth.callback.IConnectListener;

import java.util.ArrayList;
import java.util.List;

public class KCTBluetoothManager {

    private static KCTBluetoothManager instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<IConnectListener> listeners = new ArrayList<>();
    private final List<byte[]> written = new ArrayList<>();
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
