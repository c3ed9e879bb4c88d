/*
 * Copies views out of a SeekMainActivity layout into the activity's public fields and clears them
 * again. inject looks up each id under source through the ButterKnife Finder and assigns the typed
 * view to one field. reset nulls the same 21 fields, so the two methods must be changed together
 * whenever a field is added or removed.
 */
package com.gartatro.android.activitys.seekers_activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gartatro.android.R;

/**
 * Bounding T by SeekMainActivity lets inject write that class's public fields directly, and a
 * subclass can be passed as the target too.
 */
public class SeekMainActivity$$ViewInjector<T extends com.gartatro.android.activitys.seekers_activity.SeekMainActivity> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView is used for every id, so each of the 21 views must exist under source; the
   * quoted description names the field in the exception raised when one is missing. castView
   * returns the view as the type of the field it is assigned to, so a layout that gives an id a
   * different widget class fails at that step.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.homepage_logo, "field 'homepage_logo'");
    target.homepage_logo = finder.castView(view, R.id.homepage_logo, "field 'homepage_logo'");
    view = finder.findRequiredView(source, R.id.massage_logo, "field 'massage_logo'");
    target.massage_logo = finder.castView(view, R.id.massage_logo, "field 'massage_logo'");
    view = finder.findRequiredView(source, R.id.postbar_logo, "field 'postbar_logo'");
    target.postbar_logo = finder.castView(view, R.id.postbar_logo, "field 'postbar_logo'");
    view = finder.findRequiredView(source, R.id.us_logo, "field 'us_logo'");
    target.us_logo = finder.castView(view, R.id.us_logo, "field 'us_logo'");
    // Field names do not always match ids: viewcontent feeds cnt, the four botton_ tab ids feed
    // emesis, homepage, massage and setting, and lbl_kaoqin feeds kaoqin.
    view = finder.findRequiredView(source, R.id.viewcontent, "field 'cnt'");
    target.cnt = finder.castView(view, R.id.viewcontent, "field 'cnt'");
    view = finder.findRequiredView(source, R.id.botton_bbs, "field 'emesis'");
    target.emesis = finder.castView(view, R.id.botton_bbs, "field 'emesis'");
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
    view = finder.findRequiredView(source, R.id.tv_location, "field 'tv_location'");
    target.tv_location = finder.castView(view, R.id.tv_location, "field 'tv_location'");
    view = finder.findRequiredView(source, R.id.lbl_kaoqin, "field 'kaoqin'");
    target.kaoqin = finder.castView(view, R.id.lbl_kaoqin, "field 'kaoqin'");
    view = finder.findRequiredView(source, R.id.chose_city, "field 'chose_city'");
    target.chose_city = finder.castView(view, R.id.chose_city, "field 'chose_city'");
    view = finder.findRequiredView(source, R.id.cancel_top, "field 'cancel_top'");
    target.cancel_top = finder.castView(view, R.id.cancel_top, "field 'cancel_top'");
    view = finder.findRequiredView(source, R.id.top_sel, "field 'top_sel'");
    target.top_sel = finder.castView(view, R.id.top_sel, "field 'top_sel'");
    view = finder.findRequiredView(source, R.id.top_noclick, "field 'top_noclick'");
    target.top_noclick = finder.castView(view, R.id.top_noclick, "field 'top_noclick'");
    view = finder.findRequiredView(source, R.id.massage_count, "field 'massage_count'");
    target.massage_count = finder.castView(view, R.id.massage_count, "field 'massage_count'");
  }

  /**
   * Only drops the field references, leaving the views in the layout and their listeners in place.
   * After reset, any activity code that touches these fields meets null until inject runs again.
   */
  @Override public void reset(T target) {
    target.homepage_logo = null;
    target.massage_logo = null;
    target.postbar_logo = null;
    target.us_logo = null;
    target.cnt = null;
    target.emesis = null;
    target.homepage = null;
    target.massage = null;
    target.setting = null;
    target.top = null;
    target.botton_add = null;
    target.lbl_location = null;
    target.lbl_main = null;
    target.lbl_login = null;
    target.tv_location = null;
    target.kaoqin = null;
    target.chose_city = null;
    target.cancel_top = null;
    target.top_sel = null;
    target.top_noclick = null;
    target.massage_count = null;
  }
}
