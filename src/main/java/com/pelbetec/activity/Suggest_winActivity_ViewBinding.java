/*
 * Attaches click handlers for Suggest_winActivity. The constructor finds the jump and finish views
 * by id and gives each a debouncing listener that calls jump or finishs. Both views are kept so
 * unbind can detach them. No view fields are filled, so unbind only clears the target and removes
 * the two listeners.
 */
package com.pelbetec.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbetec.R;

public class Suggest_winActivity_ViewBinding implements Unbinder {
  private Suggest_winActivity target;

  private View view2131427641;

  private View view2131427593;

  @UiThread
  public Suggest_winActivity_ViewBinding(Suggest_winActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Suggest_winActivity_ViewBinding(final Suggest_winActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks the jump view; the description names the method in the error.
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
    Suggest_winActivity target = this.target;
    // A cleared target means bindings were already released, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view2131427641.setOnClickListener(null);
    view2131427641 = null;
    view2131427593.setOnClickListener(null);
    view2131427593 = null;
  }
}
