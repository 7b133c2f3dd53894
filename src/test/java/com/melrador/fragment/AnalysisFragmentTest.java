/*
 * Tests the Analysis tab of MainActivity under Robolectric by seeding the DBHelper store with step
 * and sleep rows dated relative to today, opening the tab and reading the pager pages, chart line
 * counts, dialogs and toasts it shows. setUp starts MainService through WatchStandIn and saves the
 * watch MAC as the bound watch, and every seeded row carries that same MAC. Sync tests queue
 * records on KCTBluetoothManager, or clear it, and then drive the main looper by hand to follow
 * the loading dialog. The sendSyncData test compares the day requests written to the watch with
 * the rows already stored, and open() must run before the fragment field is used.
 */
package com.melrador.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.kct.bluetooth.KCTBluetoothManager;
import com.landato.etimerx.btnotification.R;
import com.melrador.activity.AllDataActivity;
import com.melrador.activity.MainActivity;
import com.melrador.base.BaseApplication;
import com.melrador.data.greendao.HearData;
import com.melrador.data.greendao.RunData;
import com.melrador.data.greendao.SleepData;
import com.melrador.service.MainService;
import com.melrador.service.WatchStandIn;
import com.melrador.util.DBHelper;
import com.melrador.util.MessageEvent;
import com.melrador.util.SharedPreUtil;
import com.melrador.view.ColumnChartView;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/** The Analysis tab inside MainActivity, against the watch stand-in: J7 to J12. */
@RunWith(RobolectricTestRunner.class)
public class AnalysisFragmentTest {

    /**
     * Shared by the preferences and every seeded row, so the fragment's per-watch queries find the
     * test data.
     */
    private static final String MAC = WatchStandIn.MAC;

    private Context app;
    private ServiceController<MainService> service;
    private ActivityController<MainActivity> activity;
    private AnalysisFragment fragment;

    @Before
    public void setUp() throws Exception {
        // MainService is started before any activity, and tearDown destroys it last, after the
        // activity.
        service = WatchStandIn.start();
        app = RuntimeEnvironment.getApplication();
        SharedPreUtil.savePre(app, "USER", "MAC", MAC);
    }

    @After
    public void tearDown() {
        // These static flags outlive a single test, so they are put back before the next one runs.
        MainService.ISSYNWATCHINFO = false;
        MainService.SLEEP = false;
        if (activity != null) {
            // The activity is driven down through pause, stop and destroy so its fragments
            // unregister before the service goes; a test that already destroyed it sets the field
            // to null.
            activity.pause().stop().destroy();
        }
        service.destroy();
    }

    private View open() {
        // setup() takes the activity to resumed and visible, and the radio click then shows the
        // Analysis tab.
        activity = Robolectric.buildActivity(MainActivity.class).setup();
        ((RadioButton) activity.get().findViewById(R.id.rb_analysis)).performClick();
        // The fragment transaction started by the click only runs once the main looper is idled,
        // so the tag lookup would find nothing before this.
        idle();
        // The tab is looked up by its tag "tab2"; the Device tab uses "tab3".
        fragment = (AnalysisFragment) activity.get().getSupportFragmentManager().findFragmentByTag("tab2");
        return fragment.getView();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String day(int daysBack) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -daysBack);
        // Locale.ENGLISH keeps ASCII digits, so the stored dates match whatever the fragment
        // builds for today minus N days.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(c.getTime());
    }

    /**
     * Saves one step row for the date daysBack days ago; calorie, distance and active time are
     * always "0", so only step and dayStep vary between tests.
     */
    private void run(int daysBack, String step, String dayStep) {
        RunData run = new RunData();
        run.setMac(MAC);
        run.setDate(day(daysBack));
        run.setStep(step);
        run.setDayStep(dayStep);
        run.setDayCalorie("0");
        run.setDayDistance("0");
        run.setActiveTime("0");
        DBHelper.getInstance(app).saveRunData(run);
    }

    /** A sleep record from startBack to endBack (days back), filed under its end date. */
    private void sleep(int startBack, String start, int endBack, String end, String deep, String light) {
        SleepData sleep = new SleepData();
        sleep.setMac(MAC);
        // Filing by end date matters for the day checks: a night from day 2 to day 1 counts as day
        // 1's sleep.
        sleep.setDate(day(endBack));
        sleep.setStarttimes(day(startBack) + " " + start);
        sleep.setEndTime(day(endBack) + " " + end);
        sleep.setSleeptype("1");
        sleep.setDeepsleep(deep);
        sleep.setLightsleep(light);
        DBHelper.getInstance(app).saveSleepData(sleep);
    }

    private static String text(View root, int page, int id) {
        ViewPager vp = root.findViewById(R.id.test_vpager);
        // Page 0 is the step page and page 1 the sleep page; both are children of the pager once
        // it has laid out.
        View pageView = vp.getChildCount() > page ? vp.getChildAt(page) : null;
        return ((TextView) pageView.findViewById(id)).getText().toString();
    }

    private static int lines(View root, int chartId) throws Exception {
        ViewPager vp = root.findViewById(R.id.test_vpager);
        // The step chart sits on page 0 and any other chart id is looked up on page 1.
        View chart = vp.getChildAt(chartId == R.id.vp_sports_columnchartview ? 0 : 1).findViewById(chartId);
        // ColumnChartView keeps its grid line count in a private field named "lines", which is
        // read by reflection.
        Field lines = ColumnChartView.class.getDeclaredField("lines");
        lines.setAccessible(true);
        return lines.getInt(chart);
    }

    /** The text the loading dialog shows. */
    private static String dialogText(Dialog dialog) {
        // Searches the dialog's whole window, so the result does not depend on the dialog layout's
        // ids.
        return firstText(dialog.getWindow().getDecorView());
    }

    /**
     * Depth-first search in child order that returns the text of the first TextView met, or null
     * when the subtree has none.
     */
    private static String firstText(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = firstText(((ViewGroup) view).getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }

    @Test
    public void j7WeeklyChartsFromStoredRows() throws Exception {
        // The two rows for today carry dayStep 6000 and hourly step 500; the asserted 14000 is
        // 6000 + 8000 from today and yesterday, so the hourly row adds nothing and the row nine
        // days back falls outside the week.
        run(0, "0", "6000");
        run(0, "500", "0");
        run(1, "0", "8000");
        run(9, "0", "9000");
        // last night 23:00 to 06:00 (7 h); 20:00 to 23:00 four days ago counts from 21:00 (2 h)
        sleep(1, "23:00:00", 0, "06:00:00", "180", "240");
        sleep(4, "20:00:00", 4, "23:00:00", "0", "0");
        View root = open();

        assertEquals("14000", text(root, 0, R.id.analysis_total_step));
        // 14000 over seven days gives 2000.
        assertEquals("2000", text(root, 0, R.id.analysis_average_step));
        // 7 h + 2 h from the two nights gives 9h.
        assertEquals("9h", text(root, 1, R.id.analysis_total_step));
        // the axes follow the busiest day: 8000 / 5000 + 3 and 420 / 360 + 2 lines
        assertEquals(4, lines(root, R.id.vp_sports_columnchartview));
        assertEquals(3, lines(root, R.id.vp_sleep_columnchartview));
        // The title label starts on the step page.
        assertEquals(app.getString(R.string.steps_text), ((TextView) root.findViewById(R.id.cb_bigdata)).getText().toString());
    }

    @Test
    public void j8SyncShowsStepsStoresAndReloads() {
        // State 3 is the connected state as the fragment checks it; without it a sync click only
        // shows the not-connected toast, as the next test checks.
        service.get().setState(3);
        View root = open();
        assertEquals("0", text(root, 0, R.id.analysis_total_step));
        // one hour of today's steps on the watch: time, steps, distance, calorie, active time
        Calendar now = Calendar.getInstance();
        // The record is three date bytes (year minus 2000, month, day) and a zero hour, then
        // big-endian fields; 0x13, 0x88 is 0x1388 = 5000 steps, the total asserted after the sync,
        // followed by distance 1, calorie 2 and active time 3.
        byte[] record = {(byte) (now.get(Calendar.YEAR) - 2000), (byte) (now.get(Calendar.MONTH) + 1),
                (byte) now.get(Calendar.DAY_OF_MONTH), 0, 0, 0, 0x13, (byte) 0x88, 0, 0, 0, 1, 0, 0, 0, 2, 0, 0, 0, 3};
        KCTBluetoothManager.getInstance().addRecord(3, record);

        root.findViewById(R.id.tv_navigation_synchronization).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // A LinkedHashSet keeps each dialog text once, in the order it first appeared.
        Set<String> texts = new LinkedHashSet<>();
        texts.add(dialogText(dialog));
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Running one task at a time and reading the dialog after each one catches short-lived
        // messages that a single idle() would skip past.
        while (!looper.isIdle()) {
            looper.runOneTask();
            texts.add(dialogText(dialog));
        }
        assertTrue(texts.toString(), texts.contains(app.getString(R.string.userdata_synchronize)));
        assertTrue(texts.toString(), texts.contains(app.getString(R.string.userdata_synchronize1)));
        assertTrue(texts.toString(), texts.contains(app.getString(R.string.userdata_synchronize_success)));
        // The step page is refilled from the stored record before the dialog goes away.
        assertEquals("5000", text(root, 0, R.id.analysis_total_step));
        // The dialog stays up for one more second of looper time after the success message.
        looper.idleFor(Duration.ofSeconds(1));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void j8NoDataNotConnectedAndTimeout() throws Exception {
        View root = open();
        View sync = root.findViewById(R.id.tv_navigation_synchronization);
        sync.performClick();
        assertEquals(app.getString(R.string.not_connected), ShadowToast.getTextOfLatestToast());
        // Without a connection no loading dialog is ever created.
        assertNull(ShadowDialog.getLatestDialog());

        // connected, the watch has nothing
        service.get().setState(3);
        // Lets just over a second of real time pass before the next click; the looper clock is not
        // advanced by this.
        Thread.sleep(1001);
        sync.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // With no record on the watch, running the queued work closes the dialog straight away
        // with the no-data toast.
        idle();
        assertFalse(dialog.isShowing());
        assertEquals(app.getString(R.string.now_is_null_syn), ShadowToast.getTextOfLatestToast());

        // the watch stops answering: the dialog closes after 61 s
        Field instance = KCTBluetoothManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // Clears KCTBluetoothManager's static instance field, so no reply comes back to the sync
        // that follows.
        instance.set(null, null);
        Thread.sleep(1001);
        sync.performClick();
        dialog = ShadowDialog.getLatestDialog();
        // At 60 s of looper time the dialog is still up; the one extra second that follows reaches
        // the 61 s timeout.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(dialog.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(dialog.isShowing());
        assertEquals(app.getString(R.string.userdata_synerror), ShadowToast.getTextOfLatestToast());
        // The timeout also marks the sync as ended on the application.
        assertTrue(BaseApplication.isSyncEnd);

        // leaving the screen while the dialog is up closes it, and no timeout runs afterwards
        Thread.sleep(1001);
        sync.performClick();
        dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Destroying the activity must close the dialog; the field is set to null so tearDown does
        // not destroy it twice.
        activity.pause().stop().destroy();
        activity = null;
        assertFalse(dialog.isShowing());
        // Running past the 61 s timeout after the destroy checks that no queued timeout work fails
        // once the screen is gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
    }

    @Test
    public void j9AllDataListsStepsAndSleepNewestFirst() {
        run(2, "0", "7000");
        // Two rows for today give one list entry with the day total 6000, so the list has two
        // entries and today's is first.
        run(0, "0", "6000");
        run(0, "300", "0");
        sleep(4, "22:00:00", 3, "06:00:00", "200", "280");
        sleep(2, "23:00:00", 1, "07:00:00", "100", "380");
        View root = open();
        ViewPager vp = root.findViewById(R.id.test_vpager);

        vp.getChildAt(0).findViewById(R.id.analysis_change_ib).performClick();
        // The change button starts AllDataActivity rather than changing the page, and the started
        // intent is replayed into a new activity.
        Intent intent = shadowOf(activity.get()).getNextStartedActivity();
        assertEquals(AllDataActivity.class.getName(), intent.getComponent().getClassName());
        ListView list = Robolectric.buildActivity(AllDataActivity.class, intent).setup().get().findViewById(R.id.lv_all_data);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals(app.getString(R.string.all_data_steps, day(0), 6000), list.getAdapter().getItem(0));
        assertEquals(app.getString(R.string.all_data_steps, day(2), 7000), list.getAdapter().getItem(1));

        vp.getChildAt(1).findViewById(R.id.analysis_change_ib).performClick();
        intent = shadowOf(activity.get()).getNextStartedActivity();
        // The sleep page's button adds sportorsleep = 1 to the intent; the step page is checked
        // above only by its class.
        assertEquals(1, intent.getIntExtra("sportorsleep", -1));
        list = Robolectric.buildActivity(AllDataActivity.class, intent).setup().get().findViewById(R.id.lv_all_data);
        assertEquals(2, list.getAdapter().getCount());
        // Sleep entries are ordered by start time with the newest first, and each entry begins
        // with its start date and time.
        assertTrue(list.getAdapter().getItem(0).toString().startsWith(day(2) + " 23:00:00"));
        assertTrue(list.getAdapter().getItem(1).toString().startsWith(day(4) + " 22:00:00"));
    }

    @Test
    public void j10ShareWithoutNetworkToasts() {
        View root = open();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the share path see no connection.
        shadowOf(cm).setActiveNetworkInfo(null);
        root.findViewById(R.id.ib_navigation_share).performClick();
        // The toast is read only after 1.4 s of looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1400));
        assertEquals(app.getString(R.string.my_network_disconnected), ShadowToast.getTextOfLatestToast());
    }

    /** The days the 10/0xA0 requests of this tag ask for, as days back from today. */
    private static void assertRequests(int tag, int days) {
        // Collects every written L2 frame with catalog 10 and key 0xA0 in write order, so frame i
        // is the request for i days back.
        List<byte[]> l2 = WatchStandIn.writtenL2(10, 0xA0);
        assertEquals(days, l2.size());
        for (int i = 0; i < days; i++) {
            Calendar c = Calendar.getInstance();
            c.add(Calendar.DAY_OF_MONTH, -i);
            byte[] data = l2.get(i);
            // Byte 5 is the data-type tag, and bytes 6 to 8 are year minus 2000, month and day of
            // the requested date.
            assertEquals(tag, data[5]);
            assertEquals(c.get(Calendar.YEAR) - 2000, data[6]);
            assertEquals(c.get(Calendar.MONTH) + 1, data[7]);
            assertEquals(c.get(Calendar.DAY_OF_MONTH), data[8]);
        }
        // Clearing the written frames lets the next call count only the requests it wrote itself.
        KCTBluetoothManager.getInstance().clearWrittenFrames();
    }

    @Test
    public void j11SendSyncDataRequestsMissingDays() {
        // A first sync found nothing (SYNCED "1#MAC"); today is the LAST7DAY_DATE, so the tab
        // marks the back-fill as due again when it resumes.
        SharedPreUtil.savePre(app, "ISFIRSTSYNCDATA", "SYNCED", "1#" + MAC);
        SharedPreUtil.savePre(app, "LAST7DAY", "LAST7DAY_DATE", day(0));
        open();
        assertEquals("0#" + MAC, SharedPreUtil.readPre(app, "ISFIRSTSYNCDATA", "SYNCED"));
        // Frames written while the tab opened are dropped so that only sendSyncData's requests are
        // counted.
        KCTBluetoothManager.getInstance().clearWrittenFrames();

        // sport: nothing stored, so today and the six days before
        fragment.sendSyncData(3);
        assertRequests(3, 7);
        // The day counter on BaseApplication matches the number of requests written, here 7 for
        // days 0 to 6.
        assertEquals(7, BaseApplication.needGetSportDayNum);

        // sleep: days 6 and 5 stored, day 4 missing, so today back to day 4
        sleep(7, "23:00:00", 6, "06:00:00", "100", "100");
        sleep(6, "23:00:00", 5, "06:00:00", "100", "100");
        fragment.sendSyncData(1);
        // Days 0 to 4 make 5 requests.
        assertRequests(1, 5);
        assertEquals(5, BaseApplication.needGetSleepDayNum);

        // heart: every day stored, so today and yesterday only
        for (int i = 1; i <= 6; i++) {
            // Only MAC and date are set; for the day check a stored row for that date is enough.
            HearData heart = new HearData();
            heart.setMac(MAC);
            heart.setDate(day(i));
            DBHelper.getInstance(app).saveHearData(heart);
        }
        fragment.sendSyncData(2);
        // Even with days 1 to 6 stored, today and yesterday are still requested, which makes 2.
        assertRequests(2, 2);
        assertEquals(2, BaseApplication.needGetHeartDayNum);
    }

    @Test
    public void j12PageSwitchAndRebuild() throws Exception {
        View root = open();
        ViewPager vp = root.findViewById(R.id.test_vpager);
        TextView left = root.findViewById(R.id.bigdata_null);
        TextView title = root.findViewById(R.id.cb_bigdata);
        TextView right = root.findViewById(R.id.cb_healthy);
        String steps = app.getString(R.string.steps_text);
        String sleep = app.getString(R.string.data_sleep);
        // On page 0 the left label is empty and the right label names the next page.
        assertEquals("", left.getText().toString());
        assertEquals(sleep, right.getText().toString());

        // Clicking the right label moves to page 1, and the labels shift so that the left one
        // names the step page.
        right.performClick();
        assertEquals(1, vp.getCurrentItem());
        assertEquals(steps, left.getText().toString());
        assertEquals(sleep, title.getText().toString());
        assertEquals("", right.getText().toString());
        left.performClick();
        assertEquals(0, vp.getCurrentItem());
        assertEquals(steps, title.getText().toString());
        // Swiping the pager directly updates the title just as the label clicks do.
        vp.setCurrentItem(1);
        assertEquals(sleep, title.getText().toString());
        // a rebuild shows the step page again, and its labels
        EventBus.getDefault().post(new MessageEvent("update_view"));
        assertEquals(0, vp.getCurrentItem());
        assertEquals(steps, title.getText().toString());
        assertEquals(sleep, right.getText().toString());
        vp.setCurrentItem(0);

        // a watch without sleep (capability bit 7) is bound: the sleep page and its labels go
        KCTBluetoothManager.getInstance().setCapabilities(0x7FFFFFF & ~(1 << 7));
        KCTBluetoothManager.getInstance().connect(WatchStandIn.bindWatch(""));
        // waitFor polls until the pager has dropped to one page after the bind.
        assertTrue(WatchStandIn.waitFor(() -> vp.getAdapter().getCount() == 1));
        // With one page both side labels are hidden instead of emptied.
        assertEquals(View.INVISIBLE, left.getVisibility());
        assertEquals(View.INVISIBLE, right.getVisibility());

        // unbound from the Device tab: the sleep page and its labels come back
        ((RadioButton) activity.get().findViewById(R.id.rb_device)).performClick();
        idle();
        ListView list = activity.get().getSupportFragmentManager().findFragmentByTag("tab3").getView().findViewById(R.id.lv_ble_connect);
        // Clicking the bound watch's row on the Device tab asks to unbind, and the positive button
        // of that dialog confirms.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The unbind puts the sleep page back, so the pager has two pages again.
        assertEquals(2, vp.getAdapter().getCount());
        assertEquals(View.VISIBLE, left.getVisibility());
        assertEquals(View.VISIBLE, right.getVisibility());
    }
}
