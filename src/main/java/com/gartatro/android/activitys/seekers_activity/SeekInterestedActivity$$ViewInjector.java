/*
 * Binds the gxq list view of a SeekInterestedActivity to the view with id ganxq through
 * ButterKnife's finder, casting it to ListView, and reset sets the field back to null.
 */
package com.gartatro.android.activitys.seekers_activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.gartatro.android.R;

public class SeekInterestedActivity$$ViewInjector<T extends com.gartatro.android.activitys.seekers_activity.SeekInterestedActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.ganxq, "field 'gxq'");
    target.gxq = (ListView) finder.castView(view, R.id.ganxq, "field 'gxq'");
  }

  @Override public void reset(T target) {
    target.gxq = null;
  }
}
