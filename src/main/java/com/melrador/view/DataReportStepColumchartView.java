package com.melrador.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Step column chart of the data report. No code gives it data yet.
 */
public class DataReportStepColumchartView extends View {

    public DataReportStepColumchartView(Context context) {
        super(context);
    }

    public DataReportStepColumchartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
