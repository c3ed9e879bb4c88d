/*
 * Binds the ten view fields of a RegisteredActivity to views in its layout by resource ID, through
 * ButterKnife's Finder. inject looks up each view, casts it to the field's type and assigns it.
 * reset sets the same fields back to null. inject has to run before the activity touches any of
 * these fields, and reset releases the views afterwards.
 */
package com.gartatro.android.activitys;

import android.view.View;

import butterknife.ButterKnife;

import com.gartatro.android.R;

public class RegisteredActivity$$ViewInjector<T extends RegisteredActivity> implements ButterKnife.Injector<T> {

  /**
   * Each pair of calls finds the view with the given ID under source and casts it to the field's
   * declared type. The string names the field so that a failure message can say which one.
   * findRequiredView is used because every field here is required.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.get_code, "field 'getCode'");
    target.getCode = finder.castView(view, R.id.get_code, "field 'getCode'");
    view = finder.findRequiredView(source, R.id.zc_registered, "field 'regBtn'");
    target.regBtn = finder.castView(view, R.id.zc_registered, "field 'regBtn'");
    view = finder.findRequiredView(source, R.id.editText_phone, "field 'editText_phone'");
    target.editText_phone = finder.castView(view, R.id.editText_phone, "field 'editText_phone'");
    view = finder.findRequiredView(source, R.id.editText_code, "field 'editText_code'");
    target.editText_code = finder.castView(view, R.id.editText_code, "field 'editText_code'");
    view = finder.findRequiredView(source, R.id.editText_password, "field 'editText_password'");
    target.editText_password = finder.castView(view, R.id.editText_password, "field 'editText_password'");
    view = finder.findRequiredView(source, R.id.editText_password2, "field 'editText_password2'");
    target.editText_password2 = finder.castView(view, R.id.editText_password2, "field 'editText_password2'");
    view = finder.findRequiredView(source, R.id.btn_iam1, "field 'btn_iam1'");
    target.btn_iam1 = finder.castView(view, R.id.btn_iam1, "field 'btn_iam1'");
    view = finder.findRequiredView(source, R.id.btn_iam2, "field 'btn_iam2'");
    target.btn_iam2 = finder.castView(view, R.id.btn_iam2, "field 'btn_iam2'");
    view = finder.findRequiredView(source, R.id.checkBox, "field 'checkBox'");
    target.checkBox = finder.castView(view, R.id.checkBox, "field 'checkBox'");
    view = finder.findRequiredView(source, R.id.tiaokuan, "field 'tiaokuan'");
    target.tiaokuan = finder.castView(view, R.id.tiaokuan, "field 'tiaokuan'");
  }

  /**
   * Clears the same ten fields that inject sets, so the target no longer keeps the views it was
   * bound to.
   */
  @Override public void reset(T target) {
    target.getCode = null;
    target.regBtn = null;
    target.editText_phone = null;
    target.editText_code = null;
    target.editText_password = null;
    target.editText_password2 = null;
    target.btn_iam1 = null;
    target.btn_iam2 = null;
    target.checkBox = null;
    target.tiaokuan = null;
  }
}
