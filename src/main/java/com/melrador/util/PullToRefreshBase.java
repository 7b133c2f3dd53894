/*
 * Adds a zero-height text header above a content view that the subclass builds, and sets the
 * header's height from vertical drags. onInterceptTouchEvent watches gestures meant for the
 * content and takes them over once the finger has moved down past the touch slop while
 * isReadyForPullDown holds. onTouchEvent then grows the header by half the finger's travel. On
 * release it either holds the header at headerHeight and calls the listener, or collapses it.
 * While refreshing is set, both touch methods return false until onPullDownRefreshComplete clears
 * the flag and hides the header.
 */
package com.melrador.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.landato.etimerx.btnotification.R;

/**
 * A vertical container whose content view can be pulled down past its top: a header then grows,
 * and letting go past the header's full height starts a refresh (OnRefreshListener
 * .onPullDownToRefresh). The header stays until the owner calls onPullDownRefreshComplete.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public interface OnRefreshListener<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private final TextView headerView;
    private final T refreshableView;
    /**
     * Full header height, 60 dp in pixels. Releasing at or past it starts a refresh, and
     * setHeaderHeight caps the header at twice this value.
     */
    private final int headerHeight;
    private final int touchSlop;
    private OnRefreshListener<T> onRefreshListener;
    private boolean pullRefreshEnabled = true;
    /**
     * Set by a release past headerHeight and cleared only by onPullDownRefreshComplete. While it
     * is set, no touch handling happens here.
     */
    private boolean refreshing;
    private boolean beingDragged;
    /**
     * Y of the last event handled, so each move adds only the distance travelled since the
     * previous event.
     */
    private float lastY;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        headerHeight = (int) (60 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerView = new TextView(context);
        headerView.setGravity(Gravity.CENTER);
        headerView.setText(R.string.pull_to_refresh);
        // A height of 0 keeps the header hidden until a drag. As the first child it sits above the
        // content.
        addView(headerView, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        // Called from this constructor, before the subclass's own field initialisers have run, so
        // an override must not rely on its fields.
        refreshableView = createRefreshableView(context);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    protected abstract T createRefreshableView(Context context);

    /**
     * True when the content shows its top, so a downward drag pulls the header.
     */
    protected abstract boolean isReadyForPullDown();

    public T getRefreshableView() {
        return refreshableView;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        onRefreshListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void onPullDownRefreshComplete() {
        refreshing = false;
        setHeaderHeight(0);
        headerView.setText(R.string.pull_to_refresh);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!pullRefreshEnabled || refreshing) {
            return false;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The down event is recorded but not taken, so the content still gets the gesture
                // to scroll or click.
                lastY = ev.getY();
                beingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // The distance is measured from the down position, because lastY moves only once a
                // drag starts. Slow downward movement therefore adds up over several moves until
                // it passes the slop, and upward moves never start a drag.
                if (ev.getY() - lastY > touchSlop && isReadyForPullDown()) {
                    lastY = ev.getY();
                    beingDragged = true;
                }
                break;
        }
        // Once this returns true, the rest of the gesture comes to onTouchEvent and the content
        // receives ACTION_CANCEL.
        return beingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!pullRefreshEnabled || refreshing) {
            return false;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                // Returning true on down keeps the later events of a gesture that no child took,
                // such as one on the header, coming here.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Starts a drag for gestures that reach onTouchEvent without interception, using
                // the same slop and top-of-content test as onInterceptTouchEvent.
                if (!beingDragged && ev.getY() - lastY > touchSlop && isReadyForPullDown()) {
                    beingDragged = true;
                }
                if (beingDragged) {
                    // Half the finger's travel, so the header follows with some resistance.
                    setHeaderHeight(headerView.getLayoutParams().height + (int) ((ev.getY() - lastY) / 2));
                    // With headerHeight 120 px (60 dp at density 2), a downward drag of 240 px
                    // brings the header to 120 and the text switches to release. Moving back up
                    // shrinks the header, never below 0.
                    headerView.setText(headerView.getLayoutParams().height >= headerHeight
                            ? R.string.release_to_refresh : R.string.pull_to_refresh);
                }
                // Updated on every move so the next change is measured from here. Without it, each
                // event would add the whole distance from the down point.
                lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Cancel is handled like release, so a cancelled gesture past full height also
                // starts a refresh. The header then snaps to exactly headerHeight, and the
                // listener is called only if one is set.
                if (beingDragged) {
                    beingDragged = false;
                    if (headerView.getLayoutParams().height >= headerHeight) {
                        refreshing = true;
                        setHeaderHeight(headerHeight);
                        headerView.setText(R.string.refreshing);
                        if (onRefreshListener != null) {
                            onRefreshListener.onPullDownToRefresh(this);
                        }
                    } else {
                        setHeaderHeight(0);
                    }
                }
                return true;
        }
        return false;
    }

    private void setHeaderHeight(int height) {
        LayoutParams lp = (LayoutParams) headerView.getLayoutParams();
        // Clamped to 0 through twice headerHeight: with headerHeight 120, a request of -15 gives 0
        // and a request of 300 gives 240.
        lp.height = Math.max(0, Math.min(height, 2 * headerHeight));
        headerView.setLayoutParams(lp);
    }
}
