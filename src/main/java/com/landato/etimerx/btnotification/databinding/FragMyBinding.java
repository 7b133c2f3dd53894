/*
 * Gives typed access to the views of the frag_my layout: a toolbar, an app bar, a ViewPager, a
 * sign-out Button and groups of image, text and layout views. Instances are made by inflating that
 * layout or by attaching to a view inflated from it. All 36 fields are views with no nested
 * binding, and only the protected constructor, called by a concrete subclass, sets them. The
 * component-free factories fetch DataBindingUtil's default component and delegate to the
 * deprecated overloads. Those pass R.layout.frag_my to the ViewDataBinding helpers and cast the
 * result.
 */
package com.landato.etimerx.btnotification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.landato.etimerx.btnotification.R;

public abstract class FragMyBinding extends ViewDataBinding {

    public final ImageView imageArrow;
    
    public final ImageView imageHead;
    
    public final ImageView ivDistance;
    
    public final ImageView ivGo;
    
    public final ImageView ivGoal;
    
    public final ImageView ivKal;
    
    public final ImageView ivStep;
    
    public final RelativeLayout layoutAvg;
    
    public final RelativeLayout layoutBest;
    
    public final RelativeLayout layoutGoal;
    
    public final RelativeLayout layoutLastWeek;
    
    public final LinearLayout layoutViewPaper;
    
    public final AppBarLayout myAppbar;
    
    public final TextView myDistanceTv;
    
    public final TextView myDistanceTvUp;
    
    public final LinearLayout myDistanceWithyesterday;
    
    public final ImageView myDistanceimage;
    
    public final TextView myKalTv;
    
    public final TextView myKalTvUp;
    
    public final LinearLayout myKalWithyesterday;
    
    public final ImageView myKalimage;
    
    public final TextView myStepTv;
    
    public final ImageView myStepimage;
    
    /**
     * This is the androidx appcompat Toolbar, not android.widget.Toolbar, so code reading the
     * field needs the appcompat type.
     */
    public final Toolbar myToolbar;
    
    public final RelativeLayout reHead;
    
    public final ViewPager testVp;
    
    public final TextView textName;
    
    public final TextView textNickname;
    
    public final TextView toolbarTitle;
    
    public final TextView tvDistancePercent;
    
    public final TextView tvGoal;
    
    public final TextView tvGoalTitle;
    
    public final TextView tvGoalTitle2;
    
    public final TextView tvKalPercent;
    
    /**
     * Declared as a Button although its name starts with tv like the text views; Button extends
     * TextView, so text calls still work on it.
     */
    public final Button tvSignOut;
    
    public final TextView tvStepPercent;
    
    /**
     * The subclass must pass views in this parameter order. Runs of one type, such as the seven
     * ImageView parameters from imageArrow to ivStep or the eight TextView parameters from
     * textName to tvKalPercent, still compile if swapped and only misplace views at run time.
     */
    protected FragMyBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView imageArrow
        , ImageView imageHead
        , ImageView ivDistance
        , ImageView ivGo
        , ImageView ivGoal
        , ImageView ivKal
        , ImageView ivStep
        , RelativeLayout layoutAvg
        , RelativeLayout layoutBest
        , RelativeLayout layoutGoal
        , RelativeLayout layoutLastWeek
        , LinearLayout layoutViewPaper
        , AppBarLayout myAppbar
        , TextView myDistanceTv
        , TextView myDistanceTvUp
        , LinearLayout myDistanceWithyesterday
        , ImageView myDistanceimage
        , TextView myKalTv
        , TextView myKalTvUp
        , LinearLayout myKalWithyesterday
        , ImageView myKalimage
        , TextView myStepTv
        , ImageView myStepimage
        , Toolbar myToolbar
        , RelativeLayout reHead
        , ViewPager testVp
        , TextView textName
        , TextView textNickname
        , TextView toolbarTitle
        , TextView tvDistancePercent
        , TextView tvGoal
        , TextView tvGoalTitle
        , TextView tvGoalTitle2
        , TextView tvKalPercent
        , Button tvSignOut
        , TextView tvStepPercent
    ) {
        // The base class uses _localFieldCount to size its table of observed fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.imageArrow = imageArrow;
        this.imageHead = imageHead;
        this.ivDistance = ivDistance;
        this.ivGo = ivGo;
        this.ivGoal = ivGoal;
        this.ivKal = ivKal;
        this.ivStep = ivStep;
        this.layoutAvg = layoutAvg;
        this.layoutBest = layoutBest;
        this.layoutGoal = layoutGoal;
        this.layoutLastWeek = layoutLastWeek;
        this.layoutViewPaper = layoutViewPaper;
        this.myAppbar = myAppbar;
        this.myDistanceTv = myDistanceTv;
        this.myDistanceTvUp = myDistanceTvUp;
        this.myDistanceWithyesterday = myDistanceWithyesterday;
        this.myDistanceimage = myDistanceimage;
        this.myKalTv = myKalTv;
        this.myKalTvUp = myKalTvUp;
        this.myKalWithyesterday = myKalWithyesterday;
        this.myKalimage = myKalimage;
        this.myStepTv = myStepTv;
        this.myStepimage = myStepimage;
        this.myToolbar = myToolbar;
        this.reHead = reHead;
        this.testVp = testVp;
        this.textName = textName;
        this.textNickname = textNickname;
        this.toolbarTitle = toolbarTitle;
        this.tvDistancePercent = tvDistancePercent;
        this.tvGoal = tvGoal;
        this.tvGoalTitle = tvGoalTitle;
        this.tvGoalTitle2 = tvGoalTitle2;
        this.tvKalPercent = tvKalPercent;
        this.tvSignOut = tvSignOut;
        this.tvStepPercent = tvStepPercent;
    }

    public static FragMyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component; root and attachToRoot follow the rules of
        // LayoutInflater.inflate.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    public static FragMyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
        Object bindingComponent) {
        // Marked deprecated; callers are steered to the overload that supplies the default
        // component itself.
        return (FragMyBinding)ViewDataBinding.inflateInternal(inflater, R.layout.frag_my, root, attachToRoot, bindingComponent);
    }

    public static FragMyBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent, so the returned root has no parent layout parameters and is not
        // attached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragMyBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return (FragMyBinding)ViewDataBinding.inflateInternal(inflater, R.layout.frag_my, null, false, bindingComponent);
    }

    public static FragMyBinding bind(View view) {
        // Attaches to an existing frag_my tree instead of inflating; the lookup is keyed by
        // R.layout.frag_my, so the view should be that layout's root.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    public static FragMyBinding bind(View view, Object bindingComponent) {
        // ViewDataBinding's static bind takes the component first and the view second, the reverse
        // of this method's order.
        return (FragMyBinding)bind(bindingComponent, view, R.layout.frag_my);
    }
}
