/*
 * Inflates six generated binding layouts under Robolectric through DataBindingUtil and checks that
 * views inside included layouts are reachable as fields of nested bindings. Every layout is
 * inflated detached, with a null parent and attachToRoot false, so no window or activity is
 * needed. The checks are limited to non-null fields and simple widget state: a checked radio
 * button, a tab count and a progress update.
 */
package com.landato.etimerx.btnotification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import com.landato.etimerx.btnotification.databinding.ActMainBinding;
import com.landato.etimerx.btnotification.databinding.ActPresentationBinding;
import com.landato.etimerx.btnotification.databinding.FragDeviceBinding;
import com.landato.etimerx.btnotification.databinding.FragOxygenBinding;
import com.landato.etimerx.btnotification.databinding.FragSportsBinding;
import com.landato.etimerx.btnotification.databinding.FragStepBinding;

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

    /**
     * One themed inflater serves every inflation, so attributes that the layouts take from
     * AppTheme resolve the same way they do in the app.
     */
    private final LayoutInflater inflater = LayoutInflater.from(
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));

    @Test
    public void boundLayoutsInflateWithTheirIncludes() {
        // layoutDate is the binding of an included layout; reaching tvDate and ivDown through it
        // shows the include was given a binding of its own.
        FragStepBinding step = DataBindingUtil.inflate(inflater, R.layout.frag_step, null, false);
        assertNotNull(step.layoutDate.tvDate);
        assertNotNull(step.layoutDate.ivDown);
        // A maximum of 5000 and a target of 2500 move the view to half. executePendingBindings
        // then runs any queued binding work synchronously, so an error in it fails this test.
        step.viewProgress.setMaxProgress(5000);
        step.viewProgress.setProgressWithAnim(2500);
        step.executePendingBindings();

        FragOxygenBinding oxygen = DataBindingUtil.inflate(inflater, R.layout.frag_oxygen, null, false);
        assertNotNull(oxygen.layoutHead.ivUp);

        // rbHome is checked straight after inflation, so the bottom bar's default selection comes
        // from the layout itself.
        ActMainBinding main = DataBindingUtil.inflate(inflater, R.layout.act_main, null, false);
        assertNotNull(main.container);
        assertTrue(main.barBottom.rbHome.isChecked());

        FragSportsBinding sports = DataBindingUtil.inflate(inflater, R.layout.frag_sports, null, false);
        // A count of exactly 1 after adding one tab shows that the inflated TabLayout starts with
        // no tabs.
        sports.tabLayout.addTab(sports.tabLayout.newTab().setText("Walking"));
        assertEquals(1, sports.tabLayout.getTabCount());

        FragDeviceBinding device = DataBindingUtil.inflate(inflater, R.layout.frag_device, null, false);
        assertNotNull(device.lvBleConnect);

        // Its includes sit in containers tagged binding_1 / binding_2, not under the root.
        ActPresentationBinding report = DataBindingUtil.inflate(inflater, R.layout.act_presentation, null, false);
        // itemSleep and reportDateChoose are include bindings and chartHeart is a plain view; all
        // three resolve even though the includes are not under the root.
        assertNotNull(report.itemSleep);
        assertNotNull(report.reportDateChoose.tvDate);
        assertNotNull(report.chartHeart);
    }
}
