/*
 * Wires ShareActivity's annotated fields and click methods to views in its layout. The constructor
 * looks up each required view by id, fills the four view fields and attaches a debouncing click
 * listener to each of the seven clickable views, each calling the matching activity method. The
 * clicked views are kept so unbind can detach them. unbind works once: it clears the target, nulls
 * the activity's view fields and removes every listener.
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

public class ShareActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target is how a second unbind call is detected.
   */
  private ShareActivity target;

  /**
   * These seven views are kept only so unbind can remove their click listeners.
   */
  private View view2131427639;

  private View view2131427813;

  private View view2131427814;

  private View view2131427815;

  private View view2131427816;

  private View view2131427817;

  private View view2131427593;

  @UiThread
  public ShareActivity_ViewBinding(ShareActivity target) {
    // Without an explicit root, the window's decor view is used, so ids are searched across the
    // whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareActivity_ViewBinding(final ShareActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout or the view has the wrong type; the description
    // string names the field in that error.
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", EditText.class);
    // The submit view is looked up once and used both as the submit field and for its click
    // handler.
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'submit'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
    view2131427639 = view;
    // The debouncing listener drops rapid repeat clicks, so a fast double tap calls submit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", TextView.class);
    // The share buttons and the close button are bound only for clicks and have no matching field.
    view = Utils.findRequiredView(source, R.id.weixinfriend, "method 'weixinfriend'");
    view2131427813 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.weixinfriend();
      }
    });
    view = Utils.findRequiredView(source, R.id.qq, "method 'qq'");
    view2131427814 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.qq();
      }
    });
    view = Utils.findRequiredView(source, R.id.qzone, "method 'qzone'");
    view2131427815 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.qzone();
      }
    });
    view = Utils.findRequiredView(source, R.id.wechatmoment, "method 'wechatmoment'");
    view2131427816 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wechatmoment();
      }
    });
    view = Utils.findRequiredView(source, R.id.sina, "method 'sina'");
    view2131427817 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sina();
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
    ShareActivity target = this.target;
    // A second unbind throws instead of touching views that are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields first means the activity no longer holds references to the released
    // views.
    target.number = null;
    target.submit = null;
    target.count = null;
    target.code = null;

    // Removing each listener drops the listener's reference to the activity held by the view.
    view2131427639.setOnClickListener(null);
    view2131427639 = null;
    view2131427813.setOnClickListener(null);
    view2131427813 = null;
    view2131427814.setOnClickListener(null);
    view2131427814 = null;
    view2131427815.setOnClickListener(null);
    view2131427815 = null;
    view2131427816.setOnClickListener(null);
    view2131427816 = null;
    view2131427817.setOnClickListener(null);
    view2131427817 = null;
    view2131427593.setOnClickListener(null);
    view2131427593 = null;
  }
}
