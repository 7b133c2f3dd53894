/*
 * Shows the last seven days of step counts and of sleep as two column charts on a two-page
 * ViewPager, and runs a manual data sync with the connected device. Steps and sleep rows are read
 * from the greenDAO tables for the stored MAC (or SHOWMAC when set), summed per day by initData
 * and initsleepData, and passed to ColumnChartView with the day labels in weeks. A sync started
 * from the header button opens a LoadingDialog. Its progress text, completion and timeout arrive
 * through the registered broadcast receiver and through messages on mHandler, and loadingDialog
 * being non-null is the shared sign that such a sync is running. EventBus events rebuild the page
 * list, and sendSyncData walks a cascade from getLast6DaysData down to getLast2DaysData. The
 * cascade compares stored rows for the six previous dates and the SYNCED preference, then writes
 * packed per-day request frames to the device.
 */
package com.melrador.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.landato.etimerx.btnotification.R;
import com.melrador.activity.AllDataActivity;
import com.melrador.adapter.ViewPagerAdapter;
import com.melrador.base.BaseApplication;
import com.melrador.bluetoothgyl.BluetoothMtkChat;
import com.melrador.bluetoothgyl.L2Bean;
import com.melrador.bluetoothgyl.UtilsLX;
import com.melrador.data.greendao.HearData;
import com.melrador.data.greendao.RunData;
import com.melrador.data.greendao.SleepData;
import com.melrador.data.greendao.dao.HearDataDao;
import com.melrador.data.greendao.dao.RunDataDao;
import com.melrador.data.greendao.dao.SleepDataDao;
import com.melrador.net.NetWorkUtils;
import com.melrador.service.MainService;
import com.melrador.util.DBHelper;
import com.melrador.util.DateUtil;
import com.melrador.util.LoadingDialog;
import com.melrador.util.MessageEvent;
import com.melrador.util.SharedPreUtil;
import com.melrador.util.SqliteControl;
import com.melrador.util.StringUtils;
import com.melrador.util.Utils;
import com.melrador.view.ColumnChartView;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own page-change and click listener. onCreateView must run before any handler,
 * receiver or EventBus callback, because those write to views and arrays that init creates.
 */
public class AnalysisFragment extends Fragment implements ViewPager.OnPageChangeListener, View.OnClickListener {
    private final static String TAG = "AnalysisFragment";

    /**
     * Root of frag_analysis; the header labels, sync and share buttons and the ViewPager are all
     * looked up under it in init.
     */
    private View homeView;
    /**
     * Header labels whose text settitileText swaps per page: cb_bigdata names the page shown, and
     * cb_healthy or bigdata_null names the page one tap away, left blank when there is none on
     * that side.
     */
    private TextView cb_bigdata, cb_healthy, bigdata_null;

    /**
     * Created once by registerBroad and kept afterwards; onDestroyView unregisters it, so a later
     * onCreateView registers the same instance again.
     */
    private Bluttoothbroadcast receiver;

    private SqliteControl sc;

    // 0:运动 1:睡眠
    //初始化viewPager

    ViewPager vp;

    //分别对应的视图

    private View analysis, sleeppage;

    /**
     * Pages handed to ViewPagerAdapter. Index 0 is always the steps page, and index 1 is the sleep
     * page whenever initView includes it.
     */
    private List<View> views;


    private ImageButton synchronization;
    private ImageButton ib_navigation_share;

    public AnalysisFragment() {
        // Required empty public constructor
    }

    private ViewPagerAdapter vpAdapter;
    //运动数据
    private ArrayList<RunData> arrRunDataWeek = null;
    //睡眠数据
    private ArrayList<SleepData> arrSleepWeek = null;
    /**
     * Day names indexed by Calendar.DAY_OF_WEEK minus 1, so Sunday (1) reads index 0 and Saturday
     * (7) reads index 6; the resource array must hold seven entries.
     */
    private String[] dayOfWeek;
    /**
     * Same indexing as dayOfWeek, read only when labelling the sleep chart.
     */
    private String[] dayOfWeekForX2;
    /**
     * Seven x-axis labels, index 0 for the newest day. initData and initsleepData both refill this
     * one array before passing it to their chart.
     */
    private String weeks[] = new String[7];
    /**
     * yyyy-MM-dd is the form of the Date column in the run and sleep tables, so every query key
     * and every per-day step in the loops goes through this formatter.
     */
    private SimpleDateFormat getDateFormat = Utils.setSimpleDateFormat("yyyy-MM-dd");
    private SimpleDateFormat getDateFormatGjd = Utils.setSimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Day cursor shared by initData and initsleepData; each replaces it with a fresh instance and
     * moves it back one day per loop pass.
     */
    private Calendar calendar;
    private TextView average_tv, total_tv;
    /**
     * Holds the largest day value while a chart is being built, then is turned into that chart's
     * line count.
     */
    private int showLines = 0;
    private int totalStep = 0;
    private int totalsleep = 0;
    /**
     * Per-day bar values, newest day first, replaced by a new list on each chart refresh.
     */
    private List<Integer> barValues;
    private String select_date;

    /**
     * Created lazily by whichever query method runs first, then reused.
     */
    private DBHelper db = null;

    // 运动画布
    private ColumnChartView sportsAnalysisView = null;
    // 睡眠画布
    private ColumnChartView sleepAnalysisView = null;

    private Toast toast = null;


    private ImageButton analysis_change_ib, sleep_analysis_change_ib;

    //睡眠
    private TextView sleep_average_tv, sleep_total_tv;

    /**
     * Hour-resolution parser for the sleep window bounds, 21:00 on a day and 09:00 on the next.
     */
    private SimpleDateFormat format = Utils.setSimpleDateFormat("yyyy-MM-dd HH");




    /**
     * The title argument is not read; every call returns a plain new fragment.
     */
    public static AnalysisFragment newInstance(String title) {
        return new AnalysisFragment();
    }

    /**
     * Reference point for the 60000 ms sync timeout tested in runnable.
     */
    private long syncStartTime = 0;
    /**
     * Non-null while a sync started from the header button is running. The receiver, handler and
     * EventBus callback test it to decide whether progress text applies, and each path that ends
     * the sync dismisses it and sets it back to null.
     */
    private LoadingDialog loadingDialog = null;
    /**
     * True during the 1400 ms share delay; taps in that time return at once instead of queueing
     * more checks.
     */
    private boolean isRunning = false;
    /**
     * Bound to the looper of the thread that constructs the fragment, normally the main thread, so
     * its messages may touch views. What 0 reloads steps, 5 closes the dialog and records the MAC,
     * 6 is the sync timeout and 7 closes the dialog after success.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // Reloads the steps chart only; the sleep chart is left as it is.
                    initData();
                    break;
                case 5:
                    // Closes the dialog, drops the pending timeout check and adds the current MAC
                    // to ALLMAC when it is missing; none of this happens when no dialog is open.
                    if (null != loadingDialog) {
                        if (loadingDialog.isShowing()) {
                            loadingDialog.setCancelable(true);
                            loadingDialog.dismiss();
                            loadingDialog = null;
                        }
                        try {
                            if (null != mHandler) {
                                // removeCallbacks removes the posted timeout check so it cannot
                                // raise message 6 after the dialog is gone.
                                mHandler.removeCallbacks(runnable);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // ALLMAC lists every MAC recorded so far, joined by the separator string
                        // below. Example: empty ALLMAC and MAC A gives A; a later MAC B gives A,
                        // separator, B; seeing B again is caught by contains and nothing changes.
                        String mac = SharedPreUtil.readPre(getActivity(), "USER", "MAC");
                        String allMac = SharedPreUtil.readPre(getActivity(), "USER", "ALLMAC");
                        if (!allMac.contains(mac)) {
                            if (SharedPreUtil.readPre(getActivity(), "USER", "ALLMAC").equals("")) {
                                SharedPreUtil.savePre(getActivity(), "USER", "ALLMAC", mac);
                            } else {
                                SharedPreUtil.savePre(getActivity(), "USER", "ALLMAC", SharedPreUtil.readPre(getActivity(), "USER", "ALLMAC") + "nozuomi" + mac);
                            }
                        }
                    }
                    break;
                case 6://同步超时
                    // Timeout path: the dialog is made cancelable and closed, an error toast
                    // appears, and the two static sync fields below are reset.
                    if (null != loadingDialog && loadingDialog.isShowing()) {
                        loadingDialog.setCancelable(true);
                        loadingDialog.dismiss();
                        loadingDialog = null;
                    }
                    Toast.makeText(getActivity(), getString(R.string.userdata_synerror), Toast.LENGTH_SHORT).show();
                    // These statics are shared with MainService and BaseApplication; zeroing the
                    // count and setting isSyncEnd to true mark the sync as over for them.
                    MainService.getSyncDataNumInService = 0;
                    BaseApplication.isSyncEnd = true;
                    break;
                case 7://同步完成
                    // Arrives one second after the step 6 broadcast, so the success text stays on
                    // screen that long before the dialog closes.
                    if (null != loadingDialog && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                        loadingDialog = null;
                    }
                    break;
            }
        }
    };

    /**
     * Posted 61000 ms after a sync starts; the success, no-data and destroy paths remove it
     * earlier.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (null != loadingDialog) {
                // Raises message 6 only while a dialog is still open and more than 60000 ms
                // separate now from syncStartTime.
                if (System.currentTimeMillis() - syncStartTime > 60000) {
                    Message message = mHandler.obtainMessage(6);
                    mHandler.sendMessage(message);
                }
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters: init finds the views and loads the day-name arrays that initsleepData and
        // initData read, and the receiver is registered last so no broadcast reaches the charts
        // before they are first filled.
        homeView = inflater.inflate(R.layout.frag_analysis, container, false);
        // Must stay balanced with the unregister in onDestroyView; EventBus throws when the same
        // subscriber is registered twice.
        EventBus.getDefault().register(this);
        init();
        initsleepData();
        initData();
        registerBroad();
        return homeView;
    }

    /**
     * Called on the main thread by EventBus. connect_fail closes an open sync dialog, after which
     * the pending timeout check finds no dialog and does nothing; update_view and unBond both
     * rebuild the page list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onServiceEventMainThread(MessageEvent messageEvent) {
        if (messageEvent.getMessage() != null) {
            if ("connect_fail".equals(messageEvent.getMessage())) {
                if (null != loadingDialog) {
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                        loadingDialog = null;
                    }
                }
            } else if ("update_view".equals(messageEvent.getMessage())) {
                initView();
            } else if ("unBond".equals(messageEvent.getMessage())) {
                initView();
            }
        }
    }

    /**
     * Rebuilds the page list and a new adapter from the service flags. The sleep page and the two
     * side labels are dropped only when MainService.ISSYNWATCHINFO is true and MainService.SLEEP
     * is false; every other combination shows both pages.
     */
    private void initView() {
        if (views == null) {
            views = new ArrayList<View>();
        } else {
            views.clear();
        }
        views.add(analysis);
        // Example: ISSYNWATCHINFO true and SLEEP false gives one page with hidden side labels;
        // ISSYNWATCHINFO false gives two pages whatever SLEEP holds.
        if (MainService.ISSYNWATCHINFO) {
            if (MainService.SLEEP) {
                bigdata_null.setVisibility(View.VISIBLE);
                cb_healthy.setVisibility(View.VISIBLE);
                views.add(sleeppage);
            } else {
                bigdata_null.setVisibility(View.INVISIBLE);
                cb_healthy.setVisibility(View.INVISIBLE);
            }
        } else {
            bigdata_null.setVisibility(View.VISIBLE);
            cb_healthy.setVisibility(View.VISIBLE);
            views.add(sleeppage);
        }
        //初始化适配器

        vpAdapter = new ViewPagerAdapter(views);
        //绑定适配器

        vp.setAdapter(vpAdapter);
        // The new adapter shows page 0 again. Page index times 2 maps page 0 to title case 0 and
        // page 1 to case 2.
        settitileText(vp.getCurrentItem() * 2);
        //添加监听器

        vp.setOnPageChangeListener(this);
    }


    /**
     * Builds the steps chart for today and the six days before. Each day's dayStep values are
     * summed, clamped, appended to barValues and added to totalStep, and the largest day sets the
     * number of chart lines.
     */
    private void initData() {
        showLines = 0;
        totalStep = 0;
        calendar = Calendar.getInstance();
        barValues = new ArrayList<Integer>();
        for (int i = 0; i < 7; i++) {
            select_date = getDateFormat.format(calendar.getTime());
            if (i == 0) {
                // The current date is labelled with the today string rather than a weekday name.
                weeks[i] = getString(R.string.today);
            } else {
                weeks[i] = dayOfWeek[calendar.get(Calendar.DAY_OF_WEEK) - 1];
            }
            // jumpRunData queries SHOWMAC when it is set and MAC otherwise, so the chart follows
            // the selected device.
            arrRunDataWeek = jumpRunData(select_date);
            if (arrRunDataWeek.size() != 0) {
                int dayStep = 0;
                for (int k = 0; k < arrRunDataWeek.size(); k++) {
                    // Utils.toint converts each stored dayStep string; several rows for one date
                    // are added together.
                    dayStep = dayStep + Utils.toint(arrRunDataWeek.get(k).getDayStep());
                }
                // A day total above 200000 is replaced by 52007 and a negative one by 0 before it
                // reaches the bar, the total and the line count.
                if (dayStep > 200000) {
                    dayStep = 52007;
                } else if (dayStep < 0) {
                    dayStep = 0;
                }
                barValues.add(dayStep);

                totalStep = totalStep + dayStep;
                // Tracks the tallest bar for the line count; dates with no rows add a 0 bar and
                // never raise it.
                if (showLines < dayStep) {
                    showLines = dayStep;
                }
            } else {
                barValues.add(0);

                totalStep = totalStep + 0;
                if (showLines < 0) {
                    showLines = 0;
                }
            }
            // Moves back one calendar day, so the loop covers today and the six previous dates in
            // that order.
            calendar.add(Calendar.DAY_OF_MONTH, -1);// 减一天
        }
        // One line per full 5000 steps of the tallest day, plus 3. Example: tallest day 12345
        // gives 12345 / 5000 = 2, so 5 lines; a week with no rows gives 3.
        showLines = showLines / 5000 + 3;
        // Integer average over all seven days, empty ones included. Example: totalStep 10000 shows
        // 1428.
        average_tv.setText((totalStep / 7) + "");

        total_tv.setText(totalStep + "");

        sportsAnalysisView.setDataToShow(showLines, barValues, weeks);
    }

    /**
     * Builds the sleep chart for the seven nights ending with last night. For each date D it takes
     * rows dated D or D + 1, drops rows repeating a start time, and counts minutes against the
     * window from 21:00 on D to 09:00 on D + 1; each day total is clamped to 0..720 minutes.
     */
    private void initsleepData() {
        showLines = 0;
        totalsleep = 0;
        calendar = Calendar.getInstance();
        // Starts one day back, so the bar labelled today holds the night that began yesterday at
        // 21:00 and ended this morning.
        calendar.add(Calendar.DAY_OF_MONTH, -1);// 减一天
        barValues = new ArrayList<Integer>();
        for (int i = 0; i < 7; i++) {
            select_date = getDateFormat.format(calendar.getTime());
            if (i == 0) {
                weeks[i] = getString(R.string.today);
            } else {
                weeks[i] = dayOfWeekForX2[calendar.get(Calendar.DAY_OF_WEEK) - 1];
            }
            // Same-date rows come first in the returned list, followed by rows of the next date.
            arrSleepWeek = judgmentSleepDB(select_date);
            int DaySleep = 0;
            if (arrSleepWeek.size() != 0) {
                int k;
                String startime = "";
                // arrangeDate leaves this already padded date unchanged; 21 is the hour field the
                // format parses.
                String thisday = arrangeDate(select_date) + " 21";
                List<SleepData> nowList = new ArrayList<SleepData>();
                Long startimes = 0L;
                Long endtimess = 0L;

                Calendar ca2 = Calendar.getInstance();
                try {
                    // 当天21点为睡眠统计开始时间
                    Date nd = format.parse(thisday);
                    // Window bounds are kept in seconds to match the row times computed below. If
                    // a parse fails, both stay 0 and rows are tested against the epoch instead.
                    startimes = nd.getTime() / 1000;
                    // 次日09点为睡眠统计结束时间
                    ca2.setTime(nd);
                    ca2.add(Calendar.DAY_OF_MONTH, +1);
                    // The end bound is 09:00 on the next calendar day, taken from ca2 so month and
                    // year changes are handled by Calendar.
                    String endtime = getDateFormat.format(ca2.getTime()) + " 09";
                    Date ns = format.parse(endtime);
                    endtimess = ns.getTime() / 1000;
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // A row is skipped when its start time equals the previous row's or one already
                // kept in nowList, so only the first row per start time is used, in list order.
                for (k = 0; k < arrSleepWeek.size(); k++) {
                    // 按开始时间去重
                    if (!arrSleepWeek.get(k).getStarttimes().equals(startime)) {
                        startime = arrSleepWeek.get(k).getStarttimes();
                        if (nowList.size() > 0) {
                            boolean isthinsleep = false;
                            for (SleepData thissleep : nowList) {
                                if (thissleep.getStarttimes().equals(arrSleepWeek.get(k).getStarttimes())) {
                                    isthinsleep = true;
                                    break;
                                }
                            }
                            if (isthinsleep == false) {
                                nowList.add(arrSleepWeek.get(k));
                            }
                        } else {
                            nowList.add(arrSleepWeek.get(k));
                        }
                    }
                }
                if (nowList.size() > 0) {
                    // Minutes go to deep or light from the row's own deep and light fields when it
                    // lies wholly inside the window, or by sleeptype 1 (deep) and 2 (light) when
                    // only part of it does; other types add nothing.
                    int deepsleep = 0;
                    int lightsleep = 0;
                    for (k = 0; k < nowList.size(); k++) {
                        Date date = StringUtils.parseStrToDate(nowList.get(k).getEndTime(), StringUtils.SIMPLE_DATE_FORMAT);
                        Calendar calst = Calendar.getInstance();
                        calst.setTime(date);
                        long endtime = calst.getTimeInMillis() / 1000;
                        Date date2 = StringUtils.parseStrToDate(nowList.get(k).getStarttimes(), StringUtils.SIMPLE_DATE_FORMAT);
                        Calendar calst2 = Calendar.getInstance();
                        calst2.setTime(date2);
                        long startimes1 = calst2.getTimeInMillis() / 1000;
                        // Rows that end at or before 21:00 on D are ignored. Example: a row 20:00
                        // to 23:00 adds 120 minutes counted from 21:00, a row 22:00 to 06:00 adds
                        // its stored deep and light values, and a row 07:00 to 10:00 adds 120
                        // minutes up to 09:00.
                        if (endtime > startimes) {
                            if (endtime <= endtimess) {
                                if (startimes1 >= startimes) {
                                    // 完全落在统计区间内，直接累加记录的深睡和浅睡
                                    deepsleep += Utils.toint(nowList.get(k).getDeepsleep());
                                    lightsleep += Utils.toint(nowList.get(k).getLightsleep());
                                    continue;
                                }
                                // Row that began before 21:00 and ends inside the window: only the
                                // minutes from 21:00 to its end count, all under its sleeptype.
                                int sleep_data_sum = (int) ((endtime - startimes) / 60);
                                // 根据睡眠类型具体归类烈度
                                if (nowList.get(k).getSleeptype().equals("1")) {
                                    deepsleep += sleep_data_sum;
                                } else if (nowList.get(k).getSleeptype().equals("2")) {
                                    lightsleep += sleep_data_sum;
                                }
                            } else {
                                // 结束时间超出统计区间的只统计到区间结束
                                // Starts at or after 09:00, so the whole record lies past the
                                // window.
                                if (startimes1 >= endtimess) {
                                    continue;
                                }
                                // Counts from the row's own start up to 09:00; the 21:00 bound is
                                // not applied on this path.
                                int sleep_data_sum = (int) ((endtimess - startimes1) / 60);
                                // 根据睡眠类型具体归类烈度
                                if (nowList.get(k).getSleeptype().equals("1")) {
                                    deepsleep += sleep_data_sum;
                                } else if (nowList.get(k).getSleeptype().equals("2")) {
                                    lightsleep += sleep_data_sum;
                                }
                            }
                        }

                    }
                    // DaySleep starts at 0 on each pass, so this is the deep plus light minutes
                    // for the date.
                    DaySleep = DaySleep + deepsleep + lightsleep;
                    // Clamped to 720 minutes, the twelve-hour length of the window. Example: 800
                    // minutes becomes 720.
                    if (DaySleep < 0) {
                        DaySleep = 0;
                    } else if (DaySleep > 720) {
                        DaySleep = 720;
                    }
                    barValues.add(DaySleep);
                    if (showLines < DaySleep) {
                        showLines = DaySleep;
                    }
                } else {
                    DaySleep = 0;
                }
            } else {
                DaySleep = 0;
                barValues.add(0);
                if (showLines < 0) {
                    showLines = 0;
                }
            }

            // Dates without rows add 0 to the total.
            totalsleep = totalsleep + DaySleep;
            calendar.add(Calendar.DAY_OF_MONTH, -1);// 减一天
        }
        // One line per full 360 minutes of the longest night, plus 2. Example: 450 minutes gives 1
        // + 2 = 3 lines.
        showLines = showLines / 360 + 2;
        // Whole hours are shown when the leftover minutes are under 6; otherwise the hour value
        // goes through Utils.setformat. Example: 425 minutes leaves 5, so 7h; 430 minutes leaves
        // 10, so 7.1666… is formatted.
        if (totalsleep % 60 / 6 == 0) {
            sleep_total_tv.setText((totalsleep / 60) + "h");
        } else {
            double d = totalsleep;
            d = d / 60;
            Log.e("d=======", d + "");
            sleep_total_tv.setText(Utils.setformat(2, d + "") + "h");
        }
        // Same rule on the integer daily average. Example: totalsleep 2940 gives 420 per day with
        // remainder 0, so 7h.
        if ((totalsleep / 7) % 60 / 6 == 0) {
            sleep_average_tv.setText((totalsleep / 7 / 60) + "h");
        } else {
            double d = totalsleep;
            d = d / 7 / 60;
            sleep_average_tv.setText(Utils.setformat(2, d + "") + "h");
        }
        sleepAnalysisView.setDataToShow(showLines, barValues, weeks);
    }

    /**
     * Finds every view, wires the listeners and builds the first adapter with both pages, which
     * initView may later replace. The two page layouts reuse the same child ids, so each lookup is
     * made on its own page view.
     */
    private void init() {
        // getActivity() must be attached here; onCreateView runs only while the fragment is
        // attached.
        dayOfWeek = (getActivity().getResources().getStringArray(R.array.day_of_week));
        dayOfWeekForX2 = (getActivity().getResources().getStringArray(R.array.day_of_week_forx2));

        cb_bigdata = (TextView) homeView.findViewById(R.id.cb_bigdata);
        cb_healthy = (TextView) homeView.findViewById(R.id.cb_healthy);
        bigdata_null = (TextView) homeView.findViewById(R.id.bigdata_null);

        cb_bigdata.setOnClickListener(this);
        cb_healthy.setOnClickListener(this);
        bigdata_null.setOnClickListener(this);

        // Starts a manual sync. It is ignored for a second press within 1000 ms, while the
        // firmware flag is set, or when the service is not connected; otherwise it sends the
        // device requests and opens the progress dialog with its timeout.
        synchronization = (ImageButton) homeView.findViewById(R.id.tv_navigation_synchronization);
        synchronization.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isFastDoubleClick()) {
                    return;
                }
                // ISFIRMEWARING is read with false as default, so a missing value lets the sync go
                // ahead.
                boolean isfirwaring = (Boolean) SharedPreUtil.getParam(BaseApplication.getInstance(), "USER", "ISFIRMEWARING", false);
                if (isfirwaring) {
                    return;
                }
                if (MainService.getInstance().getState() != MainService.STATE_CONNECTED) {
                    Toast.makeText(getActivity(), R.string.not_connected, Toast.LENGTH_SHORT).show();
                    return;
                }
                MainService.isShowToast = true;
                String thisMAC = SharedPreUtil.readPre(getActivity(), "USER", "MAC");
                String sportTime = SharedPreUtil.readPre(getActivity(), "SPORT", thisMAC);
                String sleepTime = SharedPreUtil.readPre(getActivity(), "SLEEP", thisMAC);
                String heartratetime = SharedPreUtil.readPre(getActivity(), "HEART", thisMAC);
                String bloodtime = SharedPreUtil.readPre(getActivity(), "BLOOD_PRESSURE", thisMAC);
                if (!StringUtils.isEmpty(sportTime)) {
                    sportTime = StringUtils.timestamp2Date(sportTime);
                    String year = sportTime.substring(2, 4);
                    String month = sportTime.substring(5, 7);
                    String day = sportTime.substring(8, 10);
                    String hour = sportTime.substring(11, 13);
                    int yearUp = Integer.valueOf(year);
                    int monthUp = Integer.valueOf(month);
                    int dayUp = Integer.valueOf(day);
                    int hourUp = Integer.valueOf(hour);
                }
                if (!StringUtils.isEmpty(sleepTime)) {
                    String year = sleepTime.substring(2, 4);
                    String month = sleepTime.substring(5, 7);
                    String day = sleepTime.substring(8, 10);
                    String hour = sleepTime.substring(11, 13);
                    String minute = sleepTime.substring(14, 16);
                    int yearUp = Integer.valueOf(year);
                    int monthUp = Integer.valueOf(month);
                    int dayUp = Integer.valueOf(day);
                    int hourUp = Integer.valueOf(hour);
                    int minuteUp = Integer.valueOf(minute);
                }
                if (!StringUtils.isEmpty(heartratetime)) {
                    heartratetime = StringUtils.timestamp2Date(heartratetime);
                    String year = heartratetime.substring(2, 4);
                    String month = heartratetime.substring(5, 7);
                    String day = heartratetime.substring(8, 10);
                    String hour = heartratetime.substring(11, 13);
                    String minute = heartratetime.substring(14, 16);
                    String second = heartratetime.substring(17, 19);
                    int yearUp = Integer.valueOf(year);
                    int monthUp = Integer.valueOf(month);
                    int dayUp = Integer.valueOf(day);
                    int hourUp = Integer.valueOf(hour);
                    int minuteUp = Integer.valueOf(minute);
                    int secondUp = Integer.valueOf(second);
                }
                if (!StringUtils.isEmpty(bloodtime)) {
                    String year = bloodtime.substring(2, 4);
                    String month = bloodtime.substring(5, 7);
                    String day = bloodtime.substring(8, 10);
                    String hour = bloodtime.substring(11, 13);
                    String minute = bloodtime.substring(14, 16);
                    String second = bloodtime.substring(17, 18);
                    int yearUp = Integer.valueOf(year);
                    int monthUp = Integer.valueOf(month);
                    int dayUp = Integer.valueOf(day);
                    int hourUp = Integer.valueOf(hour);
                    int minuteUp = Integer.valueOf(minute);
                    int secondUp = Integer.valueOf(second);
                }
                // Three requests go out in this order through the BluetoothMtkChat singleton;
                // progress comes back as SYNFINSH broadcasts carrying step 1 to 6.
                BluetoothMtkChat.getInstance().getWathchData();//获取手表信息
                BluetoothMtkChat.getInstance().syncRun();
                BluetoothMtkChat.getInstance().sendApkState();
                // Cleared here and set back to true by the timeout message.
                BaseApplication.isSyncEnd = false;
                // A dialog already open means a sync is running, so no second dialog or timeout is
                // posted; the requests above are still sent.
                if (null == loadingDialog) {
                    loadingDialog = new LoadingDialog(getActivity(), R.style.Custom_Progress, getString(R.string.userdata_synchronize));
                    loadingDialog.show();
                    // 61000 ms gives the runnable's 60000 ms test a second of margin.
                    mHandler.postDelayed(runnable, 61000);
                }
            }
        });

        // The share button only shows a toast when there is no network, after a 1400 ms delay;
        // isRunning drops taps until that delay has passed.
        ib_navigation_share = (ImageButton) homeView.findViewById(R.id.ib_navigation_share);
        ib_navigation_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isRunning) {
                    return;
                }
                isRunning = true;
                // new Handler() binds to the looper of the click thread, the main thread, so the
                // toast and the isRunning reset run there.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!NetWorkUtils.isConnect(getActivity())) {
                            Toast.makeText(getActivity(), R.string.my_network_disconnected, Toast.LENGTH_SHORT).show();
                        }
                        isRunning = false;
                    }
                }, 1400);
            }
        });


        // Inflated without a parent; ViewPagerAdapter receives them as finished page views.
        analysis = LayoutInflater.from(getActivity()).inflate(R.layout.frag_analysis_sport, null);
        sleeppage = LayoutInflater.from(getActivity()).inflate(R.layout.frag_analysis_sleep, null);
        vp = (ViewPager) homeView.findViewById(R.id.test_vpager);
        views = new ArrayList<View>();
        views.add(analysis);
        views.add(sleeppage);

        //运动
        sportsAnalysisView = (ColumnChartView) analysis.findViewById(R.id.vp_sports_columnchartview);
        // Chart type 0 for steps and 1 for sleep, set once on each ColumnChartView.
        sportsAnalysisView.setviewtype(0);
        sleepAnalysisView = (ColumnChartView) sleeppage.findViewById(R.id.vp_sleep_columnchartview);
        sleepAnalysisView.setviewtype(1);

        analysis.findViewById(R.id.clickrl).setOnClickListener(this);
        average_tv = (TextView) analysis.findViewById(R.id.analysis_average_step);
        total_tv = (TextView) analysis.findViewById(R.id.analysis_total_step);
        // Opens AllDataActivity with sportorsleep 0 for steps; the matching button on the sleep
        // page sends 1.
        analysis_change_ib = (ImageButton) analysis.findViewById(R.id.analysis_change_ib);
        analysis_change_ib.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent single_intent = new Intent(getActivity(), AllDataActivity.class);
                single_intent.putExtra("sportorsleep", 0);
                startActivity(single_intent);
            }
        });

        //睡眠
        sleeppage.findViewById(R.id.clickrl).setOnClickListener(this);
        // Sleep totals reuse the step layout's text ids, found under sleeppage so they are
        // separate views from average_tv and total_tv.
        sleep_average_tv = (TextView) sleeppage.findViewById(R.id.analysis_average_step);
        sleep_total_tv = (TextView) sleeppage.findViewById(R.id.analysis_total_step);
        sleep_analysis_change_ib = (ImageButton) sleeppage.findViewById(R.id.analysis_change_ib);
        sleep_analysis_change_ib.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent single_intent = new Intent(getActivity(), AllDataActivity.class);
                single_intent.putExtra("sportorsleep", 1);
                startActivity(single_intent);
            }
        });


        //初始化适配器

        vpAdapter = new ViewPagerAdapter(views);
        //绑定适配器

        vp.setAdapter(vpAdapter);
        //添加监听器

        vp.setOnPageChangeListener(this);

    }

    /**
     * Zero-pads month and day to two digits. Example: Y-3-5 becomes Y-03-05, and an input already
     * in yyyy-MM-dd form comes back unchanged. The input must contain two hyphens, or dates[2] is
     * out of range.
     */
    private String arrangeDate(String date) {
        String[] dates = date.split("-");
        String year = dates[0];
        String month = dates[1];
        String day = dates[2];
        if (month.length() == 1) {
            month = "0" + month;
        }
        if (day.length() == 1) {
            day = "0" + day;
        }
        date = year + "-" + month + "-" + day;
        return date;
    }

    /**
     * Returns sleep rows of the selected device whose Date is the given day or the next one; both
     * dates are read because the window in initsleepData runs into the next day. Same-date rows
     * come first.
     */
    private ArrayList<SleepData> judgmentSleepDB(String date) {
        if (null == db) {
            db = DBHelper.getInstance(getActivity());
        }
        String nextDate;
        Calendar ca2 = Calendar.getInstance();
        try {
            // The input is parsed again to step one calendar day forward; a parse failure leaves
            // nextDate empty.
            ca2.setTime(getDateFormat.parse(date));
            // 取得day的下一天

            ca2.add(Calendar.DAY_OF_MONTH, +1);
            nextDate = getDateFormat.format(ca2.getTime());// 睡眠结束时间 第二天

        } catch (ParseException e) {
            e.printStackTrace();
            nextDate = "";
        }
        String datess = arrangeDate(nextDate);
        List<SleepData> sleeps;
        // SHOWMAC overrides MAC whenever it is non-empty; jumpRunData uses the same rule.
        if (SharedPreUtil.readPre(getActivity(), "USER", "SHOWMAC").equals("")) {
            sleeps = db.getSleepDao().queryBuilder().where(SleepDataDao.Properties.Mac.eq(SharedPreUtil.readPre(getActivity(), "USER", "MAC")))
                    .where(SleepDataDao.Properties.Date.eq(date)).build().list();
        } else {
            sleeps = db.getSleepDao().queryBuilder().where(SleepDataDao.Properties.Mac.eq(SharedPreUtil.readPre(getActivity(), "USER", "SHOWMAC")))
                    .where(SleepDataDao.Properties.Date.eq(date)).build().list();
        }
        List<SleepData> sleeps2;
        if (SharedPreUtil.readPre(getActivity(), "USER", "SHOWMAC").equals("")) {
            sleeps2 = db.getSleepDao().queryBuilder().where(SleepDataDao.Properties.Mac.eq(SharedPreUtil.readPre(getActivity(), "USER", "MAC")))
                    .where(SleepDataDao.Properties.Date.eq(datess)).build().list();
        } else {
            sleeps2 = db.getSleepDao().queryBuilder().where(SleepDataDao.Properties.Mac.eq(SharedPreUtil.readPre(getActivity(), "USER", "SHOWMAC")))
                    .where(SleepDataDao.Properties.Date.eq(datess)).build().list();
        }
        // The two result lists are joined and copied into a new ArrayList, so the caller gets its
        // own list.
        List<SleepData> sleep = new ArrayList<SleepData>();
        sleep.addAll(sleeps);
        sleep.addAll(sleeps2);
        ArrayList<SleepData> arrSleepWeek = new ArrayList<>();
        if (sleep.size() >= 1) {
            for (int k = 0; k < sleep.size(); k++) {
                arrSleepWeek.add(sleep.get(k));
            }
        }
        return arrSleepWeek;
    }

    /**
     * Returns the run rows stored for one date and the selected device, or an empty list when
     * there are none.
     */
    private ArrayList<RunData> jumpRunData(String date) {
        if (null == db) {
            db = DBHelper.getInstance(getActivity());
        }
        List<RunData> runs;
        if (SharedPreUtil.readPre(getActivity(), "USER", "SHOWMAC").equals("")) {
            runs = db.getRunDao().queryBuilder().where(RunDataDao.Properties.Mac.eq(SharedPreUtil.readPre(getActivity(), "USER", "MAC"))).where(RunDataDao.Properties.Date.eq(date)).build().list();
        } else {
            runs = db.getRunDao().queryBuilder().where(RunDataDao.Properties.Mac.eq(SharedPreUtil.readPre(getActivity(), "USER", "SHOWMAC"))).where(RunDataDao.Properties.Date.eq(date)).build().list();
        }
        ArrayList<RunData> arrRunDataWeeks = new ArrayList<>();
        if (runs != null && runs.size() >= 1) {
            for (int k = 0; k < runs.size(); k++) {
                arrRunDataWeeks.add(runs.get(k));
            }
        }
        return arrRunDataWeeks;
    }

    private ArrayList<RunData> judgmentRunDB(String date) {
        if (null == db) {
            db = DBHelper.getInstance(getActivity());
        }
        SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd");
        int SyncSteps = 0;
        int WatchSteps = 0;
        ArrayList<RunData> todayRunData = new ArrayList<>();
        String Sync_Date = SharedPreUtil.readPre(BaseApplication.getInstance(), "BLEWATCHDATA", "WATCHTIME");
        if (date.equals(sd.format(new Date())) && !StringUtils.isEmpty(Sync_Date) && Sync_Date.equals(date)) {
            RunData runData = new RunData();
            if (!StringUtils.isEmpty(SharedPreUtil.readPre(getActivity(), "BLEWATCHDATA", "SYNRUN"))) {
                SyncSteps = Integer.parseInt(SharedPreUtil.readPre(getActivity(), "BLEWATCHDATA", "SYNRUN"));
            }
            if (!StringUtils.isEmpty(SharedPreUtil.readPre(getActivity(), "BLEWATCHDATA", "RUN"))) {
                WatchSteps = Integer.parseInt(SharedPreUtil.readPre(getActivity(), "BLEWATCHDATA", "RUN"));
            }
            if (SyncSteps <= WatchSteps) {
                runData.setStep(WatchSteps + "");
            } else {
                runData.setStep(SyncSteps + "");
            }

            todayRunData.add(runData);
            return todayRunData;
        } else {
            List<RunData> runs;
            if (SharedPreUtil.readPre(getActivity(), "USER", "SHOWMAC").equals("")) {
                runs = db.getRunDao().queryBuilder().where(RunDataDao.Properties.Mac.eq(SharedPreUtil.readPre(getActivity(), "USER", "MAC"))).where(RunDataDao.Properties.Date.eq(date)).build().list();
            } else {
                runs = db.getRunDao().queryBuilder().where(RunDataDao.Properties.Mac.eq(SharedPreUtil.readPre(getActivity(), "USER", "SHOWMAC"))).where(RunDataDao.Properties.Date.eq(date)).build().list();
            }
            ArrayList<RunData> arrRunDataWeeks = new ArrayList<>();
            if (runs != null && runs.size() >= 1) {
                for (int k = 0; k < runs.size(); k++) {
                    arrRunDataWeeks.add(runs.get(k));
                }
            }
            return arrRunDataWeeks;
        }
    }


    /**
     * Time of the last sync-button press, updated on every press, rejected ones included.
     */
    private long mLastClickTime = 0;

    /**
     * True when less than 1000 ms passed since the previous press. Because mLastClickTime is
     * updated even on rejected presses, taps at 0, 700 and 1400 ms reject both later taps; a gap
     * of 1000 ms or more is accepted.
     */
    private boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - mLastClickTime;
        mLastClickTime = time;
        // A difference of 0 or less, such as two reads in one millisecond or a clock set back,
        // counts as a fresh press.
        if (0 < timeD && timeD < 1000) {
            return true;
        }
        return false;
    }

    /**
     * Full package-name prefixes used as map keys by setImage.
     */
    public static final String COM_FACEBOOK_KATANA = "com.facebook.katana";
    public static final String COM_INSTAGRAM_ANDROID = "com.instagram.android";
    public static final String COM_TWITTER_ANDROID = "com.twitter.android";
    public static final String COM_WHATSAPP = "com.whatsapp";
    public static final String COM_LINKEDIN_ANDROID = "com.linkedin.android";
    public static final String COM_TENCENT_MOBILEQQ = "com.tencent.mobileqq";
    public static final String COM_STRAVA = "com.strava";

    /**
     * Shorter prefixes used by getShareApp, so it can accept packages that setImage then leaves
     * out of its map.
     */
    public static final String COM_FACEBOOK = "com.facebook";
    public static final String COM_INSTAGRAM = "com.instagram";
    public static final String COM_TWITTER = "com.twitter";
    public static final String COM_LINKEDIN = "com.linkedin";

    private Map<String, String> mapPackageName;

    //分享列表图片

    public Map<String, String> setImage(Activity activity) {
        // Maps each fixed prefix that matches a shareable package to that package's real name.
        // LinkedHashMap keeps the order in which keys are first seen; a later match for the same
        // prefix replaces the value but keeps the position.
        Map<String, String> map = new LinkedHashMap<String, String>();
        ArrayList<ResolveInfo> packages = getShareApp(activity);

        for (ResolveInfo info : packages) {
            // Each package is tested against every prefix.
            String pkname = info.activityInfo.packageName;
            if (pkname.startsWith(COM_FACEBOOK_KATANA)) {
                System.out.println("**************" + pkname);
                map.put(COM_FACEBOOK_KATANA, pkname);
            }
            if (pkname.startsWith(COM_INSTAGRAM_ANDROID)) {
                System.out.println("**************" + pkname);
                map.put(COM_INSTAGRAM_ANDROID, pkname);
            }
            if (pkname.startsWith(COM_TWITTER_ANDROID)) {
                System.out.println("**************" + pkname);
                map.put(COM_TWITTER_ANDROID, pkname);
            }
            if (pkname.startsWith(COM_WHATSAPP)) {
                System.out.println("**************" + pkname);
                map.put(COM_WHATSAPP, pkname);
            }
            if (pkname.startsWith(COM_LINKEDIN_ANDROID)) {
                System.out.println("**************" + pkname);
                map.put(COM_LINKEDIN_ANDROID, pkname);
            }
            if (pkname.startsWith(COM_TENCENT_MOBILEQQ)) {
                System.out.println("**************" + pkname);
                map.put(COM_TENCENT_MOBILEQQ, pkname);
            }
            if (pkname.startsWith(COM_STRAVA)) {
                map.put(COM_STRAVA, pkname);
            }
        }
        return map;
    }

    // 获取可以分享的app 的list
    public ArrayList<ResolveInfo> getShareApp(Context ctx) {
        // Returns the activities that accept an image/png ACTION_SEND and whose package starts
        // with one of the listed prefixes, in PackageManager order. An app with several matching
        // share activities appears once per activity.
        ArrayList<ResolveInfo> stringAPPList = new ArrayList<ResolveInfo>();
        Intent sharingIntent = new Intent(Intent.ACTION_SEND, null);
        sharingIntent.addCategory(Intent.CATEGORY_DEFAULT);
        sharingIntent.setType("image/png");
        List<ResolveInfo> resolvesAPP = ctx.getPackageManager().queryIntentActivities(sharingIntent, 0);

        // No package can start with two of these prefixes, so each ResolveInfo is added at most
        // once.
        for (ResolveInfo info : resolvesAPP) {
            String pkname = info.activityInfo.packageName;
            if (pkname.startsWith(COM_FACEBOOK)) {
                stringAPPList.add(info);
            }
            if (pkname.startsWith(COM_INSTAGRAM)) {
                stringAPPList.add(info);
            }

            if (pkname.startsWith(COM_TWITTER)) {
                stringAPPList.add(info);
            }

            if (pkname.startsWith(COM_WHATSAPP)) {
                stringAPPList.add(info);
            }

            if (pkname.startsWith(COM_LINKEDIN)) {
                stringAPPList.add(info);
            }

            if (pkname.startsWith(COM_TENCENT_MOBILEQQ)) {
                stringAPPList.add(info);
            }

            if (pkname.startsWith(COM_STRAVA)) {
                stringAPPList.add(info);
            }
        }
        return stringAPPList;
    }

    /**
     * Share image folder under external storage; detailPath joins it with fileName.
     */
    private String filePath = Environment.getExternalStorageDirectory() + "/appmanager/eTimerShare/";
    private String fileName = "screenshot_analysis.png";
    private String detailPath = filePath + File.separator + fileName;

    /**
     * Starts a chooser limited to packageName, with the image at detailPath attached as a file
     * Uri, name as the text and a fixed subject. The file must already exist there; this class
     * does not create it.
     */
    public void actionShare_sms_email_facebook(String packageName, Activity activity, String name) {

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/jpg");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "ExampleApp Ride Share");
        shareIntent.putExtra(Intent.EXTRA_TEXT, name);
        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(detailPath)));
        // FLAG_ACTIVITY_NEW_TASK is set on the inner intent; the chooser that wraps it is what
        // activity starts.
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // setPackage limits the chooser to activities of that one package.
        shareIntent.setPackage(packageName);
        // The chooser title is the app_name string from a library R class.
        activity.startActivity(Intent.createChooser(shareIntent, getString(com.parry.zxing.R.string.app_name)));

        System.out.println("****3");
    }

    /**
     * Draws the drawable into a new bitmap of its intrinsic size. Width and height must be
     * positive, because Bitmap.createBitmap rejects zero or negative sizes.
     */
    public Bitmap drawableToBitmap(Drawable drawable) {
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        // Opaque drawables use RGB_565 at two bytes per pixel; any other opacity keeps an alpha
        // channel with ARGB_8888.
        Bitmap bitmap = Bitmap.createBitmap(width, height, drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        // Bounds must be set before draw; a drawable left with empty bounds draws nothing.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        return bitmap;
    }


    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the header labels in step with swipes as well as with taps and showdata.
        settitileText(position * 2);
    }

    @Override
    public void onClick(View v) {
        // cb_healthy moves to page 1 and bigdata_null back to page 0, each ignored while its label
        // is blank, which settitileText does for the page already shown.
        int id = v.getId();
        if (id == R.id.cb_healthy) {
            if (cb_healthy.getText().toString().equals("")) {
                return;
            }
            vp.setCurrentItem(1);
        } else if (id == R.id.bigdata_null) {
            if (bigdata_null.getText().toString().equals("")) {
                return;
            }
            vp.setCurrentItem(0);
        }
    }

    /**
     * Case 0 (steps page shown) blanks bigdata_null and offers sleep on cb_healthy; case 2 (sleep
     * page shown) offers steps on bigdata_null and blanks cb_healthy. Other values leave the
     * labels unchanged.
     */
    private void settitileText(int titleCase) {
        switch (titleCase) {
            case 0:
                bigdata_null.setText("");
                cb_bigdata.setText(getActivity().getString(R.string.steps_text));
                cb_healthy.setText(getActivity().getString(R.string.data_sleep));
                break;
            case 2:
                bigdata_null.setText(getActivity().getString(R.string.steps_text));
                cb_bigdata.setText(getActivity().getString(R.string.data_sleep));
                cb_healthy.setText("");
                break;
        }
    }

    /**
     * Rounds to the nearest pixel for positive input. Example: 10 dp at density 2.75 gives 27.5 +
     * 0.5 = 28.
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * type is a page index, 0 for steps and 1 for sleep. The switch happens without animation and
     * does nothing before onCreateView has set vp.
     */
    public void showdata(int type) {
        if (null != vp) {
            vp.setCurrentItem(type, false);
        }
    }

    @Override
    public void onDestroyView() {
        // Undoes what onCreateView set up, so the next onCreateView can register again without
        // EventBus throwing.
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        if (receiver != null) {
            // The receiver field is kept, so the next registerBroad reuses this same instance.
            getActivity().unregisterReceiver(receiver);
        }
        // A sync dialog left open would outlive the view, and its timeout would run detached.
        mHandler.removeCallbacks(runnable);
        if (null != loadingDialog) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * When today equals LAST7DAY_DATE, SYNCED is rewritten as "0#" plus the MAC. Nothing is done
     * when no MAC is stored.
     */
    @Override
    public void onResume() {
        super.onResume();
        String mac = SharedPreUtil.readPre(BaseApplication.getInstance(), "USER", "MAC");
        if (!StringUtils.isEmpty(mac)) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date());
            String date = getDateFormat.format(calendar.getTime());
            String last7DayDate = SharedPreUtil.readPre(BaseApplication.getInstance(), "LAST7DAY", "LAST7DAY_DATE");
            if (!StringUtils.isEmpty(last7DayDate) && last7DayDate.equals(date)) {
                if (!StringUtils.isEmpty(mac)) {
                    SharedPreUtil.savePre(BaseApplication.getInstance(), "ISFIRSTSYNCDATA", "SYNCED", "0#" + mac);
                }
            }
        }

    }


    /**
     * Inner class so it can read loadingDialog and call the refresh methods; it runs on the main
     * thread because registerReceiver is given no handler.
     */
    public class Bluttoothbroadcast extends BroadcastReceiver {
        public Bluttoothbroadcast() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Log.e("onReceive", action);
            //同步完成接收
            if ("com.landato.ACTION_SYNFINSH".equals(action)) {
                // step is a string from 1 to 6; 1 to 5 select progress texts and 6 means the sync
                // finished.
                String step = intent.getStringExtra("step");
                // With no dialog open, only step 6 has an effect: both charts are reloaded from
                // the database.
                if (null == loadingDialog) {
                    if (step.equals("6")) {
                        Log.e("eTimerdata","收到6广播");
                        initData();
                        initsleepData();
                    }
                } else if (null != loadingDialog && !StringUtils.isEmpty(step)) {
                    if (step.equals("1")) {
                        Log.e("eTimerdata","收到1广播");
                        loadingDialog.setText(getString(R.string.userdata_synchronize1));
                    } else if (step.equals("2")) {
                        Log.e("eTimerdata","收到2广播");
                        loadingDialog.setText(getString(R.string.userdata_synchronize2));
                    } else if (step.equals("3")) {
                        Log.e("eTimerdata","收到3广播");
                        loadingDialog.setText(getString(R.string.userdata_synchronize3));
                    } else if (step.equals("4")) {
                        Log.e("eTimerdata","收到4广播");
                        loadingDialog.setText(getString(R.string.userdata_synchronize4));
                    } else if (step.equals("5")) {
                        Log.e("eTimerdata","收到5广播");
                        loadingDialog.setText(getString(R.string.userdata_synchronize5));
                    } else if (step.equals("6")) {
                        Log.e("eTimerdata","收到6广播");
                        loadingDialog.setText(getString(R.string.userdata_synchronize_success));
                        // Closing is deferred by message 7 and the timeout check is removed, then
                        // both charts reload with the newly stored data.
                        Message message = new Message();
                        message.what = 7;
                        mHandler.sendMessageDelayed(message, 1000);
                        if (null != mHandler) {
                            mHandler.removeCallbacks(runnable);
                        }
                        initData();
                        initsleepData();
                    }
                }
            }
            //TimeDate Changed
            if ("com.jalrarel.ACTION_CHANGE_WATCH".equals(action) || Intent.ACTION_DATE_CHANGED.equals(action)) {
                // A date change or a device change shifts which seven days or which rows the
                // charts show, so both are rebuilt.
                initsleepData();//当手表发生改变时，重新刷新界面
                initData();
            }
            if ("com.landato.ACTION_SYNFINSH_SUCCESS".equals(action)) {
                // Only the steps chart is reloaded for this action.
                initData();
            }
            //MAC CHANGE
            if ("com.landato.ACTION_MACCHANGE".equals(action)) {
                // A MAC change means another device's rows, so both charts reload.
                initsleepData();
                initData();//当手机要切换用户的时候重新刷新界面
            }
            //没有可同步的数据
            if ("com.landato.ACTION_SYNNOTDATA".equals(action)) {
                // No data to sync: the dialog and timeout are cleared when the dialog is showing,
                // and the toast appears in every case.
                if (null != loadingDialog) {
                    if (loadingDialog.isShowing()) {
                        loadingDialog.setCancelable(true);
                        loadingDialog.dismiss();
                        loadingDialog = null;
                        if (null != mHandler) {
                            mHandler.removeCallbacks(runnable);
                        }
                    }
                }
                Toast.makeText(getActivity(), getString(R.string.now_is_null_syn), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Registers the single receiver for the sync, device and date actions below; it must be paired
     * with the unregisterReceiver in onDestroyView.
     */
    private void registerBroad() {
        if (receiver == null) {
            receiver = new Bluttoothbroadcast();
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.landato.ACTION_SYNFINSH");
        intentFilter.addAction("com.landato.ACTION_MACCHANGE");
        intentFilter.addAction("com.landato.ACTION_USERDATACHANGE");
        intentFilter.addAction("com.landato.ACTION_SYNNOTDATA");
        intentFilter.addAction("com.jalrarel.ACTION_CHANGE_WATCH");
        intentFilter.addAction(Intent.ACTION_DATE_CHANGED);
        intentFilter.addAction("com.landato.ACTION_SYNFINSH_SUCCESS");
        // Registered on the activity, so it keeps receiving while the fragment is off screen until
        // onDestroyView removes it.
        getActivity().registerReceiver(receiver, intentFilter);
    }


    //后7天数据同步标志位
    //是否有运动数据
    private boolean isHasLast1DaySportData = false;
    /**
     * isHasLastNDaySportData is true when a row whose Step is not the string 0 exists for the date
     * N days before today; sendSyncData resets and fills all six before the cascade reads them.
     */
    private boolean isHasLast2DaySportData = false;
    private boolean isHasLast3DaySportData = false;
    private boolean isHasLast4DaySportData = false;
    private boolean isHasLast5DaySportData = false;
    private boolean isHasLast6DaySportData = false;

    //是否有睡眠数据
    private boolean isHasLast1DaySleepData = false;
    /**
     * Same meaning for any sleep row of the date N days back.
     */
    private boolean isHasLast2DaySleepData = false;
    private boolean isHasLast3DaySleepData = false;
    private boolean isHasLast4DaySleepData = false;
    private boolean isHasLast5DaySleepData = false;
    private boolean isHasLast6DaySleepData = false;

    //是否有心率数据
    private boolean isHasLast1DayHeartData = false;
    /**
     * Same meaning for any heart-rate row of the date N days back.
     */
    private boolean isHasLast2DayHeartData = false;
    private boolean isHasLast3DayHeartData = false;
    private boolean isHasLast4DayHeartData = false;
    private boolean isHasLast5DayHeartData = false;
    private boolean isHasLast6DayHeartData = false;

    // 按类型向手表请求缺少的历史数据：3 运动，1 睡眠，2 心率
    public void sendSyncData(int sportORHartORSleepTag) {
        // Tags 3, 1 and 2 flag each of the six previous dates that already has rows, then ask the
        // device for a span of days chosen from the oldest missing date and the SYNCED preference;
        // tag 6 sends one fixed frame instead. Tags 1 and 2 read SHOWMAC through getActivity(), so
        // they need an attached fragment.
        if (null == db) {
            db = DBHelper.getInstance(BaseApplication.getInstance());
        }
        // Only rows whose Step is not the string 0 count here, and the stored MAC is always used,
        // never SHOWMAC.
        if (sportORHartORSleepTag == 3) {
            //运动数据进行同步 精确到日的获取
            List<RunData> runs = db.getRunDao().queryBuilder().where(RunDataDao.Properties.Mac.eq(SharedPreUtil.readPre(BaseApplication.getInstance(), "USER", "MAC")))
                    .where(RunDataDao.Properties.Step.notEq("0")).build().list();
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date());
            String todayDate = getDateFormat.format(calendar.getTime());
            Calendar calendar1 = Calendar.getInstance();
            // Setting DATE to its value minus N lets Calendar roll into the previous month or
            // year. Example: day 2 minus 3 becomes the day before the last day of the previous
            // month.
            calendar1.set(Calendar.DATE, calendar1.get(Calendar.DATE) - 1);
            String beforeDate = getDateFormat.format(calendar1.getTime());
            isHasLast1DaySportData = false;
            Calendar calendar2 = Calendar.getInstance();
            calendar2.set(Calendar.DATE, calendar2.get(Calendar.DATE) - 2);
            String beforeDate2 = getDateFormat.format(calendar2.getTime());
            isHasLast2DaySportData = false;
            Calendar calendar3 = Calendar.getInstance();
            calendar3.set(Calendar.DATE, calendar3.get(Calendar.DATE) - 3);
            String beforeDate3 = getDateFormat.format(calendar3.getTime());
            isHasLast3DaySportData = false;
            Calendar calendar4 = Calendar.getInstance();
            calendar4.set(Calendar.DATE, calendar4.get(Calendar.DATE) - 4);
            String beforeDate4 = getDateFormat.format(calendar4.getTime());
            isHasLast4DaySportData = false;
            Calendar calendar5 = Calendar.getInstance();
            calendar5.set(Calendar.DATE, calendar5.get(Calendar.DATE) - 5);
            String beforeDate5 = getDateFormat.format(calendar5.getTime());
            isHasLast5DaySportData = false;
            Calendar calendar6 = Calendar.getInstance();
            calendar6.set(Calendar.DATE, calendar6.get(Calendar.DATE) - 6);
            String beforeDate6 = getDateFormat.format(calendar6.getTime());
            isHasLast6DaySportData = false;

            // Each row is compared with all six dates, so one pass sets every flag.
            if (runs.size() > 0) {
                for (int i = 0; i < runs.size(); i++) {
                    String date = runs.get(i).getDate();
                    if (date.equals(beforeDate)) {
                        isHasLast1DaySportData = true;
                    }
                    if (date.equals(beforeDate2)) {
                        isHasLast2DaySportData = true;
                    }
                    if (date.equals(beforeDate3)) {
                        isHasLast3DaySportData = true;
                    }
                    if (date.equals(beforeDate4)) {
                        isHasLast4DaySportData = true;
                    }
                    if (date.equals(beforeDate5)) {
                        isHasLast5DaySportData = true;
                    }
                    if (date.equals(beforeDate6)) {
                        isHasLast6DaySportData = true;
                    }
                }
            }
            //再判断后7天数据是否全部同步成功
            if (!isHasLast6DaySportData) {
                // SYNCED holds a flag and a MAC joined by #, written as 0# followed by the MAC
                // throughout this class.
                String isFirstSyncData = SharedPreUtil.readPre(BaseApplication.getInstance(), "ISFIRSTSYNCDATA", "SYNCED");
                String mac = SharedPreUtil.readPre(BaseApplication.getInstance(), "USER", "MAC");
                String[] array = new String[2];
                // array stays two nulls when SYNCED is empty; the first branch below handles that
                // case before array is read.
                if (!StringUtils.isEmpty(isFirstSyncData)) {
                    array = isFirstSyncData.split("#");
                }
                // Oldest date missing: unless SYNCED is 1 with the current MAC, it is rewritten as
                // 0#mac, LAST7DAY_DATE is set seven days ahead and the full seven-day request is
                // sent; with 1#mac the cascade continues with the five-days-back flag.
                if (StringUtils.isEmpty(isFirstSyncData)) {
                    SharedPreUtil.savePre(BaseApplication.getInstance(), "ISFIRSTSYNCDATA", "SYNCED", 0 + "#" + mac);
                    // calendar still holds today here, so LAST7DAY_DATE becomes today + 7, the
                    // date onResume compares with.
                    calendar.add(Calendar.DATE, 7);
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                    String last7DayDate = dateFormat.format(calendar.getTime());
                    Log.e(TAG, "当前日期的后7天日期为 ---- " + last7DayDate);
                    SharedPreUtil.savePre(BaseApplication.getInstance(), "LAST7DAY", "LAST7DAY_DATE", last7DayDate);
                    sendLast7DaysData(3);
                } else if (array[0].equals(0 + "")) {
                    SharedPreUtil.savePre(BaseApplication.getInstance(), "ISFIRSTSYNCDATA", "SYNCED", 0 + "#" + mac);
                    calendar.add(Calendar.DATE, 7);
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                    String last7DayDate = dateFormat.format(calendar.getTime());
                    SharedPreUtil.savePre(BaseApplication.getInstance(), "LAST7DAY", "LAST7DAY_DATE", last7DayDate);
                    sendLast7DaysData(3);
                } else if (array[0].equals(1 + "") && !array[1].equals(mac)) {
                    //(不是第一次) 并且之前的mac中不包含当前的mac
                    SharedPreUtil.savePre(BaseApplication.getInstance(), "ISFIRSTSYNCDATA", "SYNCED", 0 + "#" + mac);
                    calendar.add(Calendar.DATE, 7);
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                    String last7DayDate = dateFormat.format(calendar.getTime());
                    SharedPreUtil.savePre(BaseApplication.getInstance(), "LAST7DAY", "LAST7DAY_DATE", last7DayDate);
                    sendLast7DaysData(3);
                } else {
                    //接下来要判断的是后六天的数据
                    getLast6DaysData(isHasLast5DaySportData, 3);
                }
            } else {
                //接下来要判断的是后六天的数据
                getLast6DaysData(isHasLast5DaySportData, 3);
            }
        } else if (sportORHartORSleepTag == 1) {
            //睡眠数据进行同步
            List<SleepData> sleeps;
            // Unlike the sport branch, sleep rows are matched on SHOWMAC when set and MAC
            // otherwise, with no value filter.
            if (SharedPreUtil.readPre(getActivity(), "USER", "SHOWMAC").equals("")) {
                sleeps = db.getSleepDao().queryBuilder().where(SleepDataDao.Properties.Mac.eq(SharedPreUtil.readPre(getActivity(), "USER", "MAC"))).build().list();
            } else {
                sleeps = db.getSleepDao().queryBuilder().where(SleepDataDao.Properties.Mac.eq(SharedPreUtil.readPre(getActivity(), "USER", "SHOWMAC"))).build().list();
            }
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date());
            String todayDate = getDateFormat.format(calendar.getTime());
            Calendar calendar1 = Calendar.getInstance();
            calendar1.set(Calendar.DATE, calendar1.get(Calendar.DATE) - 1);
            String beforeDate = getDateFormat.format(calendar1.getTime());
            isHasLast1DaySleepData = false;
            Calendar calendar2 = Calendar.getInstance();
            calendar2.set(Calendar.DATE, calendar2.get(Calendar.DATE) - 2);
            String beforeDate2 = getDateFormat.format(calendar2.getTime());
            isHasLast2DaySleepData = false;
            Calendar calendar3 = Calendar.getInstance();
            calendar3.set(Calendar.DATE, calendar3.get(Calendar.DATE) - 3);
            String beforeDate3 = getDateFormat.format(calendar3.getTime());
            isHasLast3DaySleepData = false;
            Calendar calendar4 = Calendar.getInstance();
            calendar4.set(Calendar.DATE, calendar4.get(Calendar.DATE) - 4);
            String beforeDate4 = getDateFormat.format(calendar4.getTime());
            isHasLast4DaySleepData = false;
            Calendar calendar5 = Calendar.getInstance();
            calendar5.set(Calendar.DATE, calendar5.get(Calendar.DATE) - 5);
            String beforeDate5 = getDateFormat.format(calendar5.getTime());
            isHasLast5DaySleepData = false;
            Calendar calendar6 = Calendar.getInstance();
            calendar6.set(Calendar.DATE, calendar6.get(Calendar.DATE) - 6);
            String beforeDate6 = getDateFormat.format(calendar6.getTime());
            isHasLast6DaySleepData = false;

            // Same flagging as the sport branch, on the sleep rows.
            if (sleeps.size() > 0) {
                for (int i = 0; i < sleeps.size(); i++) {
                    String date = sleeps.get(i).getDate();
                    if (date.equals(beforeDate)) {
                        isHasLast1DaySleepData = true;
                    }
                    if (date.equals(beforeDate2)) {
                        isHasLast2DaySleepData = true;
                    }
                    if (date.equals(beforeDate3)) {
                        isHasLast3DaySleepData = true;
                    }
                    if (date.equals(beforeDate4)) {
                        isHasLast4DaySleepData = true;
                    }
                    if (date.equals(beforeDate5)) {
                        isHasLast5DaySleepData = true;
                    }
                    if (date.equals(beforeDate6)) {
                        isHasLast6DaySleepData = true;
                    }
                }
            }
            //再判断后7天数据是否全部同步成功
            if (!isHasLast6DaySleepData) {
                String isFirstSyncData = SharedPreUtil.readPre(BaseApplication.getInstance(), "ISFIRSTSYNCDATA", "SYNCED");
                String mac = SharedPreUtil.readPre(BaseApplication.getInstance(), "USER", "MAC");
                String[] array = new String[2];
                if (!StringUtils.isEmpty(isFirstSyncData)) {
                    array = isFirstSyncData.split("#");
                }
                // Same decision as the sport branch, ending in a seven-day sleep request.
                if (StringUtils.isEmpty(isFirstSyncData)) {
                    SharedPreUtil.savePre(BaseApplication.getInstance(), "ISFIRSTSYNCDATA", "SYNCED", 0 + "#" + mac);
                    calendar.add(Calendar.DATE, 7);
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                    String last7DayDate = dateFormat.format(calendar.getTime());
                    Log.e(TAG, "当前日期的后6天日期为 ---- " + last7DayDate);
                    SharedPreUtil.savePre(BaseApplication.getInstance(), "LAST7DAY", "LAST7DAY_DATE", last7DayDate);
                    sendLast7DaysData(1);
                } else if (array[0].equals(0 + "")) {
                    SharedPreUtil.savePre(BaseApplication.getInstance(), "ISFIRSTSYNCDATA", "SYNCED", 0 + "#" + mac);
                    calendar.add(Calendar.DATE, 7);
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                    String last7DayDate = dateFormat.format(calendar.getTime());
                    Log.e(TAG, "当前日期的后6天日期为 ---- " + last7DayDate);
                    SharedPreUtil.savePre(BaseApplication.getInstance(), "LAST7DAY", "LAST7DAY_DATE", last7DayDate);
                    sendLast7DaysData(1);
                } else if (array[0].equals(1 + "") && !array[1].equals(mac)) {
                    //(不是第一次) 并且之前的mac中不包含当前的mac
                    SharedPreUtil.savePre(BaseApplication.getInstance(), "ISFIRSTSYNCDATA", "SYNCED", 0 + "#" + mac);
                    calendar.add(Calendar.DATE, 7);
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                    String last7DayDate = dateFormat.format(calendar.getTime());
                    Log.e(TAG, "当前日期的后6天日期为 ---- " + last7DayDate);
                    SharedPreUtil.savePre(BaseApplication.getInstance(), "LAST7DAY", "LAST7DAY_DATE", last7DayDate);
                    sendLast7DaysData(1);
                } else {
                    //接下来要判断的是后六天的数据
                    getLast6DaysData(isHasLast5DaySleepData, 1);
                }
            } else {
                //接下来要判断的是后六天的数据
                getLast6DaysData(isHasLast5DaySleepData, 1);
            }
        } else if (sportORHartORSleepTag == 2) {
            //心率数据进行同步
            List<HearData> hearts;
            // Heart rows use the same SHOWMAC-or-MAC rule as sleep.
            if (SharedPreUtil.readPre(getActivity(), "USER", "SHOWMAC").equals("")) {
                hearts = db.getHearDao().queryBuilder().where(HearDataDao.Properties.Mac.eq(SharedPreUtil.readPre(getActivity(), "USER", "MAC"))).build().list();
            } else {
                hearts = db.getHearDao().queryBuilder().where(HearDataDao.Properties.Mac.eq(SharedPreUtil.readPre(getActivity(), "USER", "SHOWMAC"))).build().list();
            }
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date());
            String todayDate = getDateFormat.format(calendar.getTime());
            Calendar calendar1 = Calendar.getInstance();
            calendar1.set(Calendar.DATE, calendar1.get(Calendar.DATE) - 1);
            String beforeDate = getDateFormat.format(calendar1.getTime());
            isHasLast1DayHeartData = false;
            Calendar calendar2 = Calendar.getInstance();
            calendar2.set(Calendar.DATE, calendar2.get(Calendar.DATE) - 2);
            String beforeDate2 = getDateFormat.format(calendar2.getTime());
            isHasLast2DayHeartData = false;
            Calendar calendar3 = Calendar.getInstance();
            calendar3.set(Calendar.DATE, calendar3.get(Calendar.DATE) - 3);
            String beforeDate3 = getDateFormat.format(calendar3.getTime());
            isHasLast3DayHeartData = false;
            Calendar calendar4 = Calendar.getInstance();
            calendar4.set(Calendar.DATE, calendar4.get(Calendar.DATE) - 4);
            String beforeDate4 = getDateFormat.format(calendar4.getTime());
            isHasLast4DayHeartData = false;
            Calendar calendar5 = Calendar.getInstance();
            calendar5.set(Calendar.DATE, calendar5.get(Calendar.DATE) - 5);
            String beforeDate5 = getDateFormat.format(calendar5.getTime());
            isHasLast5DayHeartData = false;
            Calendar calendar6 = Calendar.getInstance();
            calendar6.set(Calendar.DATE, calendar6.get(Calendar.DATE) - 6);
            String beforeDate6 = getDateFormat.format(calendar6.getTime());
            isHasLast6DayHeartData = false;

            // Same flagging as the other branches, on the heart rows.
            if (hearts.size() > 0) {
                for (int i = 0; i < hearts.size(); i++) {
                    String date = hearts.get(i).getDate();
                    if (date.equals(beforeDate)) {
                        isHasLast1DayHeartData = true;
                    }
                    if (date.equals(beforeDate2)) {
                        isHasLast2DayHeartData = true;
                    }
                    if (date.equals(beforeDate3)) {
                        isHasLast3DayHeartData = true;
                    }
                    if (date.equals(beforeDate4)) {
                        isHasLast4DayHeartData = true;
                    }
                    if (date.equals(beforeDate5)) {
                        isHasLast5DayHeartData = true;
                    }
                    if (date.equals(beforeDate6)) {
                        isHasLast6DayHeartData = true;
                    }
                }
            }
            //再判断后7天数据是否全部同步成功
            if (!isHasLast6DayHeartData) {
                String isFirstSyncData = SharedPreUtil.readPre(BaseApplication.getInstance(), "ISFIRSTSYNCDATA", "SYNCED");
                String mac = SharedPreUtil.readPre(BaseApplication.getInstance(), "USER", "MAC");
                String[] array = new String[2];
                if (!StringUtils.isEmpty(isFirstSyncData)) {
                    array = isFirstSyncData.split("#");
                }
                // Same decision again, ending in a seven-day heart request.
                if (StringUtils.isEmpty(isFirstSyncData)) {
                    SharedPreUtil.savePre(BaseApplication.getInstance(), "ISFIRSTSYNCDATA", "SYNCED", 0 + "#" + mac);
                    calendar.add(Calendar.DATE, 7);
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                    String last7DayDate = dateFormat.format(calendar.getTime());
                    Log.e(TAG, "当前日期的后6天日期为 ---- " + last7DayDate);
                    SharedPreUtil.savePre(BaseApplication.getInstance(), "LAST7DAY", "LAST7DAY_DATE", last7DayDate);
                    sendLast7DaysData(2);
                } else if (array[0].equals(0 + "")) {
                    SharedPreUtil.savePre(BaseApplication.getInstance(), "ISFIRSTSYNCDATA", "SYNCED", 0 + "#" + mac);
                    calendar.add(Calendar.DATE, 7);
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                    String last7DayDate = dateFormat.format(calendar.getTime());
                    Log.e(TAG, "当前日期的后6天日期为 ---- " + last7DayDate);
                    SharedPreUtil.savePre(BaseApplication.getInstance(), "LAST7DAY", "LAST7DAY_DATE", last7DayDate);
                    sendLast7DaysData(2);
                } else if (array[0].equals(1 + "") && !array[1].equals(mac)) {
                    //(不是第一次) 并且之前的mac中不包含当前的mac
                    SharedPreUtil.savePre(BaseApplication.getInstance(), "ISFIRSTSYNCDATA", "SYNCED", 0 + "#" + mac);
                    calendar.add(Calendar.DATE, 7);
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                    String last7DayDate = dateFormat.format(calendar.getTime());
                    Log.e(TAG, "当前日期的后6天日期为 ---- " + last7DayDate);
                    SharedPreUtil.savePre(BaseApplication.getInstance(), "LAST7DAY", "LAST7DAY_DATE", last7DayDate);
                    sendLast7DaysData(2);
                } else {
                    //接下来要判断的是后六天的数据
                    getLast6DaysData(isHasLast5DayHeartData, 2);
                }
            } else {
                //接下来要判断的是后六天的数据
                getLast6DaysData(isHasLast5DayHeartData, 2);
            }
        } else if (sportORHartORSleepTag == 6) {
            // A one-byte payload with no date fields, and no day count is stored for it.
            byte[] data1 = {6};
            L2Bean l2Bean = new L2Bean();
            byte[] send_data = l2Bean.L2Pack(BluetoothMtkChat.CATALOG_SYNC, BluetoothMtkChat.KEY_SYNC, data1);
            Log.e(TAG, "第1天--" + UtilsLX.bytesToHexString(send_data));
            // writeToDevice is given true for every frame written in this class.
            MainService.getInstance().writeToDevice(send_data, true);
        }
    }


    /**
     * Queues three request frames for one data type: today, then the dates that DateUtil builds
     * with offsets 1 and 2. Each seven-byte payload holds the tag, year minus 2000, month, day,
     * hour, minute and second, and frames are written newest first.
     */
    private void sendLast3DaysData(int tag) {
        if (tag == 3) {
            // The day count goes into the matching BaseApplication field before any frame is
            // written; a tag other than 1, 2 or 3 still sends frames but stores no count.
            BaseApplication.needGetSportDayNum = 3;
        } else if (tag == 1) {
            BaseApplication.needGetSleepDayNum = 3;
        } else if (tag == 2) {
            BaseApplication.needGetHeartDayNum = 3;
        }
        final byte[] data1 = new byte[7];

        data1[0] = (byte) tag;
        // Years travel as an offset from 2000, so year 2000 + n becomes byte n; the cast keeps the
        // low eight bits.
        data1[1] = (byte) (DateUtil.getYear() - 2000);// year
        data1[2] = (byte) DateUtil.getMonth(); // month
        data1[3] = (byte) DateUtil.getCurrentMonthDay();// day
        data1[4] = (byte) DateUtil.getHour();// hour
        data1[5] = (byte) DateUtil.getMinute();// min
        // Seconds come from the epoch clock. Example: 123456 ms gives 123 s, and 123 % 60 = 3.
        data1[6] = (byte) (System.currentTimeMillis() / 1000 % 60);// sec
        L2Bean l2Bean = new L2Bean();
        byte[] send_data = l2Bean.L2Pack(BluetoothMtkChat.CATALOG_SYNC, BluetoothMtkChat.KEY_SYNC, data1);
        // Each frame is packed by its own L2Bean with the sync catalog and key before it is
        // written.
        MainService.getInstance().writeToDevice(send_data, true);

        final byte[] data2 = new byte[7];

        data2[0] = (byte) (tag);// mode
        // Hour, minute and second are the current time on every frame; only the date fields change
        // with the offset.
        data2[1] = (byte) (DateUtil.getLastDateYear(1) - 2000);// year
        data2[2] = (byte) DateUtil.getLastDateMonth(1); // month
        data2[3] = (byte) DateUtil.getCurrentMonthLastOneDay(1);// day
        data2[4] = (byte) DateUtil.getHour();// hour
        data2[5] = (byte) DateUtil.getMinute();// min
        data2[6] = (byte) (System.currentTimeMillis() / 1000 % 60);// sec
        L2Bean l2Bean2 = new L2Bean();
        byte[] send_data2 = l2Bean2.L2Pack(BluetoothMtkChat.CATALOG_SYNC, BluetoothMtkChat.KEY_SYNC, data2);
        MainService.getInstance().writeToDevice(send_data2, true);

        final byte[] data3 = new byte[7];

        data3[0] = (byte) (tag);// mode
        data3[1] = (byte) (DateUtil.getLastDateYear(2) - 2000);// year
        data3[2] = (byte) DateUtil.getLastDateMonth(2); // month
        data3[3] = (byte) DateUtil.getCurrentMonthLastOneDay(2);// day
        data3[4] = (byte) DateUtil.getHour();// hour
        data3[5] = (byte) DateUtil.getMinute();// min
        data3[6] = (byte) (System.currentTimeMillis() / 1000 % 60);// sec
        L2Bean l2Bean3 = new L2Bean();
        byte[] send_data3 = l2Bean3.L2Pack(BluetoothMtkChat.CATALOG_SYNC, BluetoothMtkChat.KEY_SYNC, data3);
        MainService.getInstance().writeToDevice(send_data3, true);
    }

    /**
     * Same frames as sendLast3DaysData, extended to offset 3, with 4 stored as the day count.
     */
    private void sendLast4DaysData(int tag) {
        if (tag == 3) {
            BaseApplication.needGetSportDayNum = 4;
        } else if (tag == 1) {
            BaseApplication.needGetSleepDayNum = 4;
        } else if (tag == 2) {
            BaseApplication.needGetHeartDayNum = 4;
        }
        final byte[] data1 = new byte[7];

        data1[0] = (byte) tag;
        data1[1] = (byte) (DateUtil.getYear() - 2000);// year
        data1[2] = (byte) DateUtil.getMonth(); // month
        data1[3] = (byte) DateUtil.getCurrentMonthDay();// day
        data1[4] = (byte) DateUtil.getHour();// hour
        data1[5] = (byte) DateUtil.getMinute();// min
        data1[6] = (byte) (System.currentTimeMillis() / 1000 % 60);// sec
        L2Bean l2Bean = new L2Bean();
        byte[] send_data = l2Bean.L2Pack(BluetoothMtkChat.CATALOG_SYNC, BluetoothMtkChat.KEY_SYNC, data1);
        MainService.getInstance().writeToDevice(send_data, true);

        final byte[] data2 = new byte[7];

        data2[0] = (byte) (tag);// mode
        data2[1] = (byte) (DateUtil.getLastDateYear(1) - 2000);// year
        data2[2] = (byte) DateUtil.getLastDateMonth(1); // month
        data2[3] = (byte) DateUtil.getCurrentMonthLastOneDay(1);// day
        data2[4] = (byte) DateUtil.getHour();// hour
        data2[5] = (byte) DateUtil.getMinute();// min
        data2[6] = (byte) (System.currentTimeMillis() / 1000 % 60);// sec
        L2Bean l2Bean2 = new L2Bean();
        byte[] send_data2 = l2Bean2.L2Pack(BluetoothMtkChat.CATALOG_SYNC, BluetoothMtkChat.KEY_SYNC, data2);
        MainService.getInstance().writeToDevice(send_data2, true);

        final byte[] data3 = new byte[7];

        data3[0] = (byte) (tag);// mode
        data3[1] = (byte) (DateUtil.getLastDateYear(2) - 2000);// year
        data3[2] = (byte) DateUtil.getLastDateMonth(2); // month
        data3[3] = (byte) DateUtil.getCurrentMonthLastOneDay(2);// day
        data3[4] = (byte) DateUtil.getHour();// hour
        data3[5] = (byte) DateUtil.getMinute();// min
        data3[6] = (byte) (System.currentTimeMillis() / 1000 % 60);// sec
        L2Bean l2Bean3 = new L2Bean();
        byte[] send_data3 = l2Bean3.L2Pack(BluetoothMtkChat.CATALOG_SYNC, BluetoothMtkChat.KEY_SYNC, data3);
        MainService.getInstance().writeToDevice(send_data3, true);

        final byte[] data4 = new byte[7];

        data4[0] = (byte) (tag);// mode
        data4[1] = (byte) (DateUtil.getLastDateYear(3) - 2000);// year
        data4[2] = (byte) DateUtil.getLastDateMonth(3); // month
        data4[3] = (byte) DateUtil.getCurrentMonthLastOneDay(3);// day
        data4[4] = (byte) DateUtil.getHour();// hour
        data4[5] = (byte) DateUtil.getMinute();// min
        data4[6] = (byte) (System.currentTimeMillis() / 1000 % 60);// sec
        L2Bean l2Bean4 = new L2Bean();
        byte[] send_data4 = l2Bean4.L2Pack(BluetoothMtkChat.CATALOG_SYNC, BluetoothMtkChat.KEY_SYNC, data4);
        MainService.getInstance().writeToDevice(send_data4, true);
    }

    /**
     * Five frames, offsets 0 to 4, with 5 stored as the day count.
     */
    private void sendLast5DaysData(int tag) {
        if (tag == 3) {
            BaseApplication.needGetSportDayNum = 5;
        } else if (tag == 1) {
            BaseApplication.needGetSleepDayNum = 5;
        } else if (tag == 2) {
            BaseApplication.needGetHeartDayNum = 5;
        }
        final byte[] data1 = new byte[7];

        data1[0] = (byte) tag;
        data1[1] = (byte) (DateUtil.getYear() - 2000);// year
        data1[2] = (byte) DateUtil.getMonth(); // month
        data1[3] = (byte) DateUtil.getCurrentMonthDay();// day
        data1[4] = (byte) DateUtil.getHour();// hour
        data1[5] = (byte) DateUtil.getMinute();// min
        data1[6] = (byte) (System.currentTimeMillis() / 1000 % 60);// sec
        L2Bean l2Bean = new L2Bean();
        byte[] send_data = l2Bean.L2Pack(BluetoothMtkChat.CATALOG_SYNC, BluetoothMtkChat.KEY_SYNC, data1);
        MainService.getInstance().writeToDevice(send_data, true);

        final byte[] data2 = new byte[7];

        data2[0] = (byte) (tag);// mode
        data2[1] = (byte) (DateUtil.getLastDateYear(1) - 2000);// year
        data2[2] = (byte) DateUtil.getLastDateMonth(1); // month
        data2[3] = (byte) DateUtil.getCurrentMonthLastOneDay(1);// day
        data2[4] = (byte) DateUtil.getHour();// hour
        data2[5] = (byte) DateUtil.getMinute();// min
        data2[6] = (byte) (System.currentTimeMillis() / 1000 % 60);// sec
        L2Bean l2Bean2 = new L2Bean();
        byte[] send_data2 = l2Bean2.L2Pack(BluetoothMtkChat.CATALOG_SYNC, BluetoothMtkChat.KEY_SYNC, data2);
        MainService.getInstance().writeToDevice(send_data2, true);

        final byte[] data3 = new byte[7];

        data3[0] = (byte) (tag);// mode
        data3[1] = (byte) (DateUtil.getLastDateYear(2) - 2000);// year
        data3[2] = (byte) DateUtil.getLastDateMonth(2); // month
        data3[3] = (byte) DateUtil.getCurrentMonthLastOneDay(2);// day
        data3[4] = (byte) DateUtil.getHour();// hour
        data3[5] = (byte) DateUtil.getMinute();// min
        data3[6] = (byte) (System.currentTimeMillis() / 1000 % 60);// sec
        L2Bean l2Bean3 = new L2Bean();
        byte[] send_data3 = l2Bean3.L2Pack(BluetoothMtkChat.CATALOG_SYNC, BluetoothMtkChat.KEY_SYNC, data3);
        MainService.getInstance().writeToDevice(send_data3, true);

        final byte[] data4 = new byte[7];

        data4[0] = (byte) (tag);// mode
        data4[1] = (byte) (DateUtil.getLastDateYear(3) - 2000);// year
        data4[2] = (byte) DateUtil.getLastDateMonth(3); // month
        data4[3] = (byte) DateUtil.getCurrentMonthLastOneDay(3);// day
        data4[4] = (byte) DateUtil.getHour();// hour
        data4[5] = (byte) DateUtil.getMinute();// min
        data4[6] = (byte) (System.currentTimeMillis() / 1000 % 60);// sec
        L2Bean l2Bean4 = new L2Bean();
        byte[] send_data4 = l2Bean4.L2Pack(BluetoothMtkChat.CATALOG_SYNC, BluetoothMtkChat.KEY_SYNC, data4);
        MainService.getInstance().writeToDevice(send_data4, true);

        final byte[] data5 = new byte[7];

        data5[0] = (byte) (tag);// mode
        data5[1] = (byte) (DateUtil.getLastDateYear(4) - 2000);// year
        data5[2] = (byte) DateUtil.getLastDateMonth(4); // month
        data5[3] = (byte) DateUtil.getCurrentMonthLastOneDay(4);// day
        data5[4] = (byte) DateUtil.getHour();// hour
        data5[5] = (byte) DateUtil.getMinute();// min
        data5[6] = (byte) (System.currentTimeMillis() / 1000 % 60);// sec
        L2Bean l2Bean5 = new L2Bean();
        byte[] send_data5 = l2Bean5.L2Pack(BluetoothMtkChat.CATALOG_SYNC, BluetoothMtkChat.KEY_SYNC, data5);
        MainService.getInstance().writeToDevice(send_data5, true);
    }

    /**
     * Six frames, offsets 0 to 5, with 6 stored as the day count.
     */
    private void sendLast6DaysData(int tag) {
        if (tag == 3) {
            BaseApplication.needGetSportDayNum = 6;
        } else if (tag == 1) {
            BaseApplication.needGetSleepDayNum = 6;
        } else if (tag == 2) {
            BaseApplication.needGetHeartDayNum = 6;
        }
        final byte[] data1 = new byte[7];

        data1[0] = (byte) tag;
        data1[1] = (byte) (DateUtil.getYear() - 2000);// year
        data1[2] = (byte) DateUtil.getMonth(); // month
        data1[3] = (byte) DateUtil.getCurrentMonthDay();// day
        data1[4] = (byte) DateUtil.getHour();// hour
        data1[5] = (byte) DateUtil.getMinute();// min
        data1[6] = (byte) (System.currentTimeMillis() / 1000 % 60);// sec
        L2Bean l2Bean = new L2Bean();
        byte[] send_data = l2Bean.L2Pack(BluetoothMtkChat.CATALOG_SYNC, BluetoothMtkChat.KEY_SYNC, data1);
        MainService.getInstance().writeToDevice(send_data, true);

        final byte[] data2 = new byte[7];

        data2[0] = (byte) (tag);// mode
        data2[1] = (byte) (DateUtil.getLastDateYear(1) - 2000);// year
        data2[2] = (byte) DateUtil.getLastDateMonth(1); // month
        data2[3] = (byte) DateUtil.getCurrentMonthLastOneDay(1);// day
        data2[4] = (byte) DateUtil.getHour();// hour
        data2[5] = (byte) DateUtil.getMinute();// min
        data2[6] = (byte) (System.currentTimeMillis() / 1000 % 60);// sec
        L2Bean l2Bean2 = new L2Bean();
        byte[] send_data2 = l2Bean2.L2Pack(BluetoothMtkChat.CATALOG_SYNC, BluetoothMtkChat.KEY_SYNC, data2);
        MainService.getInstance().writeToDevice(send_data2, true);

        final byte[] data3 = new byte[7];

        data3[0] = (byte) (tag);// mode
        data3[1] = (byte) (DateUtil.getLastDateYear(2) - 2000);// year
        data3[2] = (byte) DateUtil.getLastDateMonth(2); // month
        data3[3] = (byte) DateUtil.getCurrentMonthLastOneDay(2);// day
        data3[4] = (byte) DateUtil.getHour();// hour
        data3[5] = (byte) DateUtil.getMinute();// min
        data3[6] = (byte) (System.currentTimeMillis() / 1000 % 60);// sec
        L2Bean l2Bean3 = new L2Bean();
        byte[] send_data3 = l2Bean3.L2Pack(BluetoothMtkChat.CATALOG_SYNC, BluetoothMtkChat.KEY_SYNC, data3);
        MainService.getInstance().writeToDevice(send_data3, true);

        final byte[] data4 = new byte[7];

        data4[0] = (byte) (tag);// mode
        data4[1] = (byte) (DateUtil.getLastDateYear(3) - 2000);// year
        data4[2] = (byte) DateUtil.getLastDateMonth(3); // month
        data4[3] = (byte) DateUtil.getCurrentMonthLastOneDay(3);// day
        data4[4] = (byte) DateUtil.getHour();// hour
        data4[5] = (byte) DateUtil.getMinute();// min
        data4[6] = (byte) (System.currentTimeMillis() / 1000 % 60);// sec
        L2Bean l2Bean4 = new L2Bean();
        byte[] send_data4 = l2Bean4.L2Pack(BluetoothMtkChat.CATALOG_SYNC, BluetoothMtkChat.KEY_SYNC, data4);
        MainService.getInstance().writeToDevice(send_data4, true);

        final byte[] data5 = new byte[7];

        data5[0] = (byte) (tag);// mode
        data5[1] = (byte) (DateUtil.getLastDateYear(4) - 2000);// year
        data5[2] = (byte) DateUtil.getLastDateMonth(4); // month
        data5[3] = (byte) DateUtil.getCurrentMonthLastOneDay(4);// day
        data5[4] = (byte) DateUtil.getHour();// hour
        data5[5] = (byte) DateUtil.getMinute();// min
        data5[6] = (byte) (System.currentTimeMillis() / 1000 % 60);// sec
        L2Bean l2Bean5 = new L2Bean();
        byte[] send_data5 = l2Bean5.L2Pack(BluetoothMtkChat.CATALOG_SYNC, BluetoothMtkChat.KEY_SYNC, data5);
        MainService.getInstance().writeToDevice(send_data5, true);

        final byte[] data6 = new byte[7];

        data6[0] = (byte) (tag);// mode
        data6[1] = (byte) (DateUtil.getLastDateYear(5) - 2000);// year
        data6[2] = (byte) DateUtil.getLastDateMonth(5); // month
        data6[3] = (byte) DateUtil.getCurrentMonthLastOneDay(5);// day
        data6[4] = (byte) DateUtil.getHour();// hour
        data6[5] = (byte) DateUtil.getMinute();// min
        data6[6] = (byte) (System.currentTimeMillis() / 1000 % 60);// sec
        L2Bean l2Bean6 = new L2Bean();
        byte[] send_data6 = l2Bean6.L2Pack(BluetoothMtkChat.CATALOG_SYNC, BluetoothMtkChat.KEY_SYNC, data6);
        MainService.getInstance().writeToDevice(send_data6, true);
    }


    /**
     * Seven frames, offsets 0 to 6, with 7 stored as the day count; each packed frame is also
     * logged as hex.
     */
    private void sendLast7DaysData(int tag) {
        if (tag == 3) {
            BaseApplication.needGetSportDayNum = 7;
        } else if (tag == 1) {
            BaseApplication.needGetSleepDayNum = 7;
        } else if (tag == 2) {
            BaseApplication.needGetHeartDayNum = 7;
        }

        final byte[] data1 = new byte[7];

        data1[0] = (byte) tag;
        data1[1] = (byte) (DateUtil.getYear() - 2000);// year
        data1[2] = (byte) DateUtil.getMonth(); // month
        data1[3] = (byte) DateUtil.getCurrentMonthDay();// day
        data1[4] = (byte) DateUtil.getHour();// hour
        data1[5] = (byte) DateUtil.getMinute();// min
        data1[6] = (byte) (System.currentTimeMillis() / 1000 % 60);// sec
        L2Bean l2Bean = new L2Bean();
        byte[] send_data = l2Bean.L2Pack(BluetoothMtkChat.CATALOG_SYNC, BluetoothMtkChat.KEY_SYNC, data1);
        Log.e(TAG, "第1天--" + UtilsLX.bytesToHexString(send_data));
        MainService.getInstance().writeToDevice(send_data, true);

        final byte[] data2 = new byte[7];

        data2[0] = (byte) (tag);// mode
        data2[1] = (byte) (DateUtil.getLastDateYear(1) - 2000);// year
        data2[2] = (byte) DateUtil.getLastDateMonth(1); // month
        data2[3] = (byte) DateUtil.getCurrentMonthLastOneDay(1);// day
        data2[4] = (byte) DateUtil.getHour();// hour
        data2[5] = (byte) DateUtil.getMinute();// min
        data2[6] = (byte) (System.currentTimeMillis() / 1000 % 60);// sec
        L2Bean l2Bean2 = new L2Bean();
        byte[] send_data2 = l2Bean2.L2Pack(BluetoothMtkChat.CATALOG_SYNC, BluetoothMtkChat.KEY_SYNC, data2);
        UtilsLX.bytesToHexString(send_data2);
        Log.e(TAG, "第2天--" + UtilsLX.bytesToHexString(send_data2));
        MainService.getInstance().writeToDevice(send_data2, true);

        final byte[] data3 = new byte[7];

        data3[0] = (byte) (tag);// mode
        data3[1] = (byte) (DateUtil.getLastDateYear(2) - 2000);// year
        data3[2] = (byte) DateUtil.getLastDateMonth(2); // month
        data3[3] = (byte) DateUtil.getCurrentMonthLastOneDay(2);// day
        data3[4] = (byte) DateUtil.getHour();// hour
        data3[5] = (byte) DateUtil.getMinute();// min
        data3[6] = (byte) (System.currentTimeMillis() / 1000 % 60);// sec
        L2Bean l2Bean3 = new L2Bean();
        byte[] send_data3 = l2Bean3.L2Pack(BluetoothMtkChat.CATALOG_SYNC, BluetoothMtkChat.KEY_SYNC, data3);
        UtilsLX.bytesToHexString(send_data3);
        Log.e(TAG, "第3天--" + UtilsLX.bytesToHexString(send_data3));
        MainService.getInstance().writeToDevice(send_data3, true);

        final byte[] data4 = new byte[7];

        data4[0] = (byte) (tag);// mode
        data4[1] = (byte) (DateUtil.getLastDateYear(3) - 2000);// year
        data4[2] = (byte) DateUtil.getLastDateMonth(3); // month
        data4[3] = (byte) DateUtil.getCurrentMonthLastOneDay(3);// day
        data4[4] = (byte) DateUtil.getHour();// hour
        data4[5] = (byte) DateUtil.getMinute();// min
        data4[6] = (byte) (System.currentTimeMillis() / 1000 % 60);// sec
        L2Bean l2Bean4 = new L2Bean();
        byte[] send_data4 = l2Bean4.L2Pack(BluetoothMtkChat.CATALOG_SYNC, BluetoothMtkChat.KEY_SYNC, data4);
        UtilsLX.bytesToHexString(send_data4);
        Log.e(TAG, "第4天--" + UtilsLX.bytesToHexString(send_data4));
        MainService.getInstance().writeToDevice(send_data4, true);

        final byte[] data5 = new byte[7];

        data5[0] = (byte) (tag);// mode
        data5[1] = (byte) (DateUtil.getLastDateYear(4) - 2000);// year
        data5[2] = (byte) DateUtil.getLastDateMonth(4); // month
        data5[3] = (byte) DateUtil.getCurrentMonthLastOneDay(4);// day
        data5[4] = (byte) DateUtil.getHour();// hour
        data5[5] = (byte) DateUtil.getMinute();// min
        data5[6] = (byte) (System.currentTimeMillis() / 1000 % 60);// sec
        L2Bean l2Bean5 = new L2Bean();
        byte[] send_data5 = l2Bean5.L2Pack(BluetoothMtkChat.CATALOG_SYNC, BluetoothMtkChat.KEY_SYNC, data5);
        Log.e(TAG, "第5天--" + UtilsLX.bytesToHexString(send_data5));
        MainService.getInstance().writeToDevice(send_data5, true);

        final byte[] data6 = new byte[7];

        data6[0] = (byte) (tag);// mode
        data6[1] = (byte) (DateUtil.getLastDateYear(5) - 2000);// year
        data6[2] = (byte) DateUtil.getLastDateMonth(5); // month
        data6[3] = (byte) DateUtil.getCurrentMonthLastOneDay(5);// day
        data6[4] = (byte) DateUtil.getHour();// hour
        data6[5] = (byte) DateUtil.getMinute();// min
        data6[6] = (byte) (System.currentTimeMillis() / 1000 % 60);// sec
        L2Bean l2Bean6 = new L2Bean();
        byte[] send_data6 = l2Bean6.L2Pack(BluetoothMtkChat.CATALOG_SYNC, BluetoothMtkChat.KEY_SYNC, data6);
        Log.e(TAG, "第6天--" + UtilsLX.bytesToHexString(send_data6));
        MainService.getInstance().writeToDevice(send_data6, true);

        final byte[] data7 = new byte[7];

        data7[0] = (byte) (tag);// mode
        data7[1] = (byte) (DateUtil.getLastDateYear(6) - 2000);// year
        data7[2] = (byte) DateUtil.getLastDateMonth(6); // month
        data7[3] = (byte) DateUtil.getCurrentMonthLastOneDay(6);// day
        data7[4] = (byte) DateUtil.getHour();// hour
        data7[5] = (byte) DateUtil.getMinute();// min
        data7[6] = (byte) (System.currentTimeMillis() / 1000 % 60);// sec
        L2Bean l2Bean7 = new L2Bean();
        byte[] send_data7 = l2Bean7.L2Pack(BluetoothMtkChat.CATALOG_SYNC, BluetoothMtkChat.KEY_SYNC, data7);
        Log.e(TAG, "第7天--" + UtilsLX.bytesToHexString(send_data7));
        MainService.getInstance().writeToDevice(send_data7, true);
    }

    /**
     * Cascade step for the date five days back. If that date is missing and SYNCED is not 1 with
     * the current MAC, a six-day request is sent and LAST7DAY_DATE becomes today + 6; otherwise
     * getLast5DaysData gets the four-days-back flag of the same type.
     */
    private void getLast6DaysData(Boolean hasData, int tag) {
        if (!hasData) {
            //最后6天中均被没有
            String isFirstSyncData = SharedPreUtil.readPre(BaseApplication.getInstance(), "ISFIRSTSYNCDATA", "SYNCED");
            String mac = SharedPreUtil.readPre(BaseApplication.getInstance(), "USER", "MAC");
            String[] array = new String[2];
            if (!StringUtils.isEmpty(isFirstSyncData)) {
                array = isFirstSyncData.split("#");
            }
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date());
            String todayDate = getDateFormat.format(calendar.getTime());

            // Empty SYNCED, a 0 flag, or a 1 flag with another MAC all take the same path and
            // leave SYNCED as 0#mac.
            if (StringUtils.isEmpty(isFirstSyncData)) {
                SharedPreUtil.savePre(BaseApplication.getInstance(), "ISFIRSTSYNCDATA", "SYNCED", 0 + "#" + mac);
                // Six days ahead, matching the six-day request. Example: with today as day D,
                // LAST7DAY_DATE becomes D + 6 in yyyy-MM-dd.
                calendar.add(Calendar.DATE, 6);
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                String last6DayDate = dateFormat.format(calendar.getTime());
                Log.e(TAG, "当前日期的后6天日期为 ---- " + last6DayDate);
                SharedPreUtil.savePre(BaseApplication.getInstance(), "LAST7DAY", "LAST7DAY_DATE", last6DayDate);
                if (tag == 3) {
                    sendLast6DaysData(3);
                } else if (tag == 1) {
                    sendLast6DaysData(1);
                } else if (tag == 2) {
                    sendLast6DaysData(2);
                }
            } else if (array[0].equals(0 + "")) {
                SharedPreUtil.savePre(BaseApplication.getInstance(), "ISFIRSTSYNCDATA", "SYNCED", 0 + "#" + mac);
                calendar.add(Calendar.DATE, 6);
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                String last6DayDate = dateFormat.format(calendar.getTime());
                Log.e(TAG, "当前日期的后6天日期为 ---- " + last6DayDate);
                SharedPreUtil.savePre(BaseApplication.getInstance(), "LAST7DAY", "LAST7DAY_DATE", last6DayDate);
                if (tag == 3) {
                    sendLast6DaysData(3);
                } else if (tag == 1) {
                    sendLast6DaysData(1);
                } else if (tag == 2) {
                    sendLast6DaysData(2);
                }
            } else if (array[0].equals(1 + "") && !array[1].equals(mac)) {
                //(不是第一次) 并且之前的mac中不包含当前的mac
                SharedPreUtil.savePre(BaseApplication.getInstance(), "ISFIRSTSYNCDATA", "SYNCED", 0 + "#" + mac);
                calendar.add(Calendar.DATE, 6);
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                String last6DayDate = dateFormat.format(calendar.getTime());
                Log.e(TAG, "当前日期的后6天日期为 ---- " + last6DayDate);
                SharedPreUtil.savePre(BaseApplication.getInstance(), "LAST7DAY", "LAST7DAY_DATE", last6DayDate);
                if (tag == 3) {
                    sendLast6DaysData(3);
                } else if (tag == 1) {
                    sendLast6DaysData(1);
                } else if (tag == 2) {
                    sendLast6DaysData(2);
                }
            } else {
                //接下来要判断的是后5天的数据
                if (tag == 3) {
                    // The tag picks which type's next flag is passed on; a tag outside 1, 2 and 3
                    // ends the cascade here with nothing sent.
                    getLast5DaysData(isHasLast4DaySportData, tag);
                } else if (tag == 1) {
                    getLast5DaysData(isHasLast4DaySleepData, tag);
                } else if (tag == 2) {
                    getLast5DaysData(isHasLast4DayHeartData, tag);
                }
            }
        } else {
            //接下来要判断的是后5天的数据
            if (tag == 3) {
                getLast5DaysData(isHasLast4DaySportData, tag);
            } else if (tag == 1) {
                getLast5DaysData(isHasLast4DaySleepData, tag);
            } else if (tag == 2) {
                getLast5DaysData(isHasLast4DayHeartData, tag);
            }
        }
    }

    /**
     * Cascade step for four days back: it either sends five days and stores today + 5, or passes
     * the three-days-back flag to getLast4DaysData.
     */
    private void getLast5DaysData(Boolean hasData, int tag) {
        if (!hasData) {
            //最后5天中均被没有
            String isFirstSyncData = SharedPreUtil.readPre(BaseApplication.getInstance(), "ISFIRSTSYNCDATA", "SYNCED");
            String mac = SharedPreUtil.readPre(BaseApplication.getInstance(), "USER", "MAC");
            String[] array = new String[2];
            if (!StringUtils.isEmpty(isFirstSyncData)) {
                array = isFirstSyncData.split("#");
            }
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date());
            String todayDate = getDateFormat.format(calendar.getTime());

            if (StringUtils.isEmpty(isFirstSyncData)) {
                SharedPreUtil.savePre(BaseApplication.getInstance(), "ISFIRSTSYNCDATA", "SYNCED", 0 + "#" + mac);
                // Five days ahead, matching the five-day request.
                calendar.add(Calendar.DATE, 5);
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                String last5DayDate = dateFormat.format(calendar.getTime());
                Log.e(TAG, "当前日期的后6天日期为 ---- " + last5DayDate);
                SharedPreUtil.savePre(BaseApplication.getInstance(), "LAST7DAY", "LAST7DAY_DATE", last5DayDate);
                if (tag == 3) {
                    sendLast5DaysData(3);
                } else if (tag == 1) {
                    sendLast5DaysData(1);
                } else if (tag == 2) {
                    sendLast5DaysData(2);
                }
            } else if (array[0].equals(0 + "")) {
                SharedPreUtil.savePre(BaseApplication.getInstance(), "ISFIRSTSYNCDATA", "SYNCED", 0 + "#" + mac);
                calendar.add(Calendar.DATE, 5);
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                String last5DayDate = dateFormat.format(calendar.getTime());
                Log.e(TAG, "当前日期的后6天日期为 ---- " + last5DayDate);
                SharedPreUtil.savePre(BaseApplication.getInstance(), "LAST7DAY", "LAST7DAY_DATE", last5DayDate);
                if (tag == 3) {
                    sendLast5DaysData(3);
                } else if (tag == 1) {
                    sendLast5DaysData(1);
                } else if (tag == 2) {
                    sendLast5DaysData(2);
                }
            } else if (array[0].equals(1 + "") && !array[1].equals(mac)) {
                //(不是第一次) 并且之前的mac中不包含当前的mac
                SharedPreUtil.savePre(BaseApplication.getInstance(), "ISFIRSTSYNCDATA", "SYNCED", 0 + "#" + mac);
                calendar.add(Calendar.DATE, 5);
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                String last5DayDate = dateFormat.format(calendar.getTime());
                Log.e(TAG, "当前日期的后6天日期为 ---- " + last5DayDate);
                SharedPreUtil.savePre(BaseApplication.getInstance(), "LAST7DAY", "LAST7DAY_DATE", last5DayDate);
                if (tag == 3) {
                    sendLast5DaysData(3);
                } else if (tag == 1) {
                    sendLast5DaysData(1);
                } else if (tag == 2) {
                    sendLast5DaysData(2);
                }
            } else {
                //接下来要判断的是后4天的数据
                if (tag == 3) {
                    getLast4DaysData(isHasLast3DaySportData, tag);
                } else if (tag == 1) {
                    getLast4DaysData(isHasLast3DaySleepData, tag);
                } else if (tag == 2) {
                    getLast4DaysData(isHasLast3DayHeartData, tag);
                }
            }
        } else {
            //接下来要判断的是后4天的数据
            if (tag == 3) {
                getLast4DaysData(isHasLast3DaySportData, tag);
            } else if (tag == 1) {
                getLast4DaysData(isHasLast3DaySleepData, tag);
            } else if (tag == 2) {
                getLast4DaysData(isHasLast3DayHeartData, tag);
            }
        }
    }

    /**
     * Cascade step for three days back: it either sends four days and stores today + 4, or passes
     * the two-days-back flag to getLast3DaysData.
     */
    private void getLast4DaysData(Boolean hasData, int tag) {
        if (!hasData) {
            //最后4天中均被没有
            String isFirstSyncData = SharedPreUtil.readPre(BaseApplication.getInstance(), "ISFIRSTSYNCDATA", "SYNCED");
            String mac = SharedPreUtil.readPre(BaseApplication.getInstance(), "USER", "MAC");
            String[] array = new String[2];
            if (!StringUtils.isEmpty(isFirstSyncData)) {
                array = isFirstSyncData.split("#");
            }
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date());
            String todayDate = getDateFormat.format(calendar.getTime());

            if (StringUtils.isEmpty(isFirstSyncData)) {
                SharedPreUtil.savePre(BaseApplication.getInstance(), "ISFIRSTSYNCDATA", "SYNCED", 0 + "#" + mac);
                // Four days ahead, matching the four-day request.
                calendar.add(Calendar.DATE, 4);
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                String last4DayDate = dateFormat.format(calendar.getTime());
                Log.e(TAG, "当前日期的后6天日期为 ---- " + last4DayDate);
                SharedPreUtil.savePre(BaseApplication.getInstance(), "LAST7DAY", "LAST7DAY_DATE", last4DayDate);
                if (tag == 3) {
                    sendLast4DaysData(3);
                } else if (tag == 1) {
                    sendLast4DaysData(1);
                } else if (tag == 2) {
                    sendLast4DaysData(2);
                }
            } else if (array[0].equals(0 + "")) {
                SharedPreUtil.savePre(BaseApplication.getInstance(), "ISFIRSTSYNCDATA", "SYNCED", 0 + "#" + mac);
                calendar.add(Calendar.DATE, 4);
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                String last4DayDate = dateFormat.format(calendar.getTime());
                Log.e(TAG, "当前日期的后6天日期为 ---- " + last4DayDate);
                SharedPreUtil.savePre(BaseApplication.getInstance(), "LAST7DAY", "LAST7DAY_DATE", last4DayDate);
                if (tag == 3) {
                    sendLast4DaysData(3);
                } else if (tag == 1) {
                    sendLast4DaysData(1);
                } else if (tag == 2) {
                    sendLast4DaysData(2);
                }
            } else if (array[0].equals(1 + "") && !array[1].equals(mac)) {
                //(不是第一次) 并且之前的mac中不包含当前的mac
                SharedPreUtil.savePre(BaseApplication.getInstance(), "ISFIRSTSYNCDATA", "SYNCED", 0 + "#" + mac);
                calendar.add(Calendar.DATE, 4);
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                String last4DayDate = dateFormat.format(calendar.getTime());
                Log.e(TAG, "当前日期的后6天日期为 ---- " + last4DayDate);
                SharedPreUtil.savePre(BaseApplication.getInstance(), "LAST7DAY", "LAST7DAY_DATE", last4DayDate);
                if (tag == 3) {
                    sendLast4DaysData(3);
                } else if (tag == 1) {
                    sendLast4DaysData(1);
                } else if (tag == 2) {
                    sendLast4DaysData(2);
                }
            } else {
                //接下来要判断的是后3天的数据
                if (tag == 3) {
                    getLast3DaysData(isHasLast2DaySportData, tag);
                } else if (tag == 1) {
                    getLast3DaysData(isHasLast2DaySleepData, tag);
                } else if (tag == 2) {
                    getLast3DaysData(isHasLast2DayHeartData, tag);
                }
            }
        } else {
            //接下来要判断的是后3天的数据
            if (tag == 3) {
                getLast3DaysData(isHasLast2DaySportData, tag);
            } else if (tag == 1) {
                getLast3DaysData(isHasLast2DaySleepData, tag);
            } else if (tag == 2) {
                getLast3DaysData(isHasLast2DayHeartData, tag);
            }
        }
    }

    /**
     * Last deciding step, for two days back: it either sends three days and stores today + 3, or
     * passes the one-day-back flag to getLast2DaysData.
     */
    private void getLast3DaysData(Boolean hasData, int tag) {
        if (!hasData) {
            //最后3天中均被没有
            String isFirstSyncData = SharedPreUtil.readPre(BaseApplication.getInstance(), "ISFIRSTSYNCDATA", "SYNCED");
            String mac = SharedPreUtil.readPre(BaseApplication.getInstance(), "USER", "MAC");
            String[] array = new String[2];
            if (!StringUtils.isEmpty(isFirstSyncData)) {
                array = isFirstSyncData.split("#");
            }
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date());
            String todayDate = getDateFormat.format(calendar.getTime());

            if (StringUtils.isEmpty(isFirstSyncData)) {
                SharedPreUtil.savePre(BaseApplication.getInstance(), "ISFIRSTSYNCDATA", "SYNCED", 0 + "#" + mac);
                // Three days ahead, matching the three-day request.
                calendar.add(Calendar.DATE, 3);
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                String last3DayDate = dateFormat.format(calendar.getTime());
                Log.e(TAG, "当前日期的后6天日期为 ---- " + last3DayDate);
                SharedPreUtil.savePre(BaseApplication.getInstance(), "LAST7DAY", "LAST7DAY_DATE", last3DayDate);
                if (tag == 3) {
                    sendLast3DaysData(3);
                } else if (tag == 1) {
                    sendLast3DaysData(1);
                } else if (tag == 2) {
                    sendLast3DaysData(2);
                }
            } else if (array[0].equals(0 + "")) {
                SharedPreUtil.savePre(BaseApplication.getInstance(), "ISFIRSTSYNCDATA", "SYNCED", 0 + "#" + mac);
                calendar.add(Calendar.DATE, 3);
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                String last3DayDate = dateFormat.format(calendar.getTime());
                Log.e(TAG, "当前日期的后6天日期为 ---- " + last3DayDate);
                SharedPreUtil.savePre(BaseApplication.getInstance(), "LAST7DAY", "LAST7DAY_DATE", last3DayDate);
                if (tag == 3) {
                    sendLast3DaysData(3);
                } else if (tag == 1) {
                    sendLast3DaysData(1);
                } else if (tag == 2) {
                    sendLast3DaysData(2);
                }
            } else if (array[0].equals(1 + "") && !array[1].equals(mac)) {
                //(不是第一次) 并且之前的mac中不包含当前的mac
                SharedPreUtil.savePre(BaseApplication.getInstance(), "ISFIRSTSYNCDATA", "SYNCED", 0 + "#" + mac);
                calendar.add(Calendar.DATE, 3);
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                String last3DayDate = dateFormat.format(calendar.getTime());
                Log.e(TAG, "当前日期的后6天日期为 ---- " + last3DayDate);
                SharedPreUtil.savePre(BaseApplication.getInstance(), "LAST7DAY", "LAST7DAY_DATE", last3DayDate);
                if (tag == 3) {
                    sendLast3DaysData(3);
                } else if (tag == 1) {
                    sendLast3DaysData(1);
                } else if (tag == 2) {
                    sendLast3DaysData(2);
                }
            } else {
                //接下来要判断的是后2天的数据
                if (tag == 3) {
                    getLast2DaysData(isHasLast1DaySportData, tag);
                } else if (tag == 1) {
                    getLast2DaysData(isHasLast1DaySleepData, tag);
                } else if (tag == 2) {
                    getLast2DaysData(isHasLast1DayHeartData, tag);
                }
            }
        } else {
            //接下来要判断的是后2天的数据
            if (tag == 3) {
                getLast2DaysData(isHasLast1DaySportData, tag);
            } else if (tag == 1) {
                getLast2DaysData(isHasLast1DaySleepData, tag);
            } else if (tag == 2) {
                getLast2DaysData(isHasLast1DayHeartData, tag);
            }
        }
    }

    /**
     * End of the cascade: it sends today and offset 1 and stores 2 as the day count, whatever
     * hasData holds. Example with SYNCED empty: dates six and five back present and four back
     * missing leads through getLast6DaysData to a five-day request in getLast5DaysData. With
     * SYNCED 1#mac every step falls through to this two-day request.
     */
    private void getLast2DaysData(Boolean hasData, int tag) {
        if (tag == 3) {
            BaseApplication.needGetSportDayNum = 2;
        } else if (tag == 1) {
            BaseApplication.needGetSleepDayNum = 2;
        } else if (tag == 2) {
            BaseApplication.needGetHeartDayNum = 2;
        }

        final byte[] data1 = new byte[7];

        // Payload layout matches the other request builders: tag, year minus 2000, month, day,
        // hour, minute, second.
        data1[0] = (byte) tag;
        data1[1] = (byte) (DateUtil.getYear() - 2000);// year
        data1[2] = (byte) DateUtil.getMonth(); // month
        data1[3] = (byte) DateUtil.getCurrentMonthDay();// day
        data1[4] = (byte) DateUtil.getHour();// hour
        data1[5] = (byte) DateUtil.getMinute();// min
        data1[6] = (byte) (System.currentTimeMillis() / 1000 % 60);// sec
        L2Bean l2Bean = new L2Bean();
        byte[] send_data = l2Bean.L2Pack(BluetoothMtkChat.CATALOG_SYNC, BluetoothMtkChat.KEY_SYNC, data1);
        MainService.getInstance().writeToDevice(send_data, true);

        final byte[] data2 = new byte[7];

        data2[0] = (byte) (tag);// mode
        data2[1] = (byte) (DateUtil.getLastDateYear(1) - 2000);// year
        data2[2] = (byte) DateUtil.getLastDateMonth(1); // month
        data2[3] = (byte) DateUtil.getCurrentMonthLastOneDay(1);// day
        data2[4] = (byte) DateUtil.getHour();// hour
        data2[5] = (byte) DateUtil.getMinute();// min
        data2[6] = (byte) (System.currentTimeMillis() / 1000 % 60);// sec
        L2Bean l2Bean2 = new L2Bean();
        byte[] send_data2 = l2Bean2.L2Pack(BluetoothMtkChat.CATALOG_SYNC, BluetoothMtkChat.KEY_SYNC, data2);
        MainService.getInstance().writeToDevice(send_data2, true);
    }

}
