/*
 * Drives ManagerProfileActivity, the eSIM profile list, and checks each row as its content text
 * followed by its state label. The first test relies on the watch's default replies for listing,
 * enabling, disabling and deleting. The second test posts card answers itself on the EventBus as
 * the watch would, including one split across two answers with a GET RESPONSE between them. The
 * list field is shared by the helpers and must be set by each test before they are called.
 */
package com.melrador.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cylalix.euicc.rsp.codec.RspDataParser;
import com.cylalix.euicc.rsp.codec.TlvUtils;
import com.landato.etimerx.btnotification.R;
import com.melrador.bluetoothgyl.ApduBean;
import com.melrador.service.MainService;
import com.melrador.util.MessageEvent;
import com.mediatek.wearable.WearableManager;

import org.greenrobot.eventbus.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/** J44: the eSIM screen opens the card session through the watch and follows each change. */
@RunWith(RobolectricTestRunner.class)
public class ManagerProfileActivityTest {
    private ListView list;

    /** The rows as "iccid state", waiting until the list shows count rows. */
    private String rows(int count) throws InterruptedException {
        // Up to 400 rounds of 50 ms, each first idling the main looper. On timeout the text "no
        // list of" plus the count is returned instead of failing, so the assertion shows what was
        // expected.
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            ListAdapter adapter = list.getAdapter();
            if (adapter != null && adapter.getCount() == count) {
                StringBuilder sb = new StringBuilder();
                for (int r = 0; r < count; r++) {
                    // A null convertView makes the adapter build a fresh row on each call.
                    View row = adapter.getView(r, null, list);
                    sb.append(((TextView) row.findViewById(R.id.profile_content)).getText()).append(' ')
                            .append(((TextView) row.findViewById(R.id.tv_state)).getText()).append(';');
                }
                return sb.toString();
            }
            Thread.sleep(50);
        }
        return "no list of " + count;
    }

    private String clickThenRows(int row, int button, String expected, int count) throws InterruptedException {
        // The click lands on a row built by getView, so it fires the listeners the adapter
        // attaches there.
        list.getAdapter().getView(row, null, list).findViewById(button).performClick();
        return rowsBecome(expected, count);
    }

    private String rowsBecome(String expected, int count) throws InterruptedException {
        // Each round may itself wait in rows; a timed-out list is returned at once rather than
        // polled again.
        for (int i = 0; i < 100; i++) {
            String rows = rows(count);
            if (rows.equals(expected) || rows.startsWith("no list")) {
                return rows;
            }
            Thread.sleep(50);
        }
        return rows(count);
    }

    @Test
    public void listsThenEnablesDisablesAndDeletes() throws InterruptedException {
        ManagerProfileActivity activity = Robolectric.buildActivity(ManagerProfileActivity.class).setup().get();
        list = activity.findViewById(R.id.profile_listview);
        String a = "98001032547698103204 ";
        String b = "98001032547698103244 ";

        // Initially the first profile is enabled and the second disabled.
        assertEquals(a + "enable;" + b + "disable;", rows(2));
        String enabled = a + "disable;" + b + "enable;";
        // Enabling the second profile disables the first, so at most one row is enabled.
        assertEquals(enabled, clickThenRows(1, R.id.profile_enable, enabled, 2));
        String disabled = a + "disable;" + b + "disable;";
        assertEquals(disabled, clickThenRows(1, R.id.profile_disable, disabled, 2));
        assertEquals(b + "disable;", clickThenRows(0, R.id.profile_delete, b + "disable;", 1));
        // With no rows left, rows(0) builds an empty string.
        assertEquals("", clickThenRows(0, R.id.profile_delete, "", 0));
    }

    /** An answer of the watch's card, as EXCDController posts it. */
    private static void answer(String hex) {
        // COMMAND_APDU with an ApduBean is how a card answer reaches the screen.
        EventBus.getDefault().post(new MessageEvent(MainService.COMMAND_APDU, new ApduBean(hex)));
    }

    private ActivityController<ManagerProfileActivity> openAndLoad() throws InterruptedException {
        ActivityController<ManagerProfileActivity> screen = Robolectric.buildActivity(ManagerProfileActivity.class).setup();
        list = screen.get().findViewById(R.id.profile_listview);
        // Waits up to about 20 seconds for the adapter, which is set once the initial load
        // finishes.
        for (int i = 0; i < 400 && list.getAdapter() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        return screen;
    }

    @Test
    public void reopenedScreenShowsItsOwnRowsFromWholeAnswers() throws InterruptedException {
        // Opening, destroying and reopening the screen checks that answers go to the live screen
        // and not to the destroyed one.
        openAndLoad().pause().stop().destroy();
        ManagerProfileActivity activity = openAndLoad().get();

        String info = TlvUtils.buildTlv("BF2D", TlvUtils.buildTlv("A0",
                TlvUtils.buildTlv("E3", "5A0A980010325476981032649F700101")));
        // The trailing 9000 status word marks the answer as complete, so the screen parses it at
        // once.
        answer("0470" + info.substring(4) + "9000");
        assertEquals("98001032547698103264 enable;", rowsBecome("98001032547698103264 enable;", 1));
        // The row is built with the second activity's context.
        assertSame(activity, list.getAdapter().getView(0, null, list).getContext());
        // an answer that ends with 610D: the screen asks for the 13 bytes left (GET RESPONSE, C0)
        String disabled = info.replace("9F700101", "9F700100");
        answer(disabled.substring(0, 20) + "610D");
        List<String> sent = WearableManager.getInstance().getSent();
        // The last command sent to the watch is compared as text built from those bytes.
        assertTrue(sent.get(sent.size() - 1).endsWith(new String(RspDataParser.hexToBytes("C000000D"))));
        answer(disabled.substring(20) + "9000");
        // Only after the rest of the data arrives with 9000 does the row change.
        assertEquals("98001032547698103264 disable;", rowsBecome("98001032547698103264 disable;", 1));
    }
}
