/*
 * Implements the view-holder pattern for adapter rows. get inflates a new row when convertView is
 * null and stores the new holder in that row's tag. Otherwise it returns the holder already stored
 * in the recycled row's tag. getView caches each found child view by id, so each id is searched
 * once per row.
 */
package com.melrador.util;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The views of one list row, looked up once and kept in the row's tag.
 */
public class CommonViewHolder {

    private final SparseArray<View> mViews = new SparseArray<>();
    private final View mConvertView;

    private CommonViewHolder(Context context, ViewGroup parent, int layoutId) {
        mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // Storing the holder in the tag is what lets get find it again when the list recycles this
        // row.
        mConvertView.setTag(this);
    }

    public static CommonViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId) {
        if (convertView == null) {
            return new CommonViewHolder(context, parent, layoutId);
        }
        // A recycled row must come from this class with the same layout; otherwise the cast fails
        // or the cached ids point at the wrong views.
        return (CommonViewHolder) convertView.getTag();
    }

    public View getConvertView() {
        return mConvertView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // The cast is unchecked, so asking for the wrong view type fails with ClassCastException
        // at the caller's assignment, not here.
        return (T) view;
    }

    public TextView getTv(int viewId) {
        return getView(viewId);
    }
}
