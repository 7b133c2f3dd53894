/*
 * Lists the figures of one sports session as plain text rows. onCreateView reads the
 * GpsPointDetailData extra from the activity's intent and, when it is present, showFigures
 * converts each value to the unit system chosen in the settings and appends one row per figure
 * through addFigure. Without the extra, the layout stays empty.
 */
package com.melrador.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.landato.etimerx.btnotification.R;
import com.melrador.data.greendao.GpsPointDetailData;
import com.melrador.util.SharedPreUtil;
import com.melrador.util.StringUtils;
import com.melrador.util.Utils;

import java.util.Locale;

/**
 * The figures of the session that the hosting activity holds as "Vo": date, distance, time,
 * average pace, calories, elevation, heart rate and pauses, metric or imperial (USER/METRIC).
 */
public class DetailedFragment extends Fragment {

    /**
     * The container that addFigure fills. It is set in onCreateView before showFigures runs, so
     * the order of those two steps matters.
     */
    private LinearLayout layoutFigures;

    public static DetailedFragment newInstance() {
        return new DetailedFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.frag_detailed, container, false);
        layoutFigures = root.findViewById(R.id.layout_figures);
        GpsPointDetailData data = (GpsPointDetailData) getActivity().getIntent().getSerializableExtra("Vo");
        if (data != null) {
            showFigures(data);
        }
        return root;
    }

    private void showFigures(GpsPointDetailData data) {
        // A missing setting falls back to "YES", so the screen is metric unless the user saved
        // another value.
        boolean metric = "YES".equals(SharedPreUtil.getParam(getContext(), "USER", "METRIC", "YES"));
        // The stored distance divided by 1000 is shown as kilometres, or converted to miles
        // further down when the screen is not metric.
        double km = data.getMile() / 1000;
        // Pace is whole seconds per unit of distance: the speed text is parsed and rounded, and
        // anything Utils.isNumeric rejects becomes 0, which prints as 00'00''.
        int pace = Utils.isNumeric(data.getSpeed()) ? (int) Math.round(Double.parseDouble(data.getSpeed())) : 0;
        double calorie = Utils.isNumeric(data.getCalorie()) ? Double.parseDouble(data.getCalorie()) : 0;
        int ele = Utils.toint(data.getEle());
        addFigure(R.string.sports_date, data.getDate());
        addFigure(R.string.sports_distance, Utils.decimalTo2(metric ? km : Utils.getUnit_km(km), 2) + " "
                + getString(metric ? R.string.kilometer : R.string.unit_mi));
        addFigure(R.string.sports_time, data.getSportTime());
        // The pace is converted before formatting, so the minutes and seconds split below applies
        // to both unit systems.
        if (!metric) {
            pace = Utils.getUnit_pace(pace);
        }
        // Splits seconds into minutes and seconds, each two digits. For example, 345 gives 345 /
        // 60 = 5 and 345 % 60 = 45, printed as 05'45''. Locale.ENGLISH keeps the digits ASCII on
        // every device language.
        addFigure(R.string.sports_pace, String.format(Locale.ENGLISH, "%1$02d'%2$02d''", pace / 60, pace % 60) + " "
                + getString(metric ? R.string.realtime_minutes_km : R.string.unit_min_mi));
        // Metric calories show no decimals; the converted value shows one decimal.
        addFigure(R.string.sports_calorie, (metric ? Utils.decimalTo2(calorie, 0) : Utils.decimalTo2(Utils.getUnit_kal(calorie), 1))
                + " " + getString(metric ? R.string.everyday_calorie : R.string.unit_kj));
        addFigure(R.string.sports_altitude, (metric ? ele : (int) Utils.getUnit_mile(ele)) + " "
                + getString(metric ? R.string.everyday_rice : R.string.unit_ft));
        // An empty heart rate shows "--", while empty pauses show "0".
        addFigure(R.string.sports_heart_rate, StringUtils.isEmpty(data.getHeartRate()) ? "--" : data.getHeartRate());
        addFigure(R.string.sports_pauses, StringUtils.isEmpty(data.getPauseNumber()) ? "0" : data.getPauseNumber());
    }

    private void addFigure(int name, String value) {
        TextView row = new TextView(getContext());
        row.setTextSize(16);
        row.setPadding(0, 12, 0, 12);
        // Each row reads "label: value", and a null value prints as "--", as date and time do when
        // the session lacks them.
        row.setText(getString(name) + ": " + (value == null ? "--" : value));
        layoutFigures.addView(row);
    }
}
