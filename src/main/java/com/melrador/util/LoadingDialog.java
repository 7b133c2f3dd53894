package com.melrador.util;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.landato.etimerx.btnotification.R;

/**
 * Progress dialog with a changeable text, used while data is synced from the watch.
 */
public class LoadingDialog extends Dialog {

    private TextView textView;

    public LoadingDialog(Context context, int theme, String text) {
        super(context, theme);
        setContentView(R.layout.dialog_loading);
        setCancelable(false);
        textView = (TextView) findViewById(R.id.tv_loading_text);
        textView.setText(text);
    }

    public void setText(String text) {
        textView.setText(text);
    }
}
