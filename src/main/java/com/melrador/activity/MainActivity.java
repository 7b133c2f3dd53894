package com.melrador.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.landato.etimerx.btnotification.R;
import com.landato.etimerx.btnotification.databinding.ActMainBinding;
import com.melrador.base.BaseActivity;
import com.melrador.fragment.AnalysisFragment;
import com.melrador.fragment.DeviceFragment;
import com.melrador.fragment.HomeFragment;
import com.melrador.fragment.SportsFragment;
import com.melrador.service.MainService;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen: starts MainService and hosts the Home, Sports, Analysis and Device tabs. The
 * bottom bar switches them by show / hide, so a tab keeps its views and is told through
 * onHiddenChanged.
 */
public class MainActivity extends BaseActivity {

    private static final String TAG_TAB = "tab";

    private ActMainBinding mDataBinding;
    private List<Fragment> mTab = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDataBinding = DataBindingUtil.setContentView(this, R.layout.act_main);
        startService(new Intent(this, MainService.class));
        initFragment();
        initListener();
    }

    /**
     * The order here fixes the tab indices: 0 Home, 1 Sports, 2 Analysis, 3 Device. Tabs the
     * fragment manager restored after a recreation are taken over by their tag.
     */
    private void initFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment[] created = {
                HomeFragment.newInstance(mDataBinding.barBottom.rbHome.getText().toString()),
                SportsFragment.newInstance(mDataBinding.barBottom.rbSports.getText().toString()),
                AnalysisFragment.newInstance(mDataBinding.barBottom.rbAnalysis.getText().toString()),
                DeviceFragment.newInstance(mDataBinding.barBottom.rbDevice.getText().toString())};
        mTab.clear();
        for (int i = 0; i < created.length; i++) {
            Fragment restored = fragmentManager.findFragmentByTag(TAG_TAB + i);
            mTab.add(restored != null ? restored : created[i]);
        }
        mDataBinding.barBottom.rbHome.setChecked(true);
        showTab(0);
    }

    private void initListener() {
        mDataBinding.barBottom.rgTab.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_home:
                    showTab(0);
                    break;
                case R.id.rb_sports:
                    showTab(1);
                    break;
                case R.id.rb_analysis:
                    showTab(2);
                    break;
                case R.id.rb_device:
                    showTab(3);
                    break;
            }
        });
    }

    /** Shows the tab at index (added on first use) and hides every other tab. */
    private void showTab(int index) {
        Fragment fragment = mTab.get(index);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment other : mTab) {
            if (other != fragment && other.isAdded()) {
                transaction.hide(other);
            }
        }
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.container, fragment, TAG_TAB + index);
        }
        transaction.commit();
    }
}
