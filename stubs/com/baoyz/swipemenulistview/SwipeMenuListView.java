// Stand-in for the SwipeMenuListView library (com.baoyz.swipemenulistview), which no registry
// here serves. A ListView whose rows carry, at their right end, the menu that its
// SwipeMenuCreator builds: a swipe to the left shows a row's menu, a swipe to the right hides it,
// and a tap on a menu button reports (row, menu, button index) to the OnMenuItemClickListener.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

import java.util.List;

public class SwipeMenuListView extends ListView {

    private SwipeMenuCreator mMenuCreator;
    private OnMenuItemClickListener mOnMenuItemClickListener;
    private float mDownX;
    private float mDownY;
    private int mDownPosition = INVALID_POSITION;

    public SwipeMenuListView(Context context) {
        super(context);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        mMenuCreator = menuCreator;
        invalidateViews();
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        mOnMenuItemClickListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
            mDownY = ev.getY();
            mDownPosition = pointToPosition((int) mDownX, (int) mDownY);
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && mDownPosition != INVALID_POSITION) {
            float dx = ev.getX() - mDownX;
            float slop = 24 * getResources().getDisplayMetrics().density;
            // The buttons appear or vanish at once, with no sliding, and a row opened earlier
            // stays open. The library animates the menu and closes the open row when another row
            // is touched.
            if (Math.abs(dx) > slop && Math.abs(dx) > Math.abs(ev.getY() - mDownY)) {
                View row = getChildAt(mDownPosition - getFirstVisiblePosition());
                if (row instanceof ViewGroup) {
                    ViewGroup group = (ViewGroup) row;
                    for (int i = 1; i < group.getChildCount(); i++) {
                        group.getChildAt(i).setVisibility(dx < 0 ? VISIBLE : GONE);
                    }
                }
                mDownPosition = INVALID_POSITION;
                ev.setAction(MotionEvent.ACTION_CANCEL);
            }
        }
        return super.onTouchEvent(ev);
    }

    public interface OnMenuItemClickListener {
        /**
         * Returns nothing in this stub, so a tap never closes the menu. In the library the method
         * returns a boolean, and false closes the menu.
         */
        void onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    private class MenuAdapter implements WrapperListAdapter {

        private final ListAdapter mAdapter;

        MenuAdapter(ListAdapter adapter) {
            mAdapter = adapter;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            LinearLayout row = new LinearLayout(getContext());
            row.setOrientation(LinearLayout.HORIZONTAL);
            // convertView is ignored, so every call builds a new row and a new menu. The library
            // reuses the row and its menu and passes the wrapped adapter's view type to the
            // creator, which this stub flattens to a single type.
            View content = mAdapter.getView(position, null, row);
            row.addView(content, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            if (mMenuCreator != null) {
                final SwipeMenu menu = new SwipeMenu(getContext());
                mMenuCreator.create(menu);
                List<SwipeMenuItem> items = menu.getMenuItems();
                for (int i = 0; i < items.size(); i++) {
                    SwipeMenuItem item = items.get(i);
                    TextView button = new TextView(getContext());
                    button.setGravity(Gravity.CENTER);
                    button.setVisibility(GONE);
                    button.setBackground(item.getBackground());
                    button.setText(item.getTitle());
                    button.setTextColor(item.getTitleColor());
                    if (item.getTitleSize() > 0) {
                        button.setTextSize(item.getTitleSize());
                    }
                    final int index = i;
                    button.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mOnMenuItemClickListener != null) {
                                mOnMenuItemClickListener.onMenuItemClick(position, menu, index);
                            }
                        }
                    });
                    row.addView(button, new LinearLayout.LayoutParams(item.getWidth() > 0 ? item.getWidth()
                            : ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
                }
            }
            return row;
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return mAdapter;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return mAdapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return mAdapter.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            mAdapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            mAdapter.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return mAdapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return mAdapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return mAdapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return mAdapter.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            return IGNORE_ITEM_VIEW_TYPE;
        }

        @Override
        public int getViewTypeCount() {
            return 1;
        }

        @Override
        public boolean isEmpty() {
            return mAdapter.isEmpty();
        }
    }
}
