/*
 * Binds Select_CityActivity's grid into its field and connects the affirm and finish views to
 * debounced click handlers. It keeps both views so unbind() can detach their listeners and clear
 * the grid field.
 */
package com.pelbetec.activity.translate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbetec.R;

public class Select_CityActivity_ViewBinding implements Unbinder {
  private Select_CityActivity target;

  private View view2131427620;

  private View view2131427593;

  @UiThread
  public Select_CityActivity_ViewBinding(Select_CityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Select_CityActivity_ViewBinding(final Select_CityActivity target, View source) {
    this.target = target;

    View view;
    // The grid is found and cast in one step, and the bind fails if R.id.grid_city is missing or
    // is not a GridView.
    target.grid_city = Utils.findRequiredViewAsType(source, R.id.grid_city, "field 'grid_city'", GridView.class);
    // Affirm has a handler only, with no activity field, so this binding's field is its only
    // reference.
    view = Utils.findRequiredView(source, R.id.affirm, "method 'affirm'");
    view2131427620 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.affirm();
      }
    });
    view = Utils.findRequiredView(source, R.id.finish, "method 'finishs'");
    view2131427593 = view;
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
    // The local copy keeps the activity reachable for field clearing after this.target is nulled,
    // and a second unbind throws.
    Select_CityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the network callback in Select_CityActivity would get a null grid if it arrived
    // late.
    target.grid_city = null;

    view2131427620.setOnClickListener(null);
    view2131427620 = null;
    view2131427593.setOnClickListener(null);
    view2131427593 = null;
  }
}
