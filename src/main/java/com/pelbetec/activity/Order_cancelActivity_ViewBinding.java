/*
 * Binds eight text views of an Order_cancelActivity (city, address, start time, time length,
 * language, type, extra and money) to its fields and makes a debounced click on finishs call its
 * finishs method. Only the finishs view is kept here, since it is the one view whose listener must
 * later be removed. unbind nulls the fields, detaches that listener and clears target, so a second
 * call throws IllegalStateException.
 */
package com.pelbetec.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbetec.R;

public class Order_cancelActivity_ViewBinding implements Unbinder {
  private Order_cancelActivity target;

  private View view2131427586;

  @UiThread
  public Order_cancelActivity_ViewBinding(Order_cancelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Order_cancelActivity_ViewBinding(final Order_cancelActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup needs the id to exist in source as a TextView; the description string names the
    // field when it does not.
    target.city = Utils.findRequiredViewAsType(source, R.id.city, "field 'city'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.start_time = Utils.findRequiredViewAsType(source, R.id.start_time, "field 'start_time'", TextView.class);
    target.time_long = Utils.findRequiredViewAsType(source, R.id.time_long, "field 'time_long'", TextView.class);
    target.language = Utils.findRequiredViewAsType(source, R.id.language, "field 'language'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.extra = Utils.findRequiredViewAsType(source, R.id.extra, "field 'extra'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    view = Utils.findRequiredView(source, R.id.finishs, "method 'finishs'");
    view2131427586 = view;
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
    Order_cancelActivity target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.city = null;
    target.address = null;
    target.start_time = null;
    target.time_long = null;
    target.language = null;
    target.type = null;
    target.extra = null;
    target.money = null;

    // The listener is removed before the reference is dropped, so the view no longer holds the
    // activity.
    view2131427586.setOnClickListener(null);
    view2131427586 = null;
  }
}
