/*
 * Looks up the TextView with id ver in the source and stores it in the target's ver field, and
 * clears that field again on reset.
 */
package com.gartatro.android.activitys;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gartatro.android.R;

public class ShareUsActivity$$ViewInjector<T extends ShareUsActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field in the error raised when no view with this id exists.
    view = (View) finder.findRequiredView(source, R.id.ver, "field 'ver'");
    target.ver = (TextView) finder.castView(view, R.id.ver, "field 'ver'");
  }

  @Override public void reset(T target) {
    target.ver = null;
  }
}
