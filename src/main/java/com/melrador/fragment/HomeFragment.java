/*
 * Shows one selected date's health figures on five pages held in a ViewPager inside a
 * pull-to-refresh ScrollView: steps, sleep, heart rate, blood pressure and blood oxygen. A date is
 * chosen from today's date, a calendar pick, or the back and forward arrows, and written into
 * every page's date label. Background threads then run the judgment…DB queries filtered by device
 * MAC and that date, and post each result as a handler message that fills or clears one page on
 * the handler's looper. Sync broadcasts and EventBus messages trigger the same reloads.
 * onCreateView must build the page bindings before initListener attaches to them, and
 * registrations made there are undone in onDestroyView.
 */
package com.melrador.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import com.landato.etimerx.btnotification.R;
import com.landato.etimerx.btnotification.databinding.FragBloodPressureBinding;
import com.landato.etimerx.btnotification.databinding.FragHeartrateBinding;
import com.landato.etimerx.btnotification.databinding.FragHomeBinding;
import com.landato.etimerx.btnotification.databinding.FragOxygenBinding;
import com.landato.etimerx.btnotification.databinding.FragSleepBinding;
import com.landato.etimerx.btnotification.databinding.FragStepBinding;
import com.melrador.activity.CalendarAcitity;
import com.melrador.adapter.ViewPagerAdapter;
import com.melrador.base.BaseApplication;
import com.melrador.base.BaseFragment;
import com.melrador.bluetoothgyl.BluetoothMtkChat;
import com.melrador.bluetoothgyl.L2Send;
import com.melrador.data.greendao.Bloodpressure;
import com.melrador.data.greendao.HearData;
import com.melrador.data.greendao.Oxygen;
import com.melrador.data.greendao.RunData;
import com.melrador.data.greendao.SleepData;
import com.melrador.data.greendao.dao.BloodpressureDao;
import com.melrador.data.greendao.dao.HearDataDao;
import com.melrador.data.greendao.dao.OxyDao;
import com.melrador.data.greendao.dao.RunDataDao;
import com.melrador.data.greendao.dao.SleepDataDao;
import com.melrador.service.MainService;
import com.melrador.util.DBHelper;
import com.melrador.util.LoadingDialog;
import com.melrador.util.MessageEvent;
import com.melrador.util.PullToRefreshBase;
import com.melrador.util.SharedPreUtil;
import com.melrador.util.SharedPreferencesUtils;
import com.melrador.util.StringUtils;
import com.melrador.util.UTIL;
import com.melrador.util.Utils;
import com.melrador.view.StrericWheelAdapter;
import com.melrador.view.WheelView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends BaseFragment {

    private static final String ARG_SECTION_TITLE = "home_title";
    private static final String TAG = "HomeFragment";

    /**
     * Each page binding is inflated with no parent and later handed to the pager as a page view.
     * mDataBinding is the outer layout that holds the title bar and the pull-to-refresh list.
     */
    private FragStepBinding stepBinding;//主要部分  记步
    private FragSleepBinding sleepBinding;
    private FragHeartrateBinding heartRateBinding;
    private FragBloodPressureBinding pressureBinding;
    private FragOxygenBinding oxygenBinding;
    private FragHomeBinding mDataBinding;

    /**
     * The insertion order in initViewPaper fixes the page indices 0 to 4. setTitleText, the title
     * click listeners and onPageSelected all rely on that order.
     */
    private List<View> views = new ArrayList<>(); // 将要分页显示的View装入数组中
    private ViewPager vp; // 引用
    private ViewPagerAdapter vpAdapter; // 适配器

    private String riceString = "";
    private String select_monthstr;
    private String select_daystr;// 是否有选择日期
    /**
     * change_date holds the label date read before an arrow tap, and uptime_str holds the
     * following day computed by the forward arrow.
     */
    private String change_date;
    private String uptime_str;
    /**
     * Today's date in yyyy-MM-dd form as last applied by initDate. Comparing against it lets
     * repeated resumes or page swipes skip reloading when the day has not changed. upListener also
     * overwrites it with the current date.
     */
    private String curtime_str;
    private WheelView wheelView;
    /**
     * Created once in initController. Each judgment…DB method gets its DAO from here on a worker
     * thread.
     */
    private DBHelper db = null;//数据库
    private SharedPreferences datePreferences;
    /**
     * The goal is reloaded from SharedPreUtil in setGoalStep. The current count is kept so that
     * changing the goal can recompute the percentage without querying again.
     */
    private int goalStepCount = 0;//目标步数
    private int currentStepCount = 0;//当前步数

    /**
     * 界面刷新
     */
    private final int SETCURTIME = 1;
    /**
     * Values for Message.what, all dispatched by the handler below. Message code 22 is handled by
     * its literal value and has no constant here.
     */
    private final int UPDATEDATE = 2;
    private final int TIMEUP = 3;
    private final int TIMEUPDAY = 4;
    private final int SETNONETWORK = 7;
    private final int UPUERRUNINFO = 8; //更新界面运动信息
    private final int UPUERSLEEPINFO = 9;   //更新界面睡眠信息
    private final int GETUERGOALINFO = 10;   //获取用户目标步数
    private final int UPUERHEARTINFO = 11;   //更新心跳信息
    private final int SNYBTDATAOK = 12;   //同步手环数据成功
    private final int CLEARSPORT = 13;   //清空运动界面
    private final int CLEARSLEEP = 14;   //清空睡眠界面
    private final int CLEARHEART = 15;   //清空心跳界面
    private final int SNYBTDATAFAIL = 16;   //同步失败

    private final int UPBloodpressure_INFO = 18;   //更新血压信息
    private final int UPOxygen_INFO = 19;   //更新血氧信息

    private final int CLEARHEARTUPOxygen_INFO = 20;   //清空血氧界面

    private final int CLEARHEARTUPBloodpressure_INFO = 21;   //清空血压界面


    private final int SETCURTIMEFORHEART = 23;   //日期变化时更新心跳界面

    /**
     * Used to format today's date for comparison with the date label and with the stored
     * last-seven-day sync date.
     */
    private SimpleDateFormat getDateFormat = Utils.setSimpleDateFormat("yyyy-MM-dd");     //日期格式

    private MyBroadcast mbroadcast = null;

    /**
     * Filled by updateSleep from the latest sleep row. The values are split into hours and minutes
     * by dividing by 60.
     */
    private double sleepOverallTime = 0;//总睡眠时间
    private double lightTime = 0;//浅睡眠时间
    private double deepSleep = 0;//深睡眠时间
    /**
     * Scratch counters for the blood pressure and oxygen broadcasts. They are loaded from
     * SharedPreferencesUtils, incremented, saved, and reset to 0 after each broadcast. The
     * handler's blood pressure case declares its own locals with the same names, so it does not
     * touch these.
     */
    int mycount = 0;//测量次数
    int mycount_ERROR = 0;//错误测量次数
    int mycount_xieyang = 0;

    private long syncStartTime = 0;
    private LoadingDialog loadingDialog = null;
    private PopupWindow mPopupWindow;

    /**
     * 同步超过60秒仍未结束时按同步失败处理
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Both conditions must hold. With no loading dialog there is nothing to time out, and
            // a call made within 60000 ms of syncStartTime does nothing. Otherwise SNYBTDATAFAIL
            // is queued so the failure path runs on the handler.
            if (loadingDialog != null && System.currentTimeMillis() - syncStartTime > 60000L) {
                Message message = handler.obtainMessage(SNYBTDATAFAIL);
                handler.sendMessage(message);
            }
        }
    };

    public HomeFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     */
    public static HomeFragment newInstance(String title) {
        // The title goes into the arguments Bundle, which Fragment keeps across recreation,
        // instead of a field.
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_SECTION_TITLE, title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Bindings and the pager must exist before initListener, which attaches listeners to views
        // inside the page bindings.
        mDataBinding = DataBindingUtil.inflate(inflater, R.layout.frag_home, container, false);
        initController();
        initListener();

        // Registered once per view creation and unregistered in onDestroyView, so a recreated view
        // registers again without double delivery.
        EventBus.getDefault().register(this);

        return mDataBinding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The handler processes messages in the order they are sent. The calendar pick's
        // UPDATEDATE, if one exists, is queued first. SETCURTIME is queued by initDate only when
        // today's date differs from curtime_str; on the first resume curtime_str is empty, so it
        // is always queued then.
        setGoalStep(false);
        dealDateShow();//是否有日历选择的日期
        initDate();
        String bind_mac = SharedPreUtil.readPre(BaseApplication.getInstance(), "USER", "MAC");//用户当前绑定的mac
        if (!StringUtils.isEmpty(bind_mac)) {//已经绑定
            Calendar nowCal = Calendar.getInstance();
            Date nowdate = new Date();
            nowCal.setTime(nowdate);
            String nowData = getDateFormat.format(nowCal.getTime());

            // The SYNCED entry is only rewritten when a MAC is bound and the stored last-seven-day
            // sync date equals today's yyyy-MM-dd string.
            String syncdate = SharedPreUtil.readPre(BaseApplication.getInstance(), "LAST7DAY", "LAST7DAY_DATE");

            // The SYNCED entry is written as "0#" plus the MAC, only when the stored last-7-day
            // sync date equals today's date.
            if (!StringUtils.isEmpty(syncdate) && syncdate.equals(nowData)) {
                if (!StringUtils.isEmpty(bind_mac)) {
                    SharedPreUtil.savePre(BaseApplication.getInstance(), "ISFIRSTSYNCDATA", "SYNCED", "0#" + bind_mac);
                }
            }
        }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setGoalStep(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onCreateView. The receiver registered through getContext
        // in initBroadcast is removed here through getActivity.
        EventBus.getDefault().unregister(this);
        if (mbroadcast != null)
            getActivity().unregisterReceiver(mbroadcast);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onServiceEventMainThread(MessageEvent event) {
        // Runs on the main thread because of ThreadMode.MAIN, so the label changes below touch
        // views directly. A null message is ignored.
        Log.e("XXX", "收到EventBus Message："+event.getMessage());
        if (event.getMessage() == null)
            return;
        else if ("update_unit".equals(event.getMessage())) {
            // The run totals are reloaded so that setStepData redraws mileage and calories in the
            // new unit system. The unit labels are switched immediately on this thread.
            new Thread(() -> judgmentRunDB()).start();
            if (!"YES".equals(SharedPreUtil.getParam(getContext(), "USER", "METRIC", "YES"))) {
                stepBinding.tvCalorieUnit.setText(getActivity().getString(R.string.unit_kj));
                stepBinding.tvMileUnit.setText(getActivity().getString(R.string.unit_mi));
            } else {
                stepBinding.tvCalorieUnit.setText(getActivity().getString(R.string.everyday_calorie));
                stepBinding.tvMileUnit.setText(getActivity().getString(R.string.kilometer));
            }
        }else if ("connect_fail".equals(event.getMessage())&&loadingDialog != null &&loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * Holds the 17 goal choices shown in the step-goal wheel, filled each time the goal button is
     * tapped.
     */
    private String[] pickers = new String[17];


    private void initController() {
        // initMainView must run before initViewPaper, because the pager's page list is taken from
        // the bindings it creates.
        if (db == null)
            db = DBHelper.getInstance(getContext());
        initMainView();
        initViewPaper();
        initBroadcast();
    }

    private void initMainView() {
        // The default labels in the layout are kept for metric. Only a METRIC setting other than
        // "YES" switches them to miles and kilojoules.
        stepBinding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.frag_step, null, false);
        if (!"YES".equals(SharedPreUtil.getParam(getContext(), "USER", "METRIC", "YES"))) {
            stepBinding.tvCalorieUnit.setText(getActivity().getString(R.string.unit_kj));
            stepBinding.tvMileUnit.setText(getActivity().getString(R.string.unit_mi));
        }
        sleepBinding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.frag_sleep, null, false);
        heartRateBinding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.frag_heartrate, null, false);

        oxygenBinding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.frag_oxygen, null, false);
        pressureBinding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.frag_blood_pressure, null, false);


        // Every page has its own weather label, so the same stored weather is applied to all five.
        setWeatherImg(stepBinding.textWeather);
        setWeatherImg(sleepBinding.textWeather);
        setWeatherImg(heartRateBinding.textWeather);
        setWeatherImg(oxygenBinding.textWeather);
        setWeatherImg(pressureBinding.textWeather);

    }

    private void initViewPaper() {
        // Cleared first so a second call does not add the five pages twice.
        views.clear();
        views.add(stepBinding.getRoot());//步数
        views.add(sleepBinding.getRoot());//睡眠
        views.add(heartRateBinding.getRoot());//心率
        views.add(pressureBinding.getRoot());//血压
        views.add(oxygenBinding.getRoot());//血氧
        // The pager layout is placed inside the refreshable ScrollView. setFillViewport(true)
        // stretches it to the scroll view's height even when the content is shorter.
        View mainView = LayoutInflater.from(getActivity()).inflate(R.layout.frag_home_viewpager, null);
        mDataBinding.lvHome.setPullRefreshEnabled(true);
        ScrollView contentView = mDataBinding.lvHome.getRefreshableView();
        contentView.setVerticalScrollBarEnabled(false);
        contentView.setFillViewport(true);
        contentView.addView(mainView);

        // 实例化ViewPager
        vp = (ViewPager) mainView.findViewById(R.id.test_vp);
        // 实例化适配器
        vpAdapter = new ViewPagerAdapter(views);
        // 设置适配器
        vp.setAdapter(vpAdapter);
        // Page 0 is the step page, and setTitleText(0) below marks the matching title.
        vp.setCurrentItem(0);//设置显示哪一页
        // 设置ViewPager滑动监听函数
        vp.addOnPageChangeListener(pageChangeListener);

        //设置标题文字状态
        setTitleText(0);
    }

    private void setTitleText(int current) {

        // Exactly one of the five title layouts ends up selected for an index from 0 to 4. Any
        // other value deselects all five.
        if (current == 0) {
            mDataBinding.layoutTitleStep.setSelected(true);
        } else {
            mDataBinding.layoutTitleStep.setSelected(false);
        }

        if (current == 1) {
            mDataBinding.layoutTitleSleep.setSelected(true);
        } else {
            mDataBinding.layoutTitleSleep.setSelected(false);
        }

        if (current == 2) {
            mDataBinding.layoutTitleHeart.setSelected(true);
        } else {
            mDataBinding.layoutTitleHeart.setSelected(false);
        }

        if (current == 3) {
            mDataBinding.layoutTitlePressure.setSelected(true);
        } else {
            mDataBinding.layoutTitlePressure.setSelected(false);
        }

        if (current == 4) {
            mDataBinding.layoutTitleOxygen.setSelected(true);
        } else {
            mDataBinding.layoutTitleOxygen.setSelected(false);
        }
    }

    /**
     * 初始化广播
     */
    private void initBroadcast() {
        // The receiver is reused if one already exists. The filter is rebuilt on every call.
        if (mbroadcast == null)
            mbroadcast = new MyBroadcast();
        IntentFilter filter = new IntentFilter();

        filter.addAction("com.landato.ACTION_MACCHANGE");
        filter.addAction(Intent.ACTION_DATE_CHANGED);//日期改变
        filter.addAction("com.landato.ACTION_SYNFINSH_SUCCESS");    //同步成功
        filter.addAction("com.landato.ACTION_SYNSLEEP");    //获取手环睡眠数据
        filter.addAction("com.landato.ACTION_SYNARTHEART");    //获取手环心率数据
        filter.addAction("com.landato.ACTION_SYNARTBP");    //获取血压数据
        filter.addAction("com.landato.ACTION_SYNARTBO");    //获取血氧数据
        filter.addAction("com.landato.ACTION_SYNFINSH");    //手环同步完成
        filter.addAction("com.landato.ACTION_SYNNOTDATA");    //手环没有同步数据
        // Registered with the fragment's context for as long as the view lives. onDestroyView
        // unregisters it.
        getContext().registerReceiver(mbroadcast, filter);
    }

    /**
     * 界面按钮点击事件处理
     */
    private void initListener() {
        // Each title tap calls setTitleText and moves the pager to the same index, keeping the
        // title bar and the page in step.
        mDataBinding.layoutTitleStep.setOnClickListener(stepListener);
        mDataBinding.layoutTitleSleep.setOnClickListener(sleepListener);
        mDataBinding.layoutTitleHeart.setOnClickListener(heartListener);
        mDataBinding.layoutTitlePressure.setOnClickListener(pressureListener);
        mDataBinding.layoutTitleOxygen.setOnClickListener(oxygenListener);
        // Step, sleep and heart pages expose their arrows through layoutDate, while the pressure
        // and oxygen pages use layoutHead. All five share the same two listeners.
        stepBinding.layoutDate.ivDown.setOnClickListener(downListener);
        sleepBinding.layoutDate.ivDown.setOnClickListener(downListener);
        heartRateBinding.layoutDate.ivDown.setOnClickListener(downListener);
        pressureBinding.layoutHead.ivDown.setOnClickListener(downListener);
        oxygenBinding.layoutHead.ivDown.setOnClickListener(downListener);

        oxygenBinding.layoutHead.ivUp.setOnClickListener(upListener);
        stepBinding.layoutDate.ivUp.setOnClickListener(upListener);
        sleepBinding.layoutDate.ivUp.setOnClickListener(upListener);
        heartRateBinding.layoutDate.ivUp.setOnClickListener(upListener);
        pressureBinding.layoutHead.ivUp.setOnClickListener(upListener);
        // Each page's date label opens CalendarAcitity. dealDateShow reads the datepreferences
        // keys on the next onResume.
        stepBinding.layoutDate.tvDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent calendar_intent = new Intent(getActivity(), CalendarAcitity.class);
                startActivity(calendar_intent);
            }
        });

        sleepBinding.layoutDate.tvDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent calendar_intent = new Intent(getActivity(), CalendarAcitity.class);
                startActivity(calendar_intent);
            }
        });
        heartRateBinding.layoutDate.tvDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent calendar_intent = new Intent(getActivity(), CalendarAcitity.class);
                startActivity(calendar_intent);
            }
        });
        pressureBinding.layoutHead.tvDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent calendar_intent = new Intent(getActivity(), CalendarAcitity.class);
                startActivity(calendar_intent);
            }
        });
        oxygenBinding.layoutHead.tvDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent calendar_intent = new Intent(getActivity(), CalendarAcitity.class);
                startActivity(calendar_intent);
            }
        });

        /*设置步数目标*/
        stepBinding.ibStepTarget.setOnClickListener(v -> {
            // i runs from 4 to 20, giving 17 values from "4000" to "20000" in steps of 1000. This
            // fills the 17-slot pickers array exactly.
            int j = 0;
            for (int i = 4; i < 21; i++) {
                pickers[j] = Integer.toString(i * 1000);
                j++;
            }

            initAlertDialog(pickers);
        });

        mDataBinding.lvHome.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {

                Log.i(TAG, "手动刷新");
                // While connected, the refresh indicator stays on until a handler result or the
                // ACTION_SYNFINSH or ACTION_SYNNOTDATA broadcast completes it. The request sent depends on which title
                // is selected.
                if (MainService.getInstance().getState() == MainService.STATE_CONNECTED) {//已连接

                    if (mDataBinding.tvTitleStep.isSelected()) {
                        BluetoothMtkChat.getInstance().synLanguage();//同步语言  手环数据格式
                        BluetoothMtkChat.getInstance().synTime(BaseApplication.getInstance().getApplicationContext());//同步时间格式
                        BluetoothMtkChat.getInstance().syncRun();//请求同步运动数据
                    } else if (mDataBinding.tvTitleSleep.isSelected()) {
                        BluetoothMtkChat.getInstance().syncSleep();//请求同步睡眠数据
                    } else if (mDataBinding.tvTitleHeart.isSelected()) {
                        BluetoothMtkChat.getInstance().syncHeartRate();//请求心跳数据
                    } else if (mDataBinding.tvTitlePressure.isSelected()) {
                        BluetoothMtkChat.getInstance().syncBlood_pressure();//请求血压数据
                    } else if (mDataBinding.tvTitleOxygen.isSelected()) {
                        BluetoothMtkChat.getInstance().syncBlood_oxygen();//请求血氧数据
                    } else {
                        //请求同步计步数据（总步数、卡路里、里程）
                        BluetoothMtkChat.getInstance().getWathchData();
                    }
                    // Sent after whichever data request was chosen above.
                    BluetoothMtkChat.getInstance().sendApkState();
                } else {
                    // When not connected, no request is sent, so the indicator is completed here
                    // straight away.
                    Toast.makeText(getContext(), getResources().getString(R.string.not_connected), Toast.LENGTH_SHORT).show();
                    mDataBinding.lvHome.onPullDownRefreshComplete();
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
            }
        });
    }

    private void initAlertDialog(String[] pickers) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.pop_menu, null);
        // The wheel lives in the popup layout and is kept in a field so the confirm handler can
        // read its position.
        wheelView = (WheelView) view.findViewById(R.id.targetWheel);
        StrericWheelAdapter strericWheelAdapter = new StrericWheelAdapter(pickers);
        wheelView.setAdapter(strericWheelAdapter);
        // Maps the current goal to a wheel index. For example, a goal of 8000 gives 8 − 4 = 4,
        // which is "8000". A goal of 8500 also lands on index 4 because of integer division.
        wheelView.setCurrentItem(goalStepCount / 1000 - 4);
        wheelView.setCyclic(true);
        wheelView.setInterpolator(new AnticipateOvershootInterpolator());
        //取消和确定两个按钮事件监听
        view.findViewById(R.id.btnCancel).setOnClickListener(v -> {
            if (mPopupWindow != null && mPopupWindow.isShowing()) {
                mPopupWindow.dismiss();
            }
        });

        view.findViewById(R.id.btnConfirm).setOnClickListener(v -> {
            // The confirm tap does nothing when Utils.isClickAllowed returns false.
            if (!Utils.isClickAllowed())
                return;
            if (mPopupWindow != null && mPopupWindow.isShowing()) {
                // The wheel index selects one of the picker strings, so the new goal is always a
                // multiple of 1000 from 4000 to 20000.
                goalStepCount = Integer.parseInt(pickers[wheelView.getCurrentItem()]);

                // The goal is persisted first, so that setGoalStep, which reloads it from
                // SharedPreUtil, redraws with the new value. It is sent to the device only while
                // the service reports STATE_CONNECTED.
                SharedPreUtil.setStepCount(getContext(), goalStepCount);
                setGoalStep(true);
                mPopupWindow.dismiss();
                if (MainService.getInstance().getState() == MainService.STATE_CONNECTED) {
                    L2Send.syncSportTarget();
                }
            }
        });
        // The popup spans the screen width, is focusable and dismissable by touching outside, and
        // is anchored to the bottom of the fragment's root.
        mPopupWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setAnimationStyle(R.style.infopopwindow_anim_style);
        mPopupWindow.showAtLocation(mDataBinding.getRoot(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * 设置步数
     */
    private void setGoalStep(boolean usersend) {
        // The percentage uses integer division. For example, 4500 steps against a 6000 goal gives
        // 450000 / 6000 = 75%.
        goalStepCount = SharedPreUtil.getStepCount(getContext());//步数目标
        stepBinding.tvMotionGoal.setText(getActivity().getString(R.string.the_goalstepsetting) + " " + goalStepCount);
        stepBinding.viewProgress.setMaxProgress(goalStepCount);
        stepBinding.viewProgress.setProgressWithAnim(currentStepCount);
        stepBinding.tvPercent.setText(currentStepCount * 100 / goalStepCount + "%");
    }


    private void initDate() {
        Date date = new Date(System.currentTimeMillis());// 获取当前系统时间
        // A reload is queued only when the day has changed since the last call, or on the first
        // call. Page swipes that call this on the same day leave a date picked with the arrows in
        // place.
        if (StringUtils.isEmpty(curtime_str) || !curtime_str.equals(getDateFormat.format(date))) {
            curtime_str = getDateFormat.format(date);
            System.out.println("HomeFragment  get system date" + curtime_str);
            Message message = new Message();
            message.what = SETCURTIME;
            message.obj = curtime_str;
            handler.sendMessage(message);
        }
    }

    private void setCurDate() {
        // Writes today's date into every page's label.
        setCurDate2(curtime_str);
    }

    private void setCurDate2(String date) {
        // When Utils.isDe is true, the label shows the date after Utils.dateInversion. getCurDate
        // applies the same call under the same condition when reading it.
        if (Utils.isDe()) {
            date = Utils.dateInversion(date);
        }
        stepBinding.layoutDate.tvDate.setText(date);
        sleepBinding.layoutDate.tvDate.setText(date);
        heartRateBinding.layoutDate.tvDate.setText(date);
        oxygenBinding.layoutHead.tvDate.setText(date);
        pressureBinding.layoutHead.tvDate.setText(date);
    }

    private String getCurDate() {
        if (Utils.isDe()) {
            // The step page's label is the single source of the selected date for every query. The
            // other four labels are always written together with it in setCurDate2.
            return Utils.dateInversion(stepBinding.layoutDate.tvDate.getText().toString());
        }
        return stepBinding.layoutDate.tvDate.getText().toString();
    }

    /**
     * 是否选择了日期
     */

    private void dealDateShow() {
        // A pick counts only when day, month and year are all nonzero. The three keys are removed
        // after the UPDATEDATE message is queued, so one pick is applied only once.
        datePreferences = getActivity().getSharedPreferences("datepreferences", 0);
        int select_day = datePreferences.getInt("select_day", 0);
        int select_month = datePreferences.getInt("select_month", 0);
        int select_year = datePreferences.getInt("select_year", 0);
        if (select_day != 0 && select_month != 0 && select_year != 0) {
            // Single-digit parts are zero-padded. Month 3 and day 7 become "03" and "07", giving a
            // year-03-07 string that matches the query format.
            if (select_month < 10) {
                select_monthstr = "0" + select_month;
            } else {
                select_monthstr = String.valueOf(select_month);
            }
            if (select_day < 10) {
                select_daystr = "0" + select_day;
            } else {
                select_daystr = String.valueOf(select_day);
            }

            String selectDateStr = select_year + "-"
                    + select_monthstr + "-" + select_daystr;
            Message message = new Message();
            message.what = UPDATEDATE;
            message.obj = selectDateStr;
            handler.sendMessage(message);
            SharedPreferences.Editor editor = datePreferences.edit();
            editor.remove("select_day");
            editor.remove("select_month");
            editor.remove("select_year");
            editor.commit();
        }
    }

    /**
     * 设置步伐
     *
     * @param currentStep    当前步数
     * @param currentCalorie 当前卡路里
     * @param currentMile    当前里程
     * @param sportTime      运动时间
     */
    private void setStepData(int currentStep, int currentCalorie, float currentMile, int sportTime) {
        Log.e("XXX", "总步数：" + currentStep + "   总卡路里：" + currentCalorie + "   总里程：" + currentMile + "    活跃时间：" + sportTime);
        // Counts above 200000 are replaced by the fixed value 52007. Mileage is recomputed at 0.7
        // m per step, so 52007 × 0.7 / 1000 is about 36.40 km. Calories are recomputed as weight ×
        // km × 1.036; with the default weight of 60 that is about 2262.
        if (currentStep > 200000) {
            currentStep = 52007;
            double mile = (currentStep * 0.7) / 1000.0;
            currentMile = Float.valueOf(String.format(Locale.ENGLISH, "%.2f", mile));
            String readPre = SharedPreUtil.readPre(BaseApplication.getInstance(), "USER", "WEIGHT");
            int weight = StringUtils.isEmpty(readPre) ? 60 : Integer.valueOf(readPre);
            currentCalorie = (int) Float.parseFloat(String.format(Locale.ENGLISH, "%1$.2f", weight * (float) mile * 1.036));
        } else if (currentStep < 0) {
            currentStep = 0;
            currentMile = 0;
            currentCalorie = 0;
        }
        // Kept so setGoalStep can redraw the percentage after a goal change without new data.
        currentStepCount = currentStep;//步数保存  方便设置目标值时百分比保持计算
        stepBinding.tvStep.setText(currentStep + "");//显示现有步数
        stepBinding.viewProgress.setMaxProgress(goalStepCount);
        stepBinding.viewProgress.setProgressWithAnim(currentStep);
        stepBinding.tvPercent.setText(currentStep * 100 / goalStepCount + "%");

        // Metric shows the raw values. Otherwise the labels switch to miles and kilojoules, and
        // the values go through Utils.getUnit_km and Utils.getUnit_kal.
        if ("YES".equals(SharedPreUtil.getParam(getContext(), "USER", "METRIC", "YES"))) {
            stepBinding.tvMileage.setText(Utils.setformat(2, currentMile) + riceString);
            stepBinding.tvCalorie.setText(currentCalorie + "");
        } else {
            stepBinding.tvMileUnit.setText(getActivity().getString(R.string.unit_mi));
            stepBinding.tvCalorieUnit.setText(getActivity().getString(R.string.unit_kj));
            stepBinding.tvMileage.setText(Utils.setformat(2, Utils.getUnit_km(currentMile) + riceString));
            stepBinding.tvCalorie.setText((int) Utils.getUnit_kal(currentCalorie) + "");
        }

        // sportTime is in seconds. For example, 5430 gives 1 hour, and 5430 % 3600 = 1830 seconds,
        // which is 30 minutes.
        int hour = sportTime / 3600;
        int min = sportTime % 3600 / 60;
        stepBinding.tvTimeHour.setText(hour + "");
        stepBinding.tvTimeMin.setText(min + "");
    }

    private void setHeartData(String maxHeart, String time) {
        //非中文、日文时竖排显示
        if (!Utils.getLanguage().equals("zh") && !Utils.getLanguage().contains("ja")) {
            heartRateBinding.layoutTime.setOrientation(LinearLayout.VERTICAL);
        }
        heartRateBinding.tvHeartNum.setText(maxHeart);
        heartRateBinding.tvMeasure.setText(time);
        // The progress ring is driven by the same heart-rate string, converted through
        // Utils.toint.
        heartRateBinding.viewProgress.setProgressWithAnim(Utils.toint(maxHeart));
    }

    private void judgmentRunDB() {
        // Runs on a worker thread. It sums every row for the bound MAC and the label date whose
        // Step column equals "0", then posts UPUERRUNINFO. Unlike the other four queries, it does
        // not consult SHOWMAC.
        String selectdate = arrangeDate(getCurDate());
        String bind_mac = SharedPreUtil.readPre(getActivity(), "USER", "MAC");
        List<RunData> staylist = db
                .getRunDao()
                .queryBuilder()
                .where(RunDataDao.Properties.Mac.eq(bind_mac))
                .where(RunDataDao.Properties.Date.eq(selectdate))
                .where(RunDataDao.Properties.Step.eq("0"))
                .build().list();
        //当天的数据
        if (staylist != null && staylist.size() >= 1) {
            int total_step = 0;
            int total_calorie = 0;
            float total_distance = (float) 0.0;
            int total_time = 0;
            // Each field is parsed from a string, so a non-numeric value in any row throws
            // NumberFormatException on this worker thread and no message is posted.
            for (int i = 0; i < staylist.size(); i++) {
                RunData run = staylist.get(i);
                int dayStep = Integer.parseInt(run.getDayStep());
                int dayCalorie = Integer.parseInt(run.getDayCalorie());
                float dayDistance = Float.parseFloat(run.getDayDistance());
                int active_time = Integer.parseInt(run.getActiveTime());
                total_step = total_step + dayStep;
                total_calorie = total_calorie + dayCalorie;
                total_distance = total_distance + dayDistance;
                total_time += active_time;
            }
            Log.e("step", "step" + total_step + "    claorie" + total_calorie + "     distance" + total_distance);

            // Packed as floats in the order steps, calories, distance, active time. The handler
            // casts steps, calories and time back to int.
            float sportdata[] = {total_step, total_calorie, total_distance, total_time};
            Message message = handler.obtainMessage();
            message.what = UPUERRUNINFO;
            message.obj = sportdata;
            handler.sendMessage(message);//获取步数信息
        } else {//没有数据
            Message message = handler.obtainMessage();
            message.what = UPUERRUNINFO;
            message.obj = null;
            handler.sendMessage(message);//获取步数信息
        }
    }

    private void judgmentSleepDB() {

        // getCurDate gives the label date, and arrangeDate pads it to the yyyy-MM-dd form stored
        // in the Date column.
        String selectdate = getCurDate();
        String selectdate2 = arrangeDate(selectdate);
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(Utils.setSimpleDateFormat("yyyy-MM-dd").parse(selectdate));
            calendar.add(Calendar.DAY_OF_MONTH, -1);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        List<SleepData> staylist = null;
        // A non-empty SHOWMAC overrides the bound MAC for the sleep, heart, pressure and oxygen
        // queries.
        if (SharedPreUtil.readPre(getActivity(), "USER", "SHOWMAC").equals("")) { //如果showMac为空
            String bind_mac = SharedPreUtil.readPre(getActivity(), "USER", "MAC");
            staylist = db
                    .getSleepDao()
                    .queryBuilder()
                    .where(SleepDataDao.Properties.Mac.eq(bind_mac))
                    .where(SleepDataDao.Properties.Date.eq(selectdate2))
                    .build().list();


        } else {
            staylist = db
                    .getSleepDao()
                    .queryBuilder()
                    .where(SleepDataDao.Properties.Mac.eq(SharedPreUtil.readPre(getActivity(), "USER", "SHOWMAC")))
                    .where(SleepDataDao.Properties.Date.eq(selectdate2))
                    .build().list();

        }
        // Sleep rows go to UPUERSLEEPINFO. With none, CLEARSLEEP zeroes the sleep page.
        if (staylist != null && staylist.size() > 0) {
            Message message = handler.obtainMessage();
            message.what = UPUERSLEEPINFO;
            message.obj = staylist;
            handler.sendMessage(message);//数据库有 睡眠数据
        } else {
            Message message = handler.obtainMessage();
            message.what = CLEARSLEEP;
            handler.sendMessage(message);//数据库没有 睡眠数据
        }
    }

    /**
     * 获取心跳数据
     */
    private void judgmentHeartDB() {
        // The same date and MAC selection as judgmentSleepDB, applied to heart-rate rows.
        String selectdate = getCurDate();
        String selectdate2 = arrangeDate(selectdate);
        List<HearData> staylist = null;
        if (SharedPreUtil.readPre(getActivity(), "USER", "SHOWMAC").equals("")) { //如果showMac为空
            String bind_mac = SharedPreUtil.readPre(getActivity(), "USER", "MAC");
            staylist = db
                    .getHearDao()
                    .queryBuilder()
                    .where(HearDataDao.Properties.Mac.eq(bind_mac))
                    .where(HearDataDao.Properties.Date.eq(selectdate2))
                    .build().list();
        } else {
            staylist = db
                    .getHearDao()
                    .queryBuilder()
                    .where(HearDataDao.Properties.Mac.eq(SharedPreUtil.readPre(getActivity(), "USER", "SHOWMAC")))
                    .where(HearDataDao.Properties.Date.eq(selectdate2))
                    .build().list();
        }
        if (staylist != null && staylist.size() >= 1) {
            // The rows are copied into an ArrayList because the handler casts obj to
            // ArrayList<HearData>.
            ArrayList<HearData> heartarray_hearData = new ArrayList<HearData>();
            for (int i = 0; i < staylist.size(); i++) {
                heartarray_hearData.add(staylist.get(i));
            }
            Message message = handler.obtainMessage();
            message.what = UPUERHEARTINFO;
            message.obj = heartarray_hearData;
            handler.sendMessage(message);//有数据
        } else {
            Message message = handler.obtainMessage();
            message.what = CLEARHEART;
            handler.sendMessage(message);//没有数据
        }
    }

    /**
     * 获取血压数据
     */
    private void judgmentBloodpressureDB() {
        // The same selection for blood pressure. An empty result posts
        // CLEARHEARTUPBloodpressure_INFO.
        String selectdate = getCurDate();
        String selectdate2 = arrangeDate(selectdate);
        List<Bloodpressure> staylist = null;
        if (SharedPreUtil.readPre(getActivity(), "USER", "SHOWMAC").equals("")) { //如果showMac为空
            String bind_mac = SharedPreUtil.readPre(getActivity(), "USER", "MAC");
            staylist = db
                    .getBloodpressureDao()
                    .queryBuilder()
                    .where(BloodpressureDao.Properties.Mac.eq(bind_mac))
                    .where(BloodpressureDao.Properties.Date.eq(selectdate2))
                    .build().list();
        } else {
            staylist = db
                    .getBloodpressureDao()
                    .queryBuilder()
                    .where(BloodpressureDao.Properties.Mac.eq(SharedPreUtil.readPre(getActivity(), "USER", "SHOWMAC")))
                    .where(BloodpressureDao.Properties.Date.eq(selectdate2))
                    .build().list();
        }
        if (staylist != null && staylist.size() >= 1) {
            // Copied into an ArrayList to match the cast in UPBloodpressure_INFO, which sorts the
            // list in place.
            ArrayList<Bloodpressure> Bloodpressurearray = new ArrayList<Bloodpressure>();
            for (int i = 0; i < staylist.size(); i++) {
                Bloodpressurearray.add(staylist.get(i));
            }
            Message message = handler.obtainMessage();
            message.what = UPBloodpressure_INFO;
            message.obj = Bloodpressurearray;
            handler.sendMessage(message);//有数据返回
        } else {
            Message message = handler.obtainMessage();
            message.what = CLEARHEARTUPBloodpressure_INFO;
            handler.sendMessage(message);//没有数据返回
        }
    }

    /**
     * 获取血氧数据
     */
    private void judgmentOxygenDB() {
        // The same selection for blood oxygen. An empty result posts CLEARHEARTUPOxygen_INFO.
        String selectdate = getCurDate();
        String selectdate2 = arrangeDate(selectdate);
        List<Oxygen> staylist = null;
        if (SharedPreUtil.readPre(getActivity(), "USER", "SHOWMAC").equals("")) { //如果showMac为空
            String bind_mac = SharedPreUtil.readPre(getActivity(), "USER", "MAC");
            staylist = db
                    .getOxygenDao()
                    .queryBuilder()
                    .where(OxyDao.Properties.Mac.eq(bind_mac))
                    .where(OxyDao.Properties.Date.eq(selectdate2))
                    .build().list();
        } else {
            staylist = db
                    .getOxygenDao()
                    .queryBuilder()
                    .where(OxyDao.Properties.Mac.eq(SharedPreUtil.readPre(getActivity(), "USER", "SHOWMAC")))
                    .where(OxyDao.Properties.Date.eq(selectdate2))
                    .build().list();
        }
        if (staylist != null && staylist.size() >= 1) {
            ArrayList<Oxygen> Oxygenarray = new ArrayList<Oxygen>();
            for (int i = 0; i < staylist.size(); i++) {
                Oxygenarray.add(staylist.get(i));
            }
            Message message = handler.obtainMessage();
            message.what = UPOxygen_INFO;
            message.obj = Oxygenarray;
            handler.sendMessage(message);//有数据返回
        } else {
            Message message = handler.obtainMessage();
            message.what = CLEARHEARTUPOxygen_INFO;
            handler.sendMessage(message);//没有数据返回
        }
    }

    /**
     * Every worker-thread query and broadcast path reaches the views through this callback, so UI
     * changes run on the handler's looper. The callback returns false for every case.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            Log.i(TAG, "刷新Handler Message:" + msg.what);
            switch (msg.what) {
                case CLEARSLEEP: {//清空睡眠数据
                    // Passing an empty list makes updateSleep zero all sleep fields and show the
                    // no-sleep text.
                    ArrayList<SleepData> array = new ArrayList<SleepData>();
                    updateSleep(array);
                    if (mDataBinding.tvTitleSleep.isSelected())
                        mDataBinding.lvHome.onPullDownRefreshComplete();
                    break;
                }
                case CLEARSPORT: //清空运动数据
                {
                    setStepData(0, 0, (float) 0.0, 0);
                    break;
                }
                case UPDATEDATE: //切换日期
                {
                    // A calendar pick writes the date into all labels and zeroes steps and heart
                    // rate right away. The five queries then reload from the labels on a worker
                    // thread.
                    String selectdate = (String) msg.obj;
                    setCurDate2(selectdate);
                    setStepData(0, 0, (float) 0.0, 0);
                    setHeartData("0", "");
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            judgmentRunDB();
                            judgmentSleepDB();
                            judgmentHeartDB();
                            judgmentBloodpressureDB();
                            judgmentOxygenDB();
                        }
                    }).start();
                    break;

                }
                case UPUERRUNINFO://获取步数信息
                {
                    // A null result means no run rows were found for the date, so the step page
                    // is cleared and the refresh indicator stops.
                    if (msg.obj == null) {
                        setStepData(0, 0, (float) 0.0, 0);
                        if (mDataBinding.tvTitleStep.isSelected())
                            mDataBinding.lvHome.onPullDownRefreshComplete();
                        return false;
                    }
                    // Element order matches the array built in judgmentRunDB: steps, calories,
                    // distance, active seconds.
                    float sportdata[] = (float[]) msg.obj;
                    //更新页面其他数据
                    setStepData((int) sportdata[0], (int) sportdata[1], sportdata[2], (int) sportdata[3]);
                    if (mDataBinding.tvTitleStep.isSelected())
                        mDataBinding.lvHome.onPullDownRefreshComplete();
                    break;
                }
                case UPUERSLEEPINFO://获取睡眠数据
                {
                    ArrayList<SleepData> sleeparray = (ArrayList<SleepData>) msg.obj;
                    updateSleep(sleeparray);
                    if (mDataBinding.tvTitleSleep.isSelected())
                        mDataBinding.lvHome.onPullDownRefreshComplete();
                    break;
                }
                case GETUERGOALINFO://获取步数目标
                {
                    // Parses a JSON reply. The goal is taken only when "result" is "0" and "goal"
                    // is non-empty. The step display is not redrawn here.
                    String goalResult = (String) msg.obj;
                    try {
                        JSONObject json = new JSONObject(goalResult);
                        if ("0".equals(json.getString("result"))) {
                            String goal = json.getString("goal");
                            if (!goal.equals(""))
                                goalStepCount = Integer.valueOf(goal);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (mDataBinding.tvTitleStep.isSelected())
                        mDataBinding.lvHome.onPullDownRefreshComplete();
                    break;
                }
                case UPUERHEARTINFO://获取心率数据
                {
                    // Fields are reset to zero before aggregation, so a list that yields no
                    // parseable time still leaves zeros, not the previous date's values.
                    int avg_heartrate = 0;
                    int max_heartrate = 0;
                    // The minimum starts at 11110 so that the first reading always replaces it.
                    int min_heartrate = 11110;
                    String maxHeartrate_time = "";
                    String maxHeartrate = "";
                    long longTime = 0;
                    heartRateBinding.tvAvgRate.setText("0");
                    heartRateBinding.tvMaxRate.setText("0");
                    heartRateBinding.tvMinRate.setText("0");
                    setHeartData("0", maxHeartrate_time);
                    ArrayList<HearData> harray = (ArrayList<HearData>) msg.obj;
                    // Max, min and sum cover every row. The value shown large is the reading with
                    // the latest parsed bin time, not the maximum.
                    for (int i = 0; i < harray.size(); i++) {
                        max_heartrate = Math.max(Integer.parseInt(harray.get(i).getHeartbeat()), max_heartrate);
                        min_heartrate = Math.min(Integer.parseInt(harray.get(i).getHeartbeat()), min_heartrate);
                        avg_heartrate += Integer.parseInt(harray.get(i).getHeartbeat());

                        long time = 0;
                        try {
                            // Rows whose bin time does not parse still count toward max, min and
                            // average, but can never be chosen as the latest reading.
                            time = StringUtils.SIMPLE_DATE_FORMAT.parse(harray.get(i).getBinTime()).getTime();
                            if (time > longTime) {
                                longTime = time;
                                maxHeartrate = harray.get(i).getHeartbeat();
                                maxHeartrate_time = harray.get(i).getBinTime();
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                    // Keeps only hours and minutes of the latest time. For example, "<date>
                    // 08:15:30" becomes "08:15". Any split failure leaves an empty time.
                    try {
                        String timeStr = maxHeartrate_time.split(" ")[1];
                        maxHeartrate_time = timeStr.split(":")[0] + ":" + timeStr.split(":")[1];
                    } catch (Exception e) {
                        maxHeartrate_time = "";
                    }
                    setHeartData(maxHeartrate, maxHeartrate_time);

                    // Integer average. Readings 70, 80 and 75 give 225 / 3 = 75.
                    avg_heartrate = avg_heartrate / harray.size();
                    heartRateBinding.tvAvgRate.setText(avg_heartrate + "");
                    heartRateBinding.tvMaxRate.setText(max_heartrate + "");
                    heartRateBinding.tvMinRate.setText(min_heartrate + "");
                    if (mDataBinding.tvTitleHeart.isSelected())
                        mDataBinding.lvHome.onPullDownRefreshComplete();
                    break;
                }
                case SNYBTDATAOK://同步成功

                {
                    // The dialog is dismissed and the refresh indicator completed inside one try
                    // block, so an exception from either is only logged.
                    try {
                        if (loadingDialog.isShowing()) {
                            loadingDialog.setCancelable(true);
                            loadingDialog.dismiss();
                            loadingDialog = null;
                        }

                        mDataBinding.lvHome.onPullDownRefreshComplete();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The bound MAC is appended to ALLMAC once, when it is not already contained,
                    // joined with the literal "nozuomi". For example, "A" becomes "AnozuomiB" when
                    // B is bound.
                    String bind_mac = SharedPreUtil.readPre(getActivity(), "USER", "MAC");
                    String showMAC = SharedPreUtil.readPre(getActivity(), "USER", "ALLMAC");
                    if (!showMAC.contains(bind_mac)) {
                        if (SharedPreUtil.readPre(getActivity(), "USER", "ALLMAC").equals("")) {//如果ALLMAC为空
                            SharedPreUtil.savePre(getActivity(), "USER", "ALLMAC", bind_mac);
                        } else {
                            SharedPreUtil.savePre(getActivity(), "USER", "ALLMAC", SharedPreUtil.readPre(getActivity(), "USER", "ALLMAC") + "nozuomi" + bind_mac);
                        }
                    }
                    break;
                }
                case CLEARHEART://清空心率数据
                {
                    heartRateBinding.tvAvgRate.setText("0");
                    heartRateBinding.tvMaxRate.setText("0");
                    heartRateBinding.tvMinRate.setText("0");
                    setHeartData("0", "");
                    if (mDataBinding.tvTitleHeart.isSelected())
                        mDataBinding.lvHome.onPullDownRefreshComplete();
                    break;
                }
                case SNYBTDATAFAIL://同步失败
                {
                    // This path runs both from the timeout Runnable and from any other sender. It
                    // ends the sync state shared through MainService and BaseApplication as well
                    // as the UI indicators.
                    try {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.setCancelable(true);
                            loadingDialog.dismiss();
                            loadingDialog = null;
                        }
                        mDataBinding.lvHome.onPullDownRefreshComplete();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (isAdded())
                        Toast.makeText(getActivity(), getString(R.string.userdata_synerror), Toast.LENGTH_SHORT).show();
                    MainService.getSyncDataNumInService = 0;//同步数据总条数置为0
                    BaseApplication.isSyncEnd = true;//数据同步结束
                    break;
                }
                case UPBloodpressure_INFO://获取血压数据
                {
                    // Pressure rows are sorted with their own compareTo, and the last element
                    // after sorting supplies the displayed values.
                    if (SharedPreUtil.readPre(BaseApplication.getInstance(), "USER", "MAC") != null) {
                        String bind_mac = SharedPreUtil.readPre(BaseApplication.getInstance(), "USER", "MAC");
                        ArrayList<Bloodpressure> array = (ArrayList<Bloodpressure>) msg.obj;
                        Collections.sort(array);
                        //更新页面其他数据

                        pressureBinding.tvShrink.setText(array.get(array.size() - 1).getHeightBlood());
                        pressureBinding.tvDiastolic.setText(array.get(array.size() - 1).getMinBlood());
                        // The third field is diastolic plus one third of the difference. For 120
                        // over 80: (120 − 80) / 3 = 13, and 13 + 80 = 93.
                        pressureBinding.tvPulse.setText(((Integer.valueOf(array.get(array.size() - 1).getHeightBlood()) - Integer.valueOf(array.get(array.size() - 1).getMinBlood())) / 3 + Integer.valueOf(array.get(array.size() - 1).getMinBlood())) + "");
                        // Local counters shadow the fields. The error count comes from the
                        // per-date, per-MAC key written by the ACTION_SYNARTBP broadcast.
                        int mycount = array.size();

                        int mycount_ERROR = 0;
                        if (SharedPreferencesUtils.readObject(BaseApplication.getInstance(), getCurDate() + bind_mac + "mycount_xieya_err") != null) {//错误血压
                            mycount_ERROR = (Integer) SharedPreferencesUtils.readObject(BaseApplication.getInstance(), getCurDate() + bind_mac + "mycount_xieya_err");

                            // The score is the share of readings not flagged. For 4 readings with
                            // 1 flagged: 1 − 1/4 = 0.75, text "75", and ring progress 0.75 × 200 =
                            // 150. A score of 0 or less shows "100".
                            double progressRatio = 1 - ((double) mycount_ERROR / (double) mycount);
                            double progressAnime = progressRatio * 100;
                            int progressAnime2 = (int) progressAnime;
                            if (progressAnime2 > 0) {
                                pressureBinding.tvPressure.setText(progressAnime2 + "");
                            } else {
                                pressureBinding.tvPressure.setText("100");
                            }
                            // A single reading that was flagged sets the ring to 200, as does the
                            // case with no stored error count.
                            if (mycount == 1 && mycount_ERROR == 1) {
                                pressureBinding.viewProgress.setProgressWithAnim(200);
                            } else {
                                pressureBinding.viewProgress.setProgressWithAnim((int) (float) (progressRatio * 200));
                            }
                        } else {
                            pressureBinding.tvPressure.setText("100");
                            pressureBinding.viewProgress.setProgressWithAnim(200);
                        }

                        pressureBinding.tvMeasure.setText(getResources().getString(R.string.Measurement_times) + mycount);//平均测量次数
                    }
                    if (mDataBinding.tvTitlePressure.isSelected())
                        mDataBinding.lvHome.onPullDownRefreshComplete();
                    break;
                }
                case UPOxygen_INFO://获取血氧数据
                {
                    if (SharedPreUtil.readPre(BaseApplication.getInstance(), "USER", "MAC") != null) {
                        ArrayList<Oxygen> array = (ArrayList<Oxygen>) msg.obj;
                        Collections.sort(array);
                        //更新页面其他数据
                        int progressAnime = (int) (Float.valueOf(array.get(array.size() - 1).getOxygen()) + 100);
                        oxygenBinding.viewProgress.setProgressWithAnim(progressAnime);
                        oxygenBinding.tvOxygen.setText(array.get(array.size() - 1).getOxygen());
                        oxygenBinding.tvMaxSp02.setText(array.get(array.size() - 1).getHeightOxygen());
                        oxygenBinding.tvMinSp02.setText(array.get(array.size() - 1).getMinOxygen());
                        // Average is the integer mean of the latest row's high and low values. For
                        // example, 99 and 95 give 97.
                        oxygenBinding.tvAvgSp02.setText(((Integer.valueOf(array.get(array.size() - 1).getHeightOxygen()) + Integer.valueOf(array.get(array.size() - 1).getMinOxygen())) / 2) + "");
                        oxygenBinding.tvMeasure.setText(getResources().getString(R.string.Measurement_times) + array.size());//平均测量次数
                    }
                    if (mDataBinding.tvTitleOxygen.isSelected())
                        mDataBinding.lvHome.onPullDownRefreshComplete();
                    break;
                }
                case CLEARHEARTUPOxygen_INFO://清空血氧界面数据
                {
                    // Zeroes every oxygen field. The measure label shows its caption with no
                    // count.
                    oxygenBinding.viewProgress.setProgressWithAnim(0);
                    oxygenBinding.tvOxygen.setText("0");
                    oxygenBinding.tvMaxSp02.setText("0");
                    oxygenBinding.tvMinSp02.setText("0");
                    oxygenBinding.tvAvgSp02.setText("0");
                    oxygenBinding.tvMeasure.setText(getResources().getString(R.string.Measurement_times));//平均测量次数
                    if (mDataBinding.tvTitleOxygen.isSelected())
                        mDataBinding.lvHome.onPullDownRefreshComplete();
                    break;
                }
                case CLEARHEARTUPBloodpressure_INFO://清空血压界面数据
                {
                    pressureBinding.tvShrink.setText("0");
                    pressureBinding.tvDiastolic.setText("0");
                    pressureBinding.tvPulse.setText("0");
                    pressureBinding.tvMeasure.setText(getResources().getString(R.string.Measurement_times));//平均测量次数
                    pressureBinding.tvPressure.setText("0");
                    pressureBinding.viewProgress.setProgressWithAnim(0);
                    if (mDataBinding.tvTitlePressure.isSelected())
                        mDataBinding.lvHome.onPullDownRefreshComplete();
                    break;
                }
                case 22://结束刷新并关闭加载框
                {
                    // Message 22 completes the refresh indicator whatever page is showing, and
                    // closes a loading dialog if one is open.
                    mDataBinding.lvHome.onPullDownRefreshComplete();
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                        loadingDialog = null;
                    }
                    break;
                }
                case SETCURTIME: //更新日期
                {
                    // Stores today's date and writes it into all labels before the worker thread
                    // queries them, because every query reads the date from the step label.
                    curtime_str = (String) msg.obj;
                    setCurDate();
                    new Thread(() -> {
                        judgmentRunDB();
                        judgmentSleepDB();
                        judgmentHeartDB();
                        judgmentBloodpressureDB();
                        judgmentOxygenDB();
                    }).start();
                    break;
                }
                case SETCURTIMEFORHEART://心跳日期更新
                {
                    // Resets all labels to today but reloads only heart-rate rows. The other pages
                    // keep their figures until they are next reloaded.
                    curtime_str = (String) msg.obj;
                    setCurDate();
                    new Thread(() -> judgmentHeartDB()).start();
                    break;
                }
                case SETNONETWORK://清空界面数据

                {
                    // Zeroes the step, heart and sleep pages only. The pressure and oxygen pages
                    // are reset by their own empty-result messages.
                    setStepData(0, 0, (float) 0.0, 0);
                    setHeartData("0", "");
                    ArrayList<SleepData> array = new ArrayList<SleepData>();
                    updateSleep(array);
                    break;
                }
                case TIMEUP://不能超过今天

                {
                    Toast.makeText(getActivity(), R.string.tomorrow_no, Toast.LENGTH_SHORT).show();
                    break;
                }
                case TIMEUPDAY: //日期加一天
                {
                    // Writes the given date into all labels and reloads all five pages.
                    String selectdate = (String) msg.obj;
                    setCurDate2(selectdate);
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            judgmentRunDB();
                            judgmentSleepDB();
                            judgmentHeartDB();
                            judgmentBloodpressureDB();
                            judgmentOxygenDB();
                        }
                    }).start();
                    break;
                }
            }
            return false;
        }
    });


    /**
     * 按钮单击事件处理
     */
    private View.OnClickListener stepListener = new View.OnClickListener() {
        public void onClick(View v) {
            setTitleText(0);
            // Keeps the pager in step with the title bar. A swipe goes the other way, through
            // pageChangeListener.
            vp.setCurrentItem(0);
        }
    };

    private View.OnClickListener sleepListener = (new View.OnClickListener() {
        public void onClick(View v) {
            setTitleText(1);
            vp.setCurrentItem(1);
        }
    });

    private View.OnClickListener heartListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            setTitleText(2);
            vp.setCurrentItem(2);
        }
    };

    private View.OnClickListener pressureListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            setTitleText(3);
            vp.setCurrentItem(3);
        }
    };
    private View.OnClickListener oxygenListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            setTitleText(4);
            vp.setCurrentItem(4);
        }
    };
    private View.OnClickListener downListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // SETNONETWORK is queued before the worker thread starts, so the handler clears the
            // pages before any result from the new date arrives.
            Message message = handler.obtainMessage();
            message.what = SETNONETWORK;
            handler.sendMessage(message);//清空界面数据
            change_date = getCurDate();
            // The previous day is computed from the label date and written back to the labels
            // before the worker thread reads them.
            String updateTimeString = UTIL.getSubtractDay(change_date);
            setCurDate2(updateTimeString);
            new Thread(() -> {
                judgmentRunDB();
                judgmentSleepDB();
                judgmentHeartDB();
                judgmentBloodpressureDB();
                judgmentOxygenDB();
            }).start();
        }
    };
    private View.OnClickListener upListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            change_date = getCurDate();
            Date date = new Date(
                    System.currentTimeMillis());
            // Refreshes curtime_str as a side effect. The label date is compared with today so the
            // arrow cannot move past the current day.
            curtime_str = getDateFormat.format(date);
            if (change_date.equals(curtime_str)) {
                Toast.makeText(getActivity(), R.string.tomorrow_no, Toast.LENGTH_SHORT).show();
            } else {
                Message message = handler.obtainMessage();
                message.what = SETNONETWORK;
                handler.sendMessage(message);//清空界面数据

                uptime_str = UTIL.getAddDay(change_date);
                setCurDate2(uptime_str);
                new Thread(() -> {
                    judgmentRunDB();
                    judgmentSleepDB();
                    judgmentHeartDB();
                    judgmentBloodpressureDB();
                    judgmentOxygenDB();
                }).start();
            }
        }
    };


    /**
     * viewpager切换监听
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i1) {
        }

        @Override
        public void onPageSelected(int position) {
            // Every swipe also calls initDate. It reloads only when the day has rolled over since
            // curtime_str was last set.
            setTitleText(position);
            initDate();
        }

        @Override
        public void onPageScrollStateChanged(int i) {
        }
    };

    /**
     * 接收应用内部广播
     */
    private class MyBroadcast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            // onReceive runs on the main thread of the registering context. Database work is moved
            // to new threads, while view reads such as getCurDate run here.
            Log.i(TAG, "收到广播：" + intent.getAction());

            // A day change or a MAC change reloads all five pages for the date currently in the
            // labels. The labels themselves are not changed.
            if (Intent.ACTION_DATE_CHANGED.equals(intent.getAction())) {//跨天了
                new Thread(() -> {
                    judgmentRunDB();
                    judgmentSleepDB();
                    judgmentHeartDB();
                    judgmentBloodpressureDB();
                    judgmentOxygenDB();
                }).start();
            } else if (intent.getAction().equals("com.landato.ACTION_MACCHANGE")) {//mac改变
                new Thread(() -> {
                    judgmentRunDB();
                    judgmentSleepDB();
                    judgmentHeartDB();
                    judgmentBloodpressureDB();
                    judgmentOxygenDB();
                }).start();
            } else if (intent.getAction().equals("com.landato.ACTION_SYNFINSH_SUCCESS")) {//同步步数完成
                // Step and sleep sync results rewrite the labels to curtime_str before reloading
                // their own page.
                setCurDate();
                new Thread(() -> judgmentRunDB()).start();
            } else if (intent.getAction().equals("com.landato.ACTION_SYNSLEEP")) {//同步睡眠完成
                setCurDate();
                new Thread(() -> judgmentSleepDB()).start();
            } else if (intent.getAction().equals("com.landato.ACTION_SYNARTBO") && SharedPreUtil.readPre(BaseApplication.getInstance(), "USER", "MAC") != null) {//同步血氧完成
                String bind_mac = SharedPreUtil.readPre(BaseApplication.getInstance(), "USER", "MAC");
                Date date = new Date(System.currentTimeMillis());// 获取当前系统时间
                String curtime_str = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(date);
                if (curtime_str.equals(getCurDate())) {//同步的数据正好是当天的数据
                    // The per-day count under date + MAC + "mycount_xieyang" is read, incremented
                    // and saved. With no stored value, counting starts from the field's current 0.
                    if (SharedPreferencesUtils.readObject(BaseApplication.getInstance(), getCurDate() + bind_mac + "mycount_xieyang") != null) {//次数保存
                        mycount_xieyang = (int) SharedPreferencesUtils.readObject(BaseApplication.getInstance(), getCurDate() + bind_mac + "mycount_xieyang");
                        mycount_xieyang++;
                    } else {
                        mycount_xieyang++;
                    }
                }
                if (curtime_str.equals(getCurDate())) {
                    SharedPreferencesUtils.saveObject(BaseApplication.getInstance(), getCurDate() + bind_mac + "mycount_xieyang", mycount_xieyang);
                }
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        judgmentOxygenDB();
                    }
                }).start();
                // Reset so the next broadcast starts from the stored count again.
                mycount_xieyang = 0;

            }
            // Independent if, not else-if. Each counted blood pressure sync adds one to the date +
            // MAC + "mycount_xieya" total.
            if (intent.getAction().equals("com.landato.ACTION_SYNARTBP")) {//同步血压完成

                Date date = new Date(System.currentTimeMillis());// 获取当前系统时间
                String curtime_str = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(date);
                if (curtime_str.equals(getCurDate()) && SharedPreUtil.readPre(BaseApplication.getInstance(), "USER", "MAC") != null) {//同步的数据正好是当天的数据
                    String bind_mac = SharedPreUtil.readPre(BaseApplication.getInstance(), "USER", "MAC");

                    if (SharedPreferencesUtils.readObject(BaseApplication.getInstance(), getCurDate() + bind_mac + "mycount_xieya") != null) {//次数保存
                        mycount = (int) SharedPreferencesUtils.readObject(BaseApplication.getInstance(), getCurDate() + bind_mac + "mycount_xieya");
                        mycount++;
                    } else {
                        mycount++;
                    }

                    if (SharedPreferencesUtils.readObject(BaseApplication.getInstance(), getCurDate() + bind_mac + "mycount_xieya_err") != null) {//错误血压

                        mycount_ERROR = (int) SharedPreferencesUtils.readObject(BaseApplication.getInstance(), getCurDate() + bind_mac + "mycount_xieya_err");
                        // Flags a reading when both displayed values are nonzero and systolic is
                        // outside 90–140 or diastolic outside 60–90. It judges the values still on
                        // screen, set by the last UPBloodpressure_INFO, before the reload below.
                        if (!pressureBinding.tvShrink.getText().toString().equals("0") && !pressureBinding.tvDiastolic.getText().toString().equals("0") && (Integer.valueOf(pressureBinding.tvShrink.getText().toString()) < 90 || Integer.valueOf(pressureBinding.tvShrink.getText().toString()) > 140 || Integer.valueOf(pressureBinding.tvDiastolic.getText().toString()) < 60 || Integer.valueOf(pressureBinding.tvDiastolic.getText().toString()) > 90)) {
                            mycount_ERROR++;
                            SharedPreferencesUtils.saveObject(BaseApplication.getInstance(), getCurDate() + bind_mac + "mycount_xieya_err", mycount_ERROR);
                        }
                    } else {
                        if (!pressureBinding.tvShrink.getText().toString().equals("0") && !pressureBinding.tvDiastolic.getText().toString().equals("0") && (Integer.valueOf(pressureBinding.tvShrink.getText().toString()) < 90 || Integer.valueOf(pressureBinding.tvShrink.getText().toString()) > 140 || Integer.valueOf(pressureBinding.tvDiastolic.getText().toString()) < 60 || Integer.valueOf(pressureBinding.tvDiastolic.getText().toString()) > 90)) {
                            mycount_ERROR++;
                            SharedPreferencesUtils.saveObject(BaseApplication.getInstance(), getCurDate() + bind_mac + "mycount_xieya_err", mycount_ERROR);
                        }
                    }
                    // The total is saved after the error count, and both fields are reset to 0 so
                    // the next broadcast reloads them from storage.
                    SharedPreferencesUtils.saveObject(BaseApplication.getInstance(), getCurDate() + bind_mac + "mycount_xieya", mycount);
                    new Thread(() -> judgmentBloodpressureDB()).start();
                    mycount = 0;
                    mycount_ERROR = 0;
                }
            }
            if (intent.getAction().equals("com.landato.ACTION_SYNARTHEART")) {//同步心率完成
                Log.i(TAG, "收到心率广播");
                String selectdate = getCurDate();

                Date date = new Date(System.currentTimeMillis());// 获取当前系统时间
                String curtime_str = getDateFormat.format(date);

                Log.i(TAG, "当前心跳时间：" + curtime_str);
                Log.i(TAG, "心跳控件上的时间：" + selectdate);
                // When the label is not today, SETCURTIMEFORHEART moves every label to today and
                // reloads heart data. Otherwise only heart data is reloaded for the current label
                // date.
                if (!selectdate.equals(curtime_str)) {//日期改变
                    Message message = new Message();
                    message.what = SETCURTIMEFORHEART;
                    message.obj = curtime_str;
                    handler.sendMessage(message);
                } else {
                    /*同步心率数据完成*/

                    new Thread(() -> judgmentHeartDB()).start();

                }
            }

            if (intent.getAction().equals("com.landato.ACTION_SYNFINSH") || intent.getAction().equals("com.landato.ACTION_SYNNOTDATA")) {//手环同步完成
               // A finished device sync, or the watch's empty answer, ends the pull-to-refresh,
               // whichever page requested it.
               if(mDataBinding.lvHome!=null)
                   mDataBinding.lvHome.onPullDownRefreshComplete();
            }

        }
    }


    /**
     * Zero-pads month and day. For example, "year-3-7" becomes "year-03-07". The input must have
     * at least two dashes, or indexing strs throws ArrayIndexOutOfBoundsException.
     */
    private String arrangeDate(String date) {
        String[] strs = date.split("-");
        String year = strs[0];
        String month = strs[1];
        String day = strs[2];
        if (month.length() == 1) {
            month = "0" + month;
        }
        if (day.length() == 1) {
            day = "0" + day;
        }
        return year + "-" + month + "-" + day;
    }

    /**
     * 更新睡眠数据
     *
     * @param array
     */
    private void updateSleep(ArrayList<SleepData> array) {
        // Only the last row of the list is used, with deep and light sleep in minutes. An empty or
        // null list zeroes both.
        if (array != null && array.size() > 0) {
            deepSleep = Integer.parseInt(array.get(array.size() - 1).getDeepsleep());
            lightTime = Integer.parseInt(array.get(array.size() - 1).getLightsleep());
            Log.i(TAG, "深睡时间：" + deepSleep + "   浅睡时间：" + lightTime);
        } else {
            deepSleep = 0;
            lightTime = 0;
        }
        if (lightTime < 0)
            lightTime = 0;
        if (deepSleep < 0)
            deepSleep = 0;

        // Example: deep 150 and light 90 show as 2 h 30 and 1 h 30, giving a total of 240, or 4 h
        // 0. tvSleepTime shows the raw deep minutes.
        sleepOverallTime = deepSleep + lightTime;
        int hour_light = 0;
        int min_light = 0;
        if (lightTime >= 60) {
            hour_light = (int) (lightTime / 60);
            min_light = (int) (lightTime % 60);
        } else {
            hour_light = 0;
            min_light = (int) (lightTime);
        }

        sleepBinding.tvSleepLightHour.setText(hour_light + "");
        sleepBinding.tvSleepLightMin.setText(min_light + "");

        int hour_deep = 0;
        int min_deep = 0;
        if (deepSleep >= 60) {
            hour_deep = (int) (deepSleep / 60);
            min_deep = (int) (deepSleep % 60);
        } else {
            hour_deep = 0;
            min_deep = (int) (deepSleep);
        }
        sleepBinding.tvDeepHour.setText(hour_deep + "");
        sleepBinding.tvDeepMin.setText(min_deep + "");

        sleepBinding.tvSleepTime.setText((int) deepSleep + "");
        int hour_sleep = 0;
        int min_sleep = 0;
        if (sleepOverallTime >= 60) {
            hour_sleep = (int) (sleepOverallTime / 60);
            min_sleep = (int) (sleepOverallTime % 60);
        } else {
            hour_sleep = 0;
            min_sleep = (int) (sleepOverallTime);
        }
        sleepBinding.tvSleepDurationHour.setText(hour_sleep + "");
        sleepBinding.tvSleepDurationMin.setText(min_sleep + "");
        if (sleepOverallTime == 0) {
            sleepBinding.tvQuality.setText(R.string.sleep_no);
            sleepBinding.viewProgress.setProgressWithAnim(0);
        } else {
            // The ring scale is 200 for 100%. With deep 150 of 240 minutes, progress is 150 × 200
            // / 240 = 125.
            int deepSleepProgress = (int) (deepSleep * 200 / sleepOverallTime);//深睡百分比*2
            sleepBinding.viewProgress.setProgressWithAnim(deepSleepProgress);

            // Quality is "good" only when deep sleep exceeds light sleep. Equal values count as
            // bad.
            if (deepSleep > lightTime) {
                sleepBinding.tvQuality.setText(R.string.sleep_good_text);
            } else {
                sleepBinding.tvQuality.setText(R.string.sleep_bad_text);
            }
        }
    }

    /**
     * 设置天气
     */
    private void setWeatherImg(TextView view) {
        // Reads the stored low, high and code values for weather. With an empty code the label is
        // left unchanged.
        String low = UTIL.readPre(BaseApplication.getInstance(), "weather", "low");
        String high = UTIL.readPre(BaseApplication.getInstance(), "weather", "high");
        String code = UTIL.readPre(BaseApplication.getInstance(), "weather", "code");
        Drawable drawable = null;
        if (!TextUtils.isEmpty(code)) {

            // Codes 1 to 11 each select one drawable. Any other number leaves drawable null, which
            // clears the left icon.
            if (Integer.valueOf(code) == 1) {//晴
                drawable = getActivity().getResources().getDrawable(R.drawable.sunny_day);
            }
            if (Integer.valueOf(code) == 2) {//多云
                drawable = getActivity().getResources().getDrawable(R.drawable.partly_cloudy);
            }
            if (Integer.valueOf(code) == 3) {//阴
                drawable = getActivity().getResources().getDrawable(R.drawable.cloudy_day);
            }
            if (Integer.valueOf(code) == 4) {//暴雨
                drawable = getActivity().getResources().getDrawable(R.drawable.rainstorm);
            }
            if (Integer.valueOf(code) == 5) {//雨
                drawable = getActivity().getResources().getDrawable(R.drawable.rain);
            }
            if (Integer.valueOf(code) == 6) {//雷阵雨
                drawable = getActivity().getResources().getDrawable(R.drawable.thundershower);
            }
            if (Integer.valueOf(code) == 7) {//大雪
                drawable = getActivity().getResources().getDrawable(R.drawable.heavy_snow);
            }
            if (Integer.valueOf(code) == 8) {//中小雪
                drawable = getActivity().getResources().getDrawable(R.drawable.s_m_snow);
            }
            if (Integer.valueOf(code) == 9) {//雨夹雪
                drawable = getActivity().getResources().getDrawable(R.drawable.sleet);
            }
            if (Integer.valueOf(code) == 10) {//雾
                drawable = getActivity().getResources().getDrawable(R.drawable.foggy_day);
            }
            if (Integer.valueOf(code) == 11) {//霾
                drawable = getActivity().getResources().getDrawable(R.drawable.haze);
            }
            // setCompoundDrawables draws nothing without bounds, so the icon's intrinsic minimum
            // size is applied first.
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            }
            view.setCompoundDrawables(drawable, null, null, null);

            // Shows the stored range as low℃ - high℃, whether or not an icon was found.
            view.setText(low + "℃" + " - " + high + "℃");
        }
    }

}
