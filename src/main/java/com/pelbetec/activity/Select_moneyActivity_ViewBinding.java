/*
 * Connects Select_moneyActivity to its layout. The two payment rows serve as both fields and click
 * targets, the icon and amount views are plain fields, and submit and finishs only take clicks.
 * Each clicked view is kept in a field so unbind can remove its listener and drop the reference.
 * unbind may run only once.
 */
package com.pelbetec.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbetec.R;

public class Select_moneyActivity_ViewBinding implements Unbinder {
  private Select_moneyActivity target;

  private View view2131427631;

  private View view2131427627;

  private View view2131427639;

  private View view2131427586;

  @UiThread
  public Select_moneyActivity_ViewBinding(Select_moneyActivity target) {
    // With no source view given, the ids are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Select_moneyActivity_ViewBinding(final Select_moneyActivity target, View source) {
    this.target = target;

    View view;
    // The view is found once as a plain View and then cast, because it serves as both the field
    // and the click source; a missing view, or one of the wrong type, throws with the quoted field
    // name.
    view = Utils.findRequiredView(source, R.id.rela_wechat, "field 'rela_wechat' and method 'rela_wechat'");
    target.rela_wechat = Utils.castView(view, R.id.rela_wechat, "field 'rela_wechat'", RelativeLayout.class);
    view2131427631 = view;
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself on the main
    // thread, so a fast double tap on submit calls it once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rela_wechat();
      }
    });
    view = Utils.findRequiredView(source, R.id.rela_alipay, "field 'rela_alipay' and method 'rela_alipay'");
    target.rela_alipay = Utils.castView(view, R.id.rela_alipay, "field 'rela_alipay'", RelativeLayout.class);
    view2131427627 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rela_alipay();
      }
    });
    target.alipay = Utils.findRequiredViewAsType(source, R.id.alipay, "field 'alipay'", ImageView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    target.wechatpay = Utils.findRequiredViewAsType(source, R.id.wechatpay, "field 'wechatpay'", ImageView.class);
    // submit and finishs have no matching field, so only a listener is attached to these views.
    view = Utils.findRequiredView(source, R.id.submit, "method 'submit'");
    view2131427639 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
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
    Select_moneyActivity target = this.target;
    // Clearing target before the fields makes a repeated call throw instead of working on state
    // that was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rela_wechat = null;
    target.rela_alipay = null;
    target.alipay = null;
    target.money = null;
    target.wechatpay = null;

    // Listeners are removed so these views no longer refer back to the activity through the click
    // handlers.
    view2131427631.setOnClickListener(null);
    view2131427631 = null;
    view2131427627.setOnClickListener(null);
    view2131427627 = null;
    view2131427639.setOnClickListener(null);
    view2131427639 = null;
    view2131427586.setOnClickListener(null);
    view2131427586 = null;
  }
}
