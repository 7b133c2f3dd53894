/*
 * Typed holder for the frag_oxygen views: the included up_and_down binding plus six text views and
 * a circular progress view, each in a public final field. The constructor registers the include
 * with setContainedBinding, tying it to this binding as a child. The static factories inflate the
 * frag_oxygen layout or bind an existing root view. Overloads without a component forward
 * DataBindingUtil's default component.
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
 * Holds the views of frag_oxygen that the code looks up.
 */
public abstract class FragOxygenBinding extends ViewDataBinding {
  /**
   * A child binding, not a view; the included views are reached through its own fields.
   */
  @NonNull
  public final UpAndDownBinding layoutHead;

  @NonNull
  public final TextView textWeather;

  @NonNull
  public final TextView tvAvgSp02;

  @NonNull
  public final TextView tvMaxSp02;

  @NonNull
  public final TextView tvMeasure;

  @NonNull
  public final TextView tvMinSp02;

  @NonNull
  public final TextView tvOxygen;

  @NonNull
  public final CustomCircleProgressBar viewProgress;

  /**
   * Parameter order must match the slots the Impl reads: the include from slot 1, the text views
   * from slots 2 to 7, and the progress view from slot 8.
   */
  protected FragOxygenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      UpAndDownBinding layoutHead,
      TextView textWeather,
      TextView tvAvgSp02,
      TextView tvMaxSp02,
      TextView tvMeasure,
      TextView tvMinSp02,
      TextView tvOxygen,
      CustomCircleProgressBar viewProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutHead = layoutHead;
    // Must follow the assignment above, since it registers the stored include as a child of this
    // binding.
    setContainedBinding(this.layoutHead);
    this.textWeather = textWeather;
    this.tvAvgSp02 = tvAvgSp02;
    this.tvMaxSp02 = tvMaxSp02;
    this.tvMeasure = tvMeasure;
    this.tvMinSp02 = tvMinSp02;
    this.tvOxygen = tvOxygen;
    this.viewProgress = viewProgress;
  }

  @NonNull
  public static FragOxygenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless one was set on DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragOxygenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout params.
    return ViewDataBinding.<FragOxygenBinding>inflateInternal(inflater, R.layout.frag_oxygen, root, attachToRoot, component);
  }

  @NonNull
  public static FragOxygenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragOxygenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the result is detached and has no parent layout params.
    return ViewDataBinding.<FragOxygenBinding>inflateInternal(inflater, R.layout.frag_oxygen, null, false, component);
  }

  public static FragOxygenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragOxygenBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup uses the frag_oxygen layout id; view should be that layout's root for the cast to
    // hold.
    return (FragOxygenBinding)bind(component, view, R.layout.frag_oxygen);
  }
}
