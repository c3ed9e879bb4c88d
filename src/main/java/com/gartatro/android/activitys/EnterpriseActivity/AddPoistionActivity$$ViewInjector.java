/*
 * Binds the two ButterKnife-managed views of AddPoistionActivity. inject finds each view by id in
 * source and casts it into the target's back and save fields. reset sets both fields to null
 * again.
 */
package com.gartatro.android.activitys.EnterpriseActivity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gartatro.android.R;

public class AddPoistionActivity$$ViewInjector<T extends com.gartatro.android.activitys.EnterpriseActivity.AddPoistionActivity> implements ButterKnife.Injector<T> {

    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView reports a missing id together with the quoted field name, so a layout
        // that lacks either view fails here during injection.
        view = (View) finder.findRequiredView(source, R.id.poistion_add_left_title, "field 'back'");
        target.back = (TextView) finder.castView(view, R.id.poistion_add_left_title, "field 'back'");
        view = (View) finder.findRequiredView(source, R.id.lbl_save, "field 'save'");
        target.save = (RelativeLayout) finder.castView(view, R.id.lbl_save, "field 'save'");
    }

    @Override public void reset(T target) {
        target.back = null;
        target.save = null;
    }
}
