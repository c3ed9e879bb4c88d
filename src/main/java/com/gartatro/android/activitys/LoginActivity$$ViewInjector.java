/*
 * Binds the three buttons that LoginActivity marks with @InjectView. inject looks up each view in
 * the source by resource id, casts it to the field's type and stores it on the target. reset sets
 * the same three fields back to null so the target stops holding those views.
 */
package com.gartatro.android.activitys;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.gartatro.android.R;

public class LoginActivity$$ViewInjector<T extends LoginActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView throws instead of returning null when the id is absent, and the quoted
        // field name appears in that error message.
        view = finder.findRequiredView(source, R.id.register, "field 'register'");
        target.register = finder.castView(view, R.id.register, "field 'register'");

        view = finder.findRequiredView(source, R.id.ForgetPassword, "field 'ForgetPassword'");
        target.ForgetPassword = finder.castView(view, R.id.ForgetPassword, "field 'ForgetPassword'");

        view = finder.findRequiredView(source, R.id.chose, "field 'chose'");
        target.chose = finder.castView(view, R.id.chose, "field 'chose'");


    }

    @Override
    public void reset(T target) {
        target.register = null;
        target.ForgetPassword = null;
        target.chose = null;
    }
}
