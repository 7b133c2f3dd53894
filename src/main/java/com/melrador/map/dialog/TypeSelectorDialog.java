/*
 * A dialog that lists items as single-choice rows. The constructor only stores the title, the
 * items and the preselected index; onCreate builds the views when the dialog is first shown. A tap
 * reports the row's position to the listener. The listener is read at click time, so it may be set
 * before or after showing. The dialog stays open after a tap.
 */
package com.melrador.map.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.landato.etimerx.btnotification.R;

import java.util.List;

/**
 * Picks one entry of a list: shows the title and the entries with the current one selected, and
 * hands the tapped position to the listener.
 */
public class TypeSelectorDialog extends Dialog {

    public interface OnDialogTypeSelectorListener {
        void onSelected(int position);
    }

    private final String title;
    private final List<String> items;
    private final int selectedIndex;
    /**
     * Null until set; taps made while it is null are ignored.
     */
    private OnDialogTypeSelectorListener listener;

    public TypeSelectorDialog(Context context, String title, List<String> items, int selectedIndex) {
        super(context);
        this.title = title;
        this.items = items;
        this.selectedIndex = selectedIndex;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_type_selector);
        ((TextView) findViewById(R.id.tv_type_title)).setText(title);
        ListView list = findViewById(R.id.lv_type_items);
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_single_choice, items));
        // An out-of-range index, such as -1 for no current choice, leaves every row unchecked
        // instead of throwing.
        if (selectedIndex >= 0 && selectedIndex < items.size()) {
            list.setItemChecked(selectedIndex, true);
            // Scrolls to the checked row so it is visible in a long list.
            list.setSelection(selectedIndex);
        }
        list.setOnItemClickListener((parent, view, position, id) -> {
            if (listener != null) {
                // The position is the index into items, so the caller maps it back through its own
                // list.
                listener.onSelected(position);
            }
        });
    }

    public void setDialogTypeSelectorListener(OnDialogTypeSelectorListener listener) {
        this.listener = listener;
    }
}
