/*
 * Tests the Device tab of MainActivity under Robolectric: binding a watch through LinkBleActivity
 * or a scanned QR code, unbinding it, the call, SMS and camera toggles, find-watch, calibration
 * and the screens the tab opens. Each test starts MainService through WatchStandIn with the
 * Bluetooth adapter enabled, and registers itself on EventBus so that posted MessageEvent texts
 * collect in events. openDeviceTab builds MainActivity, shows the tab and keeps its root view; the
 * row, dialog and launch helpers all read from that view and from the activity's shadow. Frames
 * written to the watch are compared by their payload bytes. tearDown blocks reconnects,
 * disconnects the watch and destroys the service after the activity.
 */
package com.melrador.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.kct.bluetooth.KCTBluetoothManager;
import com.landato.etimerx.btnotification.R;
import com.mediatek.leprofiles.LocalBluetoothLEManager;
import com.mediatek.leprofiles.PxpFmStatusRegister;
import com.mediatek.wearable.WearableManager;
import com.melrador.activity.AboutActivity;
import com.melrador.activity.BTcallActivity;
import com.melrador.activity.CalibrationActivity;
import com.melrador.activity.HelpCenterActivity;
import com.melrador.activity.LinkBleActivity;
import com.melrador.activity.MainActivity;
import com.melrador.bluetoothgyl.BleContants;
import com.melrador.bluetoothgyl.BluetoothMtkChat;
import com.melrador.service.MainService;
import com.melrador.service.WatchStandIn;
import com.melrador.util.MessageEvent;
import com.melrador.util.SharedPreUtil;
import com.parry.zxing.activity.CaptureActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

/** J13-J20: the Device tab of MainActivity, with the watch stand-ins on the other end. */
@RunWith(RobolectricTestRunner.class)
public class DeviceFragmentTest {

    /**
     * An address that Android's Bluetooth shadow resolves to a device which connectWatch, the scan
     * callbacks and the QR code all use.
     */
    private static final String MAC = "C0:11:22:33:44:55";

    private Application app;
    private ServiceController<MainService> service;
    private ActivityController<MainActivity> main;
    private View root;
    /**
     * Filled by onEvent with each MessageEvent message posted while the test runs, in posting
     * order.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        service = WatchStandIn.start();
        // Registering collects every posted event, including those the fragment itself posts, such
        // as "unBond".
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        if (main != null) {
            main.pause().stop().destroy();
        }
        // no reconnect after this test: MainService's connect thread would outlive it
        SharedPreUtil.setParam(app, "USER", "BLE_CLICK_STOP", true);
        // The watch is disconnected and queued work is run before the service is destroyed.
        WearableManager.getInstance().disconnect();
        idle();
        service.destroy();
    }

    @Subscribe
    public void onEvent(MessageEvent event) {
        events.add(event.getMessage());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void openDeviceTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.rb_device).performClick();
        idle();
        root = main.get().getSupportFragmentManager().findFragmentByTag("tab3").getView();
    }

    private ShadowActivity shadowMain() {
        return shadowOf(main.get());
    }

    /** The watch with this address, as Android's Bluetooth reports it. */
    private static BluetoothDevice watch(String name) {
        // The same device object is returned for the same address, so the name set here is what
        // the fragment shows.
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(MAC);
        shadowOf(device).setName(name);
        return device;
    }

    /** The MediaTek link to the watch comes up (the stand-in reports connecting, then connected). */
    private static void connectWatch() {
        WearableManager.getInstance().setRemoteDevice(watch("6S"));
        WearableManager.getInstance().connect();
        idle();
    }

    private View row() {
        ListView list = root.findViewById(R.id.lv_ble_connect);
        // Builds row 0 fresh from the adapter instead of reading a laid-out child, so each call
        // shows the adapter's current data.
        return list.getAdapter().getView(0, null, list);
    }

    private String rowState() {
        TextView state = row().findViewById(R.id.tv_state);
        // A hidden state label reads as "", so a test can tell "no state shown" from any shown
        // text.
        return state.getVisibility() == View.VISIBLE ? state.getText().toString() : "";
    }

    private void clickRow() {
        ListView list = root.findViewById(R.id.lv_ble_connect);
        // The item click is given a freshly built row view, then the looper runs whatever the
        // click posted.
        list.performItemClick(row(), 0, 0);
        idle();
    }

    private static AlertDialog latestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails unless the newest dialog is an AlertDialog that is still showing.
        assertTrue(dialog instanceof AlertDialog && dialog.isShowing());
        return (AlertDialog) dialog;
    }

    /** The payloads of the L2 packets written to the watch under catalog / key. */
    private static List<String> frames(int catalog, int key) {
        List<String> out = new ArrayList<>();
        for (byte[] l2 : WatchStandIn.writtenL2(catalog, key)) {
            // Bytes before index 5 are dropped, so each entry is just the payload printed by
            // Arrays.toString, for example "[3]".
            out.add(Arrays.toString(Arrays.copyOfRange(l2, 5, l2.length)));
        }
        return out;
    }

    private <T extends Activity> T launchNext(Class<T> type) {
        // Takes the next started intent from the activity's shadow, checks its target class and
        // builds that activity through setup().
        Intent next = shadowMain().getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    @Test
    public void unboundRowOpensLinkBleActivityWhichBindsAndConnectsTheWatch() throws Exception {
        openDeviceTab();
        assertEquals(View.VISIBLE, row().findViewById(R.id.layout_add_device).getVisibility());

        clickRow();
        LinkBleActivity link = launchNext(LinkBleActivity.class);
        // A BLE advertising structure of 18 bytes: length 17 (one type byte plus 16 UUID bytes),
        // AD type 0x07 for a complete list of 128-bit service UUIDs, then the UUID little-endian
        // with the low 64 bits first.
        byte[] record = ByteBuffer.allocate(18).order(ByteOrder.LITTLE_ENDIAN).put((byte) 17).put((byte) 0x07)
                .putLong(BleContants.BLE_YDS_UUID.getLeastSignificantBits())
                .putLong(BleContants.BLE_YDS_UUID.getMostSignificantBits()).array();
        // The record is handed to every LE scan callback registered on the adapter, which includes
        // LinkBleActivity's.
        for (BluetoothAdapter.LeScanCallback callback : shadowOf(BluetoothAdapter.getDefaultAdapter()).getLeScanCallbacks()) {
            callback.onLeScan(watch("6S"), -40, record);
        }
        idle();
        ListView found = link.findViewById(R.id.lv_devices);
        assertEquals(1, found.getAdapter().getCount());
        // A null view is enough, since only the position picks the device.
        found.performItemClick(null, 0, 0);

        assertEquals(MAC, SharedPreUtil.readPre(app, "USER", "MAC"));
        assertEquals("6S", SharedPreUtil.readPre(app, "USER", "MACNAME"));
        assertEquals(BleContants.BLE_YDS_UUID.toString(), SharedPreUtil.readPre(app, "USER", "UUID"));
        // A default of true makes the assert fail unless the bind stored false.
        assertFalse((boolean) SharedPreUtil.getParam(app, "USER", "BLE_CLICK_STOP", true));
        assertTrue(link.isFinishing());
        // MainService's own connect thread waits 2 s before it links the watch.
        assertTrue(WatchStandIn.waitFor(() -> MainService.getInstance().getState() == MainService.STATE_CONNECTED));
        assertEquals(app.getString(R.string.connected), rowState());
        assertEquals("6S", ((TextView) row().findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void unbindFromSwipeMenuAndFromDialog() {
        // Connecting on the KCT link before the tab opens makes the row show the bound, connected
        // watch.
        KCTBluetoothManager.getInstance().connect(watch("6S")); // a watch on the KCT link
        idle();
        openDeviceTab();
        assertEquals(app.getString(R.string.connected), rowState());

        // a swipe to the left shows the row's menu; its button asks first, and cancel keeps the watch
        ListView list = root.findViewById(R.id.lv_ble_connect);
        // The swipe runs at mid height from 80% to 20% of the list's width, with event times 0, 10
        // and 20 ms.
        float y = list.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, list.getWidth() * 0.8f, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, list.getWidth() * 0.2f, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, list.getWidth() * 0.2f, y, 0));
        // The row's second child is the swipe menu's unbind button.
        TextView unbind = (TextView) ((ViewGroup) list.getChildAt(0)).getChildAt(1);
        assertEquals(View.VISIBLE, unbind.getVisibility());
        assertEquals(app.getString(R.string.unbind_device), unbind.getText().toString());
        unbind.performClick();
        latestDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Cancelling leaves the connection as it was.
        assertEquals(MainService.STATE_CONNECTED, MainService.getInstance().getState());

        // A plain click on a bound row opens the same unbind question, and this time it is
        // confirmed.
        clickRow();
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The service state falls to 0 and the KCT link no longer has a connected device.
        assertEquals(0, MainService.getInstance().getState());
        assertNull(KCTBluetoothManager.getInstance().getConnectDevice());
        assertTrue((boolean) SharedPreUtil.getParam(app, "USER", "BLE_CLICK_STOP", false));
        assertTrue((boolean) SharedPreUtil.getParam(app, "USER", "UNBOND", false));
        assertTrue(events.contains("unBond"));
        assertEquals(app.getString(R.string.unbind_success), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, row().findViewById(R.id.layout_add_device).getVisibility());
        // An unbound row has only one child, with no swipe menu.
        assertEquals(1, ((ViewGroup) row()).getChildCount()); // no unbind menu any more
    }

    private Intent scan(Bitmap picture) throws Exception {
        // The scan button starts CaptureActivity for a result, and that request is read from the
        // main activity's shadow.
        root.findViewById(R.id.image_scan).performClick();
        idle();
        Intent started = shadowMain().getNextStartedActivityForResult().intent;
        assertEquals(CaptureActivity.class.getName(), started.getComponent().getClassName());
        File file = new File(app.getCacheDir(), "qr.png");
        // The picture is written as a PNG to the app cache, and its file URI is put on the capture
        // intent as the image to decode.
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class,
                new Intent(started).setData(Uri.fromFile(file))).setup().get();
        assertEquals(Activity.RESULT_OK, shadowOf(capture).getResultCode());
        // The capture screen's result is fed back to MainActivity as the answer to the request it
        // started.
        shadowMain().receiveResult(started, Activity.RESULT_OK, shadowOf(capture).getResultIntent());
        idle();
        return shadowOf(capture).getResultIntent();
    }

    private static Set<ScanCallback> scans() {
        // The LE scan callbacks currently registered, so an empty set means no scan is running.
        return shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner()).getScanCallbacks();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void qrCodeBindsTheWatchWithThatAddress() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        openDeviceTab();

        Bitmap blank = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
        blank.eraseColor(Color.WHITE);
        // A blank white image gives result_type 2 and the capture screen's decode-failure toast.
        assertEquals(2, scan(blank).getIntExtra("result_type", 0));
        assertEquals("解析二维码失败", ShadowToast.getTextOfLatestToast());

        // The code holds the MAC in lower case; the bind checked at the end stores it upper case,
        // as the device reports it.
        BitMatrix matrix = new QRCodeWriter().encode(MAC.toLowerCase(), BarcodeFormat.QR_CODE, 200, 200);
        Bitmap qr = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        // Each module of the 200 by 200 matrix becomes one black or white pixel.
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) {
                qr.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        // Bluetooth off: nothing scans, so no connecting dialog waits
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        scan(qr);
        // No progress dialog is created at all while the adapter is off.
        assertNull(ShadowDialog.getLatestDialog());
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // a watch that is not found: Back ends the wait and the scan; a new scan stops the one before
        Intent result = scan(qr);
        // A decoded code gives result_type 1, and a progress dialog waits while one LE scan looks
        // for the watch.
        assertEquals(1, result.getIntExtra("result_type", 0));
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        assertEquals(1, scans().size());
        // Back closes the wait and also stops the scan.
        progress.onBackPressed();
        idle();
        assertFalse(progress.isShowing());
        assertTrue(scans().isEmpty());
        scan(qr);
        // After a scan, a "connect_fail" event is posted and another scan starts; only one
        // callback is left afterwards, so each new scan replaces the one before it.
        EventBus.getDefault().post(new MessageEvent("connect_fail"));
        scan(qr);

        List<ScanCallback> callbacks = new ArrayList<>(scans());
        assertEquals(1, callbacks.size());
        BluetoothDevice other = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("C0:11:22:33:44:66");
        shadowOf(other).setName("6S");
        // A watch with the same name but another address is ignored, and the MediaTek link stays
        // idle.
        callbacks.get(0).onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, new ScanResult(other, null, -40, 0));
        idle();
        assertEquals(WearableManager.STATE_NONE, WearableManager.getInstance().getConnectState());
        // The matching address connects, closes the dialog, stops the scan and saves the watch's
        // address and name.
        callbacks.get(0).onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, new ScanResult(watch("6S"), null, -40, 0));
        idle();
        assertEquals(MainService.STATE_CONNECTED, MainService.getInstance().getState());
        assertFalse(progress.isShowing());
        assertTrue(scans().isEmpty());
        assertEquals(MAC, SharedPreUtil.readPre(app, "USER", "MAC"));
        assertEquals("6S", SharedPreUtil.readPre(app, "USER", "MACNAME"));
    }

    @Test
    public void aRecreatedViewKeepsOneReceiver() {
        openDeviceTab();
        FragmentManager fm = main.get().getSupportFragmentManager();
        Fragment tab = fm.findFragmentByTag("tab3");
        // Detaching and attaching again destroys and recreates the fragment's view.
        fm.beginTransaction().detach(tab).commitNow();
        fm.beginTransaction().attach(tab).commitNow();
        // Only one receiver for the getwatch action must remain after the view is rebuilt.
        assertEquals(1, shadowOf(app).getReceiversForIntent(new Intent("com.landato.ACTION_GETWATCH")).size());
    }

    @Test
    public void callSmsAndCameraToggles() {
        openDeviceTab();
        // Without a watch the call toggle shows the not-connected toast, yet its icon is still
        // selected.
        root.findViewById(R.id.layout_call).performClick();
        assertEquals(app.getString(R.string.ble_not_connected), ShadowToast.getTextOfLatestToast());
        assertTrue(root.findViewById(R.id.iv_call).isSelected());

        connectWatch();
        // The SMS receiver is registered only while the SMS toggle is on, so the receiver count
        // follows the stored flag.
        Intent sms = new Intent("com.jalrarel.btnotification.SMS_RECEIVED");
        root.findViewById(R.id.layout_sms).performClick();
        assertFalse((boolean) SharedPreUtil.getParam(app, "USER", "TB_SMS_NOTIFY", true));
        assertTrue(shadowOf(app).getReceiversForIntent(sms).isEmpty());
        root.findViewById(R.id.layout_sms).performClick();
        assertTrue((boolean) SharedPreUtil.getParam(app, "USER", "TB_SMS_NOTIFY", false));
        assertEquals(1, shadowOf(app).getReceiversForIntent(sms).size());

        root.findViewById(R.id.layout_call).performClick();
        root.findViewById(R.id.layout_camera).performClick();
        assertFalse((boolean) SharedPreUtil.getParam(app, "USER", "TB_CALL_NOTIFY", true));
        assertFalse((boolean) SharedPreUtil.getParam(app, "USER", "TB_CAMERA_NOTIFY", true));
        // Pause and resume reload the three icons from the stored flags: call and camera off, SMS
        // on.
        main.pause().resume();
        assertFalse(root.findViewById(R.id.iv_call).isSelected());
        assertTrue(root.findViewById(R.id.iv_sms).isSelected());
        assertFalse(root.findViewById(R.id.iv_camera).isSelected());
    }

    @Test
    public void findWatchRingsItAndSpinsForASecond() {
        openDeviceTab();
        root.findViewById(R.id.layout_search).performClick();
        // With no connection, find-watch only shows a toast.
        assertEquals(app.getString(R.string.not_connected), ShadowToast.getTextOfLatestToast());

        connectWatch();
        LocalBluetoothLEManager.getInstance().findTargetDevice(0);
        // Old frames are cleared so that only the one written by the click is counted.
        KCTBluetoothManager.getInstance().clearWrittenFrames();
        root.findViewById(R.id.layout_search).performClick();
        // One click sets the find-me status to alerting and writes exactly one find-watch control
        // frame.
        assertEquals(PxpFmStatusRegister.FIND_ME_ALERTING, PxpFmStatusRegister.getInstance().getFindMeStatus());
        assertEquals(1, frames(BluetoothMtkChat.CATALOG_CONTROL, BluetoothMtkChat.KEY_FIND_WATCH).size());
        assertEquals(View.VISIBLE, root.findViewById(R.id.iv_search).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.iv_search_go).getVisibility());
        // The spinning icon shows for about a second; after 1.1 s of looper time the idle icon is
        // back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals(View.GONE, root.findViewById(R.id.iv_search).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.iv_search_go).getVisibility());
    }

    @Test
    public void aboutHelpAndBluetoothCallScreens() {
        // The MAC name saved here is what the Bluetooth call screen shows.
        SharedPreUtil.savePre(app, "USER", "MACNAME", "6S");
        openDeviceTab();
        root.findViewById(R.id.layout_about).performClick();
        AboutActivity about = launchNext(AboutActivity.class);
        // The about screen prints version "1.0.0" through the about_version format string.
        assertEquals(app.getString(R.string.about_version, "1.0.0"),
                ((TextView) about.findViewById(R.id.tv_version)).getText().toString());

        root.findViewById(R.id.layout_help).performClick();
        HelpCenterActivity help = launchNext(HelpCenterActivity.class);
        ListView entries = help.findViewById(R.id.lv_help);
        String[] texts = app.getResources().getStringArray(R.array.help_center_entries);
        // The help list has one entry per string in help_center_entries, in the same order.
        assertEquals(texts.length, entries.getAdapter().getCount());
        View first = entries.getAdapter().getView(0, null, entries);
        assertEquals(texts[0], ((TextView) first.findViewById(R.id.text_content)).getText().toString());

        root.findViewById(R.id.layout_assist_input).performClick();
        BTcallActivity call = launchNext(BTcallActivity.class);
        assertEquals("6S", ((TextView) call.findViewById(R.id.tv_btcall_watch)).getText().toString());
    }

    @Test
    public void calibrationRequestOpensCalibrationWhichSendsHourAndSteps() {
        openDeviceTab();
        KCTBluetoothManager watch = KCTBluetoothManager.getInstance();
        // A 0x10 / 0x03 frame with payload 1 from the watch opens CalibrationActivity.
        watch.receive(KCTBluetoothManager.frame((byte) 0x10, (byte) 0x03, new byte[]{1})); // the watch asks
        idle();
        CalibrationActivity calibration = launchNext(CalibrationActivity.class);
        KCTBluetoothManager.getInstance().clearWrittenFrames();
        ((NumberPicker) calibration.findViewById(R.id.np_hour)).setValue(3);
        calibration.findViewById(R.id.btn_set_hour).performClick();
        calibration.findViewById(R.id.btn_step_forward).performClick();
        calibration.findViewById(R.id.btn_step_back).performClick();
        // Setting hour 3 writes one 0x10 / 0x01 frame [3]; step forward and back write [1] and
        // then [0] as 0x10 / 0x02 frames.
        assertEquals("[[3]]", frames(0x10, 0x01).toString());
        assertEquals("[[1], [0]]", frames(0x10, 0x02).toString());

        // Payload 0 ends calibration and the pointing toast is shown.
        watch.receive(KCTBluetoothManager.frame((byte) 0x10, (byte) 0x03, new byte[]{0})); // and cancels
        idle();
        assertEquals(app.getString(R.string.pointing), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void miuiPromptOnceWhenFloatWindowIsNotAllowed() {
        // A Xiaomi device without permission to draw overlays gets a prompt when the tab opens.
        ShadowBuild.setManufacturer("Xiaomi");
        ShadowSettings.setCanDrawOverlays(false);
        openDeviceTab();
        AlertDialog prompt = latestDialog();
        assertEquals(app.getString(R.string.fingwatch_text),
                ((TextView) prompt.findViewById(android.R.id.message)).getText().toString());
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent settings = shadowMain().getNextStartedActivity();
        // The positive button opens the system overlay permission settings.
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.getAction());

        main.pause().stop().destroy();
        // Clearing the dialog record means the null check below sees only dialogs from the second
        // open; none appears, so the prompt shows once.
        ShadowDialog.reset();
        openDeviceTab();
        assertNull(ShadowDialog.getLatestDialog());
    }
}
