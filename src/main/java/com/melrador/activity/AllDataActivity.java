/*
 * Builds a plain text list of one watch's history and shows it in lv_all_data. The MAC comes from
 * prefs, preferring SHOWMAC over MAC. The intent extra picks either step rows, summed per date, or
 * sleep rows, and each line is formatted through a string resource. The title is set per mode and
 * copied into tv_all_data_title.
 */
package com.melrador.activity;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.landato.etimerx.btnotification.R;
import com.melrador.base.BaseActivity;
import com.melrador.data.greendao.RunData;
import com.melrador.data.greendao.SleepData;
import com.melrador.data.greendao.dao.RunDataDao;
import com.melrador.data.greendao.dao.SleepDataDao;
import com.melrador.util.DBHelper;
import com.melrador.util.SharedPreUtil;
import com.melrador.util.Utils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The whole stored history of the shown watch, newest first: with extra "sportorsleep" 0 the
 * step total of each day, with 1 each sleep record.
 */
public class AllDataActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_all_data);
        // Any value other than 0 selects the sleep list; a missing extra defaults to steps.
        int sportorsleep = getIntent().getIntExtra("sportorsleep", 0);
        // Like the analysis charts, SHOWMAC is shown when set, else the bound MAC.
        String mac = SharedPreUtil.readPre(this, "USER", "SHOWMAC");
        if (mac.equals("")) {
            mac = SharedPreUtil.readPre(this, "USER", "MAC");
        }
        DBHelper db = DBHelper.getInstance(this);
        List<String> items = new ArrayList<String>();
        if (sportorsleep == 0) {
            setTitle(R.string.steps_text);
            // Rows with step "0" carry the day totals in dayStep.
            List<RunData> runs = db.getRunDao().queryBuilder().where(RunDataDao.Properties.Mac.eq(mac))
                    .where(RunDataDao.Properties.Step.eq("0")).orderDesc(RunDataDao.Properties.Date).build().list();
            // LinkedHashMap keeps dates in first-seen order, so the descending order from the
            // query survives the grouping.
            Map<String, Integer> days = new LinkedHashMap<String, Integer>();
            for (RunData run : runs) {
                Integer sum = days.get(run.getDate());
                // Adds this row's dayStep to its date's running total. For example, two rows for
                // one date with dayStep 1200 and 300 give 1500.
                days.put(run.getDate(), (sum == null ? 0 : sum) + Utils.toint(run.getDayStep()));
            }
            for (Map.Entry<String, Integer> day : days.entrySet()) {
                items.add(getString(R.string.all_data_steps, day.getKey(), day.getValue()));
            }
        } else {
            setTitle(R.string.data_sleep);
            // Sleep records are not grouped: each one becomes one line, newest start first.
            List<SleepData> sleeps = db.getSleepDao().queryBuilder().where(SleepDataDao.Properties.Mac.eq(mac))
                    .orderDesc(SleepDataDao.Properties.Starttimes).build().list();
            for (SleepData sleep : sleeps) {
                items.add(getString(R.string.all_data_sleep, sleep.getStarttimes(), sleep.getEndTime(),
                        sleep.getDeepsleep(), sleep.getLightsleep()));
            }
        }
        ((TextView) findViewById(R.id.tv_all_data_title)).setText(getTitle());
        ListView listView = findViewById(R.id.lv_all_data);
        // When items is empty, the list is hidden and tv_all_data_empty shows instead.
        listView.setEmptyView(findViewById(R.id.tv_all_data_empty));
        listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, items));
    }
}
