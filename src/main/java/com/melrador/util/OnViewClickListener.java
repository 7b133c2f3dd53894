package com.melrador.util;

import android.view.View;

/** A click listener that ignores repeated taps. */
public abstract class OnViewClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        if (!EventUtils.isFastDoubleClick()) {
            onSingleClick();
        }
    }

    protected abstract void onSingleClick();
}
