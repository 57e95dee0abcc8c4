/*
 * Wires Chat_testActivity's annotated fields and its close handler to views found in the layout,
 * and undoes that wiring on unbind. The one-argument constructor searches the window's decor view,
 * and the two-argument one assigns each field and attaches a debounced click listener to the close
 * view. unbind can run once only: it clears the target first, so a second call throws.
 */
package com.pelbetec;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class Chat_testActivity_ViewBinding implements Unbinder {
  private Chat_testActivity target;

  private View view2131427593;

  @UiThread
  public Chat_testActivity_ViewBinding(Chat_testActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Chat_testActivity_ViewBinding(final Chat_testActivity target, View source) {
    this.target = target;

    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRecyclerView'", RecyclerView.class);
    target.no_data = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'no_data'", LinearLayout.class);
    target.network_error = Utils.findRequiredViewAsType(source, R.id.network_error, "field 'network_error'", LinearLayout.class);
    // The close view is kept in a field so unbind can later detach its listener.
    view2131427593 = Utils.findRequiredView(source, R.id.finish, "method 'finishs'");
    view2131427593.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishs();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Chat_testActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.no_data = null;
    target.network_error = null;

    // Detaching the listener drops its reference to the activity, letting the activity be
    // released.
    view2131427593.setOnClickListener(null);
    view2131427593 = null;
  }
}
