/*
 * Connects SelectCountryActivity to its layout: it fills the currency ListView field and routes
 * clicks on the finishs view to the activity's finishs method. unbind undoes both and may be
 * called only once.
 */
package com.pelbetec.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbetec.R;

public class SelectCountryActivity_ViewBinding implements Unbinder {
  private SelectCountryActivity target;

  private View view2131427586;

  @UiThread
  public SelectCountryActivity_ViewBinding(SelectCountryActivity target) {
    // With no source view given, the ids are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectCountryActivity_ViewBinding(final SelectCountryActivity target, View source) {
    this.target = target;

    View view;
    target.exchange_list = Utils.findRequiredViewAsType(source, R.id.exchange_list, "field 'exchange_list'", ListView.class);
    view = Utils.findRequiredView(source, R.id.finishs, "method 'finishs'");
    // Kept so unbind can later detach the click listener from this view.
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
    SelectCountryActivity target = this.target;
    // target doubles as the bound flag; clearing it first makes a second unbind throw instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.exchange_list = null;

    view2131427586.setOnClickListener(null);
    view2131427586 = null;
  }
}
