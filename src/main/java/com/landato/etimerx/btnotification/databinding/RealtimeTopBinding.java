/*
 * Gives a typed binding for the realtime_top layout, which exposes only its root view. Inflate
 * overloads end in ViewDataBinding.inflateInternal with R.layout.realtime_top, and bind overloads
 * end in ViewDataBinding.bind with that id. Overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.landato.etimerx.btnotification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landato.etimerx.btnotification.R;

/**
 * Holds the views of realtime_top (its root only).
 */
public abstract class RealtimeTopBinding extends ViewDataBinding {
  /**
   * Holds no view fields; _localFieldCount goes straight to the base class.
   */
  protected RealtimeTopBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static RealtimeTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RealtimeTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RealtimeTopBinding>inflateInternal(inflater, R.layout.realtime_top, root, attachToRoot, component);
  }

  @NonNull
  public static RealtimeTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RealtimeTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and no attach, so the root comes back detached, without parent layout
    // params.
    return ViewDataBinding.<RealtimeTopBinding>inflateInternal(inflater, R.layout.realtime_top, null, false, component);
  }

  public static RealtimeTopBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RealtimeTopBinding bind(@NonNull View view, @Nullable Object component) {
    // Fetches the binding for a view already inflated from realtime_top and casts it to this type.
    return (RealtimeTopBinding)bind(component, view, R.layout.realtime_top);
  }
}
