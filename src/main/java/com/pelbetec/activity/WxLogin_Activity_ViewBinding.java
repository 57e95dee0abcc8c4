/*
 * Connects WxLogin_Activity's layout to the activity: it fills five view fields and routes clicks
 * on gain, login, code and finishs to the methods of the same names. gain, login and code are both
 * fields and click targets. finishs is bound only for clicks. unbind reverses all of this, and a
 * second call throws.
 */
package com.pelbetec.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbetec.R;
import com.pelbetec.views.TimeButton;

public class WxLogin_Activity_ViewBinding implements Unbinder {
  private WxLogin_Activity target;

  /**
   * These four fields keep the views that received click listeners, in the order gain, login, code
   * and finishs, so that unbind can detach them.
   */
  private View view2131427672;

  private View view2131427674;

  private View view2131427587;

  private View view2131427586;

  @UiThread
  public WxLogin_Activity_ViewBinding(WxLogin_Activity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WxLogin_Activity_ViewBinding(final WxLogin_Activity target, View source) {
    this.target = target;

    View view;
    target.editphone = Utils.findRequiredViewAsType(source, R.id.editphone, "field 'editphone'", EditText.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
    // gain is found as a plain View and then cast to TimeButton, and the cast fails if the layout
    // declares a different type.
    view = Utils.findRequiredView(source, R.id.gain, "field 'gain' and method 'gain'");
    target.gain = Utils.castView(view, R.id.gain, "field 'gain'", TimeButton.class);
    view2131427672 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gain();
      }
    });
    view = Utils.findRequiredView(source, R.id.login, "field 'login' and method 'login'");
    target.login = Utils.castView(view, R.id.login, "field 'login'", Button.class);
    view2131427674 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    view = Utils.findRequiredView(source, R.id.code, "field 'code' and method 'code'");
    target.code = Utils.castView(view, R.id.code, "field 'code'", TextView.class);
    view2131427587 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.code();
      }
    });
    // finishs has no field, but a missing id still fails the binding.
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
    WxLogin_Activity target = this.target;
    // Nulling target first makes a second unbind throw here instead of dereferencing views that
    // are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editphone = null;
    target.editText = null;
    target.gain = null;
    target.login = null;
    target.code = null;

    // Each listener is removed before its reference is dropped, so the views stop keeping the
    // activity alive through the listeners.
    view2131427672.setOnClickListener(null);
    view2131427672 = null;
    view2131427674.setOnClickListener(null);
    view2131427674 = null;
    view2131427587.setOnClickListener(null);
    view2131427587 = null;
    view2131427586.setOnClickListener(null);
    view2131427586 = null;
  }
}
