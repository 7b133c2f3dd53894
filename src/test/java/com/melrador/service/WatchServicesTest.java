/*
 * Covers the phone-side features of MainService: contact lookup for incoming calls, SMS and
 * notification forwarding, HID pairing, time sync on clock changes, and the target of the
 * firmware-update notification. Several tests start the service through WatchStandIn and force
 * STATE_CONNECTED, then send system broadcasts or call the notification listener directly. They
 * check what the app wrote to the watch through writtenL2. Contacts serves as the contacts
 * provider and HidProfile as the HID profile proxy. lastNotifyMsg reads the text of the last
 * forwarded message packet.
 */
package com.melrador.service;

import static com.melrador.service.WatchStandIn.waitFor;
import static com.melrador.service.WatchStandIn.writtenL2;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Process;
import android.os.UserHandle;
import android.provider.Telephony;
import android.service.notification.StatusBarNotification;
import android.telephony.TelephonyManager;

import com.jalrarel.app.notification.AppList;
import com.jalrarel.app.notification.IgnoreList;
import com.jalrarel.app.notification.NotificationService;
import com.melrador.activity.DfuNotificationActivity;
import com.melrador.bluetoothgyl.BleContants;
import com.melrador.util.SharedPreUtil;
import com.mediatek.ctrl.notification.NotificationController;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** J36 call, J37 SMS, J38 notifications, J39 HID, J40 clock change, J41 firmware update. */
@RunWith(RobolectricTestRunner.class)
public class WatchServicesTest {

    private ServiceController<MainService> controller;
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        if (controller != null) {
            controller.destroy();
        }
    }

    /** The phone's contacts: one person. */
    public static class Contacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * Returns one row whatever the uri, selection or arguments, so any number looked up
         * matches Alice. MatrixCursor.addRow throws when the row's length differs from the
         * projection's, so the caller must ask for exactly four columns.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{"Alice", "555-1234", 0, 1});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** The system's HID profile. */
    public static class HidProfile implements BluetoothProfile {
        /**
         * Holds the devices passed to connect, in order. getConnectionState reads this list, and
         * so does the HID test's assertion.
         */
        final List<BluetoothDevice> connected = new ArrayList<>();

        public boolean connect(BluetoothDevice device) {
            connected.add(device);
            return true;
        }

        @Override
        public List<BluetoothDevice> getConnectedDevices() {
            return connected;
        }

        @Override
        public List<BluetoothDevice> getDevicesMatchingConnectionStates(int[] states) {
            // Returns an empty list whatever states are asked for.
            return Collections.emptyList();
        }

        public void onServiceConnected(android.os.IBinder binder) {
        }

        public void onServiceDisconnected() {
        }

        public BluetoothAdapter getAdapter() {
            return BluetoothAdapter.getDefaultAdapter();
        }

        @Override
        public int getConnectionState(BluetoothDevice device) {
            return connected.contains(device) ? STATE_CONNECTED : STATE_DISCONNECTED;
        }
    }

    /**
     * No MAC is saved here. The state is forced to connected so the forwarding paths write packets
     * without a handshake.
     */
    private MainService startConnected() throws Exception {
        controller = WatchStandIn.start();
        MainService service = controller.get();
        service.setState(MainService.STATE_CONNECTED);
        return service;
    }

    /**
     * Decodes as UTF-8, from byte 5 where the payload starts, the last packet of catalog 6, key
     * 0x60. Returns null when no such packet was written.
     */
    private static String lastNotifyMsg() {
        List<byte[]> l2 = writtenL2(0x06, 0x60);
        if (l2.isEmpty()) {
            return null;
        }
        byte[] last = l2.get(l2.size() - 1);
        return new String(last, 5, last.length - 5, StandardCharsets.UTF_8);
    }

    @Test
    public void incomingCallLooksUpTheContact() throws Exception {
        // The provider is registered under the contacts authority. The number sent, 5551234,
        // differs from the stored 555-1234, and it still matches only because query ignores the
        // selection.
        Robolectric.setupContentProvider(Contacts.class, "com.android.contacts");
        MainService service = startConnected();
        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);

        shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_RINGING);
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, "5551234"));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // tellname is private, hence the reflection.
        Field name = MainService.class.getDeclaredField("tellname");
        name.setAccessible(true);
        assertEquals("Alice", name.get(service));
        // phonelingk stays false while the phone rings and turns true once the call state is
        // off-hook.
        assertFalse(service.phonelingk);

        shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(service.phonelingk);
    }

    @Test
    public void smsFromTheSystemReachesTheWatchWhileForwardingIsOn() throws Exception {
        MainService service = startConnected();
        // the system's SMS_RECEIVED: one GSM deliver PDU from "123" saying "hi" (7-bit)
        byte[] pdu = {0, 4, 3, (byte) 0x81, 0x21, (byte) 0xF3, 0, 0, 0x62, 0x21, (byte) 0x81, 0, 0, 0, 0, 2, (byte) 0xE8, 0x34};
        // format and pdus are the extras the system's SMS_RECEIVED broadcast carries.
        Intent sms = new Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION).putExtra("format", "3gpp")
                .putExtra("pdus", new Object[]{pdu});

        app.sendBroadcast(sms);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("sms|123|hi", lastNotifyMsg());
        assertTrue(service.getSmsServiceStatus());

        service.stopSmsService();
        app.sendBroadcast(sms);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // After stopSmsService the same broadcast adds no packet, so the count stays at the one
        // from the first delivery.
        assertEquals(1, writtenL2(0x06, 0x60).size());
        assertFalse(service.getSmsServiceStatus());
    }

    @Test
    public void notificationsGoToTheWatchExceptIgnoredOnes() throws Exception {
        startConnected();
        // Starting the service must set NotificationService as NotificationController's listener
        // and load MaxApp as 3. It must also, not at once, add this app's own package to the
        // ignore list, hence the wait.
        assertTrue(NotificationController.getListener() instanceof NotificationService);
        assertEquals(3, AppList.getInstance().getAppList().get("MaxApp"));
        assertTrue(waitFor(() -> IgnoreList.getInstance().getIgnoreList().contains(app.getPackageName())));
        assertTrue((Boolean) SharedPreUtil.getParam(app, "USER", "IGNORELIST", false));

        NotificationService listener = (NotificationService) NotificationController.getListener();
        // The listener is called directly. The message is package, title and text joined by |. A
        // post from this app's own package is dropped, so the last message stays Bob's.
        listener.onNotificationPosted(posted("com.example.chat", "Bob", "Hi"));
        assertEquals("com.example.chat|Bob|Hi", lastNotifyMsg());
        listener.onNotificationPosted(posted(app.getPackageName(), "Self", "ignored"));
        assertEquals("com.example.chat|Bob|Hi", lastNotifyMsg());
    }

    /**
     * Builds a posted notification with pkg as both package and op package, id 1, no tag, and this
     * process's uid and user. The title and text are the parts the listener forwards.
     */
    private StatusBarNotification posted(String pkg, String title, String text) {
        Notification n = new Notification.Builder(app, "c").setContentTitle(title).setContentText(text).build();
        return new StatusBarNotification(pkg, pkg, 1, null, Process.myUid(), 0, 0, n,
                UserHandle.getUserHandleForUid(Process.myUid()), System.currentTimeMillis());
    }

    @Test
    public void hidBroadcastPairsAndConnectsTheWatch() throws Exception {
        BluetoothDevice watch = WatchStandIn.bindWatch(BleContants.BLE_YDS_UUID.toString());
        // setCreatedBond makes the shadow's createBond report success.
        shadowOf(watch).setCreatedBond(true);
        HidProfile hid = new HidProfile();
        // Profile 4's proxy is this HidProfile, so the service's connect call is recorded in
        // hid.connected.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setProfileProxy(4, hid);
        controller = WatchStandIn.start();
        MainService service = controller.get();
        assertTrue(waitFor(() -> service.getState() == MainService.STATE_CONNECTED));

        app.sendBroadcast(new Intent(MainService.ACTION_BLECONNECTHID));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(BluetoothDevice.BOND_BONDED, watch.getBondState());
        // The broadcast must leave the watch bonded and connected through HID exactly once, with
        // no other device.
        assertEquals(Collections.singletonList(watch), hid.connected);
    }

    @Test
    public void clockChangeSendsTheTimeOnlyWhenConnected() throws Exception {
        // The service is not connected yet, so the clock change must send nothing.
        controller = WatchStandIn.start();
        app.sendBroadcast(new Intent(Intent.ACTION_TIME_CHANGED));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(writtenL2(2, 0x20).isEmpty());

        controller.get().setState(MainService.STATE_CONNECTED);
        app.sendBroadcast(new Intent(Intent.ACTION_TIMEZONE_CHANGED));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(1, writtenL2(2, 0x20).size());
        // The packet is 12 bytes: the five bytes before the payload, as in the other packets here,
        // plus a seven-byte payload.
        assertEquals(12, writtenL2(2, 0x20).get(0).length);
    }

    @Test
    public void dfuNotificationOpensTheApp() throws Exception {
        // getNotificationTarget is not public, so reflection calls it. It must name
        // DfuNotificationActivity.
        Method target = DfuService.class.getDeclaredMethod("getNotificationTarget");
        target.setAccessible(true);
        assertSame(DfuNotificationActivity.class, target.invoke(new DfuService()));

        // Once created, the activity must finish at once and start WelcomeActivity.
        Activity activity = Robolectric.buildActivity(DfuNotificationActivity.class).create().get();
        assertTrue(activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals("com.melrador.activity.WelcomeActivity", next.getComponent().getClassName());
    }
}
