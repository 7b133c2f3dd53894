/*
 * Exposes the six views of the act_sports_history layout as final typed fields and provides the
 * static factories that create a binding for it. The inflate overloads reach
 * ViewDataBinding.inflateInternal with R.layout.act_sports_history, and the bind overloads reach
 * ViewDataBinding.bind with the same id. The overloads without a component fill in
 * DataBindingUtil.getDefaultComponent() before forwarding. ActSportsHistoryBindingImpl supplies
 * the view instances through the protected constructor.
 */
package com.landato.etimerx.btnotification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landato.etimerx.btnotification.R;

public abstract class ActSportsHistoryBinding extends ViewDataBinding {
  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView ivCalendar;

  @NonNull
  public final ImageView ivSync;

  /**
   * Declared as ListView, so adapter and item methods are available without a cast.
   */
  @NonNull
  public final ListView lvHistory;

  @NonNull
  public final RelativeLayout title;

  @NonNull
  public final TextView tvTips;

  /**
   * Arguments are matched by position; back, ivCalendar and ivSync are all ImageView, so a swap
   * would compile and bind the wrong view.
   */
  protected ActSportsHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView back, ImageView ivCalendar, ImageView ivSync, ListView lvHistory,
      RelativeLayout title, TextView tvTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.ivCalendar = ivCalendar;
    this.ivSync = ivSync;
    this.lvHistory = lvHistory;
    this.title = title;
    this.tvTips = tvTips;
  }

  /**
   * When attachToRoot is true, the inflated hierarchy is also added to root; otherwise root only
   * supplies layout parameters.
   */
  @NonNull
  public static ActSportsHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static ActSportsHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // One of the two places that name R.layout.act_sports_history for inflation; component may be
    // null.
    return ViewDataBinding.<ActSportsHistoryBinding>inflateInternal(inflater, R.layout.act_sports_history, root, attachToRoot, component);
  }

  @NonNull
  public static ActSportsHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller attaches getRoot() itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static ActSportsHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActSportsHistoryBinding>inflateInternal(inflater, R.layout.act_sports_history, null, false, component);
  }

  /**
   * Wraps a view already inflated from act_sports_history instead of creating a new hierarchy.
   */
  public static ActSportsHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use {@link #bind(View)}
   */
  @Deprecated
  public static ActSportsHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the library's ViewDataBinding result to this class for the layout id.
    return (ActSportsHistoryBinding)bind(component, view, R.layout.act_sports_history);
  }
}
