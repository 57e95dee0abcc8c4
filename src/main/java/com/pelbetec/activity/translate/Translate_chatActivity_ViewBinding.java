/*
 * Connects the view with id finishs in Translate_chatActivity to the activity's field and click
 * handler. The constructor finds the view in the given root, or in the window's decor view by
 * default, and casts it to ImageView. It stores the view on the activity and forwards debounced
 * clicks to target.finishs(). unbind() clears the field and the listener and works once; a second
 * call throws IllegalStateException.
 */
package com.pelbetec.activity.translate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbetec.R;

public class Translate_chatActivity_ViewBinding implements Unbinder {
  private Translate_chatActivity target;

  /**
   * Kept so unbind() can remove the click listener from the same view it was set on.
   */
  private View finishsView;

  @UiThread
  public Translate_chatActivity_ViewBinding(Translate_chatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Translate_chatActivity_ViewBinding(final Translate_chatActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.finishs, "field 'finishs' and method 'finishs'");
    target.finishs = Utils.castView(view, R.id.finishs, "field 'finishs'", ImageView.class);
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
    Translate_chatActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.finishs = null;

    finishsView.setOnClickListener(null);
    finishsView = null;
  }
}
