/*
 * Provides typed fields for the eleven views of the act_sports_history_detail layout and the
 * static factories that create its binding. The inflate overloads reach
 * ViewDataBinding.inflateInternal with R.layout.act_sports_history_detail, and the bind overloads
 * reach ViewDataBinding.bind with that id. The overloads that take no component pass
 * DataBindingUtil.getDefaultComponent() and forward. Field values come once from
 * ActSportsHistoryDetailBindingImpl through the protected constructor and cannot be reassigned.
 */
package com.landato.etimerx.btnotification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landato.etimerx.btnotification.R;

public abstract class ActSportsHistoryDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView back;

  /**
   * Typed as FrameLayout, so child views or fragments can be placed in it without a cast.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageButton ibPhoto;

  @NonNull
  public final ImageButton ibShare;

  @NonNull
  public final ImageView ivBottom1;

  @NonNull
  public final ImageView ivBottom2;

  @NonNull
  public final ImageView ivBottom3;

  /**
   * The three RadioButton fields are separate references; this class adds no grouping or selection
   * logic between them.
   */
  @NonNull
  public final RadioButton rbChart;

  @NonNull
  public final RadioButton rbDetail;

  @NonNull
  public final RadioButton rbTrajectory;

  @NonNull
  public final TextView tvTitle;

  /**
   * Arguments are matched by position only, and same-typed runs exist: ivBottom1 to ivBottom3 are
   * ImageView, and rbChart, rbDetail and rbTrajectory are RadioButton. Reordering within a run
   * still compiles but swaps which view each field refers to.
   */
  protected ActSportsHistoryDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView back, FrameLayout container, ImageButton ibPhoto,
      ImageButton ibShare, ImageView ivBottom1, ImageView ivBottom2, ImageView ivBottom3,
      RadioButton rbChart, RadioButton rbDetail, RadioButton rbTrajectory, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.container = container;
    this.ibPhoto = ibPhoto;
    this.ibShare = ibShare;
    this.ivBottom1 = ivBottom1;
    this.ivBottom2 = ivBottom2;
    this.ivBottom3 = ivBottom3;
    this.rbChart = rbChart;
    this.rbDetail = rbDetail;
    this.rbTrajectory = rbTrajectory;
    this.tvTitle = tvTitle;
  }

  /**
   * root gives the inflated root its layout parameters, and attachToRoot decides whether the
   * hierarchy is also added to root.
   */
  @NonNull
  public static ActSportsHistoryDetailBinding inflate(@NonNull LayoutInflater inflater,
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
  public static ActSportsHistoryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Supplies R.layout.act_sports_history_detail for inflation; component is accepted as a
    // nullable Object.
    return ViewDataBinding.<ActSportsHistoryDetailBinding>inflateInternal(inflater, R.layout.act_sports_history_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActSportsHistoryDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving the caller to attach getRoot().
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static ActSportsHistoryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActSportsHistoryDetailBinding>inflateInternal(inflater, R.layout.act_sports_history_detail, null, false, component);
  }

  /**
   * Binds to an existing hierarchy of this layout instead of inflating a new one.
   */
  public static ActSportsHistoryDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use {@link #bind(View)}
   */
  @Deprecated
  public static ActSportsHistoryDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the general ViewDataBinding returned by the library to this class.
    return (ActSportsHistoryDetailBinding)bind(component, view, R.layout.act_sports_history_detail);
  }
}
