/*
 * Binds the views of Translate_LoginActivity's layout to its fields, routes clicks on six of them
 * to the activity's handler methods, and undoes all of it in unbind. Each click view is looked up
 * as required and, where a field receives it, cast to that field's type. It is then kept in a
 * field of its own so unbind can detach its listener, and wired through a
 * DebouncingOnClickListener. Construction must happen after the layout is set, and unbind may run
 * only once.
 */
package com.pelbetec.activity.translate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbetec.R;
import com.pelbetec.views.TimeButton;

public class Translate_LoginActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private Translate_LoginActivity target;

  /**
   * Views that carry click listeners are held in these fields so unbind can remove those listeners
   * after the activity's fields are cleared.
   */
  private View view2131427672;

  private View view2131427674;

  private View view2131427724;

  private View view2131427726;

  private View view2131427587;

  private View view2131427611;

  @UiThread
  public Translate_LoginActivity_ViewBinding(Translate_LoginActivity target) {
    // Uses the window's decor view as the root to search, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Translate_LoginActivity_ViewBinding(final Translate_LoginActivity target, View source) {
    this.target = target;

    View view;
    target.editphone = Utils.findRequiredViewAsType(source, R.id.editphone, "field 'editphone'", EditText.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
    // R.id.gain feeds both a field and a click handler, so the view is looked up once, cast to
    // TimeButton for the field, and given a listener that calls gain().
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
    view = Utils.findRequiredView(source, R.id.wechat_login, "field 'wechat_login' and method 'wechat_login'");
    target.wechat_login = Utils.castView(view, R.id.wechat_login, "field 'wechat_login'", LinearLayout.class);
    view2131427724 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wechat_login();
      }
    });
    view = Utils.findRequiredView(source, R.id.exchange, "field 'exchange' and method 'exchange'");
    target.exchange = Utils.castView(view, R.id.exchange, "field 'exchange'", LinearLayout.class);
    view2131427726 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exchange();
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
    // The language view has no field in the activity; only its click listener is wired and kept
    // here.
    view = Utils.findRequiredView(source, R.id.language, "method 'language'");
    view2131427611 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.language();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Translate_LoginActivity target = this.target;
    // A second call throws, because the first one sets target to null before clearing anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editphone = null;
    target.editText = null;
    target.gain = null;
    target.login = null;
    target.wechat_login = null;
    target.exchange = null;
    target.code = null;

    // Listeners are removed so the held views no longer reference this binding or, through it, the
    // activity.
    view2131427672.setOnClickListener(null);
    view2131427672 = null;
    view2131427674.setOnClickListener(null);
    view2131427674 = null;
    view2131427724.setOnClickListener(null);
    view2131427724 = null;
    view2131427726.setOnClickListener(null);
    view2131427726 = null;
    view2131427587.setOnClickListener(null);
    view2131427587 = null;
    view2131427611.setOnClickListener(null);
    view2131427611 = null;
  }
}
