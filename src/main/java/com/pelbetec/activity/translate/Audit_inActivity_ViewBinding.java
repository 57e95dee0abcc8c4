/*
 * Connects Audit_inActivity's finishs and affirm views to its single onViewClicked handler,
 * passing along the tapped view, and detaches both on unbind. No field of the activity is set; the
 * two views are stored here only for unbind.
 */
package com.pelbetec.activity.translate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbetec.R;

public class Audit_inActivity_ViewBinding implements Unbinder {
  private Audit_inActivity target;

  private View view2131427586;

  private View view2131427620;

  @UiThread
  public Audit_inActivity_ViewBinding(Audit_inActivity target) {
    // Looks up views under the window's decor view, so the layout must be in place before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Audit_inActivity_ViewBinding(final Audit_inActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.finishs, "method 'onViewClicked'");
    view2131427586 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.affirm, "method 'onViewClicked'");
    view2131427620 = view;
    // The listener is debounced: rapid repeat taps are dropped rather than reaching onViewClicked
    // again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Audit_inActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw.
    this.target = null;

    view2131427586.setOnClickListener(null);
    view2131427586 = null;
    view2131427620.setOnClickListener(null);
    view2131427620 = null;
  }
}
