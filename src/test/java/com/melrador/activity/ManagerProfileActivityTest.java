package com.melrador.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.landato.etimerx.btnotification.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J44: the eSIM screen opens the card session through the watch and follows each change. */
@RunWith(RobolectricTestRunner.class)
public class ManagerProfileActivityTest {
    private ListView list;

    /** The rows as "iccid state", waiting until the list shows count rows. */
    private String rows(int count) throws InterruptedException {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            ListAdapter adapter = list.getAdapter();
            if (adapter != null && adapter.getCount() == count) {
                StringBuilder sb = new StringBuilder();
                for (int r = 0; r < count; r++) {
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
        list.getAdapter().getView(row, null, list).findViewById(button).performClick();
        for (int i = 0; i < 100; i++) {
            String rows = rows(count);
            if (rows.equals(expected)) {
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

        assertEquals(a + "enable;" + b + "disable;", rows(2));
        String enabled = a + "disable;" + b + "enable;";
        assertEquals(enabled, clickThenRows(1, R.id.profile_enable, enabled, 2));
        String disabled = a + "disable;" + b + "disable;";
        assertEquals(disabled, clickThenRows(1, R.id.profile_disable, disabled, 2));
        assertEquals(b + "disable;", clickThenRows(0, R.id.profile_delete, b + "disable;", 1));
    }
}
