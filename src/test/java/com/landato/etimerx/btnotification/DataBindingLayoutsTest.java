package com.landato.etimerx.btnotification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import androidx.databinding.DataBindingUtil;

import com.landato.etimerx.btnotification.databinding.ActMainBinding;
import com.landato.etimerx.btnotification.databinding.ActPresentationBinding;
import com.landato.etimerx.btnotification.databinding.FragDeviceBinding;
import com.landato.etimerx.btnotification.databinding.FragHomeBinding;
import com.landato.etimerx.btnotification.databinding.FragOxygenBinding;
import com.landato.etimerx.btnotification.databinding.FragSportsBinding;
import com.landato.etimerx.btnotification.databinding.FragStepBinding;
import com.melrador.util.PullToRefreshBase;
import com.melrador.util.PullToRefreshScrollView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Bound layouts inflate through DataBindingUtil and the app mapper, with their includes bound,
 * and the Home / Sports pull-to-refresh view calls its listener on a pull past the header.
 */
@RunWith(RobolectricTestRunner.class)
public class DataBindingLayoutsTest {

    private final LayoutInflater inflater = LayoutInflater.from(
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));

    @Test
    public void boundLayoutsInflateWithTheirIncludes() {
        FragStepBinding step = DataBindingUtil.inflate(inflater, R.layout.frag_step, null, false);
        assertNotNull(step.layoutDate.tvDate);
        assertNotNull(step.layoutDate.ivDown);
        step.viewProgress.setMaxProgress(5000);
        step.viewProgress.setProgressWithAnim(2500);
        step.executePendingBindings();

        FragOxygenBinding oxygen = DataBindingUtil.inflate(inflater, R.layout.frag_oxygen, null, false);
        assertNotNull(oxygen.layoutHead.ivUp);

        ActMainBinding main = DataBindingUtil.inflate(inflater, R.layout.act_main, null, false);
        assertNotNull(main.container);
        assertTrue(main.barBottom.rbHome.isChecked());

        FragSportsBinding sports = DataBindingUtil.inflate(inflater, R.layout.frag_sports, null, false);
        sports.tabLayout.addTab(sports.tabLayout.newTab().setText("Walking"));
        assertEquals(1, sports.tabLayout.getTabCount());

        FragDeviceBinding device = DataBindingUtil.inflate(inflater, R.layout.frag_device, null, false);
        assertNotNull(device.lvBleConnect);

        // Its includes sit in containers tagged binding_1 / binding_2, not under the root.
        ActPresentationBinding report = DataBindingUtil.inflate(inflater, R.layout.act_presentation, null, false);
        assertNotNull(report.itemSleep);
        assertNotNull(report.reportDateChoose.tvDate);
        assertNotNull(report.chartHeart);
    }

    @Test
    public void pullingDownPastTheHeaderStartsARefresh() {
        FragHomeBinding home = DataBindingUtil.inflate(inflater, R.layout.frag_home, null, false);
        PullToRefreshScrollView lvHome = home.lvHome;
        ScrollView content = lvHome.getRefreshableView();
        content.addView(new View(content.getContext()), 360, 2000);
        final int[] calls = {0};
        lvHome.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                calls[0]++;
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
            }
        });
        lvHome.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        lvHome.layout(0, 0, 360, 600);

        drag(lvHome, 30);
        assertEquals("a short pull does not refresh", 0, calls[0]);
        drag(lvHome, 400);
        assertEquals(1, calls[0]);
        drag(lvHome, 400);
        assertEquals("no second refresh before completion", 1, calls[0]);
        lvHome.onPullDownRefreshComplete();
        lvHome.setPullRefreshEnabled(false);
        drag(lvHome, 400);
        assertEquals(1, calls[0]);
        lvHome.setPullRefreshEnabled(true);
        drag(lvHome, 400);
        assertEquals(2, calls[0]);
        assertFalse(content.canScrollVertically(-1));
    }

    private static void drag(View v, int distance) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        for (int i = 1; i <= 10; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, 100 + distance * i / 10f, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 100, 100 + distance, 0));
    }
}
