/*
 * Exposes the views of the outdoor run layout as public final fields, so callers reach them
 * without lookups. Static factories either inflate that layout or wrap a view already inflated
 * from it. Every inflate overload ends in inflateInternal with R.layout.frag_sports_run_outdoor,
 * and bind passes that same layout id to ViewDataBinding.bind. The constructor only stores the
 * views a subclass hands in, so each field is set once. The field set matches
 * FragSportsWalkingBinding name for name, including tvTitleWalking.
 */
package com.landato.etimerx.btnotification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landato.etimerx.btnotification.R;
import com.melrador.view.DIN1451EF_EngNeuTypefaceTextView;

public abstract class FragSportsRunOutdoorBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton ibHistory;

  @NonNull
  public final ImageButton ibMotionSettings;

  @NonNull
  public final ImageButton ibRun;

  @NonNull
  public final DIN1451EF_EngNeuTypefaceTextView tvAltitude;

  @NonNull
  public final TextView tvAltitudeText;

  @NonNull
  public final TextView tvAltitudeUnit;

  @NonNull
  public final DIN1451EF_EngNeuTypefaceTextView tvDistance;

  @NonNull
  public final TextView tvDistanceUnit;

  @NonNull
  public final DIN1451EF_EngNeuTypefaceTextView tvKal;

  @NonNull
  public final TextView tvKalText;

  @NonNull
  public final TextView tvKalUnit;

  @NonNull
  public final DIN1451EF_EngNeuTypefaceTextView tvPace;

  @NonNull
  public final TextView tvPaceText;

  @NonNull
  public final TextView tvPaceUnit;

  @NonNull
  public final DIN1451EF_EngNeuTypefaceTextView tvTime;

  @NonNull
  public final TextView tvTimeText;

  @NonNull
  public final TextView tvTitleWalking;

  /**
   * _localFieldCount is forwarded to ViewDataBinding as the number of observable local fields. The
   * view arguments must come in field order, since many share the TextView type and a swap would
   * still compile.
   */
  protected FragSportsRunOutdoorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton ibHistory, ImageButton ibMotionSettings, ImageButton ibRun,
      DIN1451EF_EngNeuTypefaceTextView tvAltitude, TextView tvAltitudeText, TextView tvAltitudeUnit,
      DIN1451EF_EngNeuTypefaceTextView tvDistance, TextView tvDistanceUnit,
      DIN1451EF_EngNeuTypefaceTextView tvKal, TextView tvKalText, TextView tvKalUnit,
      DIN1451EF_EngNeuTypefaceTextView tvPace, TextView tvPaceText, TextView tvPaceUnit,
      DIN1451EF_EngNeuTypefaceTextView tvTime, TextView tvTimeText, TextView tvTitleWalking) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ibHistory = ibHistory;
    this.ibMotionSettings = ibMotionSettings;
    this.ibRun = ibRun;
    this.tvAltitude = tvAltitude;
    this.tvAltitudeText = tvAltitudeText;
    this.tvAltitudeUnit = tvAltitudeUnit;
    this.tvDistance = tvDistance;
    this.tvDistanceUnit = tvDistanceUnit;
    this.tvKal = tvKal;
    this.tvKalText = tvKalText;
    this.tvKalUnit = tvKalUnit;
    this.tvPace = tvPace;
    this.tvPaceText = tvPaceText;
    this.tvPaceUnit = tvPaceUnit;
    this.tvTime = tvTime;
    this.tvTimeText = tvTimeText;
    this.tvTitleWalking = tvTitleWalking;
  }

  /**
   * Supplies DataBindingUtil.getDefaultComponent() and defers to the four-argument form. When
   * attachToRoot is true, the new tree is added to root.
   */
  @NonNull
  public static FragSportsRunOutdoorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragSportsRunOutdoorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragSportsRunOutdoorBinding>inflateInternal(inflater, R.layout.frag_sports_run_outdoor, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and attachToRoot false, so the layout's root params are not
   * resolved against a container and the caller must add the returned view itself.
   */
  @NonNull
  public static FragSportsRunOutdoorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragSportsRunOutdoorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragSportsRunOutdoorBinding>inflateInternal(inflater, R.layout.frag_sports_run_outdoor, null, false, component);
  }

  /**
   * Wraps a view already inflated from frag_sports_run_outdoor, using the default component. The
   * view must come from that layout, because that layout id is what gets passed along.
   */
  @NonNull
  public static FragSportsRunOutdoorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragSportsRunOutdoorBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragSportsRunOutdoorBinding)bind(component, view, R.layout.frag_sports_run_outdoor);
  }
}
