/*
 * Connects Affirm_orderActivity's annotated fields to views found under a root view, and attaches
 * click listeners that call open, image, affirm and finishs. unbind reverses both steps. Each view
 * that carries a listener is also kept in a field of its own, so that unbind can detach the
 * listener.
 */
package com.pelbetec.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbetec.R;

public class Affirm_orderActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which clears it first so that a second call throws.
   */
  private Affirm_orderActivity target;

  /**
   * These views hold click listeners and are kept only so unbind can remove those listeners.
   */
  private View view2131427619;
  private View view2131427540;
  private View view2131427620;
  private View view2131427586;

  @UiThread
  public Affirm_orderActivity_ViewBinding(Affirm_orderActivity target) {
    // The one-argument form searches the activity window's decor view, so the content layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Affirm_orderActivity_ViewBinding(final Affirm_orderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if an id is missing or its view has another class, so every id
    // here must exist in the layout with the stated type.
    target.money_detail = Utils.findRequiredViewAsType(source, R.id.money_detail, "field 'money_detail'", LinearLayout.class);
    target.money_values = Utils.findRequiredViewAsType(source, R.id.money_values, "field 'money_values'", TextView.class);
    target.city = Utils.findRequiredViewAsType(source, R.id.city, "field 'city'", TextView.class);
    target.addresss = Utils.findRequiredViewAsType(source, R.id.address, "field 'addresss'", TextView.class);
    target.start_time = Utils.findRequiredViewAsType(source, R.id.start_time, "field 'start_time'", TextView.class);
    target.hours = Utils.findRequiredViewAsType(source, R.id.hour, "field 'hours'", TextView.class);
    target.language = Utils.findRequiredViewAsType(source, R.id.language, "field 'language'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", TextView.class);
    target.detail_text = Utils.findRequiredViewAsType(source, R.id.detail_text, "field 'detail_text'", TextView.class);
    // open and image are both fields and click targets, so each is looked up once, cast, stored
    // and then given a listener.
    view = Utils.findRequiredView(source, R.id.open, "field 'open' and method 'open'");
    target.open = Utils.castView(view, R.id.open, "field 'open'", TextView.class);
    view2131427619 = view;
    // DebouncingOnClickListener debounces clicks, so a quick double tap does not call the target
    // method twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.open();
      }
    });
    view = Utils.findRequiredView(source, R.id.image, "field 'image' and method 'image'");
    target.image = Utils.castView(view, R.id.image, "field 'image'", ImageView.class);
    view2131427540 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.image();
      }
    });
    target.scroll_money_detail = Utils.findRequiredViewAsType(source, R.id.scroll_money_detail, "field 'scroll_money_detail'", ScrollView.class);
    target.comment_lin = Utils.findRequiredViewAsType(source, R.id.comment_lin, "field 'comment_lin'", LinearLayout.class);
    // affirm and finishs have no fields, so only a listener is attached to each.
    view = Utils.findRequiredView(source, R.id.affirm, "method 'affirm'");
    view2131427620 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.affirm();
      }
    });
    view = Utils.findRequiredView(source, R.id.finishs, "method 'finishs'");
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
    Affirm_orderActivity target = this.target;
    // Calling unbind a second time fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.money_detail = null;
    target.money_values = null;
    target.city = null;
    target.addresss = null;
    target.start_time = null;
    target.hours = null;
    target.language = null;
    target.type = null;
    target.remark = null;
    target.detail_text = null;
    target.open = null;
    target.image = null;
    target.scroll_money_detail = null;
    target.comment_lin = null;

    // Listeners are removed before the stored views are released.
    view2131427619.setOnClickListener(null);
    view2131427619 = null;
    view2131427540.setOnClickListener(null);
    view2131427540 = null;
    view2131427620.setOnClickListener(null);
    view2131427620 = null;
    view2131427586.setOnClickListener(null);
    view2131427586 = null;
  }
}
