/*
 * Copies four views from the fragment's inflated layout into pay_Route_Fragment's fields and
 * clears them again in unbind. The constructor expects the fragment's root view as source. unbind
 * nulls its own target before clearing the fields, so a second call throws instead of quietly
 * doing nothing.
 */
package com.pelbetec.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetec.R;

/**
 * Binds the four views of pay_Route_Fragment from its inflated layout. Each lookup throws if
 * the id is missing or the view is of another type.
 */
public class pay_Route_Fragment_ViewBinding implements Unbinder {
  private pay_Route_Fragment target;

  @UiThread
  public pay_Route_Fragment_ViewBinding(pay_Route_Fragment target, View source) {
    this.target = target;

    // The description string names the field in the exception message when this lookup fails.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRecyclerView'", RecyclerView.class);
    target.no_data = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'no_data'", LinearLayout.class);
    target.network_error = Utils.findRequiredViewAsType(source, R.id.network_error, "field 'network_error'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    pay_Route_Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references keeps the fragment from holding views of a layout that has been
    // torn down.
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.no_data = null;
    target.network_error = null;
  }
}
