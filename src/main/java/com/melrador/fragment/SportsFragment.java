/*
 * Shows the user's sports records on two swipeable pages, walking and outdoor run, held in a
 * ViewPager that stays in step with a two-tab TabLayout. The chosen mode is kept in shared
 * preferences under STATUSFLAG/SPORTMODE as "1" or "2"; the page and tab index is always that mode
 * minus one, and the same string selects the database rows. onCreateView builds the pages and
 * tabs, wires the listeners and registers for EventBus messages, and onDestroyView unregisters.
 * Each page, tab or resume refresh calls updateSportData, which fills the page's text views from
 * the GPS point table. The run buttons pass through location permission and GPS checks before the
 * countdown screen opens.
 */
package com.melrador.fragment;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.landato.etimerx.btnotification.R;
import com.landato.etimerx.btnotification.databinding.FragSportsBinding;
import com.landato.etimerx.btnotification.databinding.FragSportsRunOutdoorBinding;
import com.landato.etimerx.btnotification.databinding.FragSportsWalkingBinding;
import com.melrador.activity.MotionSettingActivity;
import com.melrador.activity.SportsCountdownActivity;
import com.melrador.activity.SportsHistoryActivity;
import com.melrador.adapter.ViewPagerAdapter;
import com.melrador.base.BaseApplication;
import com.melrador.base.BaseFragment;
import com.melrador.data.DataRequestHelpClass;
import com.melrador.data.greendao.GpsPointDetailData;
import com.melrador.data.greendao.dao.GpsPointDetailDao;
import com.melrador.initcallback.RequestCallBack;
import com.melrador.util.DBHelper;
import com.melrador.util.MessageEvent;
import com.melrador.util.PullToRefreshBase;
import com.melrador.util.SharedPreUtil;
import com.melrador.util.StringUtils;
import com.melrador.util.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SportsFragment extends BaseFragment {

    /**
     * Bundle key under which newInstance stores the section title.
     */
    private static final String ARG_SECTION_TITLE = "sports_title";
    /**
     * Binding for the outer layout that holds the tab bar and the pull-to-refresh container.
     */
    private FragSportsBinding mDataBinding;
    private ViewPager vp;
    private ViewPagerAdapter vpAdapter;
    /**
     * Page roots in ViewPager order: walking first, outdoor run second, matching the tab order and
     * the mode minus one.
     */
    private List<View> views = new ArrayList<View>();
    private FragSportsWalkingBinding walkingBinding;
    private FragSportsRunOutdoorBinding outdoorBinding;

    /**
     * Builds the fragment with the given title in its arguments bundle, so the title is restored
     * with the fragment.
     */
    public static SportsFragment newInstance(String sectionTitle) {
        SportsFragment fragment = new SportsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_SECTION_TITLE, sectionTitle);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initController must run before initListener, because initListener uses vp and the two
        // page bindings that initController creates.
        mDataBinding = DataBindingUtil.inflate(inflater, R.layout.frag_sports,container, false);
        initController();
        initListener();
        EventBus.getDefault().register(this);
        return mDataBinding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restores the page last chosen, and falls back to the walking page when nothing is
        // stored.
        String sportMode= SharedPreUtil.readPre(getContext(), "STATUSFLAG", "SPORTMODE");
        if (StringUtils.isEmpty(sportMode)){
            sportMode ="1";
            vp.setCurrentItem(0);
            mDataBinding.tabLayout.getTabAt(0).select();
        }else{
            // The stored value must be "1" or "2"; for example "2" selects page index 1 and tab 1.
            // Selecting a different page or tab also fires the page and tab listeners, so
            // updateSportData may run more than once here, which only reloads the same data.
            vp.setCurrentItem(Integer.parseInt(sportMode) - 1);
            mDataBinding.tabLayout.getTabAt(Integer.parseInt(sportMode) - 1).select();
        }
        // The mode string doubles as the SportType value queried in updateSportData, so page, tab
        // and data all stay keyed to the same number.
        updateSportData(sportMode);

        // The device MAC and the seven-day sync date are both read from BaseApplication's
        // preferences rather than from this fragment's context.
        String mac=  SharedPreUtil.readPre(BaseApplication.getInstance(),"USER","MAC");
        SimpleDateFormat sdf = Utils.setSimpleDateFormat("yyyy-MM-dd");
        if (!StringUtils.isEmpty(mac)) {
            // Today's date in yyyy-MM-dd form, to compare against the stored LAST7DAY_DATE string.
            Date date = new Date();
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            String curDate = sdf.format(calendar.getTime());
            String lastday_date = SharedPreUtil.readPre(BaseApplication.getInstance(),"LAST7DAY","LAST7DAY_DATE");
            // Only when a device MAC is stored and the last seven-day sync date is today does this
            // write "0#" plus the MAC under ISFIRSTSYNCDATA/SYNCED.
            if (!StringUtils.isEmpty(lastday_date)&& lastday_date.equals(curDate)&& !StringUtils.isEmpty(mac)) {
                SharedPreUtil.savePre(BaseApplication.getInstance(),"ISFIRSTSYNCDATA", "SYNCED", "0#" + mac);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onCreateView, so events stop reaching this fragment once
        // its views are gone.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 处理事件
     * @param messageEvent 事件对象
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onServiceEventMainThread(MessageEvent messageEvent) {
        // Only two messages are handled: "update_unit" redraws the current page with the stored
        // mode, and "connect_fail" closes the loading indicator.
        if (messageEvent.getMessage() != null) {
            if ("update_unit".equals(messageEvent.getMessage())) {
                String sportMode= SharedPreUtil.readPre(getContext(), "STATUSFLAG", "SPORTMODE");
                // Same page and tab restore as in onResume, so a unit change redraws the values in
                // the newly chosen units.
                if (sportMode.equals("")){
                    sportMode ="1";
                    vp.setCurrentItem(0);
                    mDataBinding.tabLayout.getTabAt(0).select();
                }else{
                    vp.setCurrentItem(Integer.parseInt(sportMode) - 1);
                    mDataBinding.tabLayout.getTabAt(Integer.parseInt(sportMode) - 1).select();
                }
                updateSportData(sportMode);
            }else if("connect_fail".equals(messageEvent.getMessage())){
                hideLoading();
            }
        }
    }

    /**
     * Required by setOnRefreshListener; both callbacks are no-ops, and pull refresh is switched
     * off in initViewPaper.
     */
    private class RefreshListener implements PullToRefreshBase.OnRefreshListener<ScrollView> {

        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {

        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {

        }
    }

    private void initController() {
        initView();
        initViewPaper();
    }

    /**
     * Both page layouts are inflated with no parent; they are attached later when the
     * ViewPagerAdapter receives their roots.
     */
    private void initView() {
        walkingBinding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.frag_sports_walking, null, false);
        outdoorBinding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.frag_sports_run_outdoor, null, false);
    }

    private void initViewPaper() {
        // Clearing first keeps the list at exactly two pages if this method runs again on the same
        // fragment.
        views.clear();
        views.add(walkingBinding.getRoot());
        views.add(outdoorBinding.getRoot());

        // The ViewPager lives inside this extra layout, which is placed in the refreshable
        // ScrollView; fill-viewport lets the pager take the full height.
        View layoutView = LayoutInflater.from(getActivity()).inflate(R.layout.frag_home_viewpager, null);
        mDataBinding.lvHome.setOnRefreshListener(new RefreshListener());
        mDataBinding.lvHome.setPullRefreshEnabled(false);
        ScrollView scrollView = mDataBinding.lvHome.getRefreshableView();
        scrollView.setVerticalScrollBarEnabled(false);
        scrollView.setFillViewport(true);
        scrollView.addView(layoutView);
        // vp can only be found after layoutView is inflated and is null until this line runs.
        vp = (ViewPager) layoutView.findViewById(R.id.test_vp);
        vpAdapter = new ViewPagerAdapter(views);
        vp.setAdapter(vpAdapter);
        //添加tabs
        mDataBinding.tabLayout.addTab(mDataBinding.tabLayout.newTab().setText(getActivity().getString(R.string.sportshistory_jianzou)));
        mDataBinding.tabLayout.addTab(mDataBinding.tabLayout.newTab().setText(getActivity().getString(R.string.sportshistory_huwaipao)));
    }

    /**
     * Takes the mode string ("1" or "2"), loads that sport's rows, and writes values and unit
     * labels into the matching page through the get...ByIndex helpers. showLoading and hideLoading
     * bracket the query and the view updates, which both run synchronously on the calling thread.
     */
    private void updateSportData(String id) {
        showLoading();
        DBHelper dbHelper = DBHelper.getInstance(getContext());
        // All rows whose SportType equals id, sorted by Mile from largest to smallest, so the
        // first row is the one with the greatest Mile.
        List<GpsPointDetailData> list = dbHelper.getGpsPointDetailDao().queryBuilder().where(
                GpsPointDetailDao.Properties.SportType.eq(id)).orderDesc(GpsPointDetailDao.Properties.Mile).build().list();
        GpsPointDetailData detailData = null;
        int paceMinutes = 0;
        int paceSeconds = 0;
        if (list != null && list.size() > 0) {
            detailData = list.get(0);
        }
        if(detailData!=null && list.size()>0){
            // The speed string becomes seconds for the pace display. For example, "325.6" rounds
            // to 326, giving 5 minutes and 26 seconds, shown as 05'26''. A blank or non-numeric
            // value leaves the pace at 0 and 0.
            String  velocity  = detailData.getmCurrentSpeed();
            if(!StringUtils.isEmpty(velocity)&&Utils.isNumeric(velocity)){
                Double velocityDouble = Double.parseDouble(velocity);
                Long  pace = Math.round(velocityDouble);
                int velocity_value = pace.intValue();
                // USER/METRIC defaults to "YES" when unset. For any other value, the rounded
                // seconds go through Utils.getUnit_pace before being split.
                if(!"YES".equals(SharedPreUtil.getParam(getContext(), "USER", "METRIC","YES"))){
                    velocity_value = Utils.getUnit_pace(velocity_value);
                }
                paceMinutes = velocity_value / 60;//分
                paceSeconds = velocity_value % 60;
            }
            // The metric branch shows the stored values directly, apart from dividing Mile by
            // 1000.
            if("YES".equals(SharedPreUtil.getParam(getContext(), "USER", "METRIC","YES"))){
                getDistanceUnitByIndex(Integer.parseInt(id)).setText(getActivity().getString(R.string.kilometer));
                getPaceUnitByIndex(Integer.parseInt(id)).setText(getActivity().getString(R.string.realtime_minutes_km));
                getKalUnitByIndex(Integer.parseInt(id)).setText(getActivity().getString(R.string.everyday_calorie));
                getAltitudeUnitByIndex(Integer.parseInt(id)).setText(getActivity().getString(R.string.everyday_rice));
                // Mile is divided by 1000 and passed to Utils.decimalTo2 with 2 places; for
                // example, a stored 5230 gives 5.23.
                getDistanceByIndex(Integer.parseInt(id)).setText(""  + Utils.decimalTo2(Double.valueOf(detailData.getMile())/1000, 2));
                getKalByIndex(Integer.parseInt(id)).setText("" + detailData.getCalorie());
                // A non-negative elevation is shown with a plus sign, for example 35 becomes
                // "+35", and any negative value is shown as "0".
                Integer EleNuber = Utils.toint(detailData.getEle());
                String alt;
                if (EleNuber.intValue() >= 0) {
                    alt = "+" + EleNuber;
                } else {
                    alt = "" + 0;
                }
                getAltitudeByIndex(Integer.parseInt(id)).setText("" + alt);
                getTimeByIndex(Integer.parseInt(id)).setText(""+detailData.getSportTime());
                getPaceByIndex(Integer.parseInt(id)).setText(String.format(Locale.ENGLISH,"%1$02d'%2$02d''", paceMinutes, paceSeconds));
            }else{
                getDistanceUnitByIndex(Integer.parseInt(id)).setText(getActivity().getString(R.string.unit_mi));
                getPaceUnitByIndex(Integer.parseInt(id)).setText(getActivity().getString(R.string.unit_min_mi));
                getKalUnitByIndex(Integer.parseInt(id)).setText(getActivity().getString(R.string.unit_kj));
                getAltitudeUnitByIndex(Integer.parseInt(id)).setText(getActivity().getString(R.string.unit_ft));
                // The distance in thousandths of Mile is passed through Utils.getUnit_km before
                // being formatted to two places.
                getDistanceByIndex(Integer.parseInt(id)).setText(""  + Utils.decimalTo2(Utils.getUnit_km(Double.valueOf(detailData.getMile())/1000), 2));
                getPaceByIndex(Integer.parseInt(id)).setText(String.format(Locale.ENGLISH,"%1$02d'%2$02d''", paceMinutes, paceSeconds));
                getTimeByIndex(Integer.parseInt(id)).setText(""+detailData.getSportTime());
                // In this branch the calorie string must parse as a double, since it goes through
                // Utils.getUnit_kal and is then shown with one decimal place.
                getKalByIndex(Integer.parseInt(id)).setText("" + Utils.decimalTo2(Utils.getUnit_kal(Double.parseDouble(detailData.getCalorie())),1));
                Integer EleNuber = Utils.toint(detailData.getEle());
                String alt;
                if (EleNuber.intValue() >= 0) {
                    // A non-negative elevation is converted with Utils.getUnit_mile and cast to
                    // int before the plus sign is added.
                    alt = "+" + (int) Utils.getUnit_mile(EleNuber.intValue());
                } else {
                    alt = "" + 0;
                }
                getAltitudeByIndex(Integer.parseInt(id)).setText("" + alt);
            }
        }else{
            // With no rows for this sport, the unit labels still follow the METRIC setting, and
            // every value is reset to zero.
            if("YES".equals(SharedPreUtil.getParam(getContext(), "USER", "METRIC","YES"))){
                getDistanceUnitByIndex(Integer.parseInt(id)).setText(getActivity().getString(R.string.kilometer));
                getPaceUnitByIndex(Integer.parseInt(id)).setText(getActivity().getString(R.string.realtime_minutes_km));
                getKalUnitByIndex(Integer.parseInt(id)).setText(getActivity().getString(R.string.everyday_calorie));
                getAltitudeUnitByIndex(Integer.parseInt(id)).setText(getActivity().getString(R.string.everyday_rice));
            }else{
                getDistanceUnitByIndex(Integer.parseInt(id)).setText(getActivity().getString(R.string.unit_mi));
                getPaceUnitByIndex(Integer.parseInt(id)).setText(getActivity().getString(R.string.unit_min_mi));
                getKalUnitByIndex(Integer.parseInt(id)).setText(getActivity().getString(R.string.unit_kj));
                getAltitudeUnitByIndex(Integer.parseInt(id)).setText(getActivity().getString(R.string.unit_ft));
            }

            getDistanceByIndex(Integer.parseInt(id)).setText("0.00");
            getKalByIndex(Integer.parseInt(id)).setText("0");
            getAltitudeByIndex(Integer.parseInt(id)).setText("0");
            getTimeByIndex(Integer.parseInt(id)).setText("00:00:00");
            // The minutes field here has width 1, so the empty pace reads 0'00'', while a real
            // pace is padded to two digits as 00'00''.
            getPaceByIndex(Integer.parseInt(id)).setText(String.format(Locale.ENGLISH,"%1$01d'%2$02d''", 0, 0));

        }
        hideLoading();
    }

    /**
     * Index 1 maps to the walking page and 2 to the outdoor page. Any other value falls back to
     * the walking page. The getters below follow the same rule for each value and unit view.
     */
    private TextView getDistanceByIndex(int index){
        switch (index){
            case 1:
                return walkingBinding.tvDistance;
            case 2:
                return outdoorBinding.tvDistance;
        }
        return walkingBinding.tvDistance;
    }
    private TextView getKalByIndex(int index){
        switch (index){
            case 1:
                return walkingBinding.tvKal;
            case 2:
                return outdoorBinding.tvKal;
        }
        return walkingBinding.tvKal;
    }
    private TextView getAltitudeByIndex(int index){
        switch (index){
            case 1:
                return walkingBinding.tvAltitude;
            case 2:
                return outdoorBinding.tvAltitude;
        }
        return walkingBinding.tvAltitude;
    }
    private TextView getTimeByIndex(int index){
        switch (index){
            case 1:
                return walkingBinding.tvTime;
            case 2:
                return outdoorBinding.tvTime;
        }
        return walkingBinding.tvTime;
    }
    private TextView getPaceByIndex(int index){
        switch (index){
            case 1:
                return walkingBinding.tvPace;
            case 2:
                return outdoorBinding.tvPace;
        }
        return walkingBinding.tvPace;
    }

    private TextView getPaceUnitByIndex(int index){
        switch (index){
            case 1:
                return walkingBinding.tvPaceUnit;
            case 2:
                return outdoorBinding.tvPaceUnit;
        }
        return walkingBinding.tvPaceUnit;
    }

    private TextView getAltitudeUnitByIndex(int index){
        switch (index){
            case 1:
                return walkingBinding.tvAltitudeUnit;
            case 2:
                return outdoorBinding.tvAltitudeUnit;
        }
        return walkingBinding.tvAltitudeUnit;
    }

    private TextView getKalUnitByIndex(int index){
        switch (index){
            case 1:
                return walkingBinding.tvKalUnit;
            case 2:
                return outdoorBinding.tvKalUnit;
        }
        return walkingBinding.tvKalUnit;
    }
    private TextView getDistanceUnitByIndex(int index){
        switch (index){
            case 1:
                return walkingBinding.tvDistanceUnit;
            case 2:
                return outdoorBinding.tvDistanceUnit;
        }
        return walkingBinding.tvDistanceUnit;
    }

    /**
     * Shared by both pages' run buttons; the tapped view decides the mode.
     */
    private View.OnClickListener runListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            // Returns early when isFastDoubleClick reports a rapid repeat tap, so no second dialog
            // or activity is opened.
            if(isFastDoubleClick()){
                return;
            }

            int sportMode = 1;
            if (view==walkingBinding.ibRun){
                sportMode = 1;
                // The mode is saved before any permission check, so it stays stored even if the
                // start is aborted.
                SharedPreUtil.setParam(getContext(), "STATUSFLAG", "SPORTMODE", "1");
            }else if(view == outdoorBinding.ibRun){
                sportMode = 2;
                SharedPreUtil.setParam(getContext(), "STATUSFLAG", "SPORTMODE", "2");
            }
            // Final copy so the nested dialog and permission callbacks can pass it to startSport.
            final int mode = sportMode;
            // On API 29 and above, background location is a separate permission. Without it, a
            // dialog explains the need first, and OK runs the foreground location request followed
            // by the background one.
            if (Build.VERSION.SDK_INT >= 29){
                int backgroundLocationPermission = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_BACKGROUND_LOCATION);
                if (backgroundLocationPermission != PackageManager.PERMISSION_GRANTED) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle(R.string.sweet_warn);
                    builder.setMessage(R.string.background_location_open);
                    builder.setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss());
                    builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            DataRequestHelpClass.checkLocationPermission(getActivity(), new RequestCallBack<Boolean>() {
                                @Override
                                public void onResponse(Boolean result) {
                                    // If either permission request reports false, a toast is shown
                                    // and the sport does not start.
                                    if (!result) {
                                        Toast.makeText(getContext(), R.string.notify_permission, Toast.LENGTH_SHORT).show();
                                    } else {
                                        //判断后台定位权限
                                        DataRequestHelpClass.checkPermissionBackgound(getActivity(), new RequestCallBack<Boolean>() {
                                            @Override
                                            public void onResponse(Boolean result) {
                                                if (result){
                                                    startSport(mode);
                                                }else{
                                                    Toast.makeText(getContext(), R.string.notify_permission, Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        });
                                    }
                                }
                            });
                        }
                    });
                    AlertDialog dialog = builder.create();
                    dialog.show();
                    // AlertDialog buttons exist only after show(), so the text colours are set
                    // after the dialog is displayed.
                    Button positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                    Button negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                    positiveButton.setTextColor(getResources().getColor(R.color.allbg));
                    negativeButton.setTextColor(getResources().getColor(R.color.allbg));
                }else{
                    startSport(mode);
                }
            }else{
                // Below API 29 only the foreground location permission is requested before
                // starting.
                DataRequestHelpClass.checkLocationPermission(getActivity(), new RequestCallBack<Boolean>() {
                    @Override
                    public void onResponse(Boolean result) {
                        if (!result) {
                            Toast.makeText(getContext(), R.string.notify_permission, Toast.LENGTH_SHORT).show();
                        } else {
                            startSport(mode);
                        }
                    }
                });
            }
        }
    };

    private View.OnClickListener historyListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // Records which page's history button was tapped under STATUSFLAG/SPORTMODE before
            // opening the history screen.
            if (v==walkingBinding.ibHistory){
                SharedPreUtil.setParam(getContext(), "STATUSFLAG", "SPORTMODE", "1");
            }else if(v == outdoorBinding.ibHistory){
                SharedPreUtil.setParam(getContext(), "STATUSFLAG", "SPORTMODE", "2");
            }
            Intent intent = new Intent(getActivity(), SportsHistoryActivity.class);
            startActivity(intent);
        }
    };

    private View.OnClickListener motionSettingsListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // Records which page's settings button was tapped under the same key before opening
            // the motion settings screen.
            if (v==walkingBinding.ibMotionSettings){
                SharedPreUtil.setParam(getContext(), "STATUSFLAG", "SPORTMODE", "1");
            }else if(v == outdoorBinding.ibMotionSettings){
                SharedPreUtil.setParam(getContext(), "STATUSFLAG", "SPORTMODE", "2");
            }
            Intent intent = new Intent(getActivity(), MotionSettingActivity.class);
            startActivity(intent);
        }
    };

    private void initListener(){
        // The run, settings and history listeners each serve both pages and tell them apart by
        // comparing the tapped view.
        walkingBinding.ibRun.setOnClickListener(runListener);
        outdoorBinding.ibRun.setOnClickListener(runListener);

        walkingBinding.ibMotionSettings.setOnClickListener(motionSettingsListener);
        outdoorBinding.ibMotionSettings.setOnClickListener(motionSettingsListener);

        walkingBinding.ibHistory.setOnClickListener(historyListener);
        outdoorBinding.ibHistory.setOnClickListener(historyListener);

        //设置ViewPager页面滑动监听
        vp.addOnPageChangeListener(pageChangeListener);
        //设置TabLayout标签的选择监听
        mDataBinding.tabLayout.addOnTabSelectedListener(tabSelectedListener);
    }

    private ViewPager.OnPageChangeListener pageChangeListener =  new ViewPager.OnPageChangeListener() {
        // 页面滑动事件
        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {
        }

        // 页面选中事件
        @Override
        public void onPageSelected(int position) {

            // 选中page改变标签选中状态
            mDataBinding.tabLayout.getTabAt(position).select();
            // The page index becomes the mode string, for example position 1 gives "2". Selecting
            // the tab above fires onTabSelected, which sets the same page again, so the loop stops
            // there.
            updateSportData((position + 1) + "");
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }
    };

    private TabLayout.OnTabSelectedListener tabSelectedListener =new TabLayout.OnTabSelectedListener() {
        //选择tab时回调
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // The tab position gives the page index and, plus one, the mode string; this mirrors
            // onPageSelected, and either path ends with both widgets on the same index.
            vp.setCurrentItem(tab.getPosition());// 选中tab更改page的current item
            updateSportData((tab.getPosition() + 1) + "");
        }
        //不再选时回调
        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
        }
    };

    /**
     * 开始运动
     */
    private void startSport(int sportMode) {
        // Every mode except 3 needs GPS switched on before starting. Modes 1 and 2, the only
        // values this fragment passes, always take this check.
        if (sportMode!=3){
            LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
            // If GPS is off, the dialog offers the system location settings screen, and the
            // countdown is not opened; the user must tap run again afterwards.
            if (!Utils.isGpsEnabled(locationManager)){
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle(R.string.sweet_warn);
                builder.setMessage(R.string.gps_open);
                builder.setNegativeButton(R.string.cancel,new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.setPositiveButton(R.string.ok,new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Intent i = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivity(i);
                    }
                });
                builder.create().show();
            }else{
                // Opens the countdown screen with a slide-in-from-right transition.
                startActivity(new Intent(getActivity(), SportsCountdownActivity.class));
                getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            }
        }else{
            startActivity(new Intent(getActivity(), SportsCountdownActivity.class));
            getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        }
    }
}
