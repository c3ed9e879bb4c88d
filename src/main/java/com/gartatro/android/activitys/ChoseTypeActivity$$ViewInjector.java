/*
 * Binds a ChoseTypeActivity's two entry buttons for ButterKnife. inject finds each required view
 * by its id in the source and casts it into the job and enterprise fields, and reset sets both
 * fields back to null.
 */
package com.gartatro.android.activitys;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.gartatro.android.R;

public class ChoseTypeActivity$$ViewInjector<T extends com.gartatro.android.activitys.ChoseTypeActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.job_entry, "field 'job'");
    target.job = (Button) finder.castView(view, R.id.job_entry, "field 'job'");
    view = (View) finder.findRequiredView(source, R.id.enterprise_entry, "field 'enterprise'");
    target.enterprise = (Button) finder.castView(view, R.id.enterprise_entry, "field 'enterprise'");
  }

  @Override public void reset(T target) {
    target.job = null;
    target.enterprise = null;
  }
}
