/*
 * Binds WelcomeActivity's views. inject requires the flipper (viewflipper) and the start button
 * (start_app) to exist in source and casts them into the target's public fields. reset sets both
 * fields back to null.
 */
package com.gartatro.android.activitys;

import android.view.View;
import android.widget.Button;
import android.widget.ViewFlipper;

import butterknife.ButterKnife;

import com.gartatro.android.R;

public class WelcomeActivity$$ViewInjector<T extends com.gartatro.android.activitys.WelcomeActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewflipper, "field 'flipper'");
    target.flipper = finder.castView(view, R.id.viewflipper, "field 'flipper'");
    view = finder.findRequiredView(source, R.id.start_app, "field 'st'");
    target.st = finder.castView(view, R.id.start_app, "field 'st'");
  }

  @Override public void reset(T target) {
    target.flipper = null;
    target.st = null;
  }
}
