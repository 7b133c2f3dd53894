/*
 * Fills lv_help from the help_center_entries string array. Each string is wrapped in a
 * HelpcenterModel.DataBean, and HelpCentAdapter draws each row with item_help_center.
 */
package com.melrador.activity;

import android.os.Bundle;
import android.widget.ListView;

import androidx.databinding.DataBindingUtil;

import com.landato.etimerx.btnotification.R;
import com.landato.etimerx.btnotification.databinding.ActHelpBinding;
import com.melrador.adapter.HelpCentAdapter;
import com.melrador.base.BaseActivity;
import com.melrador.model.HelpcenterModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The help entries, one row each.
 */
public class HelpCenterActivity extends BaseActivity {

    private ActHelpBinding mDataBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDataBinding = DataBindingUtil.setContentView(this, R.layout.act_help);
        List<HelpcenterModel.DataBean> list = new ArrayList<>();
        // The array order is kept, so rows appear in the order the resource lists them; an empty
        // array gives an empty list.
        for (String text : getResources().getStringArray(R.array.help_center_entries)) {
            list.add(new HelpcenterModel.DataBean(text));
        }
        ListView listView = mDataBinding.getRoot().findViewById(R.id.lv_help);
        listView.setAdapter(new HelpCentAdapter(this, list, R.layout.item_help_center));
    }
}
