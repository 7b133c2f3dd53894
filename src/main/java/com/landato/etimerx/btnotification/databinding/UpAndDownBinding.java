/*
 * Gives typed access to the two arrow image views and the date text of the up_and_down layout.
 * Each inflate overload ends in ViewDataBinding.inflateInternal with R.layout.up_and_down, and
 * each bind overload ends in ViewDataBinding.bind with that id. Overloads without a component use
 * DataBindingUtil.getDefaultComponent(). FragStepBindingImpl receives an instance of this type for
 * the layout it includes.
 */
package com.landato.etimerx.btnotification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landato.etimerx.btnotification.R;

/**
 * Holds the views of up_and_down that the code looks up.
 */
public abstract class UpAndDownBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivDown;

  @NonNull
  public final ImageView ivUp;

  @NonNull
  public final TextView tvDate;

  /**
   * Stores the three views in the order the subclass passes them: down arrow, up arrow, date text.
   */
  protected UpAndDownBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivDown,
      ImageView ivUp,
      TextView tvDate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDown = ivDown;
    this.ivUp = ivUp;
    this.tvDate = tvDate;
  }

  @NonNull
  public static UpAndDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UpAndDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new tree is added to root; otherwise root only supplies layout
    // params.
    return ViewDataBinding.<UpAndDownBinding>inflateInternal(inflater, R.layout.up_and_down, root, attachToRoot, component);
  }

  @NonNull
  public static UpAndDownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UpAndDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root comes back unattached and without parent layout params.
    return ViewDataBinding.<UpAndDownBinding>inflateInternal(inflater, R.layout.up_and_down, null, false, component);
  }

  public static UpAndDownBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UpAndDownBinding bind(@NonNull View view, @Nullable Object component) {
    return (UpAndDownBinding)bind(component, view, R.layout.up_and_down);
  }
}
