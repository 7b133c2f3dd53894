/*
 * Asks the adapter, asynchronously, for the HID_HOST profile proxy and keeps it in mProxy once the
 * service connects. connect and disConnect call the proxy's hidden connect and disconnect methods
 * by reflection, and unPair calls the device's hidden removeBond the same way. Bonding is started
 * with createBond and checked through the bond state. Until onServiceConnected has run, or after
 * the service disconnects, mProxy is null, and connect or disConnect only log an error.
 */
package com.melrador.util;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.Context;

import java.lang.reflect.Method;

/**
 * Pairs the watch as a HID device (its keys act as a remote) and connects or drops its HID link
 * through the system's input-device profile.
 */
public class HidConncetUtil {

    private static final String TAG = "HidConncetUtil";

    /**
     * Set from the profile callback, which runs after the constructor returns, so it is still null
     * right after construction and stays null when the device has no Bluetooth adapter.
     */
    private BluetoothProfile mProxy;

    public HidConncetUtil(Context context) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null) {
            adapter.getProfileProxy(context, new BluetoothProfile.ServiceListener() {
                @Override
                public void onServiceConnected(int profile, BluetoothProfile proxy) {
                    mProxy = proxy;
                }

                @Override
                public void onServiceDisconnected(int profile) {
                    mProxy = null;
                }
            }, BluetoothProfile.HID_HOST);
        }
    }

    public boolean isBonded(BluetoothDevice device) {
        return device.getBondState() == BluetoothDevice.BOND_BONDED;
    }

    public void pair(BluetoothDevice device) {
        device.createBond();
    }

    public void unPair(BluetoothDevice device) {
        invoke(device, "removeBond");
    }

    public void connect(BluetoothDevice device) {
        invoke(mProxy, "connect", device);
    }

    public void disConnect(BluetoothDevice device) {
        invoke(mProxy, "disconnect", device);
    }

    /** Calls a method the SDK hides, if the object has it. */
    private static void invoke(Object target, String name, Object... args) {
        // With no proxy the request is dropped after logging, so a connect made too early has no
        // effect and must be repeated later.
        if (target == null) {
            Log.e(TAG, name + ": no profile");
            return;
        }
        try {
            // Every parameter type is taken as BluetoothDevice, which fits connect(device) and
            // disconnect(device). For removeBond there are no arguments, so the lookup is for
            // removeBond().
            Class<?>[] types = new Class<?>[args.length];
            for (int i = 0; i < args.length; i++) {
                types[i] = BluetoothDevice.class;
            }
            // getMethod finds public methods only, inherited ones included. A missing method, a
            // refused access or an exception thrown inside the call all reach the catch and are
            // only logged, so callers get no sign that the call failed.
            Method method = target.getClass().getMethod(name, types);
            method.setAccessible(true);
            method.invoke(target, args);
        } catch (Exception e) {
            Log.e(TAG, name + " failed: " + e);
        }
    }
}
