/*
 * Robolectric tests that launch MainActivity and check its Home tab against rows stored through
 * DBHelper. setUp empties five tables, binds a MAC in shared preferences and seeds run rows for
 * today, yesterday, three days back and one other watch. Each test then taps titles, the date
 * arrows, the goal popup or the pull-to-refresh list, and reads TextViews found in the ViewPager.
 * The loaders post from their own threads, so reads go through waitFor, which idles the main
 * looper until the expected text appears. Tests that need a watch start WatchStandIn and read the
 * frames it reports as written.
 */
package com.melrador.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.kct.bluetooth.KCTBluetoothManager;
import com.landato.etimerx.btnotification.R;
import com.melrador.activity.CalendarAcitity;
import com.melrador.activity.MainActivity;
import com.melrador.bluetoothgyl.BluetoothMtkChat;
import com.melrador.data.greendao.Bloodpressure;
import com.melrador.data.greendao.HearData;
import com.melrador.data.greendao.Oxygen;
import com.melrador.data.greendao.RunData;
import com.melrador.data.greendao.SleepData;
import com.melrador.service.MainService;
import com.melrador.service.WatchStandIn;
import com.melrador.util.DBHelper;
import com.melrador.util.SharedPreUtil;
import com.melrador.util.UTIL;
import com.melrador.view.WheelView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

/** J3-J6: the Home tab as MainActivity hosts it. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    /**
     * The bound watch. Rows saved under it count toward the pages, and rows saved under any other
     * MAC must not.
     */
    private static final String MAC = "AA:BB:CC:DD:EE:01";

    private Application app;
    private DBHelper db;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private String today;
    private ServiceController<MainService> service;

    @Before
    public void setUp() throws Exception {
        WatchStandIn.reset();
        app = RuntimeEnvironment.getApplication();
        db = DBHelper.getInstance(app);
        // DBHelper is fetched as a shared instance, so the tables are emptied first and each test
        // sees only the rows seeded here.
        db.getRunDao().deleteAll();
        db.getSleepDao().deleteAll();
        db.getHearDao().deleteAll();
        db.getBloodpressureDao().deleteAll();
        db.getOxygenDao().deleteAll();
        SharedPreUtil.savePre(app, "USER", "MAC", MAC);
        // Computed once so the seeded rows and the later assertions use the same date string.
        today = day(0);
        // Today's rows for MAC add up to 3000 + 500 = 3500 steps, 120 + 30 = 150 calories and 3600
        // + 1800 = 5400 s of activity, which the first test expects as 1 h 30 min.
        run(MAC, today, "3000", "120", "2.5", "3600");
        run(MAC, today, "500", "30", "0.5", "1800");
        // Same day, other MAC: if its 9000 steps were added, the step count would read 12500
        // instead of 3500.
        run("11:22:33:44:55:66", today, "9000", "300", "6.0", "7200");
        // Yesterday's 1234 steps and the 777 steps from three days back are what the date arrows
        // and the calendar pick expect to show.
        run(MAC, day(-1), "1234", "50", "0.9", "600");
        run(MAC, day(-3), "777", "20", "0.4", "300");
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        if (service != null) {
            service.destroy();
        }
    }

    @Test
    public void pagesShowTheBoundWatchsRowsOfTheDay() {
        // The last two values sum to 150 + 300 = 450 minutes, which the sleep page is expected to
        // show as 7 h 30.
        db.saveSleepData(new SleepData(null, MAC, today, "", "", "1", "150", "300"));
        // Two heart readings, 70 and 81: max 81, min 70, average 75.5 shown as 75, and 81 from the
        // later 09:30 reading as the current value.
        db.saveHearData(new HearData(null, MAC, "", "", "", today + " 08:15:00", today, "8", "70", "", "", "", ""));
        db.saveHearData(new HearData(null, MAC, "", "", "", today + " 09:30:00", today, "9", "81", "", "", "", ""));
        db.saveBloodpressure(new Bloodpressure(null, MAC, today, "08:00", "120", "80", "1"));
        db.saveOxygen(new Oxygen(null, MAC, today, "08:00", "98", "99", "95"));
        // Weather values in the "weather" preferences; they are expected as the text "12℃ - 20℃"
        // with a left drawable chosen by the code.
        UTIL.savePre(app, "weather", "low", "12");
        UTIL.savePre(app, "weather", "high", "20");
        UTIL.savePre(app, "weather", "code", "1");
        launch();

        // The step page fills in from a loader thread, so the test polls rather than asserting
        // straight after launch.
        waitFor(() -> "3500".equals(text(R.id.tv_step)));
        assertEquals("150", text(R.id.tv_calorie));
        assertEquals("1", text(R.id.tv_time_hour));
        assertEquals("30", text(R.id.tv_time_min));
        TextView weather = (TextView) pager().findViewById(R.id.text_weather);
        assertEquals("12℃ - 20℃", weather.getText().toString());
        assertNotNull(weather.getCompoundDrawables()[0]);

        // title taps
        click(R.id.layout_title_sleep);
        // A title tap moves the pager to that title's page, index 1 for sleep, and marks the title
        // as selected.
        assertEquals(1, pager().getCurrentItem());
        assertTrue(activity.findViewById(R.id.tv_title_sleep).isSelected());
        assertEquals("7", text(R.id.tv_sleep_duration_hour));
        assertEquals("30", text(R.id.tv_sleep_duration_min));
        click(R.id.layout_title_heart);
        assertEquals("81", text(R.id.tv_max_rate));
        assertEquals("70", text(R.id.tv_min_rate));
        assertEquals("75", text(R.id.tv_avg_rate));
        assertEquals("81", text(R.id.tv_heart_num));
        // a swipe selects the page's title
        pager().setCurrentItem(3);
        // Runs the posted page-change work so the title selection is updated before it is checked.
        idle();
        assertTrue(activity.findViewById(R.id.tv_title_pressure).isSelected());
        assertFalse(activity.findViewById(R.id.tv_title_heart).isSelected());
        assertEquals("120", text(R.id.tv_shrink));
        assertEquals("93", text(R.id.tv_pulse));
        click(R.id.layout_title_oxygen);
        assertEquals("98", text(R.id.tv_oxygen));
        assertEquals("97", text(R.id.tv_avg_sp02));

        // another watch, with no rows for the day: the step page is cleared too
        click(R.id.layout_title_step);
        // Binding a MAC with no rows and sending the MAC-change broadcast makes the pages reload,
        // and every figure is expected to drop to zero.
        SharedPreUtil.savePre(app, "USER", "MAC", "11:22:33:44:55:77");
        app.sendBroadcast(new Intent("com.landato.ACTION_MACCHANGE"));
        waitFor(() -> "0".equals(text(R.id.tv_step)));
        assertEquals("0", text(R.id.tv_calorie));
    }

    @Test
    public void browsesDaysButNotPastTodayAndTakesTheCalendarPick() {
        launch();
        waitFor(() -> "3500".equals(text(R.id.tv_step)));
        assertEquals(today, text(R.id.tv_date));

        // iv_down steps back one day and iv_up steps forward. A third tap, past today, only toasts
        // and leaves the date as it is.
        click(R.id.iv_down);
        waitFor(() -> "1234".equals(text(R.id.tv_step)));
        assertEquals(day(-1), text(R.id.tv_date));
        click(R.id.iv_up);
        waitFor(() -> "3500".equals(text(R.id.tv_step)));
        assertEquals(today, text(R.id.tv_date));
        click(R.id.iv_up);
        assertEquals(app.getString(R.string.tomorrow_no), ShadowToast.getTextOfLatestToast());
        assertEquals(today, text(R.id.tv_date));

        // The date opens CalendarAcitity. Robolectric only records the intent, so the test builds
        // that activity from it.
        click(R.id.tv_date);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(CalendarAcitity.class.getName(), intent.getComponent().getClassName());
        CalendarAcitity calendar = Robolectric.buildActivity(CalendarAcitity.class, intent).setup().get();
        Calendar pick = Calendar.getInstance();
        pick.add(Calendar.DATE, -3);
        ((DatePicker) calendar.findViewById(R.id.date_picker)).updateDate(pick.get(Calendar.YEAR), pick.get(Calendar.MONTH), pick.get(Calendar.DAY_OF_MONTH));
        calendar.findViewById(R.id.btn_calendar_ok).performClick();
        assertTrue(calendar.isFinishing());

        // The pick reaches the Home tab on resume. The final check expects no select_day key left
        // in datepreferences afterwards.
        controller.pause().resume();
        waitFor(() -> "777".equals(text(R.id.tv_step)));
        assertEquals(day(-3), text(R.id.tv_date));
        assertFalse(app.getSharedPreferences("datepreferences", 0).contains("select_day"));
    }

    @Test
    public void goalIsSavedRedrawnAndSentToTheConnectedWatch() throws Exception {
        service = WatchStandIn.start();
        service.get().setState(MainService.STATE_CONNECTED);
        launch();
        waitFor(() -> "3500".equals(text(R.id.tv_step)));

        click(R.id.ib_step_target);
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        WheelView wheel = (WheelView) popup.getContentView().findViewById(R.id.targetWheel);
        // Item 1 is the 5000 goal, and items step by 1000, so item 3 is 7000.
        assertEquals(1, wheel.getCurrentItem());
        // drag the wheel up by two rows: 5000 -> 7000
        float row = 40 * wheel.getResources().getDisplayMetrics().density;
        touch(wheel, MotionEvent.ACTION_DOWN, 3 * row);
        touch(wheel, MotionEvent.ACTION_MOVE, 2 * row);
        touch(wheel, MotionEvent.ACTION_MOVE, row);
        touch(wheel, MotionEvent.ACTION_UP, row);
        assertEquals(3, wheel.getCurrentItem());
        // Clears earlier frames so that only frames from the confirm tap are counted below.
        KCTBluetoothManager.getInstance().clearWrittenFrames();
        popup.getContentView().findViewById(R.id.btnConfirm).performClick();
        idle();

        assertFalse(popup.isShowing());
        // The new goal is stored, and the shown 3500 steps are 3500 / 7000 = 50%.
        assertEquals(7000, SharedPreUtil.getStepCount(app));
        assertEquals(app.getString(R.string.the_goalstepsetting) + " 7000", text(R.id.tv_motion_goal));
        assertEquals("50%", text(R.id.tv_percent));
        List<byte[]> sent = WatchStandIn.writtenL2(0x02, 0x22);
        assertEquals(1, sent.size());
        // Bytes 5 to 8 hold the goal little-endian: 0x1B58 = 7000.
        assertArrayEquals(new byte[]{0x58, 0x1B, 0, 0}, Arrays.copyOfRange(sent.get(0), 5, 9));
    }

    @Test
    public void pullSendsThePagesRequestsWhenConnectedAndToastsWhenNot() throws Exception {
        service = WatchStandIn.start();
        launch();
        waitFor(() -> "3500".equals(text(R.id.tv_step)));
        // Without a connection the pull only toasts and sends no sync request.
        pull();
        assertEquals(app.getString(R.string.not_connected), ShadowToast.getTextOfLatestToast());
        assertTrue(WatchStandIn.writtenL2(BluetoothMtkChat.CATALOG_SYNC, BluetoothMtkChat.KEY_SYNC).isEmpty());

        // Once connected, one pull on the step page sends the language, time and app-state frames
        // once each, plus a sync whose byte 5 is the sport tag.
        service.get().setState(MainService.STATE_CONNECTED);
        KCTBluetoothManager.getInstance().clearWrittenFrames();
        pull();
        assertEquals(1, WatchStandIn.writtenL2(BluetoothMtkChat.CATALOG_SET, BluetoothMtkChat.KEY_LANGUAGE).size());
        assertEquals(1, WatchStandIn.writtenL2(BluetoothMtkChat.CATALOG_SET, BluetoothMtkChat.KEY_TIME).size());
        assertEquals(1, WatchStandIn.writtenL2(BluetoothMtkChat.CATALOG_SET, BluetoothMtkChat.KEY_APK_STATE).size());
        assertEquals(BluetoothMtkChat.TAG_SPORT, WatchStandIn.writtenL2(BluetoothMtkChat.CATALOG_SYNC, BluetoothMtkChat.KEY_SYNC).get(0)[5]);

        // the watch had nothing new: its empty answer ends the refresh, so the sleep page can pull again
        click(R.id.layout_title_sleep);
        KCTBluetoothManager.getInstance().clearWrittenFrames();
        // On the sleep page the pull sends no setup frames, only a sync request tagged for sleep.
        pull();
        assertTrue(WatchStandIn.writtenL2(BluetoothMtkChat.CATALOG_SET, BluetoothMtkChat.KEY_LANGUAGE).isEmpty());
        assertEquals(BluetoothMtkChat.TAG_SLEEP, WatchStandIn.writtenL2(BluetoothMtkChat.CATALOG_SYNC, BluetoothMtkChat.KEY_SYNC).get(0)[5]);

        // the watch's hours of today (777 steps, 540 m at 08:00) are stored and shown in km
        db.getRunDao().deleteAll();
        Calendar c = Calendar.getInstance();
        // After year − 2000, month, day and hour 8 come four-byte big-endian fields: 0x0309 = 777
        // steps and 0x021C = 540 m, shown as 0.54 km.
        KCTBluetoothManager.getInstance().addRecord(3, new byte[]{(byte) (c.get(Calendar.YEAR) - 2000),
                (byte) (c.get(Calendar.MONTH) + 1), (byte) c.get(Calendar.DAY_OF_MONTH), 8,
                0, 0, 3, 9, 0, 0, 2, 28, 0, 0, 0, 30, 0, 0, 2, 88});
        click(R.id.layout_title_step);
        pull();
        waitFor(() -> "777".equals(text(R.id.tv_step)));
        assertEquals("0.54", text(R.id.tv_mileage));
    }

    private void launch() {
        // setup() takes MainActivity through create, start and resume, and idle() then runs the
        // work those steps posted.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
    }

    private ViewPager pager() {
        return (ViewPager) activity.findViewById(R.id.test_vp);
    }

    /** A view of the pages the pager holds; ids repeated on pages carry the same text. */
    private String text(int id) {
        // findViewById returns the first match among the pager's pages.
        return ((TextView) pager().findViewById(id)).getText().toString();
    }

    private void click(int id) {
        // Ids not found in the pager are looked up in the whole activity.
        View view = pager().findViewById(id);
        (view != null ? view : activity.findViewById(id)).performClick();
        // lets a page change settle: a pager still scrolling keeps the pull from its parent
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** A finger drawn down the pull-to-refresh view, far enough to start a refresh. */
    private void pull() {
        // DOWN at y 10, twelve MOVEs in 50 px steps from 60 to 610, then UP: a 600 px drag.
        View list = activity.findViewById(R.id.lv_home);
        touch(list, MotionEvent.ACTION_DOWN, 10);
        for (int y = 60; y <= 610; y += 50) {
            touch(list, MotionEvent.ACTION_MOVE, y);
        }
        touch(list, MotionEvent.ACTION_UP, 610);
        idle();
    }

    private static void touch(View view, int action, float y) {
        // Down time and event time are both now, x stays at 10, and the event is recycled once
        // dispatched.
        MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 10, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the fragment's loader threads post their results, until the condition holds. */
    private void waitFor(BooleanSupplier condition) {
        // Up to 300 rounds of idle, check and a 10 ms sleep, so it waits at least 3 s of wall time
        // before failing.
        for (int i = 0; i < 300; i++) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("condition not met");
    }

    /**
     * yyyy-MM-dd with an English locale, the same form the tests compare against tv_date.
     */
    private static String day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, offset);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(c.getTime());
    }

    private void run(String mac, String date, String step, String calorie, String distance, String activeTime) {
        // Only calorie, distance, step and active time are filled. The other fields are "0" or
        // empty, and the id is null so the database assigns one.
        db.saveRunData(new RunData(null, mac, date, "0", "", "", calorie, "", distance, step, "", "", "", "", "", activeTime));
    }
}
