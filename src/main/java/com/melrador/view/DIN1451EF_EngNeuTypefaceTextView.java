package com.melrador.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView for the large sports figures. The DIN 1451 font file is not part of the project, so
 * the figures use the platform's bold face.
 */
public class DIN1451EF_EngNeuTypefaceTextView extends TextView {

    public DIN1451EF_EngNeuTypefaceTextView(Context context) {
        this(context, null);
    }

    public DIN1451EF_EngNeuTypefaceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(Typeface.DEFAULT_BOLD);
    }
}
