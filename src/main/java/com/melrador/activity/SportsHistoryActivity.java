/*
 * Lists the stored sessions and opens one on tap. onResume rebuilds everything each time the
 * screen returns: it reads the mode, queries the database, turns each session into one text row
 * and installs a new adapter. Because the rows are built in the same order as the sessions, the
 * click handler in onCreate can map a row position straight to the session that onResume last
 * loaded.
 */
package com.melrador.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import androidx.databinding.DataBindingUtil;

import com.landato.etimerx.btnotification.R;
import com.landato.etimerx.btnotification.databinding.ActSportsHistoryBinding;
import com.melrador.base.BaseActivity;
import com.melrador.data.greendao.GpsPointDetailData;
import com.melrador.data.greendao.dao.GpsPointDetailDao;
import com.melrador.util.DBHelper;
import com.melrador.util.SharedPreUtil;
import com.melrador.util.StringUtils;
import com.melrador.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * The stored sessions of the sport mode saved in STATUSFLAG/SPORTMODE, newest first: date,
 * distance and time a row. A row opens SportsHistoryDetailActivity with the session as "Vo".
 */
public class SportsHistoryActivity extends BaseActivity {

    private ActSportsHistoryBinding mDataBinding;
    /**
     * Replaced on each onResume, never changed in place, so it always matches the adapter
     * currently shown.
     */
    private List<GpsPointDetailData> sessions = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDataBinding = DataBindingUtil.setContentView(this, R.layout.act_sports_history);
        mDataBinding.back.setOnClickListener(v -> finish());
        mDataBinding.lvHistory.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(this, SportsHistoryDetailActivity.class);
            // Safe only because row i of the adapter was built from sessions.get(i).
            intent.putExtra("Vo", sessions.get(position));
            startActivity(intent);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        String sportMode = SharedPreUtil.readPre(this, "STATUSFLAG", "SPORTMODE");
        // An unset mode falls back to "1", so the first run still shows a list.
        if (StringUtils.isEmpty(sportMode)) {
            sportMode = "1";
        }
        sessions = DBHelper.getInstance(this).getGpsPointDetailDao().queryBuilder()
                .where(GpsPointDetailDao.Properties.SportType.eq(sportMode))
                .orderDesc(GpsPointDetailDao.Properties.Date).build().list();
        // A missing METRIC pref counts as "YES", so kilometres are the default.
        boolean metric = "YES".equals(SharedPreUtil.getParam(this, "USER", "METRIC", "YES"));
        List<String> rows = new ArrayList<>();
        for (GpsPointDetailData data : sessions) {
            // The stored value divided by 1000 is shown as km; when not metric it goes through
            // Utils.getUnit_km and is labelled in miles.
            double km = data.getMile() / 1000;
            rows.add(data.getDate() + "   "
                    + Utils.decimalTo2(metric ? km : Utils.getUnit_km(km), 2) + " "
                    + getString(metric ? R.string.kilometer : R.string.unit_mi) + "   "
                    + (data.getSportTime() == null ? "00:00:00" : data.getSportTime()));
        }
        mDataBinding.lvHistory.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        // The empty message wins over the mode title; otherwise mode "2" gets its own title and
        // every other mode shares the second one.
        mDataBinding.tvTips.setText(sessions.isEmpty() ? getString(R.string.sports_no_record)
                : getString(sportMode.equals("2") ? R.string.sportshistory_huwaipao : R.string.sportshistory_jianzou));
    }
}
