/*
 * Gives typed access to the pull-to-refresh scroll view and the tab strip of the frag_sports
 * layout. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.frag_sports, and every bind overload ends in ViewDataBinding.bind with the same id. The
 * overloads without a component argument pass DataBindingUtil.getDefaultComponent().
 */
package com.landato.etimerx.btnotification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.landato.etimerx.btnotification.R;
import com.melrador.util.PullToRefreshScrollView;

/**
 * Holds the views of frag_sports that the code looks up.
 */
public abstract class FragSportsBinding extends ViewDataBinding {
  @NonNull
  public final PullToRefreshScrollView lvHome;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Only stores the views it is given, because they are found in the inflated tree before this
   * runs. _localFieldCount sizes the base class's table of observed fields.
   */
  protected FragSportsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PullToRefreshScrollView lvHome,
      TabLayout tabLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lvHome = lvHome;
    this.tabLayout = tabLayout;
  }

  @NonNull
  public static FragSportsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new tree is added to root; with false, root only supplies layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragSportsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragSportsBinding>inflateInternal(inflater, R.layout.frag_sports, root, attachToRoot, component);
  }

  @NonNull
  public static FragSportsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragSportsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and no attach, so the returned root has no parent layout params until the
    // caller adds it somewhere.
    return ViewDataBinding.<FragSportsBinding>inflateInternal(inflater, R.layout.frag_sports, null, false, component);
  }

  public static FragSportsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragSportsBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragSportsBinding)bind(component, view, R.layout.frag_sports);
  }
}
