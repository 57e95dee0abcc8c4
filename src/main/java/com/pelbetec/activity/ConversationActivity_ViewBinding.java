/*
 * Connects ConversationActivity's back image, title text and affirm button to views found under a
 * root view, and sends affirm clicks to target.affirm(). unbind clears these fields and removes
 * the click listener, and it may run only once.
 */
package com.pelbetec.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbetec.R;

public class ConversationActivity_ViewBinding implements Unbinder {
  private ConversationActivity target;

  private View view2131427620;

  @UiThread
  public ConversationActivity_ViewBinding(ConversationActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConversationActivity_ViewBinding(final ConversationActivity target, View source) {
    this.target = target;

    View view;
    target.conversation_back = Utils.findRequiredViewAsType(source, R.id.conversation_back, "field 'conversation_back'", ImageView.class);
    target.conversation_name = Utils.findRequiredViewAsType(source, R.id.conversation_name, "field 'conversation_name'", TextView.class);
    // The affirm view is found once and used as both the field and the click source. It is also
    // kept in view2131427620 so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.affirm, "field 'affirm' and method 'affirm'");
    target.affirm = Utils.castView(view, R.id.affirm, "field 'affirm'", TextView.class);
    view2131427620 = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks, so a double tap cannot start
    // two payment screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.affirm();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConversationActivity target = this.target;
    // A second unbind throws instead of failing on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.conversation_back = null;
    target.conversation_name = null;
    target.affirm = null;

    // The listener refers to target, so removing it drops that reference along with the field.
    view2131427620.setOnClickListener(null);
    view2131427620 = null;
  }
}
