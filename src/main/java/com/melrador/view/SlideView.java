package com.melrador.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The slider of the running screen. No code sets anything on it yet.
 */
public class SlideView extends View {

    public SlideView(Context context) {
        super(context);
    }

    public SlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
