/*
 * Gives typed access to the views of the frag_heartrate layout, plus a nested binding for the
 * layout included in it. Instances are made either by inflating that layout or by attaching to a
 * view already inflated from it. The overloads without a component argument fetch
 * DataBindingUtil's default component and pass it to the deprecated overloads. Those pass
 * R.layout.frag_heartrate to the ViewDataBinding helpers and cast the result. Fields are set only
 * by the protected constructor, which a concrete subclass calls.
 */
package com.landato.etimerx.btnotification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landato.etimerx.btnotification.R;
import com.melrador.view.CustomCircleProgressBar;

public abstract class FragHeartrateBinding extends ViewDataBinding {

    /**
     * A nested binding rather than a view; the constructor registers it as contained in this one.
     */
    public final UpAndDownBinding layoutDate;
    
    public final RelativeLayout layoutProgress;
    
    public final LinearLayout layoutTime;
    
    public final LinearLayout lineryoutId;
    
    public final TextView textWeather;
    
    public final TextView tvAvgRate;
    
    public final TextView tvHeartNum;
    
    public final TextView tvMaxRate;
    
    public final TextView tvMeasure;
    
    public final TextView tvMeasureTitle;
    
    public final TextView tvMinRate;
    
    public final CustomCircleProgressBar viewProgress;
    
    /**
     * Subclasses must pass the views in this parameter order; several neighbours share the
     * TextView type, so a swapped pair compiles and only shows as the wrong view at run time.
     */
    protected FragHeartrateBinding(Object _bindingComponent, View _root, int _localFieldCount
        , UpAndDownBinding layoutDate
        , RelativeLayout layoutProgress
        , LinearLayout layoutTime
        , LinearLayout lineryoutId
        , TextView textWeather
        , TextView tvAvgRate
        , TextView tvHeartNum
        , TextView tvMaxRate
        , TextView tvMeasure
        , TextView tvMeasureTitle
        , TextView tvMinRate
        , CustomCircleProgressBar viewProgress
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutDate = layoutDate;
        // Makes this binding the container of layoutDate, so rebind requests from the nested
        // binding are routed through this one.
        setContainedBinding(this.layoutDate);
        this.layoutProgress = layoutProgress;
        this.layoutTime = layoutTime;
        this.lineryoutId = lineryoutId;
        this.textWeather = textWeather;
        this.tvAvgRate = tvAvgRate;
        this.tvHeartNum = tvHeartNum;
        this.tvMaxRate = tvMaxRate;
        this.tvMeasure = tvMeasure;
        this.tvMeasureTitle = tvMeasureTitle;
        this.tvMinRate = tvMinRate;
        this.viewProgress = viewProgress;
    }

    public static FragHeartrateBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    public static FragHeartrateBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
        Object bindingComponent) {
        // With attachToRoot true the new tree is added to root; with false, root only supplies
        // layout parameters.
        return (FragHeartrateBinding)ViewDataBinding.inflateInternal(inflater, R.layout.frag_heartrate, root, attachToRoot, bindingComponent);
    }

    public static FragHeartrateBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragHeartrateBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // A null root and a false attach flag give a detached tree without parent layout
        // parameters.
        return (FragHeartrateBinding)ViewDataBinding.inflateInternal(inflater, R.layout.frag_heartrate, null, false, bindingComponent);
    }

    public static FragHeartrateBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    public static FragHeartrateBinding bind(View view, Object bindingComponent) {
        // The lookup is keyed by R.layout.frag_heartrate, so the view should be the root of that
        // layout.
        return (FragHeartrateBinding)bind(bindingComponent, view, R.layout.frag_heartrate);
    }
}
