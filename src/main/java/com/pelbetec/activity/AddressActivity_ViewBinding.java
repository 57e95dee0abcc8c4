/*
 * Connects AddressActivity's eight annotated fields to views in its layout. It also hooks
 * debounced clicks on the country row, city row, confirm text and close image to lin_coutry,
 * lin_city, ad_yes and finishs. Each clickable view is found once, cast into its field, and kept
 * in a field of its own so unbind can detach its listener. unbind clears the target reference
 * before nulling the fields, so a second call throws IllegalStateException.
 */
package com.pelbetec.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbetec.R;

public class AddressActivity_ViewBinding implements Unbinder {
  private AddressActivity target;

  private View view2131427595;

  private View view2131427597;

  private View view2131427601;

  private View view2131427593;

  @UiThread
  public AddressActivity_ViewBinding(AddressActivity target) {
    // Searches from the window's decor view, so the activity's content view must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressActivity_ViewBinding(final AddressActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent, so a layout missing any of these ids stops
    // binding here.
    view = Utils.findRequiredView(source, R.id.lin_coutry, "field 'lin_coutry' and method 'lin_coutry'");
    target.lin_coutry = Utils.castView(view, R.id.lin_coutry, "field 'lin_coutry'", LinearLayout.class);
    view2131427595 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lin_coutry();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_city, "field 'lin_city' and method 'lin_city'");
    target.lin_city = Utils.castView(view, R.id.lin_city, "field 'lin_city'", LinearLayout.class);
    view2131427597 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lin_city();
      }
    });
    target.listcity = Utils.findRequiredViewAsType(source, R.id.listcity, "field 'listcity'", ListView.class);
    target.coutry_text = Utils.findRequiredViewAsType(source, R.id.coutry_text, "field 'coutry_text'", TextView.class);
    target.city_text = Utils.findRequiredViewAsType(source, R.id.city_text, "field 'city_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ad_yes, "field 'ad_yes' and method 'ad_yes'");
    target.ad_yes = Utils.castView(view, R.id.ad_yes, "field 'ad_yes'", TextView.class);
    view2131427601 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ad_yes();
      }
    });
    target.addreress = Utils.findRequiredViewAsType(source, R.id.addreress, "field 'addreress'", EditText.class);
    // The close image's field is named finish, but its click goes to finishs, which hides the
    // keyboard before closing.
    view = Utils.findRequiredView(source, R.id.finish, "field 'finish' and method 'finishs'");
    target.finish = Utils.castView(view, R.id.finish, "field 'finish'", ImageView.class);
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
    // The target is copied to a local before the field is cleared, so the rest of unbind can still
    // null the activity's fields.
    AddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lin_coutry = null;
    target.lin_city = null;
    target.listcity = null;
    target.coutry_text = null;
    target.city_text = null;
    target.ad_yes = null;
    target.addreress = null;
    target.finish = null;

    // Each stored clickable view loses its listener, dropping the listener's reference to the
    // activity.
    view2131427595.setOnClickListener(null);
    view2131427595 = null;
    view2131427597.setOnClickListener(null);
    view2131427597 = null;
    view2131427601.setOnClickListener(null);
    view2131427601 = null;
    view2131427593.setOnClickListener(null);
    view2131427593 = null;
  }
}
