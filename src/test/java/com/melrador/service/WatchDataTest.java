/*
 * Drives MainService against KCTBluetoothManager to check three things: that synced health records
 * are stored and announced, that find-phone rings and stops, and that a weather broadcast is saved
 * and sent to the watch. Each test reaches a connected service through startConnected, which saves
 * the MAC and resets the shared singletons through WatchStandIn.start. Records queued with
 * addRecord are then pulled by a BluetoothMtkChat sync call. Results are read back from the
 * greenDAO tables, the prefs, the broadcasts Robolectric recorded and the L2 packets written to
 * the watch. They are polled with waitFor because they are not yet there when the sync call
 * returns.
 */
package com.melrador.service;

import static com.melrador.service.WatchStandIn.waitFor;
import static com.melrador.service.WatchStandIn.writtenL2;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.os.Looper;
import android.os.Vibrator;

import com.kct.bluetooth.KCTBluetoothManager;
import com.melrador.bluetoothgyl.BluetoothMtkChat;
import com.melrador.bluetoothservice.RingService;
import com.melrador.data.WatchInfoData;
import com.melrador.data.greendao.HearData;
import com.melrador.data.greendao.RunData;
import com.melrador.data.greendao.dao.BloodpressureDao;
import com.melrador.data.greendao.dao.HearDataDao;
import com.melrador.data.greendao.dao.OxyDao;
import com.melrador.data.greendao.dao.RunDataDao;
import com.melrador.data.greendao.dao.SleepDataDao;
import com.melrador.data.greendao.dao.WatchInfoDataDao;
import com.melrador.util.DBHelper;
import com.melrador.util.UTIL;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/** J33 the watch's answers stored and announced, J34 find phone, J35 weather. */
@RunWith(RobolectricTestRunner.class)
public class WatchDataTest {

    /**
     * This differs from WatchStandIn.MAC, and every DAO query below filters on it, so only rows
     * written under this address are counted.
     */
    private static final String MAC = "AA:BB:CC:DD:EE:02";
    private static final Calendar NOW = Calendar.getInstance();
    /**
     * This is the day key the rows are queried by. It is formatted with an English locale so its
     * digits do not depend on the machine's locale.
     */
    private static final String DAY = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(NOW.getTime());
    /**
     * These are the date bytes of every record. The year less 2000 fits in a byte, and the month
     * gets plus one because Calendar counts months from 0. All records are stamped today, so the
     * Date queries on DAY find them.
     */
    private static final byte Y = (byte) (NOW.get(Calendar.YEAR) - 2000), M = (byte) (NOW.get(Calendar.MONTH) + 1),
            D = (byte) NOW.get(Calendar.DAY_OF_MONTH);

    /**
     * startConnected sets this and tearDown destroys it. It stays null in a test that never starts
     * the service, such as the WatchInfo one.
     */
    private ServiceController<MainService> controller;
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        if (controller != null) {
            controller.destroy();
        }
    }

    /**
     * The MAC is committed to the USER prefs before the service is created. STATE_CONNECTED is
     * then forced so that sync and find-phone requests act without a handshake.
     */
    private MainService startConnected() throws Exception {
        app.getSharedPreferences("USER", 0).edit().putString("MAC", MAC).commit();
        controller = WatchStandIn.start();
        controller.get().setState(MainService.STATE_CONNECTED);
        return controller.get();
    }

    /**
     * Returns the step extra of every recorded broadcast with this action, in send order. A
     * broadcast without the extra adds null.
     */
    private List<String> broadcasts(String action) {
        List<String> steps = new ArrayList<>();
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if (action.equals(intent.getAction())) {
                steps.add(intent.getStringExtra("step"));
            }
        }
        return steps;
    }

    @Test
    public void syncStoresEachKindAndAnnouncesIt() throws Exception {
        startConnected();
        KCTBluetoothManager watch = KCTBluetoothManager.getInstance();
        watch.addRecord(3, new byte[]{Y, M, D, 9, 0, 0, 3, (byte) 232, 0, 0, 2, (byte) 188, 0, 0, 0, 50, 0, 0, 2, 88});
        watch.addRecord(3, new byte[]{Y, M, D, 10, 0, 0, 1, (byte) 244, 0, 0, 1, 94, 0, 0, 0, 25, 0, 0, 1, 44});
        watch.addRecord(1, new byte[]{Y, M, D, 1, 0, Y, M, D, 7, 0, 1, 0, (byte) 240, 0, (byte) 240});
        watch.addRecord(2, new byte[]{Y, M, D, 8, 30, 72, 90, 60, 75});
        watch.addRecord(4, new byte[]{Y, M, D, 8, 40, 120, 80});
        watch.addRecord(5, new byte[]{Y, M, D, 8, 50, 97, 99, 95});

        BluetoothMtkChat.getInstance().syncRun();
        // Step "6" is the last one the sync announces, so waiting for it waits for the whole run.
        assertTrue(waitFor(() -> broadcasts(MainService.ACTION_SYNFINSH).contains("6")));
        assertEquals(List.of("1", "2", "3", "4", "5", "6"), broadcasts(MainService.ACTION_SYNFINSH));
        assertTrue(broadcasts(MainService.ACTION_SYNNOTDATA).isEmpty());

        // Read back as HomeFragment and AnalysisFragment query the tables.
        DBHelper db = DBHelper.getInstance(app);
        // Hour rows carry a Step other than "0", while the day's total row has Step "0". The two
        // hourly records must therefore give exactly two hour rows.
        assertTrue(waitFor(() -> db.getRunDao().queryBuilder().where(RunDataDao.Properties.Mac.eq(MAC))
                .where(RunDataDao.Properties.Step.notEq("0")).build().list().size() == 2));
        // This is the single day-total row. Its id is kept so the same row can be reloaded after
        // the second sync.
        List<RunData> day = db.getRunDao().queryBuilder().where(RunDataDao.Properties.Mac.eq(MAC))
                .where(RunDataDao.Properties.Date.eq(DAY)).where(RunDataDao.Properties.Step.eq("0")).build().list();
        assertEquals(1, day.size());
        // Read big-endian, the step bytes 0,0,3,232 and 0,0,1,244 of the two hourly records make
        // 1000 and 500, and their sum is this 1500. Distance adds up the same way: 700 + 350 =
        // 1050, stored as 1.05.
        assertEquals("1500", day.get(0).getDayStep());
        assertEquals("1.05", day.get(0).getDayDistance());
        assertEquals("900", day.get(0).getActiveTime());
        assertEquals("240", db.getSleepDao().queryBuilder().where(SleepDataDao.Properties.Mac.eq(MAC))
                .where(SleepDataDao.Properties.Date.eq(DAY)).build().list().get(0).getDeepsleep());
        HearData heart = db.getHearDao().queryBuilder().where(HearDataDao.Properties.Mac.eq(MAC))
                .where(HearDataDao.Properties.Date.eq(DAY)).build().list().get(0);
        // The heart value 72 and the time 08:30:00 come from the heart record's bytes 72 and 8,
        // 30. The time is stored as DAY plus hour and minute with zero seconds.
        assertEquals("72", heart.getHeartbeat());
        assertEquals(DAY + " 08:30:00", heart.getBinTime());
        assertEquals("120", db.getBloodpressureDao().queryBuilder().where(BloodpressureDao.Properties.Mac.eq(MAC))
                .where(BloodpressureDao.Properties.Date.eq(DAY)).build().list().get(0).getHeightBlood());
        assertEquals("97", db.getOxygenDao().queryBuilder().where(OxyDao.Properties.Mac.eq(MAC))
                .where(OxyDao.Properties.Date.eq(DAY)).build().list().get(0).getOxygen());

        // a second sync the same day: the day's total counts the earlier hours too, once each
        watch.addRecord(3, new byte[]{Y, M, D, 20, 0, 0, 1, (byte) 244, 0, 0, 1, 94, 0, 0, 0, 25, 0, 0, 1, 44});
        // A 20:00 record repeats the 10:00 values. The total must become 1500 + 500 = 2000 and the
        // distance 1.05 + 0.35 = 1.4, so the earlier hours are counted once each, neither twice
        // nor dropped.
        BluetoothMtkChat.getInstance().syncRun();
        // Reloading by the kept id makes the new total land on that same day row.
        assertTrue(waitFor(() -> "2000".equals(db.getRunDao().load(day.get(0).getId()).getDayStep())));
        assertEquals("1.4", db.getRunDao().load(day.get(0).getId()).getDayDistance());
        assertTrue(waitFor(() -> db.getRunDao().queryBuilder().where(RunDataDao.Properties.Mac.eq(MAC))
                .where(RunDataDao.Properties.Step.notEq("0")).build().list().size() == 3));
        // The pause lets any late write land before the count is taken again. A duplicate hour row
        // written after the first check would make it 4.
        Thread.sleep(200);
        assertEquals(3, db.getRunDao().queryBuilder().where(RunDataDao.Properties.Mac.eq(MAC))
                .where(RunDataDao.Properties.Step.notEq("0")).build().list().size());
    }

    @Test
    public void heartRecordAtTheLastSyncTimeIsNotStoredAgain() throws Exception {
        startConnected();
        KCTBluetoothManager watch = KCTBluetoothManager.getInstance();
        watch.addRecord(2, new byte[]{Y, M, D, 8, 30, 72, 90, 60, 75});
        BluetoothMtkChat.getInstance().syncHeartRate();
        assertTrue(waitFor(() -> broadcasts(MainService.ACTION_SYNFINSH).contains("6")));

        // the watch answers the next sync from the last synced record's time on
        watch.addRecord(2, new byte[]{Y, M, D, 8, 30, 72, 90, 60, 75});
        watch.addRecord(2, new byte[]{Y, M, D, 9, 0, 80, 95, 70, 82});
        BluetoothMtkChat.getInstance().syncHeartRate();
        // Counting "6" twice waits for the second sync to end. Its 08:30 record repeats the first
        // one, so two rows mean only the 09:00 record was added.
        assertTrue(waitFor(() -> Collections.frequency(broadcasts(MainService.ACTION_SYNFINSH), "6") == 2));
        assertEquals(2, DBHelper.getInstance(app).getHearDao().queryBuilder()
                .where(HearDataDao.Properties.Mac.eq(MAC)).build().list().size());
    }

    @Test
    public void watchInfoRowStoresNullInItsNullableColumns() throws Exception {
        // Only reset is needed because no service runs. It clears DBHelper's singleton so the DAO
        // belongs to this test's application.
        WatchStandIn.reset();
        WatchInfoDataDao dao = DBHelper.getInstance(app).getWatchInfoDao();
        // The nullable columns are set to null before insert, and then the row is updated with a
        // firmware value.
        WatchInfoData info = new WatchInfoData(); // as read from a row whose newer columns hold NULL
        info.setPointerCalibration(null);
        info.setSleep(null);
        info.setSos(null);
        info.setAssistInput(null);
        dao.insert(info);
        info.setFirware("2");
        dao.update(info);
        // The columns are read by raw SQL rather than through the entity, so the stored NULL is
        // seen directly. try-with-resources closes the cursor.
        try (Cursor c = dao.getDatabase().rawQuery("SELECT firware, sos FROM WATCHINFO WHERE _id = ?",
                new String[]{String.valueOf(info.getId())})) {
            assertTrue(c.moveToFirst());
            assertEquals("2", c.getString(0));
            assertNull(c.getString(1));
        }
    }

    @Test
    public void watchWithNothingGivesNoData() throws Exception {
        // No records are queued, so the sleep sync must end with ACTION_SYNNOTDATA and send no
        // ACTION_SYNFINSH at all.
        startConnected();
        BluetoothMtkChat.getInstance().syncSleep();
        assertTrue(waitFor(() -> !broadcasts(MainService.ACTION_SYNNOTDATA).isEmpty()));
        assertTrue(broadcasts(MainService.ACTION_SYNFINSH).isEmpty());
    }

    @Test
    public void findPhoneRingsUntilTheButtonOrTheWatchStopsIt() throws Exception {
        // Robolectric's MediaPlayer shadow only handles data sources registered with media info.
        // The default ringtone is therefore given a length of 1000 ms before the service tries to
        // play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        startConnected();
        Vibrator vibrator = (Vibrator) app.getSystemService(Vibrator.class);
        KCTBluetoothManager watch = KCTBluetoothManager.getInstance();

        // A frame of catalog 5, key 0x52 with value 1 from the watch must show the dialog, start
        // RingService's ringer and vibrate.
        watch.receive(KCTBluetoothManager.frame((byte) 5, (byte) 0x52, new byte[]{1}));
        assertTrue(waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing()));
        assertTrue(RingService.getRing().isRinging());
        assertTrue(shadowOf(vibrator).isVibrating());

        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs the click's work on the main looper before the stopped ring and vibration
        // are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(RingService.getRing().isRinging());
        assertFalse(shadowOf(vibrator).isVibrating());
        List<byte[]> stop = writtenL2(5, 0x52);
        assertEquals(1, stop.size());
        // The reply has the same catalog and key. In each packet asserted in these tests, bytes 3
        // and 4 equal the payload's length, so 0, 0 here means no payload.
        assertArrayEquals(new byte[]{5, 0, 0x52, 0, 0}, stop.get(0));

        watch.receive(KCTBluetoothManager.frame((byte) 5, (byte) 0x52, new byte[]{1}));
        assertTrue(waitFor(() -> RingService.getRing().isRinging()));
        // Value 0 from the watch must stop the ring without the dialog's button, and stop the
        // vibration too.
        watch.receive(KCTBluetoothManager.frame((byte) 5, (byte) 0x52, new byte[]{0}));
        assertTrue(waitFor(() -> !RingService.getRing().isRinging()));
        assertFalse(shadowOf(vibrator).isVibrating());
    }

    @Test
    public void weatherBroadcastFillsThePrefsAndReachesTheWatch() throws Exception {
        startConnected();
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        Calendar c = Calendar.getInstance();
        String today = f.format(c.getTime());
        c.add(Calendar.DATE, 1);
        String tomorrow = f.format(c.getTime());
        // Two forecast days are given. The list is embedded as a quoted JSON string inside data,
        // not as an array, so it has to be parsed a second time.
        String list = "[{\"date\":\"" + today + "\",\"code\":\"1\",\"min\":\"-3\",\"max\":\"8\"},"
                + "{\"date\":\"" + tomorrow + "\",\"code\":\"2\",\"min\":\"0\",\"max\":\"10\"}]";
        String json = "{\"flag\":\"Success\",\"data\":{\"basic\":{\"ziwaixian\":\"2\",\"qiya\":\"1012\","
                + "\"city\":\"Oslo\",\"wendu\":\"5\"},\"list\":" + org.json.JSONObject.quote(list) + "}}";

        // Idling the main looper delivers the broadcast before the prefs and packets are checked.
        app.sendBroadcast(new Intent(MainService.WEATHER_DATA).putExtra("data", json));
        shadowOf(android.os.Looper.getMainLooper()).idle();

        assertEquals("Oslo", UTIL.readPre(app, "weather", "city"));
        assertEquals("-3", UTIL.readPre(app, "weather", "low"));
        assertEquals("8", UTIL.readPre(app, "weather", "high"));
        // nextcode holds tomorrow's code, 2, while low and high come from today's entry.
        assertEquals("2", UTIL.readPre(app, "weather", "nextcode"));
        List<byte[]> sent = writtenL2(4, 0x48);
        assertEquals(1, sent.size());
        byte[] l2 = sent.get(0);
        // Bytes 5 to 10 are today's code, min and max, then tomorrow's: 1, -3, 8 and 2, 0, 10 from
        // the JSON. The -3 fits because Java bytes are signed. The city name fills the packet from
        // byte 14 to its end.
        assertArrayEquals(new byte[]{1, -3, 8, 2, 0, 10}, java.util.Arrays.copyOfRange(l2, 5, 11));
        assertEquals("Oslo", new String(l2, 14, l2.length - 14));
        assertNotNull(MainService.getInstance());
    }
}
