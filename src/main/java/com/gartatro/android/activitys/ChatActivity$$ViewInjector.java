/*
 * Binds a ChatActivity's chat_head TextView for ButterKnife: inject finds the required view by id
 * in the given source and casts it into the field, and reset sets the field back to null.
 */
package com.gartatro.android.activitys;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gartatro.android.R;

public class ChatActivity$$ViewInjector<T extends com.gartatro.android.activitys.ChatActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.chat_head, "field 'chat_head'");
    target.chat_head = (TextView) finder.castView(view, R.id.chat_head, "field 'chat_head'");
  }

  @Override public void reset(T target) {
    target.chat_head = null;
  }
}
