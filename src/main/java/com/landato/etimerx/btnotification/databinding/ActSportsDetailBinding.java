/*
 * Gives typed access to the views of the act_sports_detail layout and provides the static entry
 * points that create a binding for it. Every factory ends in one of two library calls: the inflate
 * overloads reach ViewDataBinding.inflateInternal with R.layout.act_sports_detail, and the bind
 * overloads reach ViewDataBinding.bind with the same id. The non-deprecated overloads only add
 * DataBindingUtil.getDefaultComponent() and forward to an Object-typed overload, so the layout id
 * appears in just those overloads. The public fields are final and set once, by the protected
 * constructor, which ActSportsDetailBindingImpl calls with views it has found in the inflated
 * layout.
 */
package com.landato.etimerx.btnotification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landato.etimerx.btnotification.R;
import com.melrador.view.DIN1451EF_EngNeuTypefaceTextView;
import com.melrador.view.SlideView;

/**
 * Holds view references only; this class declares no variables, so callers update the views
 * directly through these fields.
 */
public abstract class ActSportsDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView homeAltitudeTextTv;

  @NonNull
  public final TextView homeKalTextTv;

  @NonNull
  public final ImageButton ibLock;

  @NonNull
  public final ImageButton ibMap;

  @NonNull
  public final ImageView ibPhoto;

  @NonNull
  public final ImageButton ibSetting;

  @NonNull
  public final ImageButton ibStart;

  @NonNull
  public final ImageButton ibStop;

  @NonNull
  public final ImageButton ibSuspend;

  @NonNull
  public final ImageView ivGps;

  @NonNull
  public final RelativeLayout layoutBottom;

  @NonNull
  public final RelativeLayout layoutSlider;

  @NonNull
  public final LinearLayout layoutSwitch;

  /**
   * Typed as SlideView, so callers can use that class's own members without a cast.
   */
  @NonNull
  public final SlideView slider;

  /**
   * The number fields use DIN1451EF_EngNeuTypefaceTextView while their unit labels are plain
   * TextView; the subclass casts must keep the same split.
   */
  @NonNull
  public final DIN1451EF_EngNeuTypefaceTextView tvAltitude;

  @NonNull
  public final TextView tvAltitudeUnit;

  @NonNull
  public final DIN1451EF_EngNeuTypefaceTextView tvDistance;

  @NonNull
  public final TextView tvDistanceUnit;

  @NonNull
  public final DIN1451EF_EngNeuTypefaceTextView tvKal;

  @NonNull
  public final TextView tvKalUnit;

  @NonNull
  public final TextView tvMode;

  @NonNull
  public final DIN1451EF_EngNeuTypefaceTextView tvPace;

  @NonNull
  public final TextView tvPaceUnit;

  @NonNull
  public final DIN1451EF_EngNeuTypefaceTextView tvTime;

  @NonNull
  public final TextView tvTips;

  /**
   * _localFieldCount is the number of observable fields the base class tracks, and the subclass
   * passes 0. Arguments are matched by position only, and several neighbours share a type (ibLock,
   * ibMap, ibSetting, ibStart, ibStop and ibSuspend are all ImageButton). A swapped argument would
   * still compile and would silently put the wrong view in a field.
   */
  protected ActSportsDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView homeAltitudeTextTv, TextView homeKalTextTv, ImageButton ibLock, ImageButton ibMap,
      ImageView ibPhoto, ImageButton ibSetting, ImageButton ibStart, ImageButton ibStop,
      ImageButton ibSuspend, ImageView ivGps, RelativeLayout layoutBottom,
      RelativeLayout layoutSlider, LinearLayout layoutSwitch, SlideView slider,
      DIN1451EF_EngNeuTypefaceTextView tvAltitude, TextView tvAltitudeUnit,
      DIN1451EF_EngNeuTypefaceTextView tvDistance, TextView tvDistanceUnit,
      DIN1451EF_EngNeuTypefaceTextView tvKal, TextView tvKalUnit, TextView tvMode,
      DIN1451EF_EngNeuTypefaceTextView tvPace, TextView tvPaceUnit,
      DIN1451EF_EngNeuTypefaceTextView tvTime, TextView tvTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.homeAltitudeTextTv = homeAltitudeTextTv;
    this.homeKalTextTv = homeKalTextTv;
    this.ibLock = ibLock;
    this.ibMap = ibMap;
    this.ibPhoto = ibPhoto;
    this.ibSetting = ibSetting;
    this.ibStart = ibStart;
    this.ibStop = ibStop;
    this.ibSuspend = ibSuspend;
    this.ivGps = ivGps;
    this.layoutBottom = layoutBottom;
    this.layoutSlider = layoutSlider;
    this.layoutSwitch = layoutSwitch;
    this.slider = slider;
    this.tvAltitude = tvAltitude;
    this.tvAltitudeUnit = tvAltitudeUnit;
    this.tvDistance = tvDistance;
    this.tvDistanceUnit = tvDistanceUnit;
    this.tvKal = tvKal;
    this.tvKalUnit = tvKalUnit;
    this.tvMode = tvMode;
    this.tvPace = tvPace;
    this.tvPaceUnit = tvPaceUnit;
    this.tvTime = tvTime;
    this.tvTips = tvTips;
  }

  /**
   * root supplies the layout parameters for the inflated root view, and when attachToRoot is true
   * the new hierarchy is also added to root.
   */
  @NonNull
  public static ActSportsDetailBinding inflate(@NonNull LayoutInflater inflater,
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
  public static ActSportsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActSportsDetailBinding>inflateInternal(inflater, R.layout.act_sports_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActSportsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add getRoot() to a window or
    // container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static ActSportsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root means no parent layout parameters are applied to the inflated root view.
    return ViewDataBinding.<ActSportsDetailBinding>inflateInternal(inflater, R.layout.act_sports_detail, null, false, component);
  }

  /**
   * For a view hierarchy that already exists from act_sports_detail; its views are reused in place
   * instead of inflating new ones.
   */
  public static ActSportsDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use {@link #bind(View)}
   */
  @Deprecated
  public static ActSportsDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The library's bind returns the general ViewDataBinding type, so the cast narrows it for this
    // layout id.
    return (ActSportsDetailBinding)bind(component, view, R.layout.act_sports_detail);
  }
}
