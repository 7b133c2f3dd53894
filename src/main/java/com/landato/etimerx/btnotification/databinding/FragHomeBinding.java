/*
 * Gives typed access to the views of the frag_home layout. Instances are made by inflating that
 * layout or by attaching to a view already inflated from it. It holds no nested binding, only
 * views: layout containers, marquee title text views and a pull-to-refresh scroll view. The
 * component-free factories fetch DataBindingUtil's default component and delegate to the
 * deprecated overloads. Those pass R.layout.frag_home to the ViewDataBinding helpers and cast the
 * result.
 */
package com.landato.etimerx.btnotification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landato.etimerx.btnotification.R;
import com.melrador.util.PullToRefreshScrollView;
import com.melrador.view.AlwaysMarqueeTextView;

public abstract class FragHomeBinding extends ViewDataBinding {

    public final LinearLayout layoutHead;
    
    /**
     * The implementation fills this from slot 0, the root of the layout.
     */
    public final RelativeLayout layoutHome;
    
    public final RelativeLayout layoutTitleHeart;
    
    public final RelativeLayout layoutTitleOxygen;
    
    public final RelativeLayout layoutTitlePressure;
    
    public final RelativeLayout layoutTitleSleep;
    
    public final RelativeLayout layoutTitleStep;
    
    public final PullToRefreshScrollView lvHome;
    
    public final AlwaysMarqueeTextView tvTitleHeart;
    
    public final AlwaysMarqueeTextView tvTitleOxygen;
    
    public final AlwaysMarqueeTextView tvTitlePressure;
    
    public final AlwaysMarqueeTextView tvTitleSleep;
    
    public final AlwaysMarqueeTextView tvTitleStep;
    
    /**
     * The five RelativeLayout title parameters and the five AlwaysMarqueeTextView parameters sit
     * side by side, so the subclass's argument order alone decides which title each field points
     * to; a mismatch still compiles.
     */
    protected FragHomeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout layoutHead
        , RelativeLayout layoutHome
        , RelativeLayout layoutTitleHeart
        , RelativeLayout layoutTitleOxygen
        , RelativeLayout layoutTitlePressure
        , RelativeLayout layoutTitleSleep
        , RelativeLayout layoutTitleStep
        , PullToRefreshScrollView lvHome
        , AlwaysMarqueeTextView tvTitleHeart
        , AlwaysMarqueeTextView tvTitleOxygen
        , AlwaysMarqueeTextView tvTitlePressure
        , AlwaysMarqueeTextView tvTitleSleep
        , AlwaysMarqueeTextView tvTitleStep
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutHead = layoutHead;
        this.layoutHome = layoutHome;
        this.layoutTitleHeart = layoutTitleHeart;
        this.layoutTitleOxygen = layoutTitleOxygen;
        this.layoutTitlePressure = layoutTitlePressure;
        this.layoutTitleSleep = layoutTitleSleep;
        this.layoutTitleStep = layoutTitleStep;
        this.lvHome = lvHome;
        this.tvTitleHeart = tvTitleHeart;
        this.tvTitleOxygen = tvTitleOxygen;
        this.tvTitlePressure = tvTitlePressure;
        this.tvTitleSleep = tvTitleSleep;
        this.tvTitleStep = tvTitleStep;
    }

    public static FragHomeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    public static FragHomeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
        Object bindingComponent) {
        // With attachToRoot false, root only lends layout parameters and the caller must add the
        // returned root view itself.
        return (FragHomeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.frag_home, root, attachToRoot, bindingComponent);
    }

    public static FragHomeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragHomeBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // Inflates with no parent, so the root view gets no parent layout parameters until it is
        // added somewhere.
        return (FragHomeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.frag_home, null, false, bindingComponent);
    }

    public static FragHomeBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    public static FragHomeBinding bind(View view, Object bindingComponent) {
        // The lookup is keyed by R.layout.frag_home, so the view should be the root of that
        // layout.
        return (FragHomeBinding)bind(bindingComponent, view, R.layout.frag_home);
    }
}
