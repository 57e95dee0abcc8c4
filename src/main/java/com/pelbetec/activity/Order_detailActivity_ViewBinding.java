/*
 * Routes clicks on the jump and finish views to Order_detailActivity's jump and finishs methods;
 * no fields are bound, so unbind only detaches the two stored listeners.
 */
package com.pelbetec.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbetec.R;

public class Order_detailActivity_ViewBinding implements Unbinder {
  private Order_detailActivity target;

  private View view2131427641;

  private View view2131427593;

  @UiThread
  public Order_detailActivity_ViewBinding(Order_detailActivity target) {
    // Uses the window's decor view as the root, so the layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Order_detailActivity_ViewBinding(final Order_detailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.jump, "method 'jump'");
    view2131427641 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jump();
      }
    });
    // The id finish drives the method finishs; the names differ, and the quoted text names the
    // method for the error raised if the id is missing.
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
    Order_detailActivity target = this.target;
    // A second unbind throws because target is cleared here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    view2131427641.setOnClickListener(null);
    view2131427641 = null;
    view2131427593.setOnClickListener(null);
    view2131427593 = null;
  }
}
