/*
 * Binds eight text views of a Residue_Activity to its fields and wires debounced clicks: finishs
 * calls its finishs method and cancel calls its cancel method. Both clickable views are kept in
 * fields only so that unbind can detach their listeners. unbind nulls every bound field, removes
 * both listeners and clears target; calling it twice throws IllegalStateException.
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

public class Residue_Activity_ViewBinding implements Unbinder {
  private Residue_Activity target;

  private View view2131427586;

  private View cancelView;

  @UiThread
  public Residue_Activity_ViewBinding(Residue_Activity target) {
    // Searches the window's decor view, so the content view must be set before this constructor
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Residue_Activity_ViewBinding(final Residue_Activity target, View source) {
    this.target = target;

    View view;
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.extra = Utils.findRequiredViewAsType(source, R.id.extra, "field 'extra'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    target.city = Utils.findRequiredViewAsType(source, R.id.city, "field 'city'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.start_time = Utils.findRequiredViewAsType(source, R.id.start_time, "field 'start_time'", TextView.class);
    target.time_long = Utils.findRequiredViewAsType(source, R.id.time_long, "field 'time_long'", TextView.class);
    target.language = Utils.findRequiredViewAsType(source, R.id.language, "field 'language'", TextView.class);
    view = Utils.findRequiredView(source, R.id.finishs, "method 'finishs'");
    view2131427586 = view;
    // DebouncingOnClickListener drops a click that follows another one too quickly, so a fast
    // double tap calls finishs once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishs();
      }
    });
    // cancel is bound as a method only, so its view is kept here just for unbind.
    view = Utils.findRequiredView(source, R.id.cancel, "method 'cancel'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Residue_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.type = null;
    target.extra = null;
    target.money = null;
    target.city = null;
    target.address = null;
    target.start_time = null;
    target.time_long = null;
    target.language = null;

    view2131427586.setOnClickListener(null);
    view2131427586 = null;
    // Both listeners are removed before the view references are dropped, so neither view keeps
    // calling into the activity.
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
