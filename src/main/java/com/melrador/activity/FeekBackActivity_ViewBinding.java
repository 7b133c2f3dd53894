/*
 * Binds the views under a root view into a FeekBackActivity's fields and routes clicks on the back
 * icon and the submit text to its onViewClicked method. The constructor does all lookups and
 * wiring at once, and unbind undoes it by clearing the fields and listeners. unbind may run only
 * once per binding.
 */
package com.melrador.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landato.etimerx.btnotification.R;

public class FeekBackActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind and checked there as the sign that bindings are still live.
   */
  private FeekBackActivity target;

  /**
   * Kept only so unbind can detach this view's click listener.
   */
  private View ivCommonTitleBackView;

  private View textSubmitView;

  public FeekBackActivity_ViewBinding(FeekBackActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public FeekBackActivity_ViewBinding(final FeekBackActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.iv_common_title_back, "field 'ivCommonTitleBack' and method 'onViewClicked'");
    target.ivCommonTitleBack = Utils.castView(view, R.id.iv_common_title_back, "field 'ivCommonTitleBack'", ImageView.class);
    ivCommonTitleBackView = view;
    // The debouncing listener keeps a quick double tap from calling onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Both click listeners call the same method, which tells them apart by the clicked view's
        // id.
        target.onViewClicked(clickedView);
      }
    });
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
    target.toolbarCommonTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_common_title, "field 'toolbarCommonTitle'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.text_submit, "field 'textSubmit' and method 'onViewClicked'");
    target.textSubmit = Utils.castView(view, R.id.text_submit, "field 'textSubmit'", TextView.class);
    textSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.editContent = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'editContent'", EditText.class);
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
    target.editEmail = Utils.findRequiredViewAsType(source, R.id.edit_email, "field 'editEmail'", EditText.class);
  }

  @Override
  public void unbind() {
    FeekBackActivity target = this.target;
    // A second unbind fails here instead of clearing an already cleared binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCommonTitleBack = null;
    target.tvCommonTitle = null;
    target.toolbarCommonTitle = null;
    target.textSubmit = null;
    target.editContent = null;
    target.editName = null;
    target.editEmail = null;

    // Removing the listeners drops the anonymous listeners, which hold a reference to target.
    ivCommonTitleBackView.setOnClickListener(null);
    ivCommonTitleBackView = null;
    textSubmitView.setOnClickListener(null);
    textSubmitView = null;
  }
}
