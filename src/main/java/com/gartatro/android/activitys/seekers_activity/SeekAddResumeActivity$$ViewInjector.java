/*
 * Binds the two views that SeekAddResumeActivity marks with @InjectView. inject looks each one up
 * by id in the source, fails with the quoted field name if it is absent, casts it and stores it on
 * the target. reset clears both fields again.
 */
package com.gartatro.android.activitys.seekers_activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gartatro.android.R;

public class SeekAddResumeActivity$$ViewInjector<T extends SeekAddResumeActivity> implements ButterKnife.Injector<T> {
	@Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = (View) finder.findRequiredView(source, R.id.poistion_add_left_title, "field 'back'");
		target.back = (TextView) finder.castView(view, R.id.poistion_add_left_title, "field 'back'");
		view = (View) finder.findRequiredView(source, R.id.lbl_save, "field 'save'");
		target.save = (RelativeLayout) finder.castView(view, R.id.lbl_save, "field 'save'");
	}

	/**
	 * Undoes inject by nulling both fields, so the target no longer holds the views.
	 */
	@Override public void reset(T target) {
		target.back = null;
		target.save = null;
	}
}
