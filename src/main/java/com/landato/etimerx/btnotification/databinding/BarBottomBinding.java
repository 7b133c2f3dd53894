/*
 * Gives typed access to the bar_bottom layout: a tab RadioGroup and the four RadioButtons in it.
 * The inflate and bind overloads resolve to ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.bar_bottom, falling back to DataBindingUtil's default
 * component. ActMainBinding holds one of these as its included barBottom.
 */
package com.landato.etimerx.btnotification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landato.etimerx.btnotification.R;

/**
 * Holds the views of bar_bottom that the code looks up.
 */
public abstract class BarBottomBinding extends ViewDataBinding {
  @NonNull
  public final RadioButton rbAnalysis;

  @NonNull
  public final RadioButton rbDevice;

  @NonNull
  public final RadioButton rbHome;

  @NonNull
  public final RadioButton rbSports;

  @NonNull
  public final RadioGroup rgTab;

  /**
   * Parameter order must match the slot casts in BarBottomBindingImpl: buttons from slots 1 to 4,
   * then the group from slot 5. Swapping two RadioButton arguments would still compile but would
   * bind the wrong views.
   */
  protected BarBottomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioButton rbAnalysis,
      RadioButton rbDevice,
      RadioButton rbHome,
      RadioButton rbSports,
      RadioGroup rgTab) {
    // BarBottomBindingImpl passes 0 for _localFieldCount because nothing in the bar is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.rbAnalysis = rbAnalysis;
    this.rbDevice = rbDevice;
    this.rbHome = rbHome;
    this.rbSports = rbSports;
    this.rgTab = rgTab;
  }

  @NonNull
  public static BarBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BarBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BarBottomBinding>inflateInternal(inflater, R.layout.bar_bottom, root, attachToRoot, component);
  }

  @NonNull
  public static BarBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BarBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and unattached; the caller places the returned root.
    return ViewDataBinding.<BarBottomBinding>inflateInternal(inflater, R.layout.bar_bottom, null, false, component);
  }

  /**
   * Binds a bar_bottom root view that already exists.
   */
  public static BarBottomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BarBottomBinding bind(@NonNull View view, @Nullable Object component) {
    return (BarBottomBinding)bind(component, view, R.layout.bar_bottom);
  }
}
