/*
 * Typed holder for the frag_sleep views. It holds the included up_and_down binding under the name
 * layoutDate, nine text views for sleep times and quality, and a circular progress view, each in a
 * public final field. The constructor registers the include as a child through
 * setContainedBinding. The static factories inflate the frag_sleep layout or bind an existing root
 * view, and overloads without a component forward DataBindingUtil's default component.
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
 * Holds the views of frag_sleep that the code looks up.
 */
public abstract class FragSleepBinding extends ViewDataBinding {
  /**
   * A child binding, not a view; the included views are reached through its own fields.
   */
  @NonNull
  public final UpAndDownBinding layoutDate;

  @NonNull
  public final TextView textWeather;

  @NonNull
  public final TextView tvDeepHour;

  @NonNull
  public final TextView tvDeepMin;

  @NonNull
  public final TextView tvQuality;

  @NonNull
  public final TextView tvSleepDurationHour;

  @NonNull
  public final TextView tvSleepDurationMin;

  @NonNull
  public final TextView tvSleepLightHour;

  @NonNull
  public final TextView tvSleepLightMin;

  @NonNull
  public final TextView tvSleepTime;

  @NonNull
  public final CustomCircleProgressBar viewProgress;

  /**
   * Parameter order must match the slots the Impl reads: the include from slot 1, the text views
   * from slots 2 to 10, and the progress view from slot 11.
   */
  protected FragSleepBinding(Object _bindingComponent, View _root, int _localFieldCount,
      UpAndDownBinding layoutDate,
      TextView textWeather,
      TextView tvDeepHour,
      TextView tvDeepMin,
      TextView tvQuality,
      TextView tvSleepDurationHour,
      TextView tvSleepDurationMin,
      TextView tvSleepLightHour,
      TextView tvSleepLightMin,
      TextView tvSleepTime,
      CustomCircleProgressBar viewProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutDate = layoutDate;
    // Registers the include only after it is stored, making it a child of this binding.
    setContainedBinding(this.layoutDate);
    this.textWeather = textWeather;
    this.tvDeepHour = tvDeepHour;
    this.tvDeepMin = tvDeepMin;
    this.tvQuality = tvQuality;
    this.tvSleepDurationHour = tvSleepDurationHour;
    this.tvSleepDurationMin = tvSleepDurationMin;
    this.tvSleepLightHour = tvSleepLightHour;
    this.tvSleepLightMin = tvSleepLightMin;
    this.tvSleepTime = tvSleepTime;
    this.viewProgress = viewProgress;
  }

  @NonNull
  public static FragSleepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless one was set on DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragSleepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout params.
    return ViewDataBinding.<FragSleepBinding>inflateInternal(inflater, R.layout.frag_sleep, root, attachToRoot, component);
  }

  @NonNull
  public static FragSleepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragSleepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the view comes back detached.
    return ViewDataBinding.<FragSleepBinding>inflateInternal(inflater, R.layout.frag_sleep, null, false, component);
  }

  public static FragSleepBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragSleepBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup uses the frag_sleep layout id; view should be that layout's root for the cast to
    // hold.
    return (FragSleepBinding)bind(component, view, R.layout.frag_sleep);
  }
}
