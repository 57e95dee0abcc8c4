/*
 * Binds AboutasActivity's close image and code text to layout views and routes debounced clicks on
 * the close image and the wechat view to the activity's finishs and wechat methods. Both clicked
 * views are stored in fields so unbind can remove their listeners. unbind clears the target first,
 * so calling it twice throws.
 */
package com.pelbetec.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbetec.R;

public class AboutasActivity_ViewBinding implements Unbinder {
  private AboutasActivity target;

  private View view2131427586;

  private View view2131427588;

  @UiThread
  public AboutasActivity_ViewBinding(AboutasActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutasActivity_ViewBinding(final AboutasActivity target, View source) {
    this.target = target;

    View view;
    // The close view is both a field and a click source, so it is looked up once and then cast to
    // ImageView for the field.
    view = Utils.findRequiredView(source, R.id.finishs, "field 'finishs' and method 'finishs'");
    target.finishs = Utils.castView(view, R.id.finishs, "field 'finishs'", ImageView.class);
    view2131427586 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishs();
      }
    });
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", TextView.class);
    // The wechat view only carries a click handler; the activity gets no field for it.
    view = Utils.findRequiredView(source, R.id.wechat, "method 'wechat'");
    view2131427588 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wechat();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutasActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.finishs = null;
    target.code = null;

    view2131427586.setOnClickListener(null);
    view2131427586 = null;
    view2131427588.setOnClickListener(null);
    view2131427588 = null;
  }
}
