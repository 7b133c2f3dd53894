/*
 * Binds ten views of LoginActivity's layout into the activity's fields and clears them again. It
 * follows ButterKnife's Unbinder contract: create it once, after the layout is set, then call
 * unbind once when the views are no longer needed.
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
import butterknife.internal.Utils;

import com.landato.etimerx.btnotification.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind, which uses its null state to detect a second call.
   */
  private LoginActivity target;

  /**
   * Searches the whole window from its decor view, so setContentView must already have run or
   * every lookup fails.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is absent under source or the view is not of the given class; the
   * quoted text names the field in that error.
   */
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.ivCommonTitleBack = Utils.findRequiredViewAsType(source, R.id.iv_common_title_back, "field 'ivCommonTitleBack'", ImageView.class);
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
    target.toolbarCommonTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_common_title, "field 'toolbarCommonTitle'", Toolbar.class);
    target.etLoginUserName = Utils.findRequiredViewAsType(source, R.id.et_login_userName, "field 'etLoginUserName'", EditText.class);
    target.etLoginPassword = Utils.findRequiredViewAsType(source, R.id.et_login_password, "field 'etLoginPassword'", EditText.class);
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btnLogin'", Button.class);
    target.tvUserChangePassword = Utils.findRequiredViewAsType(source, R.id.tv_user_change_password, "field 'tvUserChangePassword'", TextView.class);
    target.svLogin = Utils.findRequiredViewAsType(source, R.id.sv_login, "field 'svLogin'", ScrollView.class);
    target.tvCommonTitleBack = Utils.findRequiredViewAsType(source, R.id.tv_common_title_back, "field 'tvCommonTitleBack'", TextView.class);
    target.tvUserRegistered = Utils.findRequiredViewAsType(source, R.id.tv_user_registered, "field 'tvUserRegistered'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied and the field cleared before the views are nulled, so any later unbind
    // call stops at the check instead of running a second time.
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCommonTitleBack = null;
    target.tvCommonTitle = null;
    target.toolbarCommonTitle = null;
    target.etLoginUserName = null;
    target.etLoginPassword = null;
    target.btnLogin = null;
    target.tvUserChangePassword = null;
    target.svLogin = null;
    target.tvCommonTitleBack = null;
    target.tvUserRegistered = null;
  }
}
