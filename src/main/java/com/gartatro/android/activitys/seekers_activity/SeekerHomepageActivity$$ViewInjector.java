/*
 * Binds six views of SeekerHomepageActivity by resource id into its public fields, and later
 * clears them. inject looks up each id with findRequiredView, passing a field description for its
 * error message, then converts the view to the field's type with castView. reset sets the same six
 * fields back to null.
 */
package com.gartatro.android.activitys.seekers_activity;

import android.view.View;

import butterknife.ButterKnife;

import com.gartatro.android.R;

public class SeekerHomepageActivity$$ViewInjector<T extends SeekerHomepageActivity> implements ButterKnife.Injector<T> {

  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view = (View) finder.findRequiredView(source, R.id.user_head, "field 'userHead'");
    target.userHead = finder.castView(view, R.id.user_head, "field 'userHead'");
    view = (View) finder.findRequiredView(source, R.id.t8, "field 't8'");
    target.t8 = finder.castView(view, R.id.t8, "field 't8'");
    // The id R.id.wwww goes into the field scrollView7, and the description string names the field
    // rather than the id.
    view = (View) finder.findRequiredView(source, R.id.wwww, "field 'scrollView7'");
    target.scrollView7 = finder.castView(view, R.id.wwww, "field 'scrollView7'");
    view = (View) finder.findRequiredView(source, R.id.shangbu, "field 'shangbu'");
    target.shangbu = finder.castView(view, R.id.shangbu, "field 'shangbu'");
    view = (View) finder.findRequiredView(source, R.id.zhiweiqianming, "field 'zhiweiqianming'");
    target.zhiweiqianming = finder.castView(view, R.id.zhiweiqianming, "field 'zhiweiqianming'");
  }

  @Override
  public void reset(T target) {
    target.back = null;
    target.userHead = null;
    target.t8 = null;
    target.scrollView7 = null;
    target.shangbu = null;
    target.zhiweiqianming = null;
  }
}
