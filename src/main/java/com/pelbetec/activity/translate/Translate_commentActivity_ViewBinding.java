/*
 * Connects the fields of Translate_commentActivity to views found in the given root, which is the
 * window's decor view when only the activity is passed. Debounced clicks on the finish view are
 * routed to finishs(). Every lookup is required, so a missing id or a view of the wrong type fails
 * while the binding is built. unbind() nulls the four view fields and removes the click listener;
 * calling it twice throws IllegalStateException.
 */
package com.pelbetec.activity.translate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbetec.R;

public class Translate_commentActivity_ViewBinding implements Unbinder {
  private Translate_commentActivity target;

  /**
   * Held only so unbind() can detach the listener; the finish view has no matching field on the
   * activity.
   */
  private View finishView;

  @UiThread
  public Translate_commentActivity_ViewBinding(Translate_commentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Translate_commentActivity_ViewBinding(final Translate_commentActivity target,
      View source) {
    this.target = target;

    View view;
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRecyclerView'", RecyclerView.class);
    target.no_data = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'no_data'", LinearLayout.class);
    target.network_error = Utils.findRequiredViewAsType(source, R.id.network_error, "field 'network_error'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.finish, "method 'finishs'");
    finishView = view;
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
    Translate_commentActivity target = this.target;
    // The target doubles as the bound flag: it is nulled before anything else, so a second
    // unbind() fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.no_data = null;
    target.network_error = null;

    finishView.setOnClickListener(null);
    finishView = null;
  }
}
