/*
 * Binds three views of EditDataActivity for Butter Knife: inject looks up each id in source and
 * stores the cast view in the matching public field, and reset clears those same fields.
 */
package com.gartatro.android.activitys.EnterpriseActivity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gartatro.android.R;

/** Generated class from Butter Knife. Do not modify! */
public class EditDataActivity$$ViewInjector<T extends EditDataActivity> implements ButterKnife.Injector<T> {

  /**
   * findRequiredView throws if source lacks the id, naming the quoted field. castView then types
   * the view as the field's declared class.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.finish, "field 'fBtn'");
    target.fBtn = finder.castView(view, R.id.finish, "field 'fBtn'");
    view = finder.findRequiredView(source, R.id.finish2, "field 'fBtn2'");
    target.fBtn2 = finder.castView(view, R.id.finish2, "field 'fBtn2'");
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
  }

  /**
   * Undoes inject by nulling the three fields bound there.
   */
  @Override public void reset(T target) {
    target.fBtn = null;
    target.fBtn2 = null;
    target.back = null;
  }
}
