/*
 * Binds four views of the MyReleaseActivity layout to its public fields and clears them again.
 * inject looks up each id in source, casts the view to the field's type and assigns it, and reset
 * sets the same four fields to null.
 */
package com.gartatro.android.activitys.EnterpriseActivity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gartatro.android.R;

public class MyReleaseActivity$$ViewInjector<T extends MyReleaseActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the target field in the error raised when a required view is missing.
    view = finder.findRequiredView(source, R.id.my_release_left_title, "field 'leftbtn'");
    target.leftbtn = finder.castView(view, R.id.my_release_left_title, "field 'leftbtn'");
    view = finder.findRequiredView(source, R.id.jiaohao, "field 'jiahao'");
    target.jiahao = finder.castView(view, R.id.jiaohao, "field 'jiahao'");
    view = finder.findRequiredView(source, R.id.checkBox_all, "field 'checkAll'");
    target.checkAll = finder.castView(view, R.id.checkBox_all, "field 'checkAll'");
    view = finder.findRequiredView(source, R.id.trash, "field 'trash'");
    target.trash = finder.castView(view, R.id.trash, "field 'trash'");
  }

  @Override public void reset(T target) {
    target.leftbtn = null;
    target.jiahao = null;
    target.checkAll = null;
    target.trash = null;
  }
}
