/*
 * Binds the back-title TextView for SeekWorkAddActivity. inject looks up
 * R.id.poistion_add_left_title in the source as a required view and casts it into the field, and
 * reset sets that field back to null.
 */
package com.gartatro.android.activitys.seekers_activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gartatro.android.R;

public class SeekWorkAddActivity$$ViewInjector<T extends SeekWorkAddActivity> implements ButterKnife.Injector<T> {
  @Override 
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.poistion_add_left_title, "field 'poistion_add_left_title'");
    target.poistion_add_left_title = (TextView) finder.castView(view, R.id.poistion_add_left_title, "field 'poistion_add_left_title'");
  }

  @Override 
  public void reset(T target) {
    target.poistion_add_left_title = null;
  }
}
