/*
 * Keeps currentItem plus a pixel scrollOffset; onDraw places each row at its distance from the
 * centre, shifted by that offset. A drag adds the finger's travel to the offset, and normalize
 * turns each half row of offset into a step of currentItem, keeping the offset within half a row.
 * On release, settle animates the offset back to zero with the interpolator, and a new touch
 * cancels that animation. setAdapter and setCurrentItem reset the offset without animating.
 */
package com.melrador.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

/**
 * A vertical wheel of texts: the row in the middle is the current item. Dragging turns the wheel,
 * a tap on another row brings that row to the middle, and on release the wheel settles on the
 * nearest row. A cyclic wheel goes round from the last row to the first.
 */
public class WheelView extends View {

    /**
     * Used for the default height. onDraw draws one extra row beyond each end so that rows sliding
     * in during a drag are painted.
     */
    private static final int VISIBLE_ITEMS = 5;

    private StrericWheelAdapter adapter;
    private int currentItem;
    private boolean cyclic;
    private Interpolator interpolator = new DecelerateInterpolator();

    private final Paint textPaint;
    private final Paint currentPaint;
    private final Paint linePaint;
    private final int itemHeight;
    private final int touchSlop;

    /** How far the rows are dragged from their rest place, in pixels (down is positive). */
    private float scrollOffset;
    private float lastY;
    private float downY;
    private ValueAnimator settleAnimator;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(18 * density);
        textPaint.setColor(0xFF9E9E9E);
        currentPaint = new Paint(textPaint);
        currentPaint.setTextSize(22 * density);
        currentPaint.setColor(0xFF1E88E5);
        linePaint = new Paint();
        linePaint.setColor(0xFF1E88E5);
        linePaint.setStrokeWidth(density);
        itemHeight = (int) (40 * density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(StrericWheelAdapter adapter) {
        this.adapter = adapter;
        currentItem = 0;
        // A new adapter always starts at its first row, even when it is empty.
        scrollOffset = 0;
        invalidate();
    }

    /** Shows the row at index in the middle; an index outside the rows is ignored. */
    public void setCurrentItem(int index) {
        if (adapter == null || index < 0 || index >= adapter.getItemsCount()) {
            return;
        }
        currentItem = index;
        scrollOffset = 0;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    /** The interpolator of the settling move after a release. */
    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // The default height is five rows, for example 5 × 40 dp = 200 dp. The width is the
        // suggested minimum unless the parent's spec decides otherwise.
        int height = resolveSize(itemHeight * VISIBLE_ITEMS, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        // These two lines frame the middle row, one row high.
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
        int count = adapter == null ? 0 : adapter.getItemsCount();
        if (count == 0) {
            return;
        }
        // half is 3, so rows -3 to 3 are drawn: seven in all.
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (cyclic) {
                // The double modulo wraps negative indexes. Example with count 10: index -1 gives
                // (-1 % 10 + 10) % 10 = 9.
                index = (index % count + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            Paint paint = i == 0 ? currentPaint : textPaint;
            float y = centerY + i * itemHeight + scrollOffset;
            // drawText takes a baseline, so subtracting (descent + ascent) / 2 centres the glyphs
            // vertically on y.
            canvas.drawText(adapter.getItem(index), centerX, y - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without rows, touches go to View. No drag state is kept then, and normalize never runs
        // its modulo with a count of zero.
        if (adapter == null || adapter.getItemsCount() == 0) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (settleAnimator != null) {
                    settleAnimator.cancel();
                }
                if (getParent() != null) {
                    // Stops scrolling parents from intercepting the vertical drag once it has
                    // begun here.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                lastY = event.getY();
                downY = lastY;
                break;
            case MotionEvent.ACTION_MOVE:
                scrollOffset += event.getY() - lastY;
                lastY = event.getY();
                normalize();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            // A cancel is handled like a release, so the wheel still settles on a row.
            case MotionEvent.ACTION_CANCEL:
                // Travel under the touch slop counts as a tap. Example: height 200, itemHeight 40,
                // tap at y 180: (180 - 100) / 40 = 2 rows. The offset drops by 80, and normalize
                // then advances currentItem twice and returns the offset to 0.
                if (Math.abs(event.getY() - downY) < touchSlop) {
                    // a tap: bring the tapped row to the middle
                    scrollOffset -= Math.round((event.getY() - getHeight() / 2f) / itemHeight) * itemHeight;
                    normalize();
                }
                settle();
                break;
        }
        // Returning true for every action keeps the rest of the gesture coming here after
        // ACTION_DOWN.
        return true;
    }

    /** Moves the current item while the rows are dragged past half a row. */
    private void normalize() {
        // A positive (downward) offset brings earlier rows to the middle, so currentItem
        // decreases. On a non-cyclic wheel the offset is clamped at half a row at either end, and
        // settle then pulls it back. Example with itemHeight 40: an offset of 25 gives currentItem
        // - 1 and an offset of -15.
        int count = adapter.getItemsCount();
        while (scrollOffset > itemHeight / 2f) {
            if (!cyclic && currentItem == 0) {
                scrollOffset = itemHeight / 2f;
                break;
            }
            // Adding count keeps the index non-negative when a cyclic wheel steps back from row 0.
            currentItem = (currentItem - 1 + count) % count;
            scrollOffset -= itemHeight;
        }
        while (scrollOffset < -itemHeight / 2f) {
            if (!cyclic && currentItem == count - 1) {
                scrollOffset = -itemHeight / 2f;
                break;
            }
            currentItem = (currentItem + 1) % count;
            scrollOffset += itemHeight;
        }
    }

    private void settle() {
        // normalize has already made currentItem the nearest row, so settling only has to animate
        // the leftover offset to zero over 300 ms.
        settleAnimator = ValueAnimator.ofFloat(scrollOffset, 0);
        settleAnimator.setInterpolator(interpolator);
        settleAnimator.setDuration(300);
        settleAnimator.addUpdateListener(animation -> {
            scrollOffset = (float) animation.getAnimatedValue();
            invalidate();
        });
        settleAnimator.start();
    }
}
