/*
 * Holds typed references to the act_realtime layout: two map views from different libraries, four
 * image buttons and a nested binding for an included top bar, all final and set once in the
 * constructor. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.act_realtime, and bind ends in ViewDataBinding.bind with the same id. Overloads lacking
 * a component pass DataBindingUtil.getDefaultComponent().
 */
package com.landato.etimerx.btnotification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.amap.api.maps.MapView;
import com.landato.etimerx.btnotification.R;

public abstract class ActRealtimeBinding extends ViewDataBinding {
    @NonNull
    public final MapView gdMap;
    /**
     * Fully qualified because MapView is already imported from com.amap.api.maps for gdMap; both
     * map views live in the same layout.
     */
    @NonNull
    public final com.google.android.gms.maps.MapView googleMap;
    @NonNull
    public final ImageView ivGps;
    @NonNull
    public final ImageView ivQuit;
    @NonNull
    public final ImageView ivSwitch;
    @NonNull
    public final ImageView ivZoom;
    /**
     * Binding of the included top layout rather than a View; its views are reached through its own
     * fields.
     */
    @NonNull
    public final RealtimeTopBinding layoutTop;
    /**
     * _localFieldCount goes to the superclass; the concrete subclass passes 1, for layoutTop.
     */
    protected ActRealtimeBinding(Object _bindingComponent, View _root, int _localFieldCount,
        MapView gdMap, com.google.android.gms.maps.MapView googleMap, ImageView ivGps,
        ImageView ivQuit, ImageView ivSwitch, ImageView ivZoom, RealtimeTopBinding layoutTop) {
        super(_bindingComponent, _root, _localFieldCount);
        this.gdMap = gdMap;
        this.googleMap = googleMap;
        this.ivGps = ivGps;
        this.ivQuit = ivQuit;
        this.ivSwitch = ivSwitch;
        this.ivZoom = ivZoom;
        this.layoutTop = layoutTop;
        // Registers layoutTop with this parent so its rebind requests are routed through this
        // binding.
        setContainedBinding(this.layoutTop);
    }

    @NonNull
    public static ActRealtimeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // A non-null root supplies layout parameters; attachToRoot decides whether the tree is
        // also added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActRealtimeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActRealtimeBinding>inflateInternal(inflater, R.layout.act_realtime, root, attachToRoot, component);
    }

    @NonNull
    public static ActRealtimeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActRealtimeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and no attachment, so the caller must place the returned root in
        // a hierarchy.
        return ViewDataBinding.<ActRealtimeBinding>inflateInternal(inflater, R.layout.act_realtime, null, false, component);
    }

    /**
     * Binds an already inflated act_realtime tree instead of inflating a new one.
     */
    public static ActRealtimeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActRealtimeBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActRealtimeBinding)bind(component, view, R.layout.act_realtime);
    }
}
