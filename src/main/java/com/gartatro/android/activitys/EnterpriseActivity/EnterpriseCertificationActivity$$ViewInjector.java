/*
 * Binds the views of an EnterpriseCertificationActivity. inject requires the grid (gridImgView)
 * and the confirm button (ec_confirm) to exist in source and casts them into the target's public
 * fields. reset sets both fields back to null.
 */
package com.gartatro.android.activitys.EnterpriseActivity;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.gartatro.android.R;
import com.gartatro.android.frame.ui.NoScrollGridView;

public class EnterpriseCertificationActivity$$ViewInjector<T extends com.gartatro.android.activitys.EnterpriseActivity.EnterpriseCertificationActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView uses the field description in its error when the id is not found.
    view = finder.findRequiredView(source, R.id.gridImgView, "field 'imgView'");
    target.imgView = finder.castView(view, R.id.gridImgView, "field 'imgView'");
    view = finder.findRequiredView(source, R.id.ec_confirm, "field 'ec_confirm'");
    target.ec_confirm = finder.castView(view, R.id.ec_confirm, "field 'ec_confirm'");
  }

  @Override public void reset(T target) {
    target.imgView = null;
    target.ec_confirm = null;
  }
}
