/*
 * Binds Help_detailActivity's content TextView and attaches a debounced click listener to the
 * finishs view that calls the activity's finishs. unbind may be called once: it nulls the field
 * and removes the listener.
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

public class Help_detailActivity_ViewBinding implements Unbinder {
  private Help_detailActivity target;

  private View finishsView;

  @UiThread
  public Help_detailActivity_ViewBinding(Help_detailActivity target) {
    // Uses the window's decor view, so this must run after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Help_detailActivity_ViewBinding(final Help_detailActivity target, View source) {
    this.target = target;

    View view;
    // Throws if comtemt is missing from the layout or is not a TextView.
    target.comtemt = Utils.findRequiredViewAsType(source, R.id.comtemt, "field 'comtemt'", TextView.class);
    // The finishs view has no field in the activity. It is kept here only so that unbind can
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.finishs, "method 'finishs'");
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
    Help_detailActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.comtemt = null;

    // Removing the listener drops the view's reference to the activity that the listener captured.
    finishsView.setOnClickListener(null);
    finishsView = null;
  }
}
