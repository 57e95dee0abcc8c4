/*
 * Binds Translate_Base_AmendActivity's head_name TextView and content EditText. Taps on the finish
 * view go to finishs() and taps on save go to save(). unbind works once: it nulls both fields and
 * detaches both listeners, which drops the references those listeners hold to the activity.
 */
package com.pelbetec.activity.translate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbetec.R;

public class Translate_Base_AmendActivity_ViewBinding implements Unbinder {
  private Translate_Base_AmendActivity target;

  private View view2131427593;

  private View view2131427661;

  @UiThread
  public Translate_Base_AmendActivity_ViewBinding(Translate_Base_AmendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Translate_Base_AmendActivity_ViewBinding(final Translate_Base_AmendActivity target, View source) {
    this.target = target;

    View view;
    target.head_name = Utils.findRequiredViewAsType(source, R.id.head_name, "field 'head_name'", TextView.class);
    // content must be an EditText; findRequiredViewAsType throws if the view under R.id.content is
    // missing or of another type.
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", EditText.class);
    // The view id is finish while the method is finishs, and only the method name appears in the
    // failure description.
    view = Utils.findRequiredView(source, R.id.finish, "method 'finishs'");
    view2131427593 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishs();
      }
    });
    view = Utils.findRequiredView(source, R.id.save, "method 'save'");
    view2131427661 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Translate_Base_AmendActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are cleared through the local copy, after this.target has already been
    // nulled.
    target.head_name = null;
    target.content = null;

    view2131427593.setOnClickListener(null);
    view2131427593 = null;
    view2131427661.setOnClickListener(null);
    view2131427661 = null;
  }
}
