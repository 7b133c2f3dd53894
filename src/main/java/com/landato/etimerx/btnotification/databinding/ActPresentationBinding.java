/*
 * Holds typed references to every identified view of the act_presentation layout as final public
 * fields, and offers static factories that inflate that layout or bind an already inflated tree.
 * Every inflate overload ends in ViewDataBinding.inflateInternal with R.layout.act_presentation,
 * and every bind overload ends in ViewDataBinding.bind with the same layout id. Overloads without
 * a component argument pass DataBindingUtil.getDefaultComponent(). Two fields, itemSleep and
 * reportDateChoose, hold nested bindings for included layouts rather than plain views, and the
 * constructor registers both with this parent. A concrete subclass supplies the actual views and
 * the number of locally observed fields.
 */
package com.landato.etimerx.btnotification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landato.etimerx.btnotification.R;
import com.melrador.view.AlwaysMarqueeTextView;
import com.melrador.view.DataReportSleepColumchartView;
import com.melrador.view.DataReportStepColumchartView;

import lecho.lib.hellocharts.view.LineChartView;

/**
 * Fields are assigned once in the constructor and never reassigned, so a binding instance is tied
 * to one inflated view tree for its whole life.
 */
public abstract class ActPresentationBinding extends ViewDataBinding {
    @NonNull
    public final LineChartView chartHeart;
    @NonNull
    public final LineChartView chartOxy;
    @NonNull
    public final LineChartView chartPressure;
    /**
     * Binding of an included layout, not a View, so callers reach its views through the nested
     * binding's own fields.
     */
    @NonNull
    public final ItemSleepBinding itemSleep;
    @NonNull
    public final LinearLayout layoutChartSleep;
    @NonNull
    public final LinearLayout layoutHead;
    @NonNull
    public final LinearLayout layoutHeartRate;
    @NonNull
    public final LinearLayout layoutMain;
    @NonNull
    public final LinearLayout layoutOxyRate;
    @NonNull
    public final LinearLayout layoutPressure;
    @NonNull
    public final LinearLayout layoutSleepRate;
    @NonNull
    public final LinearLayout layoutSport;
    @NonNull
    public final ListView lvHeartDetail;
    @NonNull
    public final ListView lvOxygenDetail;
    @NonNull
    public final ListView lvPressureDetail;
    @NonNull
    public final ListView lvStepDetail;
    /**
     * Nested binding for an included layout; it is linked to this parent in the constructor
     * exactly like itemSleep.
     */
    @NonNull
    public final UpAndDownBinding reportDateChoose;
    @NonNull
    public final TextView reportHataReport;
    @NonNull
    public final TextView reportSleepHourString;
    @NonNull
    public final TextView reportSleepMinString;
    @NonNull
    public final TextView reportStepString;
    @NonNull
    public final TextView tvDiastolic;
    @NonNull
    public final TextView tvHeartHeight;
    @NonNull
    public final TextView tvHeartNotSupport;
    @NonNull
    public final TextView tvHeartRateLow;
    @NonNull
    public final TextView tvHeartRateTimes;
    @NonNull
    public final TextView tvOxySupport;
    @NonNull
    public final TextView tvPressure;
    @NonNull
    public final TextView tvPressureNo;
    @NonNull
    public final TextView tvSleepHour;
    @NonNull
    public final TextView tvSleepMin;
    @NonNull
    public final TextView tvSleepNoSupport;
    @NonNull
    public final TextView tvStep;
    @NonNull
    public final TextView tvStepNotSupport;
    @NonNull
    public final TextView tvSystolic;
    @NonNull
    public final AlwaysMarqueeTextView tvTitle1;
    @NonNull
    public final AlwaysMarqueeTextView tvTitle2;
    @NonNull
    public final AlwaysMarqueeTextView tvTitle3;
    @NonNull
    public final DataReportSleepColumchartView viewChartSleep;
    @NonNull
    public final DataReportStepColumchartView viewChartStep;
    /**
     * _localFieldCount is handed to the superclass, which sizes its tracking of observed fields by
     * it; the concrete subclass passes 2, one per nested binding, matching its onFieldChange cases
     * 0 and 1.
     */
    protected ActPresentationBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LineChartView chartHeart, LineChartView chartOxy, LineChartView chartPressure,
        ItemSleepBinding itemSleep, LinearLayout layoutChartSleep, LinearLayout layoutHead,
        LinearLayout layoutHeartRate, LinearLayout layoutMain, LinearLayout layoutOxyRate,
        LinearLayout layoutPressure, LinearLayout layoutSleepRate, LinearLayout layoutSport,
        ListView lvHeartDetail, ListView lvOxygenDetail, ListView lvPressureDetail,
        ListView lvStepDetail, UpAndDownBinding reportDateChoose, TextView reportHataReport,
        TextView reportSleepHourString, TextView reportSleepMinString,
        TextView reportStepString, TextView tvDiastolic, TextView tvHeartHeight,
        TextView tvHeartNotSupport, TextView tvHeartRateLow, TextView tvHeartRateTimes,
        TextView tvOxySupport, TextView tvPressure, TextView tvPressureNo, TextView tvSleepHour,
        TextView tvSleepMin, TextView tvSleepNoSupport, TextView tvStep, TextView tvStepNotSupport,
        TextView tvSystolic, AlwaysMarqueeTextView tvTitle1, AlwaysMarqueeTextView tvTitle2,
        AlwaysMarqueeTextView tvTitle3, DataReportSleepColumchartView viewChartSleep,
        DataReportStepColumchartView viewChartStep) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chartHeart = chartHeart;
        this.chartOxy = chartOxy;
        this.chartPressure = chartPressure;
        this.itemSleep = itemSleep;
        // setContainedBinding makes this binding the container of the nested one, so a rebind the
        // child requests is routed through this parent instead of being scheduled on its own.
        setContainedBinding(this.itemSleep);
        this.layoutChartSleep = layoutChartSleep;
        this.layoutHead = layoutHead;
        this.layoutHeartRate = layoutHeartRate;
        this.layoutMain = layoutMain;
        this.layoutOxyRate = layoutOxyRate;
        this.layoutPressure = layoutPressure;
        this.layoutSleepRate = layoutSleepRate;
        this.layoutSport = layoutSport;
        this.lvHeartDetail = lvHeartDetail;
        this.lvOxygenDetail = lvOxygenDetail;
        this.lvPressureDetail = lvPressureDetail;
        this.lvStepDetail = lvStepDetail;
        this.reportDateChoose = reportDateChoose;
        // Same registration as itemSleep; without it the date chooser would rebind independently
        // of this parent.
        setContainedBinding(this.reportDateChoose);
        this.reportHataReport = reportHataReport;
        this.reportSleepHourString = reportSleepHourString;
        this.reportSleepMinString = reportSleepMinString;
        this.reportStepString = reportStepString;
        this.tvDiastolic = tvDiastolic;
        this.tvHeartHeight = tvHeartHeight;
        this.tvHeartNotSupport = tvHeartNotSupport;
        this.tvHeartRateLow = tvHeartRateLow;
        this.tvHeartRateTimes = tvHeartRateTimes;
        this.tvOxySupport = tvOxySupport;
        this.tvPressure = tvPressure;
        this.tvPressureNo = tvPressureNo;
        this.tvSleepHour = tvSleepHour;
        this.tvSleepMin = tvSleepMin;
        this.tvSleepNoSupport = tvSleepNoSupport;
        this.tvStep = tvStep;
        this.tvStepNotSupport = tvStepNotSupport;
        this.tvSystolic = tvSystolic;
        this.tvTitle1 = tvTitle1;
        this.tvTitle2 = tvTitle2;
        this.tvTitle3 = tvTitle3;
        this.viewChartSleep = viewChartSleep;
        this.viewChartStep = viewChartStep;
    }

    /**
     * Behaves like LayoutInflater.inflate: a non-null root supplies layout parameters, and
     * attachToRoot decides whether the new tree is also added to root.
     */
    @NonNull
    public static ActPresentationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Same as the three-argument form but with an explicit binding component, which is passed
     * through to inflateInternal unchanged.
     */
    @NonNull
    @Deprecated
    public static ActPresentationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActPresentationBinding>inflateInternal(inflater, R.layout.act_presentation, root, attachToRoot, component);
    }

    /**
     * Inflates without a parent, so the root view gets no layout parameters from a container and
     * is not attached anywhere.
     */
    @NonNull
    public static ActPresentationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActPresentationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Passing null and false means the caller must add the returned root view to a hierarchy
        // itself.
        return ViewDataBinding.<ActPresentationBinding>inflateInternal(inflater, R.layout.act_presentation, null, false, component);
    }

    /**
     * Builds the binding over a view that was already inflated from act_presentation, instead of
     * inflating a new one.
     */
    public static ActPresentationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActPresentationBinding bind(@NonNull View view, @Nullable Object component) {
        // The superclass bind returns a general ViewDataBinding, so the cast relies on the layout
        // id resolving to this binding type.
        return (ActPresentationBinding)bind(component, view, R.layout.act_presentation);
    }
}
