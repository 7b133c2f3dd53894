/*
 * Adapts a list to an AdapterView with one row layout. getView gets a holder from
 * CommonViewHolder.get, which receives convertView, and lets the subclass fill it. A null list
 * counts as empty.
 */
package com.melrador.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.melrador.util.CommonViewHolder;

import java.util.List;

/**
 * A list adapter over one row layout: subclasses only fill a row from its item.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    protected Context mContext;
    /**
     * Held by reference, so a caller that changes this list must call notifyDataSetChanged.
     */
    protected List<T> mList;
    private int mLayoutId;

    public BaseListAdapter(Context context, List<T> list, int layoutId) {
        mContext = context;
        mList = list;
        mLayoutId = layoutId;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is only the position, so it changes when items shift.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonViewHolder holder = CommonViewHolder.get(mContext, convertView, parent, mLayoutId);
        setData(holder, getItem(position), position);
        return holder.getConvertView();
    }

    public abstract void setData(CommonViewHolder holder, T item, int position);
}
