/*
 * Draws a ring: a full-circle track, and an arc that starts at -90 degrees and sweeps progress /
 * maxProgress of 360 degrees. setProgressWithAnim clamps the value to 0..maxProgress and animates
 * the shared progress field from its current value. Each frame calls invalidate, and onDraw reads
 * progress. setMaxProgress affects only later drawing and later clamping.
 */
package com.melrador.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The ring of a Home page: a grey track and a coloured arc for progress / max, starting at the
 * top. The pages other than steps draw on a scale of 0..200, which is the default max.
 */
public class CustomCircleProgressBar extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int maxProgress = 200;
    private float progress;
    private ValueAnimator animator;

    public CustomCircleProgressBar(Context context) {
        this(context, null);
    }

    public CustomCircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float stroke = 10 * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(Color.parseColor("#33FFFFFF"));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.parseColor("#FFFFC107"));
    }

    public void setMaxProgress(int max) {
        // A zero or negative max becomes 1, so onDraw never divides by zero.
        maxProgress = max > 0 ? max : 1;
        invalidate();
    }

    /**
     * Moves the arc from where it stands to the new value within one second.
     */
    public void setProgressWithAnim(int value) {
        float target = Math.max(0, Math.min(value, maxProgress));
        // Cancelling the running animator stops it writing progress. The new animation then starts
        // from wherever the arc stopped.
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(progress, target);
        animator.setDuration(1000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The oval is the largest centred square, inset by half the stroke width so the stroke is
        // not clipped at the view's edges.
        float half = trackPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        float left = (getWidth() - size) / 2 + half;
        float top = (getHeight() - size) / 2 + half;
        oval.set(left, top, left + size - 2 * half, top + size - 2 * half);
        canvas.drawArc(oval, 0, 360, false, trackPaint);
        // Math.min keeps the sweep at 360 or below if the max is lowered under the current
        // progress. Example: progress 50 of 200 gives a 90 degree sweep that ends at the 3 o'clock
        // position.
        canvas.drawArc(oval, -90, 360 * Math.min(progress, maxProgress) / maxProgress, false, progressPaint);
    }
}
