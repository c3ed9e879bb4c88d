/*
 * Binds five views of a SeekMyApplicationActivity by id through ButterKnife's finder, and clears
 * them again. inject pairs each findRequiredView lookup with a castView to the field's type,
 * passing the field name as the label used in error messages. reset sets all five fields back to
 * null.
 */
package com.gartatro.android.activitys.seekers_activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gartatro.android.R;

public class SeekMyApplicationActivity$$ViewInjector<T extends com.gartatro.android.activitys.seekers_activity.SeekMyApplicationActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every id must resolve to a view, since findRequiredView is the required lookup; castView
    // then converts the result to the field's type.
    view = (View) finder.findRequiredView(source, R.id.my_release_left_title, "field 'leftbtn'");
    target.leftbtn = (TextView) finder.castView(view, R.id.my_release_left_title, "field 'leftbtn'");
    view = (View) finder.findRequiredView(source, R.id.checkBox_all, "field 'checkAll'");
    target.checkAll = (CheckBox) finder.castView(view, R.id.checkBox_all, "field 'checkAll'");
    view = (View) finder.findRequiredView(source, R.id.trash, "field 'trash'");
    target.trash = (TextView) finder.castView(view, R.id.trash, "field 'trash'");
    view = (View) finder.findRequiredView(source, R.id.add, "field 'add'");
    target.add = (RelativeLayout) finder.castView(view, R.id.add, "field 'add'");
    view = (View) finder.findRequiredView(source, R.id.lbl_main, "field 'lbl_main'");
    target.lbl_main = (TextView) finder.castView(view, R.id.lbl_main, "field 'lbl_main'");
  }

  /**
   * reset mirrors inject field by field, so a new binding needs a line in both methods.
   */
  @Override public void reset(T target) {
    target.leftbtn = null;
    target.checkAll = null;
    target.trash = null;
    target.add = null;
    target.lbl_main = null;
  }
}
