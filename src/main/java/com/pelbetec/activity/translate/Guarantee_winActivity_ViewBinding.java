/*
 * Connects Guarantee_winActivity's two click methods, jump and finishs, to views in its window
 * using debouncing listeners, and detaches them in unbind. No fields are bound, so unbind only
 * clears the listeners. It throws IllegalStateException if called twice.
 */
package com.pelbetec.activity.translate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbetec.R;

public class Guarantee_winActivity_ViewBinding implements Unbinder {
  private Guarantee_winActivity target;

  private View jumpView;
  private View finishsView;

  @UiThread
  public Guarantee_winActivity_ViewBinding(Guarantee_winActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Guarantee_winActivity_ViewBinding(final Guarantee_winActivity target, View source) {
    this.target = target;

    View view;
    // The jump id must exist in the layout or the lookup fails. Note that finishs is bound to the
    // id finish, not to an id named finishs.
    view = Utils.findRequiredView(source, R.id.jump, "method 'jump'");
    jumpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jump();
      }
    });
    view = Utils.findRequiredView(source, R.id.finish, "method 'finishs'");
    finishsView = view;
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
    Guarantee_winActivity target = this.target;
    // target is nulled at the start of the first unbind, so a later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    jumpView.setOnClickListener(null);
    jumpView = null;
    finishsView.setOnClickListener(null);
    finishsView = null;
  }
}
