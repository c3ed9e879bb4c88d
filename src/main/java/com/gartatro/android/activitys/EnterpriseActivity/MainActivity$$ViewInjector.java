/*
 * Binds the main activity's nineteen view fields to views found by resource id in a source object,
 * and clears them again. inject looks up each id with findRequiredView, then castView converts the
 * found view to the field's declared type before storing it. The quoted field names serve only as
 * the description in the error raised when a lookup or cast fails. reset sets the same nineteen
 * fields to null, so the activity drops its view references.
 */
package com.gartatro.android.activitys.EnterpriseActivity;

import android.view.View;

import butterknife.ButterKnife;

import com.gartatro.android.R;

/**
 * ButterKnife uses this injector for MainActivity and its subclasses, since T is bounded by
 * MainActivity. Because it writes the fields directly from the same package, those fields must not
 * be private.
 */
public class MainActivity$$ViewInjector<T extends MainActivity> implements ButterKnife.Injector<T> {
  /**
   * Fields are bound one by one in the listed order. A missing id throws from findRequiredView,
   * which leaves every later field unbound. Each id must therefore exist in the view tree that
   * source gives access to, and each view must be assignable to its field's type.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewcontent, "field 'cnt'");
    target.cnt = finder.castView(view, R.id.viewcontent, "field 'cnt'");
    view = finder.findRequiredView(source, R.id.botton_bbs, "field 'emesis'");
    target.emesis = finder.castView(view, R.id.botton_bbs, "field 'emesis'");
    view = finder.findRequiredView(source, R.id.homepage_logo, "field 'homepage_logo'");
    target.homepage_logo = finder.castView(view, R.id.homepage_logo, "field 'homepage_logo'");
    view = finder.findRequiredView(source, R.id.massage_logo, "field 'massage_logo'");
    target.massage_logo = finder.castView(view, R.id.massage_logo, "field 'massage_logo'");
    view = finder.findRequiredView(source, R.id.postbar_logo, "field 'postbar_logo'");
    target.postbar_logo = finder.castView(view, R.id.postbar_logo, "field 'postbar_logo'");
    view = finder.findRequiredView(source, R.id.us_logo, "field 'us_logo'");
    target.us_logo = finder.castView(view, R.id.us_logo, "field 'us_logo'");
    view = finder.findRequiredView(source, R.id.botton_main, "field 'homepage'");
    target.homepage = finder.castView(view, R.id.botton_main, "field 'homepage'");
    view = finder.findRequiredView(source, R.id.botton_msg, "field 'massage'");
    target.massage = finder.castView(view, R.id.botton_msg, "field 'massage'");
    view = finder.findRequiredView(source, R.id.botton_setting, "field 'setting'");
    target.setting = finder.castView(view, R.id.botton_setting, "field 'setting'");
    view = finder.findRequiredView(source, R.id.top, "field 'top'");
    target.top = finder.castView(view, R.id.top, "field 'top'");
    view = finder.findRequiredView(source, R.id.botton_add, "field 'botton_add'");
    target.botton_add = finder.castView(view, R.id.botton_add, "field 'botton_add'");
    view = finder.findRequiredView(source, R.id.lbl_location, "field 'lbl_location'");
    target.lbl_location = finder.castView(view, R.id.lbl_location, "field 'lbl_location'");
    view = finder.findRequiredView(source, R.id.lbl_main, "field 'lbl_main'");
    target.lbl_main = finder.castView(view, R.id.lbl_main, "field 'lbl_main'");
    view = finder.findRequiredView(source, R.id.lbl_login, "field 'lbl_login'");
    target.lbl_login = finder.castView(view, R.id.lbl_login, "field 'lbl_login'");
    view = finder.findRequiredView(source, R.id.lbl_kaoqin, "field 'kaoqin'");
    target.kaoqin = finder.castView(view, R.id.lbl_kaoqin, "field 'kaoqin'");
    view = finder.findRequiredView(source, R.id.dingweidizhi, "field 'dingweidizhi'");
    target.dingweidizhi = finder.castView(view, R.id.dingweidizhi, "field 'dingweidizhi'");
    view = finder.findRequiredView(source, R.id.massage_count, "field 'massage_count'");
    target.massage_count = finder.castView(view, R.id.massage_count, "field 'massage_count'");
    view = finder.findRequiredView(source, R.id.chose_city, "field 'chose_city'");
    target.chose_city = finder.castView(view, R.id.chose_city, "field 'chose_city'");
    view = finder.findRequiredView(source, R.id.cancel_top, "field 'cancel_top'");
    target.cancel_top = finder.castView(view, R.id.cancel_top, "field 'cancel_top'");
  }

  /**
   * Only the references are cleared; the views themselves stay untouched. Any field read after
   * reset is null until inject runs again.
   */
  @Override public void reset(T target) {
    target.cnt = null;
    target.emesis = null;
    target.homepage_logo = null;
    target.massage_logo = null;
    target.postbar_logo = null;
    target.us_logo = null;
    target.homepage = null;
    target.massage = null;
    target.setting = null;
    target.top = null;
    target.botton_add = null;
    target.lbl_location = null;
    target.lbl_main = null;
    target.lbl_login = null;
    target.kaoqin = null;
    target.dingweidizhi = null;
    target.massage_count = null;
    target.chose_city = null;
    target.cancel_top = null;
  }
}
