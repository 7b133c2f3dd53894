/*
 * Gives typed, final access to the views of the act_new_water_mak layout and provides static
 * factories that create the binding. These views include its buttons, a horizontal scroll view
 * with a gallery container, a CustomerViewPager and five numbered key and value text pairs. The
 * inflate methods pass R.layout.act_new_water_mak to ViewDataBinding.inflateInternal to build a
 * new view tree, and bind attaches to a tree that already exists. Overloads without a component
 * argument fall back to DataBindingUtil.getDefaultComponent(). Views reach the fields only through
 * the protected constructor, which a concrete subclass calls after locating each view.
 */
package com.landato.etimerx.btnotification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landato.etimerx.btnotification.R;
import com.melrador.view.CustomerViewPager;

public abstract class ActNewWaterMakBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout RelativeLayoutBottom;

  @NonNull
  public final RelativeLayout RelativeLayoutThere;

  @NonNull
  public final RelativeLayout RelativeLayoutTwo;

  @NonNull
  public final RelativeLayout activityShare;

  @NonNull
  public final ImageView back;

  @NonNull
  public final Button btCancel;

  @NonNull
  public final Button btSave;

  @NonNull
  public final Button btShare;

  @NonNull
  public final HorizontalScrollView hsPhoto;

  @NonNull
  public final LinearLayout idGallery;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final RelativeLayout rlNewphoto;

  @NonNull
  public final TextView shareLocation;

  @NonNull
  public final CustomerViewPager shareTestVpager;

  @NonNull
  public final RelativeLayout shareTishi;

  @NonNull
  public final TextView shareallShareto;

  @NonNull
  public final RelativeLayout shareallTone;

  /**
   * tvKey1 to tvKey5 and tvValue1 to tvValue5 are separate fields rather than an array, so code
   * that fills them must refer to each pair by name.
   */
  @NonNull
  public final TextView tvKey1;

  @NonNull
  public final TextView tvKey2;

  @NonNull
  public final TextView tvKey3;

  @NonNull
  public final TextView tvKey4;

  @NonNull
  public final TextView tvKey5;

  @NonNull
  public final TextView tvValue1;

  @NonNull
  public final TextView tvValue2;

  @NonNull
  public final TextView tvValue3;

  @NonNull
  public final TextView tvValue4;

  @NonNull
  public final TextView tvValue5;

  /**
   * Takes each located view in the same order as the fields and assigns it once. _localFieldCount
   * is forwarded so ViewDataBinding can size its tracking of observable fields.
   */
  protected ActNewWaterMakBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout RelativeLayoutBottom, RelativeLayout RelativeLayoutThere,
      RelativeLayout RelativeLayoutTwo, RelativeLayout activityShare, ImageView back, Button btCancel,
      Button btSave, Button btShare, HorizontalScrollView hsPhoto, LinearLayout idGallery,
      ImageView ivPhoto, RelativeLayout rlNewphoto, TextView shareLocation,
      CustomerViewPager shareTestVpager, RelativeLayout shareTishi, TextView shareallShareto,
      RelativeLayout shareallTone, TextView tvKey1, TextView tvKey2, TextView tvKey3, TextView tvKey4,
      TextView tvKey5, TextView tvValue1, TextView tvValue2, TextView tvValue3, TextView tvValue4,
      TextView tvValue5) {
    // The base constructor must run first so the component and root are recorded before any view
    // field is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.RelativeLayoutBottom = RelativeLayoutBottom;
    this.RelativeLayoutThere = RelativeLayoutThere;
    this.RelativeLayoutTwo = RelativeLayoutTwo;
    this.activityShare = activityShare;
    this.back = back;
    this.btCancel = btCancel;
    this.btSave = btSave;
    this.btShare = btShare;
    this.hsPhoto = hsPhoto;
    this.idGallery = idGallery;
    this.ivPhoto = ivPhoto;
    this.rlNewphoto = rlNewphoto;
    this.shareLocation = shareLocation;
    this.shareTestVpager = shareTestVpager;
    this.shareTishi = shareTishi;
    this.shareallShareto = shareallShareto;
    this.shareallTone = shareallTone;
    this.tvKey1 = tvKey1;
    this.tvKey2 = tvKey2;
    this.tvKey3 = tvKey3;
    this.tvKey4 = tvKey4;
    this.tvKey5 = tvKey5;
    this.tvValue1 = tvValue1;
    this.tvValue2 = tvValue2;
    this.tvValue3 = tvValue3;
    this.tvValue4 = tvValue4;
    this.tvValue5 = tvValue5;
  }

  /**
   * With attachToRoot true, the inflated tree is added to root. With it false, root only provides
   * layout parameters, and the caller must attach binding.getRoot() itself.
   */
  @NonNull
  public static ActNewWaterMakBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActNewWaterMakBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects both the resource to inflate and the binding class to create, which
    // gives the typed ActNewWaterMakBinding result.
    return ViewDataBinding.<ActNewWaterMakBinding>inflateInternal(inflater, R.layout.act_new_water_mak, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so no container layout parameters are applied until the view is added
   * somewhere.
   */
  @NonNull
  public static ActNewWaterMakBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActNewWaterMakBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // null and false leave the new tree detached.
    return ViewDataBinding.<ActNewWaterMakBinding>inflateInternal(inflater, R.layout.act_new_water_mak, null, false, component);
  }

  /**
   * For a view already inflated from act_new_water_mak; no new views are created.
   */
  public static ActNewWaterMakBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActNewWaterMakBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so view must belong to the act_new_water_mak layout.
    return (ActNewWaterMakBinding)bind(component, view, R.layout.act_new_water_mak);
  }
}
