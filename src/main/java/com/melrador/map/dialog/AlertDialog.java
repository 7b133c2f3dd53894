/*
 * Wraps an android.app.Dialog whose content is inflated from the view_alert_dialog layout.
 * builder() must be called first: it inflates the view, keeps its title, message and button views,
 * and creates the dialog. Any setter called before it would act on null fields. The setters return
 * the same object so calls can be chained, and show and dismiss pass straight to the dialog.
 */
package com.melrador.map.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.landato.etimerx.btnotification.R;

/**
 * The app's own alert dialog: builder() makes it, then title, message and the two buttons are set;
 * a button without a listener stays hidden.
 */
public class AlertDialog {

    private final Context context;
    private Dialog dialog;
    private TextView txtTitle;
    private TextView txtMsg;
    private Button btnNeg;
    private Button btnPos;

    public AlertDialog(Context context) {
        this.context = context;
    }

    public AlertDialog builder() {
        // The view is inflated without a parent because the dialog becomes its parent through
        // setContentView.
        View view = LayoutInflater.from(context).inflate(R.layout.view_alert_dialog, null);
        txtTitle = view.findViewById(R.id.txt_title);
        txtMsg = view.findViewById(R.id.txt_msg);
        btnNeg = view.findViewById(R.id.btn_neg);
        btnPos = view.findViewById(R.id.btn_pos);
        dialog = new Dialog(context);
        dialog.setContentView(view);
        return this;
    }

    public AlertDialog setTitle(String title) {
        txtTitle.setText(title);
        return this;
    }

    public AlertDialog setMsg(String msg) {
        txtMsg.setText(msg);
        return this;
    }

    public AlertDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    /**
     * Clicking the button runs only the given listener and does not close the dialog, so the
     * listener must call dismiss itself if it wants that. A second call replaces the text and
     * listener.
     */
    public AlertDialog setPositiveButton(String text, final View.OnClickListener listener) {
        btnPos.setText(text);
        btnPos.setVisibility(View.VISIBLE);
        btnPos.setOnClickListener(listener);
        return this;
    }

    /**
     * Works like setPositiveButton for the other button.
     */
    public AlertDialog setNegativeButton(String text, final View.OnClickListener listener) {
        btnNeg.setText(text);
        btnNeg.setVisibility(View.VISIBLE);
        btnNeg.setOnClickListener(listener);
        return this;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
