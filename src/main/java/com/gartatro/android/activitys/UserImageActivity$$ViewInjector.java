/*
 * Binds UserImageActivity's `imgView` field: inject finds the required R.id.gridImgView view,
 * casts it to NoScrollGridView, and reset clears the field.
 */
package com.gartatro.android.activitys;

import android.view.View;

import butterknife.ButterKnife;

import com.gartatro.android.R;
import com.gartatro.android.frame.ui.NoScrollGridView;

public class UserImageActivity$$ViewInjector<T extends UserImageActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.gridImgView, "field 'imgView'");
    target.imgView = (NoScrollGridView) finder.castView(view, R.id.gridImgView, "field 'imgView'");
  }

  @Override public void reset(T target) {
    target.imgView = null;
  }
}
