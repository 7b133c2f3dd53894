/*
 * Checks that MainActivity starts MainService and that its bottom bar keeps one fragment per tab
 * under tags "tab0" to "tab3", showing the selected one and hiding the rest. A service controller
 * from WatchStandIn is created first and destroyed after the activity, so the service outlives the
 * screen for the whole test. The loop clicks the four buttons in turn and checks visibility after
 * each click.
 */
package com.melrador.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.landato.etimerx.btnotification.R;
import com.melrador.fragment.AnalysisFragment;
import com.melrador.fragment.DeviceFragment;
import com.melrador.fragment.HomeFragment;
import com.melrador.fragment.SportsFragment;
import com.melrador.service.MainService;
import com.melrador.service.WatchStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

/** J2: the main screen starts the service and switches its four tabs from the bottom bar. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void bottomBarShowsOneTabAndHidesTheOthers() throws Exception {
        ServiceController<MainService> service = WatchStandIn.start();
        // Clearing the services already recorded makes the next started service the one
        // MainActivity itself starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        assertEquals(MainService.class.getName(), shadowOf(activity).getNextStartedService().getComponent().getClassName());
        FragmentManager manager = activity.getSupportFragmentManager();
        Fragment home = manager.findFragmentByTag("tab0");
        assertTrue(home instanceof HomeFragment);
        assertTrue(home.isVisible());

        // The three arrays are parallel: button i should show fragment class tabs[i] under tag
        // "tab" + index[i]; the order ends on Home to test returning to it.
        int[] buttons = {R.id.rb_sports, R.id.rb_analysis, R.id.rb_device, R.id.rb_home};
        Class<?>[] tabs = {SportsFragment.class, AnalysisFragment.class, DeviceFragment.class, HomeFragment.class};
        int[] index = {1, 2, 3, 0};
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            // Fragment transactions from the click run only when the main looper is idled.
            shadowOf(Looper.getMainLooper()).idle();
            Fragment shown = manager.findFragmentByTag("tab" + index[i]);
            assertTrue(tabs[i].isInstance(shown));
            assertTrue(shown.isVisible());
            // Every other fragment must be hidden, not removed, which shows that tabs are toggled
            // with hide and show.
            for (Fragment other : manager.getFragments()) {
                if (other != shown) {
                    assertTrue(other.isHidden());
                }
            }
        }
        // the same Home instance came back, shown again rather than recreated
        assertFalse(home.isHidden());
        assertEquals(home, manager.findFragmentByTag("tab0"));
        // The activity is torn down before the service, in reverse order of creation.
        controller.pause().stop().destroy();
        service.destroy();
    }
}
