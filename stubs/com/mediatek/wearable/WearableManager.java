// Stand-in for the MediaTek wearable SDK's manager (vendor SDK, served by no registry). It plays the
// watch: connect() reports connecting, then connected, to the registered listeners on the main
// thread; what the controllers send is kept in order. It holds the watch's eUICC (EuiccCard), which
// answers the APDUs of EXCDController.
package com.mediatek.wearable;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import rsp.standin.EuiccCard;

public class WearableManager {

    public static final int STATE_NONE = 0;
    public static final int STATE_CONNECTING = 2;
    public static final int STATE_CONNECTED = 3;

    private static WearableManager instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<WearableListener> listeners = new ArrayList<>();
    private final List<Controller> controllers = new ArrayList<>();
    private final List<String> sent = new ArrayList<>();
    private BluetoothDevice remoteDevice;
    private int state = STATE_NONE;
    private int workingMode = 0;
    private final EuiccCard euicc = new EuiccCard("89049032000000000000000000000123", "", "lpa.ds.gsma.com");

    private WearableManager() {
        euicc.addProfile("98001032547698103204", true, null);
        euicc.addProfile("98001032547698103244", false, "Travel");
    }

    public static synchronized WearableManager getInstance() {
        if (instance == null) {
            instance = new WearableManager();
        }
        return instance;
    }

    public int getWorkingMode() {
        return workingMode;
    }

    public void switchMode() {
        workingMode = workingMode == 0 ? 1 : 0;
        for (WearableListener l : listeners()) {
            l.onModeSwitch(workingMode);
        }
    }

    public void setRemoteDevice(BluetoothDevice device) {
        remoteDevice = device;
        for (WearableListener l : listeners()) {
            l.onDeviceChange(device);
        }
    }

    public BluetoothDevice getLERemoteDevice() {
        return state == STATE_CONNECTED ? remoteDevice : null;
    }

    public int getConnectState() {
        return state;
    }

    public void connect() {
        if (remoteDevice == null || state != STATE_NONE) {
            return;
        }
        changeState(STATE_CONNECTING);
        changeState(STATE_CONNECTED);
    }

    public void disconnect() {
        if (state != STATE_NONE) {
            changeState(STATE_NONE);
        }
    }

    private void changeState(final int newState) {
        final int oldState = state;
        state = newState;
        handler.post(() -> {
            for (WearableListener l : listeners()) {
                l.onConnectChange(oldState, newState);
            }
            for (Controller c : controllers()) {
                c.onConnectionStateChange(newState);
            }
        });
    }

    public synchronized void addController(Controller controller) {
        if (!controllers.contains(controller)) {
            controllers.add(controller);
        }
    }

    public synchronized void removeController(Controller controller) {
        controllers.remove(controller);
    }

    public synchronized List<Controller> controllers() {
        return new ArrayList<>(controllers);
    }

    public synchronized void registerWearableListener(WearableListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void unregisterWearableListener(WearableListener listener) {
        listeners.remove(listener);
    }

    private synchronized List<WearableListener> listeners() {
        return new ArrayList<>(listeners);
    }

    synchronized void write(final Controller controller, byte[] data) {
        sent.add(controller.getTag() + ":" + new String(data));
        if ("EXCDController".equals(controller.getTag())) {
            // APDUs for the watch's eUICC: its answer comes back to the controller
            final byte[] answer = euicc.transmit(data);
            handler.post(() -> controller.onReceive(answer));
        }
    }

    /** The eUICC in the watch (rsp.standin.EuiccCard), with two profiles. */
    public EuiccCard getEuicc() {
        return euicc;
    }

    /** What the controllers sent so far, in order, each as "tag:data". */
    public synchronized List<String> getSent() {
        return new ArrayList<>(sent);
    }
}
