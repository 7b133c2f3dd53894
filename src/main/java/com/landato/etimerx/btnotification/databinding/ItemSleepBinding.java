/*
 * Gives a typed binding for the item_sleep layout, which exposes only its root view. Each inflate
 * overload ends in ViewDataBinding.inflateInternal with R.layout.item_sleep, and each bind
 * overload ends in ViewDataBinding.bind with that id. Overloads without a component use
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
 * Holds the views of item_sleep (its root only).
 */
public abstract class ItemSleepBinding extends ViewDataBinding {
  /**
   * There are no view fields to store; _localFieldCount goes straight to the base class.
   */
  protected ItemSleepBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemSleepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSleepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params for the new tree.
    return ViewDataBinding.<ItemSleepBinding>inflateInternal(inflater, R.layout.item_sleep, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSleepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSleepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemSleepBinding>inflateInternal(inflater, R.layout.item_sleep, null, false, component);
  }

  public static ItemSleepBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSleepBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds the binding for a view already inflated from item_sleep, by that layout id, and casts
    // it to this type.
    return (ItemSleepBinding)bind(component, view, R.layout.item_sleep);
  }
}
