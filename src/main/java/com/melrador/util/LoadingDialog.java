/*
 * Builds its content in code: a vertical, centred layout with a spinner above one line of text,
 * padded on every side. setText replaces that line while the dialog is showing, so the owner can
 * update progress without building a new dialog.
 */
package com.melrador.util;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A dialog with a spinner and a line of text, such as the progress of a sync.
 */
public class LoadingDialog extends Dialog {

    private TextView textView;

    public LoadingDialog(Context context, int themeResId, String text) {
        super(context, themeResId);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // 16 dp converted to pixels: at density 2.0 this gives 32 px, and the cast drops any
        // fraction.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        textView = new TextView(context);
        textView.setText(text);
        layout.addView(textView);
        setContentView(layout);
    }

    public void setText(String text) {
        textView.setText(text);
    }
}
