package com.melrador.service;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Looper;

import com.kct.bluetooth.KCTBluetoothManager;
import com.melrador.bluetoothgyl.BluetoothMtkChat;
import com.melrador.bluetoothservice.RingService;
import com.melrador.util.DBHelper;
import com.mediatek.wearable.WearableManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import sun.misc.Unsafe;

/**
 * Test support: starts MainService the way the app does, against the watch stand-ins, with the
 * singletons of an earlier test cleared (Robolectric keeps static state between tests, and
 * MainService keeps the application it first saw in a static final field).
 */
public class WatchStandIn {

    public static final String MAC = "AA:BB:CC:DD:EE:01";

    /** Clears the singletons and points MainService at this test's application. */
    public static void reset() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        setStatic(MainService.class, "sContext", app);
        setStatic(MainService.class, "sInstance", null);
        setStatic(DBHelper.class, "instance", null);
        setStatic(KCTBluetoothManager.class, "instance", null);
        setStatic(WearableManager.class, "instance", null);
        setStatic(BluetoothMtkChat.class, "instance", null);
        setStatic(RingService.class, "sRing", null);
    }

    /** Resets, then creates and starts MainService as the system does after BaseApplication asks. */
    public static ServiceController<MainService> start() throws Exception {
        reset();
        return Robolectric.buildService(MainService.class).create().startCommand(0, 1);
    }

    /** The bound watch, named so that the service connects to it rather than scanning. */
    public static BluetoothDevice bindWatch(String uuid) {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("USER", 0).edit().putString("MAC", MAC).putString("UUID", uuid).commit();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(MAC);
        shadowOf(device).setName("Watch");
        return device;
    }

    /** Runs the main looper until the condition holds (the auto-connect thread waits 2 s first). */
    public static boolean waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }

    /** The L2 packets the app wrote to the watch (the frames less their 8-byte L1 header). */
    public static List<byte[]> writtenL2() {
        List<byte[]> out = new ArrayList<>();
        for (byte[] frame : KCTBluetoothManager.getInstance().getWrittenFrames()) {
            out.add(Arrays.copyOfRange(frame, 8, frame.length));
        }
        return out;
    }

    /** The L2 packets written with this catalog and key. */
    public static List<byte[]> writtenL2(int catalog, int key) {
        List<byte[]> out = new ArrayList<>();
        for (byte[] l2 : writtenL2()) {
            if (l2[0] == (byte) catalog && l2[2] == (byte) key) {
                out.add(l2);
            }
        }
        return out;
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        Field f = Unsafe.class.getDeclaredField("theUnsafe");
        f.setAccessible(true);
        Unsafe unsafe = (Unsafe) f.get(null);
        unsafe.putObject(unsafe.staticFieldBase(field), unsafe.staticFieldOffset(field), value);
    }
}
