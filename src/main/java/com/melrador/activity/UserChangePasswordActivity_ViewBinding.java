/*
 * Binds the change-password screen's views into the activity's fields by resource id and clears
 * them again on unbind. Each lookup is required, so a missing or mis-typed view stops binding with
 * an exception that names the field. After unbind the activity's view fields are null, and a
 * second unbind throws.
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

public class UserChangePasswordActivity_ViewBinding implements Unbinder {

    private UserChangePasswordActivity target;

    public UserChangePasswordActivity_ViewBinding(UserChangePasswordActivity target) {
        // With no source view, the window's decor view is the root searched for every id.
        this(target, target.getWindow().getDecorView());
    }

    public UserChangePasswordActivity_ViewBinding(UserChangePasswordActivity target, View source) {
        this.target = target;

        // Each lookup fails with an exception quoting the field name if the id is absent or the
        // view has another type.
        target.ivCommonTitleBack = Utils.findRequiredViewAsType(source, R.id.iv_common_title_back, "field 'ivCommonTitleBack'", ImageView.class);
        target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
        target.toolbarCommonTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_common_title, "field 'toolbarCommonTitle'", Toolbar.class);
        target.etLoginUserName = Utils.findRequiredViewAsType(source, R.id.et_changed_userName, "field 'etLoginUserName'", EditText.class);
        target.etLoginPassword = Utils.findRequiredViewAsType(source, R.id.et_registered_password, "field 'etLoginPassword'", EditText.class);
        target.tvLoginRegistered = Utils.findRequiredViewAsType(source, R.id.tv_changed_registered, "field 'tvLoginRegistered'", Button.class);
        target.etChangedNewPassword = Utils.findRequiredViewAsType(source, R.id.et_changed_new_password, "field 'etChangedNewPassword'", EditText.class);
        target.etChangedVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_changed_verify_code, "field 'etChangedVerifyCode'", EditText.class);
        target.btChangedGetVerifyCode = Utils.findRequiredViewAsType(source, R.id.bt_changed_get_verify_code, "field 'btChangedGetVerifyCode'", Button.class);
        target.svRegistered = Utils.findRequiredViewAsType(source, R.id.sv_changed, "field 'svRegistered'", ScrollView.class);
        target.tvCommonTitleBack = Utils.findRequiredViewAsType(source, R.id.tv_common_title_back, "field 'tvCommonTitleBack'", TextView.class);
    }

    @Override
    public void unbind() {
        UserChangePasswordActivity target = this.target;
        // A null target means unbind already ran, so a repeated call throws instead of clearing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the reference first makes any later unbind hit the check above.
        this.target = null;

        target.ivCommonTitleBack = null;
        target.tvCommonTitle = null;
        target.toolbarCommonTitle = null;
        target.etLoginUserName = null;
        target.etLoginPassword = null;
        target.tvLoginRegistered = null;
        target.etChangedNewPassword = null;
        target.etChangedVerifyCode = null;
        target.btChangedGetVerifyCode = null;
        target.svRegistered = null;
        target.tvCommonTitleBack = null;
    }
}
