/*
 * Connects a RegisteredActivity to its layout. The constructor finds each required view by id,
 * casts it and stores it in the activity's fields. It also attaches debounced click listeners that
 * forward to clickRegister and clickBack. The two clickable views are kept here so that unbind can
 * detach their listeners later. unbind clears the activity's view fields and those listeners, and
 * a second call throws.
 */
package com.melrador.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landato.etimerx.btnotification.R;

public class RegisteredActivity_ViewBinding implements Unbinder {
  private RegisteredActivity target;

  private View registeredClickView;
  private View backClickView;

  public RegisteredActivity_ViewBinding(RegisteredActivity target) {
    // The window's decor view is the root for id lookups, so the activity's content view must be
    // set before this runs or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public RegisteredActivity_ViewBinding(RegisteredActivity target, View source) {
    this.target = target;

    target.ivCommonTitleBack = Utils.findRequiredViewAsType(source, R.id.iv_common_title_back, "field 'ivCommonTitleBack'", ImageView.class);
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
    target.toolbarCommonTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_common_title, "field 'toolbarCommonTitle'", Toolbar.class);
    target.etLoginPassword = Utils.findRequiredViewAsType(source, R.id.et_registered_password, "field 'etLoginPassword'", EditText.class);
    // The description names both the field and the method, so a failed lookup reports which
    // binding needed this view.
    View view = Utils.findRequiredView(source, R.id.tv_registered_registered, "field 'tvLoginRegistered' and method 'clickRegister'");
    target.tvLoginRegistered = Utils.castView(view, R.id.tv_registered_registered, "field 'tvLoginRegistered'", Button.class);
    registeredClickView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a rapid double tap calls clickRegister only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickRegister(clickedView);
      }
    });
    target.etLoginPasswordCheck = Utils.findRequiredViewAsType(source, R.id.et_registered_password_check, "field 'etLoginPasswordCheck'", EditText.class);
    target.etRegisteredUsername = Utils.findRequiredViewAsType(source, R.id.et_registered_username, "field 'etRegisteredUsername'", EditText.class);
    target.etRegisteredEmail = Utils.findRequiredViewAsType(source, R.id.et_registered_email, "field 'etRegisteredEmail'", EditText.class);
    target.svRegistered = Utils.findRequiredViewAsType(source, R.id.sv_registered, "field 'svRegistered'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.tv_common_title_back, "field 'tvCommonTitleBack' and method 'clickBack'");
    target.tvCommonTitleBack = Utils.castView(view, R.id.tv_common_title_back, "field 'tvCommonTitleBack'", TextView.class);
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickBack();
      }
    });
  }

  @Override
  public void unbind() {
    RegisteredActivity target = this.target;
    // Clearing target before anything else makes a repeated unbind fail here instead of touching
    // the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCommonTitleBack = null;
    target.tvCommonTitle = null;
    target.toolbarCommonTitle = null;
    target.etLoginPassword = null;
    target.tvLoginRegistered = null;
    target.etLoginPasswordCheck = null;
    target.etRegisteredUsername = null;
    target.etRegisteredEmail = null;
    target.svRegistered = null;
    target.tvCommonTitleBack = null;

    // Each listener captures target, so removing them stops these views from keeping the activity
    // reachable after unbinding.
    registeredClickView.setOnClickListener(null);
    registeredClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
