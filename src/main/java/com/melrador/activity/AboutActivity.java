/*
 * Shows the about screen, with the app's version filled into the about_version string.
 */
package com.melrador.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.landato.etimerx.btnotification.R;
import com.landato.etimerx.btnotification.databinding.ActAboutBinding;
import com.melrador.base.BaseActivity;
import com.melrador.util.Utils;

/**
 * The app's name and version.
 */
public class AboutActivity extends BaseActivity {

    private ActAboutBinding mDataBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView both inflates act_about and makes it the activity's content, so the root
        // view is in place before the lookup below.
        mDataBinding = DataBindingUtil.setContentView(this, R.layout.act_about);
        TextView version = mDataBinding.getRoot().findViewById(R.id.tv_version);
        version.setText(getString(R.string.about_version, Utils.getVersionShortName(this)));
    }
}
