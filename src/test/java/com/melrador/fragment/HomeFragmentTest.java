package com.melrador.fragment;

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

import org.robolectric.RuntimeEnvironment;
import androidx.viewpager.widget.ViewPager;

import com.landato.etimerx.btnotification.R;
import com.melrador.activity.CalendarAcitity;
import com.melrador.activity.MainActivity;
import com.melrador.data.greendao.Bloodpressure;
import com.melrador.data.greendao.HearData;
import com.melrador.data.greendao.Oxygen;
import com.melrador.data.greendao.RunData;
import com.melrador.data.greendao.SleepData;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.function.BooleanSupplier;

/** J3-J6: the Home tab as MainActivity hosts it. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    private static final String MAC = "AA:BB:CC:DD:EE:01";

    private Application app;
    private DBHelper db;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private String today;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        db = DBHelper.getInstance(app);
        db.getRunDao().deleteAll();
        db.getSleepDao().deleteAll();
        db.getHearDao().deleteAll();
        db.getBloodpressureDao().deleteAll();
        db.getOxygenDao().deleteAll();
        SharedPreUtil.savePre(app, "USER", "MAC", MAC);
        today = day(0);
        run(MAC, today, "3000", "120", "2.5", "3600");
        run(MAC, today, "500", "30", "0.5", "1800");
        run("11:22:33:44:55:66", today, "9000", "300", "6.0", "7200");
        run(MAC, day(-1), "1234", "50", "0.9", "600");
        run(MAC, day(-3), "777", "20", "0.4", "300");
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void pagesShowTheBoundWatchsRowsOfTheDay() {
        db.saveSleepData(new SleepData(null, MAC, today, "", "", "1", "150", "300"));
        db.saveHearData(new HearData(null, MAC, "", "", "", today + " 08:15:00", today, "8", "70", "", "", "", ""));
        db.saveHearData(new HearData(null, MAC, "", "", "", today + " 09:30:00", today, "9", "81", "", "", "", ""));
        db.saveBloodpressure(new Bloodpressure(null, MAC, today, "08:00", "120", "80", "1"));
        db.saveOxygen(new Oxygen(null, MAC, today, "08:00", "98", "99", "95"));
        UTIL.savePre(app, "weather", "low", "12");
        UTIL.savePre(app, "weather", "high", "20");
        UTIL.savePre(app, "weather", "code", "1");
        launch();

        waitFor(() -> "3500".equals(text(R.id.tv_step)));
        assertEquals("150", text(R.id.tv_calorie));
        assertEquals("1", text(R.id.tv_time_hour));
        assertEquals("30", text(R.id.tv_time_min));
        TextView weather = (TextView) pager().findViewById(R.id.text_weather);
        assertEquals("12℃ - 20℃", weather.getText().toString());
        assertNotNull(weather.getCompoundDrawables()[0]);

        // title taps
        click(R.id.layout_title_sleep);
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
        idle();
        assertTrue(activity.findViewById(R.id.tv_title_pressure).isSelected());
        assertFalse(activity.findViewById(R.id.tv_title_heart).isSelected());
        assertEquals("120", text(R.id.tv_shrink));
        assertEquals("93", text(R.id.tv_pulse));
        click(R.id.layout_title_oxygen);
        assertEquals("98", text(R.id.tv_oxygen));
        assertEquals("97", text(R.id.tv_avg_sp02));
    }

    @Test
    public void browsesDaysButNotPastTodayAndTakesTheCalendarPick() {
        launch();
        waitFor(() -> "3500".equals(text(R.id.tv_step)));
        assertEquals(today, text(R.id.tv_date));

        click(R.id.iv_down);
        waitFor(() -> "1234".equals(text(R.id.tv_step)));
        assertEquals(day(-1), text(R.id.tv_date));
        click(R.id.iv_up);
        waitFor(() -> "3500".equals(text(R.id.tv_step)));
        assertEquals(today, text(R.id.tv_date));
        click(R.id.iv_up);
        assertEquals(app.getString(R.string.tomorrow_no), ShadowToast.getTextOfLatestToast());
        assertEquals(today, text(R.id.tv_date));

        click(R.id.tv_date);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(CalendarAcitity.class.getName(), intent.getComponent().getClassName());
        CalendarAcitity calendar = Robolectric.buildActivity(CalendarAcitity.class, intent).setup().get();
        Calendar pick = Calendar.getInstance();
        pick.add(Calendar.DATE, -3);
        ((DatePicker) calendar.findViewById(R.id.date_picker)).updateDate(pick.get(Calendar.YEAR), pick.get(Calendar.MONTH), pick.get(Calendar.DAY_OF_MONTH));
        calendar.findViewById(R.id.btn_calendar_ok).performClick();
        assertTrue(calendar.isFinishing());

        controller.pause().resume();
        waitFor(() -> "777".equals(text(R.id.tv_step)));
        assertEquals(day(-3), text(R.id.tv_date));
        assertFalse(app.getSharedPreferences("datepreferences", 0).contains("select_day"));
    }

    private void launch() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
    }

    private ViewPager pager() {
        return (ViewPager) activity.findViewById(R.id.test_vp);
    }

    /** A view of the pages the pager holds; ids repeated on pages carry the same text. */
    private String text(int id) {
        return ((TextView) pager().findViewById(id)).getText().toString();
    }

    private void click(int id) {
        View view = pager().findViewById(id);
        (view != null ? view : activity.findViewById(id)).performClick();
        idle();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the fragment's loader threads post their results, until the condition holds. */
    private void waitFor(BooleanSupplier condition) {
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

    private static String day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, offset);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(c.getTime());
    }

    private void run(String mac, String date, String step, String calorie, String distance, String activeTime) {
        db.saveRunData(new RunData(null, mac, date, "0", "", "", calorie, "", distance, step, "", "", "", "", "", activeTime));
    }
}
