/*
 * Attaches click listeners for Carry_moneyActivity: the jump view calls jump and the finish view
 * calls finishs, each through a debouncing listener. The activity has no bound fields, so the
 * binding keeps only the two clicked views, which unbind later uses to remove their listeners.
 */
package com.pelbetec.activity.translate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbetec.R;

public class Carry_moneyActivity_ViewBinding implements Unbinder {
  private Carry_moneyActivity target;

  private View view2131427641;

  private View view2131427593;

  @UiThread
  public Carry_moneyActivity_ViewBinding(Carry_moneyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Carry_moneyActivity_ViewBinding(final Carry_moneyActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no view with this id, and the "method 'jump'" text names the
    // missing binding in that error.
    view = Utils.findRequiredView(source, R.id.jump, "method 'jump'");
    view2131427641 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jump();
      }
    });
    view = Utils.findRequiredView(source, R.id.finish, "method 'finishs'");
    view2131427593 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishs();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Carry_moneyActivity target = this.target;
    // A second unbind call fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view2131427641.setOnClickListener(null);
    view2131427641 = null;
    view2131427593.setOnClickListener(null);
    view2131427593 = null;
  }
}
