/*
 * Gives typed access to act_main: the included bar_bottom layout as its own BarBottomBinding, and
 * the FrameLayout with id container. The inflate overloads end in ViewDataBinding.inflateInternal
 * and the bind overloads in ViewDataBinding.bind, both with R.layout.act_main, using
 * DataBindingUtil's default component when none is passed.
 */
package com.landato.etimerx.btnotification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landato.etimerx.btnotification.R;

/**
 * Holds the views of act_main that the code looks up.
 */
public abstract class ActMainBinding extends ViewDataBinding {
  /**
   * Child binding for the included bar_bottom; its views are reached through it, for example
   * barBottom.rgTab.
   */
  @NonNull
  public final BarBottomBinding barBottom;

  @NonNull
  public final FrameLayout container;

  /**
   * ActMainBindingImpl passes a _localFieldCount of 1, the one observed field being barBottom.
   */
  protected ActMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BarBottomBinding barBottom,
      FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barBottom = barBottom;
    // Registering barBottom as contained sends its rebind requests through this binding; the
    // subclass also forwards invalidateAll, hasPendingBindings, executeBindings and the lifecycle
    // owner to it.
    setContainedBinding(this.barBottom);
    this.container = container;
  }

  @NonNull
  public static ActMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActMainBinding>inflateInternal(inflater, R.layout.act_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root is inflated with no parent and not attached, so the caller must attach it.
    return ViewDataBinding.<ActMainBinding>inflateInternal(inflater, R.layout.act_main, null, false, component);
  }

  /**
   * Binds an act_main root that is already inflated, including its bar_bottom child.
   */
  public static ActMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActMainBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActMainBinding)bind(component, view, R.layout.act_main);
  }
}
