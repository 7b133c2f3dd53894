package com.melrador.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Sleep column chart of the data report. No code gives it data yet.
 */
public class DataReportSleepColumchartView extends View {

    public DataReportSleepColumchartView(Context context) {
        super(context);
    }

    public DataReportSleepColumchartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
