/*
 * Wires SuggestActivity's fields and click methods to its layout views. The constructor fills the
 * accomplish, commment and finishs fields. It attaches debouncing click listeners that call
 * accomplish and finishs, and keeps those two views for unbind. unbind may run once: it clears the
 * target, nulls the three fields and detaches both listeners, throwing if called again.
 */
package com.pelbetec.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbetec.R;

public class SuggestActivity_ViewBinding implements Unbinder {
  private SuggestActivity target;

  private View view2131427819;

  private View view2131427586;

  @UiThread
  public SuggestActivity_ViewBinding(SuggestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SuggestActivity_ViewBinding(final SuggestActivity target, View source) {
    this.target = target;

    View view;
    // The accomplish view is looked up once and serves as both the field and the click source; a
    // missing or mistyped view throws.
    view = Utils.findRequiredView(source, R.id.accomplish, "field 'accomplish' and method 'accomplish'");
    target.accomplish = Utils.castView(view, R.id.accomplish, "field 'accomplish'", TextView.class);
    view2131427819 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.accomplish();
      }
    });
    target.commment = Utils.findRequiredViewAsType(source, R.id.commment, "field 'commment'", EditText.class);
    view = Utils.findRequiredView(source, R.id.finishs, "field 'finishs' and method 'finishs'");
    target.finishs = Utils.castView(view, R.id.finishs, "field 'finishs'", ImageView.class);
    view2131427586 = view;
    // The debouncing listener drops rapid repeat taps on the back button.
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
    SuggestActivity target = this.target;
    // A cleared target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.accomplish = null;
    target.commment = null;
    target.finishs = null;

    view2131427819.setOnClickListener(null);
    view2131427819 = null;
    view2131427586.setOnClickListener(null);
    view2131427586 = null;
  }
}
