/*
 * Draws the session's speed samples as one red line with the hellocharts library. onCreateView
 * reads the GpsPointDetailData extra from the intent and splits its arrspeed text at commas. It
 * keeps only entries that Utils.isNumeric accepts, converting each one when the settings are not
 * metric. Each kept value becomes a point whose x is its position among the kept values. The title
 * names the unit and, when no value survives, adds the no-record text.
 */
package com.melrador.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.landato.etimerx.btnotification.R;
import com.melrador.data.greendao.GpsPointDetailData;
import com.melrador.util.SharedPreUtil;
import com.melrador.util.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.view.LineChartView;

/**
 * The speed over time of the session that the hosting activity holds as "Vo": arrspeed, comma
 * separated km/h, one value per sample, drawn as a line (mph when USER/METRIC is not "YES").
 */
public class MotionChartFragment extends Fragment {

    public static MotionChartFragment newInstance() {
        return new MotionChartFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.frag_motion_chart, container, false);
        TextView title = root.findViewById(R.id.tv_chart_title);
        LineChartView chart = root.findViewById(R.id.chart_speed);
        GpsPointDetailData data = (GpsPointDetailData) getActivity().getIntent().getSerializableExtra("Vo");
        boolean metric = "YES".equals(SharedPreUtil.getParam(getContext(), "USER", "METRIC", "YES"));
        List<PointValue> values = new ArrayList<>();
        // A missing extra or a null arrspeed iterates an empty list below, so the chart is built
        // empty instead of throwing.
        String speeds = data == null ? null : data.getArrspeed();
        for (String speed : speeds == null ? Collections.<String>emptyList() : Arrays.asList(speeds.split(","))) {
            if (Utils.isNumeric(speed)) {
                // The number is parsed after trimming, so spaces around commas in arrspeed do not
                // stop a value from being read.
                double value = Double.parseDouble(speed.trim());
                // x is the count of points already added, so skipped entries leave no gap. For
                // example, "12,x,14" gives the points (0,12) and (1,14).
                values.add(new PointValue(values.size(), (float) (metric ? value : Utils.getUnit_km(value))));
            }
        }
        title.setText(getString(R.string.sports_speed) + " (" + getString(metric ? R.string.sports_kmh : R.string.sports_mph) + ")"
                + (values.isEmpty() ? " " + getString(R.string.sports_no_record) : ""));
        Line line = new Line(values).setColor(Color.RED).setHasPoints(false);
        List<Line> lines = new ArrayList<>();
        lines.add(line);
        LineChartData chartData = new LineChartData(lines);
        // The bottom axis is labelled 0 to n−1 in steps of 1. Math.max keeps the range at 0 to 0
        // when there are no points, instead of 0 to −1.
        chartData.setAxisXBottom(Axis.generateAxisFromRange(0, Math.max(values.size() - 1, 0), 1).setTextColor(Color.DKGRAY));
        // The left axis draws grid lines and limits its labels to five characters.
        chartData.setAxisYLeft(new Axis().setHasLines(true).setMaxLabelChars(5).setTextColor(Color.DKGRAY));
        chart.setLineChartData(chartData);
        return root;
    }
}
