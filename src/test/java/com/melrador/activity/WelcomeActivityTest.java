/*
 * Checks WelcomeActivity's two launch paths. On first run a consent dialog offers agree, cancel
 * and links to the agreement and policy pages; for a returning user no dialog appears and the
 * screen forwards to MainActivity after a one-second delay. The first-enter flag in SharedPreUtil
 * chooses the path and is cleared only by agreeing. Taps go through tap, which advances the looper
 * one second first, and the static time of the last tap is zeroed before each test.
 */
package com.melrador.activity;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.landato.etimerx.btnotification.R;
import com.melrador.util.EventUtils;
import com.melrador.util.SharedPreUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J1: the launcher screen, first-run consent and the forward to the main screen. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void forgetEarlierTaps() throws Exception {
        // EventUtils keeps the last tap's time in a static, across tests whose clocks restart.
        Field last = EventUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        // Zero is a static field, so no instance is passed to setLong.
        last.setLong(null, 0);
    }

    private WelcomeActivity start() {
        // setup runs create, start and resume, so the first-run dialog is already shown when this
        // returns.
        return Robolectric.buildActivity(WelcomeActivity.class).setup().get();
    }

    private void tap(Dialog dialog, int id) {
        // One second of looper time passes before each click, so taps within one test are spaced
        // as well.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        dialog.findViewById(id).performClick();
    }

    @Test
    public void firstRunAgreeClearsFlagAndOpensMainScreen() {
        WelcomeActivity activity = start();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        tap(dialog, R.id.tv_agree);
        // Agreeing clears the first-enter flag, starts MainActivity and finishes.
        assertFalse(SharedPreUtil.getIsFirstEnter(app));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void firstRunCancelKeepsFlagAndFinishes() {
        WelcomeActivity activity = start();
        tap(ShadowDialog.getLatestDialog(), R.id.tv_cancel);
        // Cancelling leaves the flag set, so the dialog comes back on the next launch, and nothing
        // is started.
        assertTrue(SharedPreUtil.getIsFirstEnter(app));
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    @Config(qualifiers = "en")
    public void agreementAndPolicyOpenThePagesInEnglish() {
        WelcomeActivity activity = start();
        Dialog dialog = ShadowDialog.getLatestDialog();
        tap(dialog, R.id.tv_agreement);
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(HtmlActivity_RightShow.class.getName(), page.getComponent().getClassName());
        // The page screen receives a title from the agreement string and a webUrl chosen by
        // locale.
        assertEquals(activity.getString(R.string.agreement), page.getStringExtra("title"));
        assertTrue(page.getStringExtra("webUrl").endsWith("-en.html"));
        tap(dialog, R.id.tv_policy);
        page = shadowOf(activity).getNextStartedActivity();
        assertEquals(activity.getString(R.string.policy), page.getStringExtra("title"));
        assertTrue(page.getStringExtra("webUrl").contains("-en"));
        // The dialog stays open after a link, so the user comes back to it.
        assertTrue(dialog.isShowing());
    }

    @Test
    @Config(qualifiers = "zh")
    public void policyOpensTheChinesePage() {
        WelcomeActivity activity = start();
        tap(ShadowDialog.getLatestDialog(), R.id.tv_policy);
        // Under the zh locale the policy URL ends with "-zh.html".
        assertTrue(shadowOf(activity).getNextStartedActivity().getStringExtra("webUrl").endsWith("-zh.html"));
    }

    @Test
    public void returningUserIsForwardedAfterOneSecond() {
        SharedPreUtil.setIsFirstEnter(app, false);
        WelcomeActivity activity = start();
        assertNull(ShadowDialog.getLatestDialog());
        // After 900 ms nothing has started yet; another 200 ms passes the one-second delay and the
        // forward to MainActivity happens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
