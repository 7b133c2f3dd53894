/*
 * Shows the detail screen for one past sports record, which arrives in the launching Intent under
 * "Vo". The screen is titled by sport type and switches among three fragments in a single
 * container. onCreate binds the layout, then initController reads the record, sets the title and
 * builds the tab list, and initListener wires the back, photo and three tab buttons. Each tab
 * click goes through showAndHide, which swaps the visible fragment, and then setSelect, which
 * syncs the buttons. A successful camera capture opens NewWaterMakActivity with the record's
 * distance.
 */
package com.melrador.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.landato.etimerx.btnotification.R;
import com.landato.etimerx.btnotification.databinding.ActSportsHistoryDetailBinding;
import com.melrador.base.BaseActivity;
import com.melrador.base.BaseApplication;
import com.melrador.data.greendao.GpsPointDetailData;
import com.melrador.fragment.DetailedFragment;
import com.melrador.fragment.MotionChartFragment;
import com.melrador.map.TrajectoryMapFragment;
import com.melrador.util.Log;
import com.melrador.util.SharedPreUtil;
import com.melrador.util.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SportsHistoryDetailActivity extends BaseActivity {

    private static final String TAG = SportsHistoryDetailActivity.class.getSimpleName();

    /**
     * Title strings indexed by sport type minus one, so their order must follow the type codes
     * read in initController.
     */
    private static final int[] SECTION_STRINGS = {R.string.sportshistory_jianzou, R.string.sportshistory_huwaipao, R.string.sportshistory_qixing};
    private ActSportsHistoryDetailBinding mDataBinding;

    private FragmentManager mFragmentManager;
    /**
     * Fragment now visible in the container; showAndHide reads it to ignore a repeat click and to
     * hide it when switching.
     */
    private Fragment mCurrentFragment;
    /**
     * One fragment per tab in tab order; showAndHide only reads their classes and creates or finds
     * its own instances by tag.
     */
    private List<Fragment> mTab = new ArrayList<>();

    /**
     * Record from the Intent, used for the title here and for the distance passed on after a
     * photo.
     */
    private GpsPointDetailData historySportData;

    //拍照要保存的临时图片路径
    private String mFilePath;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDataBinding = DataBindingUtil.setContentView(this, R.layout.act_sports_history_detail);
        initController();
        initListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the stored map type to "MAP_TYPE_NORMAL" whenever this screen is destroyed, so a
        // map type chosen here is not kept.
        SharedPreUtil.savePre(BaseApplication.getInstance(),"USER","MAP_TYPE","MAP_TYPE_NORMAL");
    }

    private void initController() {
        // Camera output path at the external storage root; photoListener hands this same file to
        // the camera.
        mFilePath = Environment.getExternalStorageDirectory().getPath();
        mFilePath = mFilePath + "/photo.png";

        historySportData = (GpsPointDetailData) getIntent().getSerializableExtra("Vo");
        if (historySportData != null) {
            Log.i(TAG, "日期：" + historySportData.getDate());
            Log.i(TAG, "速度数组：" + historySportData.getArrspeed());
            Log.i(TAG, "速度：" + historySportData.getSpeed());
            Log.i(TAG, "实时配速：" + historySportData.getArrTotalSpeed());
            Log.i(TAG, "纬度数组：" + historySportData.getArrLat());
            Log.i(TAG, "经度数组：" + historySportData.getArrLng());
        }

        // Type codes are taken as starting at 1, and anything past the third title is clamped; for
        // example code 5 gives 4, clamped to 2, the third title.
        int sportType = Utils.toint(historySportData.getSportType()) - 1;
        if (sportType > 2) {
            sportType = 2;
        }
        mDataBinding.tvTitle.setText(SECTION_STRINGS[sportType]);

        initFragment();
    }

    private void initListener() {
        mDataBinding.back.setOnClickListener(backListener);
        mDataBinding.ibPhoto.setOnClickListener(photoListener);
        mDataBinding.rbTrajectory.setOnClickListener(trajectoryListener);
        mDataBinding.rbDetail.setOnClickListener(detailListener);
        mDataBinding.rbChart.setOnClickListener(chartListener);

    }

    private View.OnClickListener backListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };

    private View.OnClickListener photoListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(mFilePath)));
            // Request code 1 is the one onActivityResult checks for.
            startActivityForResult(intent, 1);
        }
    };

    private View.OnClickListener trajectoryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showAndHide(SportsHistoryDetailActivity.this, R.id.container, mTab.get(0).getClass());
            setSelect(0);
        }
    };

    private View.OnClickListener detailListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showAndHide(SportsHistoryDetailActivity.this, R.id.container, mTab.get(1).getClass());
            setSelect(1);
        }
    };

    private View.OnClickListener chartListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showAndHide(SportsHistoryDetailActivity.this, R.id.container, mTab.get(2).getClass());
            setSelect(2);
        }
    };

    private void initFragment() {
        // Cleared first so a repeated call keeps the list at exactly three entries.
        mTab.clear();
        mTab.add(TrajectoryMapFragment.newInstance());
        mTab.add(DetailedFragment.newInstance());
        mTab.add(MotionChartFragment.newInstance());

        // The trajectory tab at index 0 is shown first when the screen opens.
        showAndHide(SportsHistoryDetailActivity.this, R.id.container, mTab.get(0).getClass());
        setSelect(0);
    }

    /**
     * 功能：显示并隐藏Fragment
     */
    private void showAndHide(BaseActivity activity, int container, Class<? extends Fragment> f) {
        mFragmentManager = activity.getSupportFragmentManager();
        if (mCurrentFragment != null) {
            String simpleName = mCurrentFragment.getClass().getSimpleName();
            // Fragments are matched by simple class name, so clicking the tab that is already
            // shown returns before any transaction is started.
            if (simpleName.equals(f.getSimpleName())) return;
        }
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        try {
            // A fragment added earlier under this tag is shown again with its state kept, rather
            // than being recreated.
            Fragment fragment = mFragmentManager.findFragmentByTag(f.getSimpleName());
            if (fragment != null) {
                transaction.show(fragment);
                if (mCurrentFragment != null) {
                    transaction.hide(mCurrentFragment);
                }
                mCurrentFragment = fragment;

            } else {
                // Built by reflection, which needs a public no-argument constructor; if it throws,
                // the catch below only prints the error and mCurrentFragment stays as it was.
                fragment = f.newInstance();
                transaction.add(container, fragment, f.getSimpleName());
                if (mCurrentFragment != null) {
                    transaction.hide(mCurrentFragment);
                }
                mCurrentFragment = fragment;
            }
            transaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The three checks are independent, so for i from 0 to 2 exactly one button is checked and its
     * underline image is visible; any other value unchecks all of them.
     */
    private void setSelect(final int i) {
        if (i == 0) {
            mDataBinding.rbTrajectory.setChecked(true);
            mDataBinding.ivBottom1.setVisibility(View.VISIBLE);
        } else {
            mDataBinding.rbTrajectory.setChecked(false);
            mDataBinding.ivBottom1.setVisibility(View.INVISIBLE);
        }
        if (i == 1) {
            mDataBinding.rbDetail.setChecked(true);
            mDataBinding.ivBottom2.setVisibility(View.VISIBLE);
        } else {
            mDataBinding.rbDetail.setChecked(false);
            mDataBinding.ivBottom2.setVisibility(View.INVISIBLE);
        }
        if (i == 2) {
            mDataBinding.rbChart.setChecked(true);
            mDataBinding.ivBottom3.setVisibility(View.VISIBLE);
        } else {
            mDataBinding.rbChart.setChecked(false);
            mDataBinding.ivBottom3.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs only for the camera request that returned RESULT_OK; a cancelled capture opens
        // nothing.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            Intent intent = new Intent();
            intent.setClass(this, NewWaterMakActivity.class);

            // Distance is getMile() divided by 1000, passed to Utils.decimalTo2 with 2, and sent
            // as a String extra.
            intent.putExtra("distance", "" + Utils.decimalTo2(historySportData.getMile() / 1000, 2));
            startActivity(intent);
        }
    }
}
