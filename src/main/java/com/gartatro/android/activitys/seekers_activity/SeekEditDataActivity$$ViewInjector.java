/*
 * Binds the activity's fBtn field to the view with id R.id.finish through ButterKnife's finder,
 * failing if that view is absent, and sets the field back to null on reset.
 */
package com.gartatro.android.activitys.seekers_activity;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.gartatro.android.R;

public class SeekEditDataActivity$$ViewInjector<T extends SeekEditDataActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.finish, "field 'fBtn'");
    target.fBtn = finder.castView(view, R.id.finish, "field 'fBtn'");
  }

  @Override public void reset(T target) {
    target.fBtn = null;
  }
}
