/*
 * Holds typed references to the views of the act_motion_setting layout and offers static factories
 * that create a binding for it. The inflate overloads build a new view tree through
 * ViewDataBinding.inflateInternal, and the bind overloads wrap a tree that already exists.
 * Overloads without a component argument use DataBindingUtil.getDefaultComponent(). A concrete
 * subclass finds each view and passes it to the protected constructor, which stores it in a final
 * field, so the references stay fixed for the binding's lifetime.
 */
package com.landato.etimerx.btnotification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landato.etimerx.btnotification.R;
import com.melrador.view.AlwaysMarqueeTextView;

public abstract class ActMotionSettingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView back;

  @NonNull
  public final CheckBox cbAutoPause;

  @NonNull
  public final CheckBox cbAutoStop;

  @NonNull
  public final CheckBox cbScreenOn;

  @NonNull
  public final CheckBox cbVibration;

  @NonNull
  public final LinearLayout layoutMapsetting;

  @NonNull
  public final LinearLayout layoutMotionGoal;

  @NonNull
  public final LinearLayout layoutReciprocal;

  @NonNull
  public final RelativeLayout llYuyin;

  @NonNull
  public final TextView tvAutoPause;

  @NonNull
  public final TextView tvAutoPauseSetting;

  @NonNull
  public final TextView tvAutoStop;

  @NonNull
  public final TextView tvAutoStopSetting;

  @NonNull
  public final TextView tvMotionGoal;

  @NonNull
  public final TextView tvMotionMapsetting;

  @NonNull
  public final TextView tvMotionReciprocal;

  @NonNull
  public final TextView tvScreenOn;

  @NonNull
  public final AlwaysMarqueeTextView tvScreenOnSetting;

  @NonNull
  public final AlwaysMarqueeTextView tvVibrationSetting;

  @NonNull
  public final TextView tvVibrationStatus;

  /**
   * Receives every view already found by the subclass and stores each one under the field of the
   * same name. _localFieldCount tells ViewDataBinding how many observable fields it must track for
   * this layout.
   */
  protected ActMotionSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView back, CheckBox cbAutoPause, CheckBox cbAutoStop, CheckBox cbScreenOn,
      CheckBox cbVibration, LinearLayout layoutMapsetting, LinearLayout layoutMotionGoal,
      LinearLayout layoutReciprocal, RelativeLayout llYuyin, TextView tvAutoPause,
      TextView tvAutoPauseSetting, TextView tvAutoStop, TextView tvAutoStopSetting,
      TextView tvMotionGoal, TextView tvMotionMapsetting, TextView tvMotionReciprocal,
      TextView tvScreenOn, AlwaysMarqueeTextView tvScreenOnSetting,
      AlwaysMarqueeTextView tvVibrationSetting, TextView tvVibrationStatus) {
    // Java requires the base constructor to run first, so the component and root view are recorded
    // before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.cbAutoPause = cbAutoPause;
    this.cbAutoStop = cbAutoStop;
    this.cbScreenOn = cbScreenOn;
    this.cbVibration = cbVibration;
    this.layoutMapsetting = layoutMapsetting;
    this.layoutMotionGoal = layoutMotionGoal;
    this.layoutReciprocal = layoutReciprocal;
    this.llYuyin = llYuyin;
    this.tvAutoPause = tvAutoPause;
    this.tvAutoPauseSetting = tvAutoPauseSetting;
    this.tvAutoStop = tvAutoStop;
    this.tvAutoStopSetting = tvAutoStopSetting;
    this.tvMotionGoal = tvMotionGoal;
    this.tvMotionMapsetting = tvMotionMapsetting;
    this.tvMotionReciprocal = tvMotionReciprocal;
    this.tvScreenOn = tvScreenOn;
    this.tvScreenOnSetting = tvScreenOnSetting;
    this.tvVibrationSetting = tvVibrationSetting;
    this.tvVibrationStatus = tvVibrationStatus;
  }

  /**
   * Inflates the layout and, when attachToRoot is true, adds it to root. When attachToRoot is
   * false, root only supplies layout parameters, and the caller must add the returned binding's
   * root view itself.
   */
  @NonNull
  public static ActMotionSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActMotionSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing R.layout.act_motion_setting selects both the layout to inflate and the binding class
    // created for it, which is why the result can be typed as ActMotionSettingBinding.
    return ViewDataBinding.<ActMotionSettingBinding>inflateInternal(inflater, R.layout.act_motion_setting, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root view gets no layout parameters until it is added to a
   * container.
   */
  @NonNull
  public static ActMotionSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActMotionSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false keeps the new tree detached from any parent.
    return ViewDataBinding.<ActMotionSettingBinding>inflateInternal(inflater, R.layout.act_motion_setting, null, false, component);
  }

  /**
   * Use this for a view already inflated from act_motion_setting, such as an activity's content
   * view, when no new tree is wanted.
   */
  public static ActMotionSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActMotionSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so view must come from the act_motion_setting layout.
    return (ActMotionSettingBinding)bind(component, view, R.layout.act_motion_setting);
  }
}
