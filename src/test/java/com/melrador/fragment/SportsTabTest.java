/*
 * Robolectric tests for the Sports tab hosted in MainActivity and for the screens it opens, with
 * native graphics so bitmaps hold real pixels. setUp inserts four GPS sessions, two for sport type
 * "1" and two for type "2". openSportsTab selects the tab, finds the fragment tagged "tab1" and
 * reads its two private bindings by reflection. next() turns the host's next started intent into a
 * built activity of the expected class. The tests cover best records and the unit switch, the
 * permission and GPS flow before a countdown, history with detail pages and a watermarked photo,
 * and motion settings that persist across activity instances.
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
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.tabs.TabLayout;
import com.landato.etimerx.btnotification.R;
import com.landato.etimerx.btnotification.databinding.ActMotionSettingBinding;
import com.landato.etimerx.btnotification.databinding.FragSportsRunOutdoorBinding;
import com.landato.etimerx.btnotification.databinding.FragSportsWalkingBinding;
import com.melrador.activity.MainActivity;
import com.melrador.activity.MotionSettingActivity;
import com.melrador.activity.NewWaterMakActivity;
import com.melrador.activity.SportsCountdownActivity;
import com.melrador.activity.SportsHistoryActivity;
import com.melrador.activity.SportsHistoryDetailActivity;
import com.melrador.data.greendao.GpsPointDetailData;
import com.melrador.util.DBHelper;
import com.melrador.util.MessageEvent;
import com.melrador.util.SharedPreUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import lecho.lib.hellocharts.view.LineChartView;

/** The Sports tab (J21-J24) and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SportsTabTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private FragmentActivity host;
    private SportsFragment sports;
    private FragSportsWalkingBinding walking;
    private FragSportsRunOutdoorBinding outdoor;

    /** The media scanner that the framework calls for a file:// camera output (none under Robolectric). */
    public static class MediaScanner extends android.content.ContentProvider {
        /**
         * Any call() answers with an empty Bundle. The other operations return null or zero.
         */
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            return new Bundle();
        }

        @Override public boolean onCreate() { return true; }
        @Override public android.database.Cursor query(android.net.Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(android.net.Uri u) { return null; }
        @Override public android.net.Uri insert(android.net.Uri u, android.content.ContentValues v) { return null; }
        @Override public int delete(android.net.Uri u, String s, String[] a) { return 0; }
        @Override public int update(android.net.Uri u, android.content.ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void setUp() {
        DBHelper db = DBHelper.getInstance(app);
        // Type "1" sessions: the 5234 m one, 00:40:00 at pace 375 (6 × 60 + 15, shown as 06'15''),
        // is longer and faster than the 1200 m one, and is the one the tab shows.
        db.getGpsPointDetailDao().insert(session("1", 5234, "2026-03-01 08:00:00", "00:40:00", "375"));
        db.getGpsPointDetailDao().insert(session("1", 1200, "2026-03-02 08:00:00", "00:10:00", "500"));
        // Type "2" sessions: 10000 m at pace 300 (05'00'') is the one expected on the outdoor
        // page, and the 3000 m one heads the history list.
        db.getGpsPointDetailDao().insert(session("2", 10000, "2026-03-03 07:00:00", "00:50:00", "300"));
        db.getGpsPointDetailDao().insert(session("2", 3000, "2026-03-05 07:00:00", "00:15:00", "300"));
    }

    /**
     * All four sessions share the calorie, elevation, three track points and four speed samples
     * set below. Only mode, distance, date, duration and pace differ.
     */
    private static GpsPointDetailData session(String mode, double mile, String date, String time, String pace) {
        GpsPointDetailData g = new GpsPointDetailData();
        g.setSportType(mode);
        g.setMile(mile);
        g.setDate(date);
        g.setSportTime(time);
        g.setmCurrentSpeed(pace);
        g.setSpeed(pace);
        g.setCalorie("300");
        g.setEle("12");
        g.setArrLat("22.50,22.51,22.52");
        g.setArrLng("114.00,114.01,114.03");
        g.setArrspeed("9.5,10.2,11.0,10.4");
        return g;
    }

    private void openSportsTab() throws Exception {
        host = Robolectric.buildActivity(MainActivity.class).setup().get();
        host.findViewById(R.id.rb_sports).performClick();
        idle(0);
        // The tab fragment is looked up by the tag "tab1" and must be visible after the click.
        sports = (SportsFragment) host.getSupportFragmentManager().findFragmentByTag("tab1");
        assertTrue(sports.isVisible());
        // Reflection on the private fields walkingBinding and outdoorBinding. Renaming either
        // breaks every test.
        walking = (FragSportsWalkingBinding) field("walkingBinding");
        outdoor = (FragSportsRunOutdoorBinding) field("outdoorBinding");
    }

    private Object field(String name) throws Exception {
        Field f = SportsFragment.class.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(sports);
    }

    private <T extends Activity> T next(Class<T> type) {
        // Fails unless the next started intent targets the given class, then builds that activity
        // from the intent with setup().
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void idle(long millis) {
        // Advances main-looper time by millis and runs the tasks that fall due. idle(0) runs only
        // what is already due.
        ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    @Test
    public void j21BestRecordPerModeMetricAndImperial() throws Exception {
        openSportsTab();
        assertEquals("5.23", walking.tvDistance.getText().toString());
        assertEquals("06'15''", walking.tvPace.getText().toString());
        assertEquals("+12", walking.tvAltitude.getText().toString());
        assertEquals("00:40:00", walking.tvTime.getText().toString());
        assertEquals("km", walking.tvDistanceUnit.getText().toString());

        ((TabLayout) sports.getView().findViewById(R.id.tab_layout)).getTabAt(1).select();
        assertEquals("10.00", outdoor.tvDistance.getText().toString());
        assertEquals("05'00''", outdoor.tvPace.getText().toString());

        // Non-metric units and sport mode "1". The EventBus post is followed straight away by
        // assertions with no idling, so the refresh is expected to run on the posting thread.
        SharedPreUtil.setParam(app, "USER", "METRIC", "NO");
        SharedPreUtil.setParam(app, "STATUSFLAG", "SPORTMODE", "1");
        EventBus.getDefault().post(new MessageEvent("update_unit"));
        // Expected figures match 5234 m ≈ 3.25 mi and 12 m ≈ 39 ft.
        assertEquals("3.25", walking.tvDistance.getText().toString());
        assertEquals("mi", walking.tvDistanceUnit.getText().toString());
        assertEquals("10'04''", walking.tvPace.getText().toString());
        assertEquals("1255.2", walking.tvKal.getText().toString());
        assertEquals("+39", walking.tvAltitude.getText().toString());
    }

    /** The user allows what the system's permission request asks for; returns what it asked. */
    private List<String> allow() {
        Intent ask = shadowOf(host).getNextStartedActivity();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", ask.getAction());
        String[] names = ask.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        // A new int[] is all zeros, which is PERMISSION_GRANTED for every name. putExtras(ask)
        // carries the requested names into the result.
        shadowOf(app).grantPermissions(names);
        shadowOf(host).receiveResult(ask, Activity.RESULT_OK, new Intent().putExtras(ask)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[names.length]));
        return Arrays.asList(names);
    }

    @Test
    public void j22StartASport() throws Exception {
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // GPS starts off so the first pass through the flow reaches the GPS dialog.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        openSportsTab();

        // First start, nothing granted: the warning, then the location request and, once the user
        // allows it, the background one.
        walking.ibRun.performClick();
        AlertDialog warning = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.background_location_open),
                ((TextView) warning.findViewById(android.R.id.message)).getText().toString());
        // Dialog count taken here so later checks can tell whether a new dialog appeared.
        int dialogs = ShadowDialog.getShownDialogs().size();
        warning.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertTrue(allow().contains(Manifest.permission.ACCESS_FINE_LOCATION));
        idle(0);
        // After fine location is granted, no dialog may appear until the background request has
        // been answered.
        assertEquals("nothing starts before the background answer", dialogs, ShadowDialog.getShownDialogs().size());
        assertEquals(Arrays.asList(Manifest.permission.ACCESS_BACKGROUND_LOCATION), allow());
        idle(0);

        // GPS off: one dialog leading to the location settings, no countdown.
        assertEquals(++dialogs, ShadowDialog.getShownDialogs().size());
        AlertDialog gps = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.gps_open), ((TextView) gps.findViewById(android.R.id.message)).getText().toString());
        gps.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        // The positive button opens the system location settings, and no countdown follows it.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(host).getNextStartedActivity().getAction());
        assertNull(shadowOf(host).getNextStartedActivity());

        // GPS on, permissions granted: the countdown, once.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        idle(1000);
        walking.ibRun.performClick();
        // With GPS on and permissions held, the tap shows no dialog and starts only the countdown.
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        SportsCountdownActivity countdown = next(SportsCountdownActivity.class);
        assertNull(shadowOf(host).getNextStartedActivity());
        TextView count = countdown.findViewById(R.id.tv_count);
        // The count starts at 3 and drops each second. After 1 s it shows 2, and after another 2.1
        // s the activity is finishing.
        assertEquals("3", count.getText().toString());
        idle(1000);
        assertEquals("2", count.getText().toString());
        assertFalse(countdown.isFinishing());
        idle(2100);
        assertTrue(countdown.isFinishing());
    }

    @Test
    public void j23HistoryDetailAndWatermarkPhoto() throws Exception {
        openSportsTab();
        outdoor.ibHistory.performClick();
        SportsHistoryActivity history = next(SportsHistoryActivity.class);
        ListView list = history.findViewById(R.id.lv_history);
        // Only the two type "2" sessions are listed, newest first, with 3000 m shown as 3.00 km.
        assertEquals(2, list.getAdapter().getCount());
        assertTrue(list.getAdapter().getItem(0).toString().startsWith("2026-03-05 07:00:00   3.00 km"));

        // Item 1 is the 10000 m session. The detail screen opens on the trajectory fragment.
        shadowOf(list).performItemClick(1);
        Intent open = shadowOf(history).getNextStartedActivity();
        GpsPointDetailData vo = (GpsPointDetailData) open.getSerializableExtra("Vo");
        assertEquals(10000, vo.getMile(), 0);
        SportsHistoryDetailActivity detail = Robolectric.buildActivity(SportsHistoryDetailActivity.class, open).setup().get();
        assertEquals("Outdoor run", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(detail.getSupportFragmentManager().findFragmentByTag("TrajectoryMapFragment").isVisible());

        detail.findViewById(R.id.rb_detail).performClick();
        idle(0);
        Fragment figures = detail.getSupportFragmentManager().findFragmentByTag("DetailedFragment");
        assertTrue(figures.isVisible());
        assertFalse(detail.getSupportFragmentManager().findFragmentByTag("TrajectoryMapFragment").isVisible());
        // Child 1 of layout_figures holds the distance line.
        TextView distance = (TextView) ((android.view.ViewGroup) figures.getView().findViewById(R.id.layout_figures)).getChildAt(1);
        assertEquals("Distance: 10.00 km", distance.getText().toString());

        detail.findViewById(R.id.rb_chart).performClick();
        idle(0);
        Fragment chart = detail.getSupportFragmentManager().findFragmentByTag("MotionChartFragment");
        LineChartView lines = chart.getView().findViewById(R.id.chart_speed);
        // Four chart points, one per speed sample in the session.
        assertEquals(4, lines.getLineChartData().getLines().get(0).getValues().size());

        // The photo: camera into photo.png, then the watermark screen.
        Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
        detail.findViewById(R.id.ib_photo).performClick();
        Intent camera = shadowOf(detail).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The test stands in for the camera, writing a 400×300 solid blue PNG to photo.png before
        // delivering the result.
        File photo = new File(Environment.getExternalStorageDirectory(), "photo.png");
        Bitmap blue = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        blue.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            blue.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // No data intent is returned, so the detail screen has to read the photo from the file and
        // then start the watermark screen with the distance.
        shadowOf(detail).receiveResult(camera, Activity.RESULT_OK, null);
        Intent mark = shadowOf(detail).getNextStartedActivity();
        assertEquals("10.00", mark.getStringExtra("distance"));
        NewWaterMakActivity water = Robolectric.buildActivity(NewWaterMakActivity.class, mark).setup().get();
        Bitmap shown = ((BitmapDrawable) ((android.widget.ImageView) water.findViewById(R.id.iv_photo)).getDrawable()).getBitmap();
        // The photo is shown at half width. Any non-blue pixel on row 140 is taken as drawn text.
        assertEquals(200, shown.getWidth());
        boolean text = false;
        for (int x = 0; x < 200 && !text; x++) {
            text = shown.getPixel(x, 140) != Color.BLUE;
        }
        assertTrue("distance drawn on the photo", text);

        water.findViewById(R.id.bt_save).performClick();
        // Saving is expected to leave exactly one file in the public Pictures directory.
        File[] saved = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        assertEquals(1, saved.length);
        water.findViewById(R.id.bt_share).performClick();
        Intent share = shadowOf(water).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        water.findViewById(R.id.bt_cancel).performClick();
        assertTrue(water.isFinishing());
    }

    @Test
    public void j24MotionSettings() throws Exception {
        openSportsTab();
        outdoor.ibMotionSettings.performClick();
        MotionSettingActivity settings = next(MotionSettingActivity.class);
        // The binding is recovered from the first child of the content view.
        ActMotionSettingBinding b = androidx.databinding.DataBindingUtil.getBinding(((android.view.ViewGroup) settings.findViewById(android.R.id.content)).getChildAt(0));
        assertTrue(b.cbVibration.isChecked());
        b.cbVibration.performClick();
        assertEquals("Off", b.tvVibrationStatus.getText().toString());
        b.layoutReciprocal.performClick();
        AlertDialog choose = (AlertDialog) ShadowDialog.getLatestDialog();
        // Picking list position 1 sets the countdown to 5 s.
        choose.getListView().performItemClick(null, 1, 1);
        assertEquals("5 s", b.tvMotionReciprocal.getText().toString());

        // A fresh instance reads back the vibration switch and the 5 s countdown, so both were
        // persisted.
        settings = Robolectric.buildActivity(MotionSettingActivity.class).setup().get();
        b = androidx.databinding.DataBindingUtil.getBinding(((android.view.ViewGroup) settings.findViewById(android.R.id.content)).getChildAt(0));
        assertFalse(b.cbVibration.isChecked());
        assertEquals("5 s", b.tvMotionReciprocal.getText().toString());
        // The outdoor run's countdown now starts at 5.
        SportsCountdownActivity countdown = Robolectric.buildActivity(SportsCountdownActivity.class).setup().get();
        assertEquals("5", ((TextView) countdown.findViewById(R.id.tv_count)).getText().toString());
    }
}
