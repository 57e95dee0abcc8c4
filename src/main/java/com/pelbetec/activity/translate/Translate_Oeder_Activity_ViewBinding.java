/*
 * Connects Translate_Oeder_Activity's annotated fields to the views in its layout and routes
 * clicks on the finish view to finishs(). unbind reverses this by clearing the fields and the
 * listener.
 */
package com.pelbetec.activity.translate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbetec.R;

public class Translate_Oeder_Activity_ViewBinding implements Unbinder {
  private Translate_Oeder_Activity target;

  /**
   * Kept so that unbind can detach the click listener from the same view it was attached to.
   */
  private View view2131427593;

  @UiThread
  public Translate_Oeder_Activity_ViewBinding(Translate_Oeder_Activity target) {
    // With no root given, the views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Translate_Oeder_Activity_ViewBinding(final Translate_Oeder_Activity target, View source) {
    this.target = target;

    View view;
    // A required lookup, so a layout without this id fails here rather than leaving a null field.
    view = Utils.findRequiredView(source, R.id.finish, "field 'finish' and method 'finishs'");
    target.finish = Utils.castView(view, R.id.finish, "field 'finish'", ImageView.class);
    view2131427593 = view;
    // The debouncing listener filters rapid repeat taps before calling finishs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishs();
      }
    });
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRecyclerView'", RecyclerView.class);
    target.no_data = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'no_data'", LinearLayout.class);
    target.network_error = Utils.findRequiredViewAsType(source, R.id.network_error, "field 'network_error'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Translate_Oeder_Activity target = this.target;
    // A second unbind throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.finish = null;
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.no_data = null;
    target.network_error = null;

    view2131427593.setOnClickListener(null);
    view2131427593 = null;
  }
}
