/*
 * Wires the view with id finishs in a Seek_CountryActivity layout to the activity's finishs
 * method. It binds no fields, so unbind only detaches the listener.
 */
package com.pelbetec.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbetec.R;

public class Seek_CountryActivity_ViewBinding implements Unbinder {
  private Seek_CountryActivity target;

  private View view2131427586;

  @UiThread
  public Seek_CountryActivity_ViewBinding(Seek_CountryActivity target) {
    // Searches the window's decor view, which requires the activity's content view to be set
    // already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Seek_CountryActivity_ViewBinding(final Seek_CountryActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks finishs. The quoted text names the method in that error.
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
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131427586.setOnClickListener(null);
    view2131427586 = null;
  }
}
