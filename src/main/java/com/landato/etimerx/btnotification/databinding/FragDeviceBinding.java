/*
 * Typed holder for the fourteen views of frag_device that carry ids, each stored by the
 * constructor in a public final field. Static factories either inflate the frag_device layout or
 * bind an existing root view, both through ViewDataBinding, which returns the concrete binding for
 * that layout. The overloads without a component fetch DataBindingUtil's default component and
 * forward to the versions that take one. Every path therefore ends in inflateInternal or the
 * inherited bind.
 */
package com.landato.etimerx.btnotification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.landato.etimerx.btnotification.R;

/**
 * Holds the views of frag_device that the code looks up.
 */
public abstract class FragDeviceBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageScan;

  @NonNull
  public final ImageView ivCall;

  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView ivSearchGo;

  @NonNull
  public final ImageView ivSms;

  @NonNull
  public final RelativeLayout layoutAbout;

  @NonNull
  public final RelativeLayout layoutAssistInput;

  @NonNull
  public final RelativeLayout layoutCall;

  @NonNull
  public final RelativeLayout layoutCamera;

  @NonNull
  public final RelativeLayout layoutHelp;

  @NonNull
  public final RelativeLayout layoutSearch;

  @NonNull
  public final RelativeLayout layoutSms;

  @NonNull
  public final SwipeMenuListView lvBleConnect;

  /**
   * _localFieldCount is how many observable fields the subclass tracks; FragDeviceBindingImpl
   * passes 0. The parameter order must match the slot order the Impl reads from its bindings
   * array, slot 1 for imageScan through slot 14 for lvBleConnect.
   */
  protected FragDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageScan,
      ImageView ivCall,
      ImageView ivCamera,
      ImageView ivSearch,
      ImageView ivSearchGo,
      ImageView ivSms,
      RelativeLayout layoutAbout,
      RelativeLayout layoutAssistInput,
      RelativeLayout layoutCall,
      RelativeLayout layoutCamera,
      RelativeLayout layoutHelp,
      RelativeLayout layoutSearch,
      RelativeLayout layoutSms,
      SwipeMenuListView lvBleConnect) {
    // Registers the root and the field count with ViewDataBinding before any view is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.imageScan = imageScan;
    this.ivCall = ivCall;
    this.ivCamera = ivCamera;
    this.ivSearch = ivSearch;
    this.ivSearchGo = ivSearchGo;
    this.ivSms = ivSms;
    this.layoutAbout = layoutAbout;
    this.layoutAssistInput = layoutAssistInput;
    this.layoutCall = layoutCall;
    this.layoutCamera = layoutCamera;
    this.layoutHelp = layoutHelp;
    this.layoutSearch = layoutSearch;
    this.layoutSms = layoutSms;
    this.lvBleConnect = lvBleConnect;
  }

  @NonNull
  public static FragDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless one was set on DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout params and the inflated view is not
    // added to it.
    return ViewDataBinding.<FragDeviceBinding>inflateInternal(inflater, R.layout.frag_device, root, attachToRoot, component);
  }

  @NonNull
  public static FragDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Same forwarding as above, for the case with no parent view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the view comes back detached and has no parent layout params.
    return ViewDataBinding.<FragDeviceBinding>inflateInternal(inflater, R.layout.frag_device, null, false, component);
  }

  public static FragDeviceBinding bind(@NonNull View view) {
    // Forwards with the default component, as the inflate overloads do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragDeviceBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup uses the frag_device layout id, so view should be the root of that layout for the
    // cast to hold.
    return (FragDeviceBinding)bind(component, view, R.layout.frag_device);
  }
}
