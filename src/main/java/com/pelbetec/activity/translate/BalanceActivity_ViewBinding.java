/*
 * Connects BalanceActivity to its layout. The constructor looks up each required view by id, casts
 * it into the activity's fields, and attaches click listeners that call rela_wechat, rela_alipay,
 * finishs and submit. The four clickable views are kept in fields so that unbind can later remove
 * their listeners and clear the activity's fields. Binding and unbinding run on the UI thread, and
 * unbind succeeds only once per instance.
 */
package com.pelbetec.activity.translate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbetec.R;

public class BalanceActivity_ViewBinding implements Unbinder {
  private BalanceActivity target;

  private View view2131427631;

  private View view2131427627;

  private View view2131427586;

  private View view2131427639;

  @UiThread
  public BalanceActivity_ViewBinding(BalanceActivity target) {
    // Uses the window's decor view as the search root, so every id below must exist somewhere in
    // the activity's view hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BalanceActivity_ViewBinding(final BalanceActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, and the description string names the field
    // and method in that error. One view serves both as the rela_wechat field and as the click
    // source for the rela_wechat method.
    view = Utils.findRequiredView(source, R.id.rela_wechat, "field 'rela_wechat' and method 'rela_wechat'");
    target.rela_wechat = Utils.castView(view, R.id.rela_wechat, "field 'rela_wechat'", RelativeLayout.class);
    view2131427631 = view;
    // The debouncing listener ignores taps that arrive in quick succession, so a double tap does
    // not run a handler such as submit twice.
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
    // These views only fill fields and get no listeners, so unbind needs no stored reference to
    // them.
    target.alipay = Utils.findRequiredViewAsType(source, R.id.alipay, "field 'alipay'", ImageView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", EditText.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", EditText.class);
    target.max_money = Utils.findRequiredViewAsType(source, R.id.max_money, "field 'max_money'", TextView.class);
    target.wechatpay = Utils.findRequiredViewAsType(source, R.id.wechatpay, "field 'wechatpay'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.finishs, "method 'finishs'");
    view2131427586 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishs();
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "method 'submit'");
    view2131427639 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BalanceActivity target = this.target;
    // Because target is cleared first, a second unbind fails with this exception rather than
    // reaching views whose references are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rela_wechat = null;
    target.rela_alipay = null;
    target.alipay = null;
    target.number = null;
    target.money = null;
    target.max_money = null;
    target.wechatpay = null;

    view2131427631.setOnClickListener(null);
    view2131427631 = null;
    view2131427627.setOnClickListener(null);
    view2131427627 = null;
    view2131427586.setOnClickListener(null);
    view2131427586 = null;
    view2131427639.setOnClickListener(null);
    view2131427639 = null;
  }
}
