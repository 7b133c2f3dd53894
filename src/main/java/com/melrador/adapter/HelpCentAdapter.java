/*
 * Binds help-center entries to list rows by passing the row layout id up to BaseListAdapter;
 * setData fills each row's text_content view with the entry's text.
 */
package com.melrador.adapter;

import android.content.Context;

import com.landato.etimerx.btnotification.R;
import com.melrador.base.BaseListAdapter;
import com.melrador.model.HelpcenterModel;
import com.melrador.util.CommonViewHolder;

import java.util.List;

public class HelpCentAdapter extends BaseListAdapter<HelpcenterModel.DataBean> {

    public HelpCentAdapter(Context context, List<HelpcenterModel.DataBean> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    public void setData(CommonViewHolder holder, HelpcenterModel.DataBean item, int position) {
        holder.getTv(R.id.text_content).setText(item.getText());
    }
}
