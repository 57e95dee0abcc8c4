/*
 * Connects RouteActivity's fields and close handler to the views of its layout. The constructor
 * looks up the tab strip, the pager and the close image, stores them in the activity's fields, and
 * wires the close image to finishs. unbind reverses this by clearing the fields and the listener.
 */
package com.pelbetec.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbetec.R;

public class RouteActivity_ViewBinding implements Unbinder {
  private RouteActivity target;

  private View view2131427593;

  @UiThread
  public RouteActivity_ViewBinding(RouteActivity target) {
    // With no root view given, the window's decor view is searched, so the activity's content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RouteActivity_ViewBinding(final RouteActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw if an id is missing from the layout. The quoted text names
    // the field in that error.
    target.tab_FindFragment_title = Utils.findRequiredViewAsType(source, R.id.tab_FindFragment_title, "field 'tab_FindFragment_title'", TabLayout.class);
    target.vp_FindFragment_pager = Utils.findRequiredViewAsType(source, R.id.vp_FindFragment_pager, "field 'vp_FindFragment_pager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.finish, "field 'finish' and method 'finishs'");
    target.finish = Utils.castView(view, R.id.finish, "field 'finish'", ImageView.class);
    // The close view is kept so unbind can remove its listener later.
    view2131427593 = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so finishs is not run twice by a double
    // tap.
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
    RouteActivity target = this.target;
    // target is cleared before the views, so a second unbind call fails here rather than touching
    // the cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab_FindFragment_title = null;
    target.vp_FindFragment_pager = null;
    target.finish = null;

    view2131427593.setOnClickListener(null);
    view2131427593 = null;
  }
}
