/*
 * Binds a FeedBackActivity's two EditText fields, feedback_title and feedback_content, for
 * ButterKnife. inject finds each required view by id in the source and casts it into its field,
 * and reset sets both fields back to null so the activity no longer refers to them.
 */
package com.gartatro.android.activitys;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.gartatro.android.R;

public class FeedBackActivity$$ViewInjector<T extends com.gartatro.android.activitys.FeedBackActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.feedback_title, "field 'feedback_title'");
    target.feedback_title = (EditText) finder.castView(view, R.id.feedback_title, "field 'feedback_title'");
    view = (View) finder.findRequiredView(source, R.id.feedback_content, "field 'feedback_content'");
    target.feedback_content = (EditText) finder.castView(view, R.id.feedback_content, "field 'feedback_content'");
  }

  @Override public void reset(T target) {
    target.feedback_title = null;
    target.feedback_content = null;
  }
}
