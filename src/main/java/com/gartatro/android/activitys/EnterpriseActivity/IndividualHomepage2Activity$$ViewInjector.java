/*
 * Binds four views of IndividualHomepage2Activity by id. inject looks up each required view in
 * source, casts it to the field's type and assigns it to the target; reset sets the same four
 * fields back to null. The ids and field names here must match the @InjectView annotations on the
 * target.
 */
package com.gartatro.android.activitys.EnterpriseActivity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.gartatro.android.R;
import com.gartatro.android.frame.ui.ProgressWheel;

public class IndividualHomepage2Activity$$ViewInjector<T extends IndividualHomepage2Activity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // Each lookup passes a field description that ButterKnife uses in its error when the id is
        // missing; castView then checks the view against the field type.
        View view = (View) finder.findRequiredView(source, R.id.shangbu, "field 'shangbu'");
        target.shangbu = ((RelativeLayout) finder.castView(view, R.id.shangbu, "field 'shangbu'"));
        view = (View) finder.findRequiredView(source, R.id.progress_bar_two, "field 'progressWheel'");
        target.progressWheel = ((ProgressWheel) finder.castView(view, R.id.progress_bar_two, "field 'progressWheel'"));
        view = (View) finder.findRequiredView(source, R.id.wwww, "field 'scrollView7'");
        target.scrollView7 = ((RelativeLayout) finder.castView(view, R.id.wwww, "field 'scrollView7'"));
        view = (View) finder.findRequiredView(source, R.id.back, "field 'back'");
        target.back = ((RelativeLayout) finder.castView(view, R.id.back, "field 'back'"));
    }

    @Override
    public void reset(T target) {
        target.shangbu = null;
        target.progressWheel = null;
        target.scrollView7 = null;
        target.back = null;
    }
}
