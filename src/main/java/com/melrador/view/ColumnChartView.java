/*
 * Draws a column chart over horizontal grid lines. setviewtype picks the column colour and the
 * value of one grid step, and setDataToShow copies the line count, values and labels; both call
 * invalidate so that onDraw repaints. onDraw splits the content width into equal slots, one for
 * each value or label, whichever list is longer. The chart's top stands for lines times the step
 * value, so a value above that is capped at full height. Labels sit below the baseline and shrink
 * to fit 95% of their slot.
 */
package com.melrador.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Weekly column chart of the analysis pages: one column per value with its label below, over
 * a number of horizontal grid lines. Type 0 shows steps (one line per 5000 steps), type 1 sleep
 * minutes (one line per 360 minutes).
 */
public class ColumnChartView extends View {

    private int viewType = 0;
    private int lines = 0;
    private List<Integer> values = new ArrayList<Integer>();
    private String[] labels = new String[0];
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint columnPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ColumnChartView(Context context) {
        this(context, null);
    }

    public ColumnChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        linePaint.setColor(Color.LTGRAY);
        linePaint.setStrokeWidth(density);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextSize(12 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        setviewtype(0);
    }

    /** 0 steps, 1 sleep. */
    public void setviewtype(int type) {
        viewType = type;
        columnPaint.setColor(type == 1 ? Color.rgb(0x5C, 0x6B, 0xC0) : Color.rgb(0x26, 0xA6, 0x9A));
        invalidate();
    }

    public void setDataToShow(int lines, List<Integer> values, String[] labels) {
        this.lines = lines;
        this.values = new ArrayList<Integer>(values);
        this.labels = labels.clone();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The slot count follows the longer of the two lists, so a slot may hold a column with no
        // label or a label with no column. When both lists are empty, nothing is drawn, not even
        // the grid.
        int count = Math.max(values.size(), labels.length);
        if (count == 0) {
            return;
        }
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float textHeight = textPaint.getTextSize() * 1.5f;
        float top = getPaddingTop();
        float bottom = getHeight() - getPaddingBottom() - textHeight;
        float chartHeight = bottom - top;
        // A line count of zero or less is treated as one, so the division by lineCount and the max
        // both stay nonzero. The loop draws lineCount + 1 lines, counting the baseline.
        int lineCount = Math.max(lines, 1);
        for (int i = 0; i <= lineCount; i++) {
            float y = bottom - chartHeight * i / lineCount;
            canvas.drawLine(getPaddingLeft(), y, getPaddingLeft() + width, y, linePaint);
        }
        // Example: 4 lines of steps give a max of 20000. A value of 10000 then fills half the
        // chart height, and 30000 is capped at the top.
        float max = lineCount * (viewType == 1 ? 360f : 5000f);
        float slot = width / count;
        for (int i = 0; i < count; i++) {
            float centerX = getPaddingLeft() + slot * i + slot / 2;
            if (i < values.size()) {
                float height = chartHeight * Math.min(values.get(i), max) / max;
                // Each column is half its slot wide and centred in the slot.
                canvas.drawRect(centerX - slot / 4, bottom - height, centerX + slot / 4, bottom, columnPaint);
            }
            if (i < labels.length && labels[i] != null) {
                // a label wider than its column slot is drawn smaller to fit
                float size = textPaint.getTextSize();
                float labelWidth = textPaint.measureText(labels[i]);
                // Example: for a 40 px slot and a 50 px label, the size is scaled by 38 / 50.
                if (labelWidth > slot * 0.95f) {
                    textPaint.setTextSize(size * slot * 0.95f / labelWidth);
                }
                // The baseline is computed from the unshrunk size, so every label row sits at the
                // same height.
                canvas.drawText(labels[i], centerX, bottom + size * 1.2f, textPaint);
                // Restores the size on the shared paint; otherwise later labels would start from
                // the reduced size.
                textPaint.setTextSize(size);
            }
        }
    }
}
