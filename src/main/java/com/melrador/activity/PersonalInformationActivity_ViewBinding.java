/*
 * Binds each annotated view field of the personal information screen to its layout view and clears
 * them again. The constructor looks up every id under a root view and assigns the field, and
 * unbind() later nulls those fields and the stored target.
 */
package com.melrador.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landato.etimerx.btnotification.R;

public class PersonalInformationActivity_ViewBinding implements Unbinder {
  private PersonalInformationActivity target;

  /**
   * Uses the window's decor view as the root, so any view in the activity's layout can be found.
   */
  public PersonalInformationActivity_ViewBinding(PersonalInformationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Keeps the target so unbind() can clear the same activity's fields later.
   */
  public PersonalInformationActivity_ViewBinding(PersonalInformationActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view has another type. The quoted
    // field name is used in that error message.
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_common_title_back, "field 'ivBack'", ImageView.class);
    target.etNickName = Utils.findRequiredViewAsType(source, R.id.tv_personal_nick_name, "field 'etNickName'", EditText.class);
    target.tvPersonalAge = Utils.findRequiredViewAsType(source, R.id.tv_personal_age, "field 'tvPersonalAge'", TextView.class);
    target.rlPersonAge = Utils.findRequiredViewAsType(source, R.id.rl_person_age, "field 'rlPersonAge'", RelativeLayout.class);
    target.tvPersonalHeight = Utils.findRequiredViewAsType(source, R.id.tv_personal_height, "field 'tvPersonalHeight'", TextView.class);
    target.rlPersonHeight = Utils.findRequiredViewAsType(source, R.id.rl_person_height, "field 'rlPersonHeight'", RelativeLayout.class);
    target.tvPersonalBodyWeight = Utils.findRequiredViewAsType(source, R.id.tv_personal_body_weight, "field 'tvPersonalBodyWeight'", TextView.class);
    target.rlPersonBodyWeigh = Utils.findRequiredViewAsType(source, R.id.rl_person_body_weigh, "field 'rlPersonBodyWeigh'", RelativeLayout.class);
    target.ivAgeGo = Utils.findRequiredViewAsType(source, R.id.iv_age_go, "field 'ivAgeGo'", ImageView.class);
    target.ivHeightGo = Utils.findRequiredViewAsType(source, R.id.iv_height_go, "field 'ivHeightGo'", ImageView.class);
    target.tvPersonalPreservation = Utils.findRequiredViewAsType(source, R.id.tv_personal_preservation, "field 'tvPersonalPreservation'", TextView.class);
    target.tvPersonalBodyGender = Utils.findRequiredViewAsType(source, R.id.tv_personal_body_gender, "field 'tvPersonalBodyGender'", TextView.class);
    target.rePersonalGender = Utils.findRequiredViewAsType(source, R.id.re_personal_gender, "field 'rePersonalGender'", RelativeLayout.class);
    target.tvCommonTitleBack = Utils.findRequiredViewAsType(source, R.id.tv_common_title_back, "field 'tvCommonTitleBack'", TextView.class);
  }

  @Override
  public void unbind() {
    PersonalInformationActivity target = this.target;
    // The target is nulled right after this check, so a second unbind() call throws instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each view field drops the activity's references to its views once bindings are
    // released.
    target.tvCommonTitle = null;
    target.ivBack = null;
    target.etNickName = null;
    target.tvPersonalAge = null;
    target.rlPersonAge = null;
    target.tvPersonalHeight = null;
    target.rlPersonHeight = null;
    target.tvPersonalBodyWeight = null;
    target.rlPersonBodyWeigh = null;
    target.ivAgeGo = null;
    target.ivHeightGo = null;
    target.tvPersonalPreservation = null;
    target.tvPersonalBodyGender = null;
    target.rePersonalGender = null;
    target.tvCommonTitleBack = null;
  }
}
