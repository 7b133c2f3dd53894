/*
 * Gives typed access to the views of frag_blood_pressure that the code uses: an included header
 * bound as UpAndDownBinding, six TextViews and a CustomCircleProgressBar. The inflate overloads
 * resolve to ViewDataBinding.inflateInternal and the bind overloads to ViewDataBinding.bind, both
 * with R.layout.frag_blood_pressure. DataBindingUtil's default component is used where none is
 * given.
 */
package com.landato.etimerx.btnotification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landato.etimerx.btnotification.R;
import com.melrador.view.CustomCircleProgressBar;

/**
 * Holds the views of frag_blood_pressure that the code looks up.
 */
public abstract class FragBloodPressureBinding extends ViewDataBinding {
  /**
   * Child binding for the included header, reached as layoutHead rather than as a plain view.
   */
  @NonNull
  public final UpAndDownBinding layoutHead;

  @NonNull
  public final TextView textWeather;

  @NonNull
  public final TextView tvDiastolic;

  @NonNull
  public final TextView tvMeasure;

  @NonNull
  public final TextView tvPressure;

  @NonNull
  public final TextView tvPulse;

  @NonNull
  public final TextView tvShrink;

  @NonNull
  public final CustomCircleProgressBar viewProgress;

  /**
   * Arguments are stored in the declared order, so the subclass must pass the header first and the
   * progress bar last, each cast to its field's type.
   */
  protected FragBloodPressureBinding(Object _bindingComponent, View _root, int _localFieldCount,
      UpAndDownBinding layoutHead,
      TextView textWeather,
      TextView tvDiastolic,
      TextView tvMeasure,
      TextView tvPressure,
      TextView tvPulse,
      TextView tvShrink,
      CustomCircleProgressBar viewProgress) {
    // _localFieldCount is the number of fields the subclass observes.
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutHead = layoutHead;
    // Registering layoutHead as contained routes its rebind requests through this binding.
    setContainedBinding(this.layoutHead);
    this.textWeather = textWeather;
    this.tvDiastolic = tvDiastolic;
    this.tvMeasure = tvMeasure;
    this.tvPressure = tvPressure;
    this.tvPulse = tvPulse;
    this.tvShrink = tvShrink;
    this.viewProgress = viewProgress;
  }

  @NonNull
  public static FragBloodPressureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragBloodPressureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragBloodPressureBinding>inflateInternal(inflater, R.layout.frag_blood_pressure, root, attachToRoot, component);
  }

  @NonNull
  public static FragBloodPressureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragBloodPressureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached with no parent view; the caller attaches the returned root.
    return ViewDataBinding.<FragBloodPressureBinding>inflateInternal(inflater, R.layout.frag_blood_pressure, null, false, component);
  }

  /**
   * Binds a frag_blood_pressure root that is already inflated.
   */
  public static FragBloodPressureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragBloodPressureBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragBloodPressureBinding)bind(component, view, R.layout.frag_blood_pressure);
  }
}
