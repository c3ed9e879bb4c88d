/*
 * ButterKnife injector that binds SeekAddWalletActivity's two EditText fields from the views with
 * ids tianjia and queren, and sets both back to null in reset.
 */
package com.gartatro.android.activitys.seekers_activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.gartatro.android.R;

public class SeekAddWalletActivity$$ViewInjector<T extends SeekAddWalletActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Required lookup: a missing view is an error, and the last argument names the field in its
    // message.
    view = (View) finder.findRequiredView(source, R.id.tianjia, "field 'tianjia'");
    target.tianjia = (EditText) finder.castView(view, R.id.tianjia, "field 'tianjia'");
    view = (View) finder.findRequiredView(source, R.id.queren, "field 'queren'");
    target.queren = (EditText) finder.castView(view, R.id.queren, "field 'queren'");
  }

  @Override public void reset(T target) {
    target.tianjia = null;
    target.queren = null;
  }
}
