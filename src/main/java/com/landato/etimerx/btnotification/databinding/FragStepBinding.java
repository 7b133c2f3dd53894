/*
 * Exposes the views of the step screen as public final fields, among them a
 * CustomCircleProgressBar, a RelativeLayout and an UpAndDownBinding for an included layout. Static
 * factories either inflate R.layout.frag_step or bind to a view already inflated from it. The
 * constructor links the included binding to this one, so rebinds requested by it are routed
 * through this binding. Inflate and bind overloads without a component fill in
 * DataBindingUtil.getDefaultComponent().
 */
package com.landato.etimerx.btnotification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landato.etimerx.btnotification.R;
import com.melrador.view.CustomCircleProgressBar;

public abstract class FragStepBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton ibStepTarget;

  /**
   * Unlike the other fields, this holds a nested binding object rather than a view.
   */
  @NonNull
  public final UpAndDownBinding layoutDate;

  @NonNull
  public final RelativeLayout layoutProgress;

  @NonNull
  public final TextView textWeather;

  @NonNull
  public final TextView tvCalorie;

  @NonNull
  public final TextView tvCalorieUnit;

  @NonNull
  public final TextView tvMileUnit;

  @NonNull
  public final TextView tvMileage;

  @NonNull
  public final TextView tvMotionGoal;

  @NonNull
  public final TextView tvPercent;

  @NonNull
  public final TextView tvStep;

  @NonNull
  public final TextView tvTimeHour;

  @NonNull
  public final TextView tvTimeHourUnit;

  @NonNull
  public final TextView tvTimeMin;

  @NonNull
  public final TextView tvTimeMinUnit;

  @NonNull
  public final CustomCircleProgressBar viewProgress;

  protected FragStepBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton ibStepTarget, UpAndDownBinding layoutDate, RelativeLayout layoutProgress,
      TextView textWeather, TextView tvCalorie, TextView tvCalorieUnit, TextView tvMileUnit,
      TextView tvMileage, TextView tvMotionGoal, TextView tvPercent, TextView tvStep,
      TextView tvTimeHour, TextView tvTimeHourUnit, TextView tvTimeMin, TextView tvTimeMinUnit,
      CustomCircleProgressBar viewProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ibStepTarget = ibStepTarget;
    this.layoutDate = layoutDate;
    // Registers layoutDate as contained in this binding, so the call must follow the assignment
    // above. Without it, the included binding would schedule its rebinds on its own instead of
    // through this one.
    setContainedBinding(this.layoutDate);
    this.layoutProgress = layoutProgress;
    this.textWeather = textWeather;
    this.tvCalorie = tvCalorie;
    this.tvCalorieUnit = tvCalorieUnit;
    this.tvMileUnit = tvMileUnit;
    this.tvMileage = tvMileage;
    this.tvMotionGoal = tvMotionGoal;
    this.tvPercent = tvPercent;
    this.tvStep = tvStep;
    this.tvTimeHour = tvTimeHour;
    this.tvTimeHourUnit = tvTimeHourUnit;
    this.tvTimeMin = tvTimeMin;
    this.tvTimeMinUnit = tvTimeMinUnit;
    this.viewProgress = viewProgress;
  }

  @NonNull
  public static FragStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragStepBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Every inflation path ends here or in the two-argument overload, and both pass
    // R.layout.frag_step to inflateInternal.
    return ViewDataBinding.<FragStepBinding>inflateInternal(inflater, R.layout.frag_step, root, attachToRoot, component);
  }

  @NonNull
  public static FragStepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragStepBinding>inflateInternal(inflater, R.layout.frag_step, null, false, component);
  }

  @NonNull
  public static FragStepBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the result to FragStepBinding. The view is expected to come from frag_step, whose layout
   * id is passed along.
   */
  @Deprecated
  public static FragStepBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragStepBinding)bind(component, view, R.layout.frag_step);
  }
}
