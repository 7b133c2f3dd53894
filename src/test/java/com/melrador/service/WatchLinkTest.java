/*
 * Checks the link from MainService to the watch. Starting with a bound watch must reconnect it,
 * post state events and send a fixed handshake, and single commands must leave the app as L1
 * frames wrapping L2 packets. Each test starts the service through WatchStandIn, which first
 * clears singletons left by earlier tests. The UUID given to bindWatch picks the connection path:
 * BLE_YDS_UUID leads to KCT frames, and an empty UUID leads to WearableManager. onEvent collects
 * the MessageEvent texts posted while the test object is registered.
 */
package com.melrador.service;

import static com.melrador.service.WatchStandIn.waitFor;
import static com.melrador.service.WatchStandIn.writtenL2;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.bluetooth.BluetoothDevice;
import android.os.Looper;

import com.kct.bluetooth.KCTBluetoothManager;
import com.melrador.bluetoothgyl.BleContants;
import com.melrador.bluetoothgyl.BluetoothMtkChat;
import com.melrador.bluetoothgyl.L1Bean;
import com.melrador.bluetoothgyl.L2Send;
import com.melrador.util.MessageEvent;
import com.melrador.util.SharedPreUtil;
import com.mediatek.wearable.WearableManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** J31 (start, reconnect, state events, handshake) and J32 (commands as L1 + L2 frames). */
@RunWith(RobolectricTestRunner.class)
public class WatchLinkTest {

    private ServiceController<MainService> controller;
    /**
     * Holds the message of every MessageEvent received while this object is registered, in arrival
     * order.
     */
    private final List<String> events = new ArrayList<>();

    @Subscribe
    public void onEvent(MessageEvent event) {
        events.add(event.getMessage());
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        if (controller != null) {
            controller.destroy();
        }
    }

    private static String text(Notification n) {
        return String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT));
    }

    @Test
    public void startReconnectsBoundKctWatchAndShakesHands() throws Exception {
        WatchStandIn.bindWatch(BleContants.BLE_YDS_UUID.toString());
        // The test registers before start so the events posted while the service starts and
        // connects are captured.
        EventBus.getDefault().register(this);
        controller = WatchStandIn.start();
        MainService service = controller.get();
        assertSame(service, MainService.getInstance());
        assertEquals("Watch not connected", text(shadowOf(service).getLastForegroundNotification()));
        // The foreground notification's content intent must be immutable. Its text changes from
        // not connected to connected once the watch is reached.
        assertTrue(shadowOf(shadowOf(service).getLastForegroundNotification().contentIntent).isImmutable());

        // The unit packet, catalog 2 key 0x23, is the last handshake packet, so its presence means
        // the whole handshake was written.
        assertTrue(waitFor(() -> !writtenL2(2, 0x23).isEmpty()));
        assertEquals(MainService.STATE_CONNECTED, service.getState());
        assertTrue(events.containsAll(Arrays.asList("deviceState", "connect_state", "connect_success")));
        assertEquals("Watch", SharedPreUtil.readPre(service, "USER", "MACNAME"));
        assertEquals("Watch connected", text(shadowOf(service).getLastForegroundNotification()));

        // The handshake, in order: apk state, watch info, sport sync, time, language, unit.
        List<byte[]> l2 = writtenL2();
        // These are catalog and key pairs for the first six packets. The key is compared as a byte
        // because 0xA0 is above Byte.MAX_VALUE and reads back negative.
        int[][] expected = {{2, 0x24}, {1, 0x11}, {10, 0xA0}, {2, 0x20}, {2, 0x21}, {2, 0x23}};
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i][0], l2.get(i)[0]);
            assertEquals((byte) expected[i][1], l2.get(i)[2]);
        }
        // The first payload byte, byte 5, of the sport-sync packet must be TAG_SPORT.
        assertEquals(BluetoothMtkChat.TAG_SPORT, l2.get(2)[5]);
        assertArrayEquals(new byte[]{2, 0, 0x23, 0, 2, 0, 0}, l2.get(5));
    }

    @Test
    public void watchConnectedWhileTheReconnectThreadWaitsFreesUiAndThread() throws Exception {
        BluetoothDevice device = WatchStandIn.bindWatch(BleContants.BLE_YDS_UUID.toString());
        controller = WatchStandIn.start();
        MainService service = controller.get();
        // autoConnectThread is private, so reflection takes hold of the reconnect thread before
        // the test connects by hand.
        Field field = MainService.class.getDeclaredField("autoConnectThread");
        field.setAccessible(true);
        Thread reconnect = (Thread) field.get(service);
        shadowOf(Looper.getMainLooper()).idle();

        // the user connects the watch within the reconnect thread's first 2 s
        service.connectDevice(device);
        long start = System.currentTimeMillis();
        shadowOf(Looper.getMainLooper()).idle();
        // Staying under 400 ms shows that connectDevice left nothing on the main looper waiting
        // out the reconnect thread's pause.
        assertTrue(System.currentTimeMillis() - start < 400); // the UI thread is not held
        assertEquals(MainService.STATE_CONNECTED, service.getState());
        assertTrue(waitFor(() -> !writtenL2(2, 0x23).isEmpty()));
        // Once the watch is connected, the reconnect thread must end by itself within 5 s.
        reconnect.join(5000);
        assertFalse(reconnect.isAlive());
    }

    @Test
    public void otherWatchReconnectsOnMediaTekPath() throws Exception {
        // With an empty UUID, the reconnect must leave WearableManager connected to
        // WatchStandIn.MAC and the watch-info packet written.
        WatchStandIn.bindWatch("");
        controller = WatchStandIn.start();
        MainService service = controller.get();

        assertTrue(waitFor(() -> service.getState() == MainService.STATE_CONNECTED));
        assertEquals(WearableManager.STATE_CONNECTED, WearableManager.getInstance().getConnectState());
        assertEquals(WatchStandIn.MAC, WearableManager.getInstance().getLERemoteDevice().getAddress());
        assertTrue(waitFor(() -> !writtenL2(1, 0x11).isEmpty()));

        // Dropping the WearableManager link must bring the service back to STATE_DISCONNECTED.
        WearableManager.getInstance().disconnect();
        assertTrue(waitFor(() -> service.getState() == MainService.STATE_DISCONNECTED));
    }

    @Test
    public void commandsReachTheWatchAsL1AndL2() throws Exception {
        controller = WatchStandIn.start();
        Application app = RuntimeEnvironment.getApplication();
        // 8000 is 0x1F40, so the goal packet below carries 0x40, 0x1F, low byte first, followed by
        // two zero bytes.
        SharedPreUtil.setStepCount(app, 8000);

        L2Send.syncSportTarget();
        L2Send.sendFindPhone();
        BluetoothMtkChat.getInstance().synUnit("1,0");

        // The three commands are the last three frames written, in call order. Each frame is an
        // 8-byte L1 header followed by the L2 packet.
        List<byte[]> frames = KCTBluetoothManager.getInstance().getWrittenFrames();
        byte[] goal = frames.get(frames.size() - 3);
        byte[] l2 = Arrays.copyOfRange(goal, 8, goal.length);
        assertArrayEquals(new byte[]{2, 0, 0x22, 0, 4, 0x40, 0x1F, 0, 0}, l2);
        // The header must equal what L1Bean builds for this L2 packet with 0 as the first
        // argument. Byte 0 is 0xAB, and byte 3 is 9, the L2 packet's length.
        assertArrayEquals(new L1Bean().MessagePack(0, l2), Arrays.copyOf(goal, 8));
        assertEquals((byte) 0xAB, goal[0]);
        assertEquals(9, goal[3]);
        byte[] find = frames.get(frames.size() - 2);
        assertArrayEquals(new byte[]{5, 0, 0x52, 0, 0}, Arrays.copyOfRange(find, 8, find.length));
        byte[] unit = frames.get(frames.size() - 1);
        assertArrayEquals(new byte[]{2, 0, 0x23, 0, 2, 1, 0}, Arrays.copyOfRange(unit, 8, unit.length));
        assertNotNull(MainService.getInstance());
    }
}
