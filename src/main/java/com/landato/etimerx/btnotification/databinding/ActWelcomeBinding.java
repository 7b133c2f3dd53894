package com.landato.etimerx.btnotification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landato.etimerx.btnotification.R;

/**
 * Typed holder for the single id'd view of the act_welcome layout.
 */
public abstract class ActWelcomeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBg;

  protected ActWelcomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBg = ivBg;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters for the top view.
   */
  @NonNull
  public static ActWelcomeBinding inflate(@NonNull LayoutInflater inflater,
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
  public static ActWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here with act_welcome, and the binding type follows that id.
    return ViewDataBinding.<ActWelcomeBinding>inflateInternal(inflater, R.layout.act_welcome, root, attachToRoot, component);
  }

  /**
   * With no parent, the top view's layout_ attributes are not resolved.
   */
  @NonNull
  public static ActWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static ActWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActWelcomeBinding>inflateInternal(inflater, R.layout.act_welcome, null, false, component);
  }

  /**
   * The view must be the root of an inflated act_welcome layout.
   */
  public static ActWelcomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use {@link #bind(View)}
   */
  @Deprecated
  public static ActWelcomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the binding for this layout id being an ActWelcomeBinding.
    return (ActWelcomeBinding)bind(component, view, R.layout.act_welcome);
  }
}
