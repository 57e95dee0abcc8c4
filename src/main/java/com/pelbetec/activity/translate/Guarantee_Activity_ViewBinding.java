/*
 * Connects Guarantee_Activity's annotated fields and click methods to views in its window, and
 * undoes that in unbind. The constructor looks up each view by id and fills five fields. It also
 * attaches debouncing listeners that call relawechat, relaalipay, finishs and submit. The four
 * clicked views are kept in fields so unbind can detach their listeners. unbind clears target
 * first, so calling it a second time throws IllegalStateException.
 */
package com.pelbetec.activity.translate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbetec.R;

public class Guarantee_Activity_ViewBinding implements Unbinder {
  private Guarantee_Activity target;

  private View relaWechatView;
  private View relaAlipayView;
  private View finishsView;
  private View submitView;

  @UiThread
  public Guarantee_Activity_ViewBinding(Guarantee_Activity target) {
    // The decor view is used as the search root, so the activity's content view must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Guarantee_Activity_ViewBinding(final Guarantee_Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from the layout. The description string names
    // the field and method for that error.
    view = Utils.findRequiredView(source, R.id.rela_wechat, "field 'rela_wechat' and method 'relawechat'");
    // The same view fills the rela_wechat field and receives the click that calls relawechat.
    target.rela_wechat = Utils.castView(view, R.id.rela_wechat, "field 'rela_wechat'", RelativeLayout.class);
    relaWechatView = view;
    // The debouncing listener drops repeat taps that come in quick succession, which keeps one tap
    // from calling the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.relawechat();
      }
    });
    view = Utils.findRequiredView(source, R.id.rela_alipay, "field 'rela_alipay' and method 'relaalipay'");
    target.rela_alipay = Utils.castView(view, R.id.rela_alipay, "field 'rela_alipay'", RelativeLayout.class);
    relaAlipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.relaalipay();
      }
    });
    // These views have no click handler, so each one is found and cast to its type in a single
    // call.
    target.alipay = Utils.findRequiredViewAsType(source, R.id.alipay, "field 'alipay'", ImageView.class);
    target.wechatpay = Utils.findRequiredViewAsType(source, R.id.wechatpay, "field 'wechatpay'", ImageView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", EditText.class);
    view = Utils.findRequiredView(source, R.id.finishs, "method 'finishs'");
    finishsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishs();
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "method 'submit'");
    submitView = view;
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
    Guarantee_Activity target = this.target;
    // target doubles as the bound flag: it is null only after an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rela_wechat = null;
    target.rela_alipay = null;
    target.alipay = null;
    target.wechatpay = null;
    target.number = null;

    // Detaching the listeners stops the views from holding the activity through the anonymous
    // listeners that capture target.
    relaWechatView.setOnClickListener(null);
    relaWechatView = null;
    relaAlipayView.setOnClickListener(null);
    relaAlipayView = null;
    finishsView.setOnClickListener(null);
    finishsView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
