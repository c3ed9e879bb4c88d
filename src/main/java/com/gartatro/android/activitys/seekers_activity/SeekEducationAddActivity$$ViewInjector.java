/*
 * Generated ButterKnife binder for SeekEducationAddActivity: inject looks up the required view
 * poistion_add_left_title in the source and stores it, cast to TextView, in the activity's field,
 * and reset clears that field again.
 */
package com.gartatro.android.activitys.seekers_activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gartatro.android.R;

public class SeekEducationAddActivity$$ViewInjector<T extends com.gartatro.android.activitys.seekers_activity.SeekEducationAddActivity>
  implements ButterKnife.Injector<T>
{
  @Override
  public void inject(ButterKnife.Finder finder, T target, Object source)
  {
    View view = (View)finder.findRequiredView(source, R.id.poistion_add_left_title, "field 'poistion_add_left_title'");
    target.poistion_add_left_title = ((TextView)finder.castView(view, R.id.poistion_add_left_title, "field 'poistion_add_left_title'"));
  }

  @Override
  public void reset(T target)
  {
    target.poistion_add_left_title = null;
  }
}
