/*
 * Binds an AffirmActivity's views. The constructor finds each required view in source, stores the
 * text views and the photo in the activity's fields, and attaches debounced click listeners that
 * call photo, chat, finishs, next_pay and cancel on the activity. The clickable views are kept
 * here so that unbind can remove their listeners. unbind may run only once: after the first call
 * target is null, so a second call throws IllegalStateException.
 */
package com.pelbetec.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbetec.R;
import com.pelbetec.views.CircleImageView;

public class AffirmActivity_ViewBinding implements Unbinder {
  private AffirmActivity target;

  private View view2131427777;

  private View view2131427779;

  private View view2131427586;

  private View next_payView;

  private View cancelView;

  @UiThread
  public AffirmActivity_ViewBinding(AffirmActivity target) {
    // The one-argument form searches the whole window's decor view, so the activity's content view
    // must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AffirmActivity_ViewBinding(final AffirmActivity target, View source) {
    this.target = target;

    View view;
    // photo is both a field and a click target, so it is found once as a plain View, cast to
    // CircleImageView for the field, and also kept for its listener.
    view = Utils.findRequiredView(source, R.id.photo, "field 'photo' and method 'photo'");
    target.photo = Utils.castView(view, R.id.photo, "field 'photo'", CircleImageView.class);
    view2131427777 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.photo();
      }
    });
    // Each lookup needs the id to exist in source with the given type; the description string
    // names the field when it does not.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.city = Utils.findRequiredViewAsType(source, R.id.city, "field 'city'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.start_time = Utils.findRequiredViewAsType(source, R.id.start_time, "field 'start_time'", TextView.class);
    target.time_long = Utils.findRequiredViewAsType(source, R.id.time_long, "field 'time_long'", TextView.class);
    target.language = Utils.findRequiredViewAsType(source, R.id.language, "field 'language'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.extra = Utils.findRequiredViewAsType(source, R.id.extra, "field 'extra'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    // chat, finishs, next_pay and cancel are click targets only, with no field in the activity;
    // their views are kept here just so unbind can detach the listeners.
    view = Utils.findRequiredView(source, R.id.chat, "method 'chat'");
    view2131427779 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chat();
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
    view = Utils.findRequiredView(source, R.id.next_pay, "method 'next_pay'");
    next_payView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next_pay();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "method 'cancel'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AffirmActivity target = this.target;
    // target is read into a local first, so the field can be cleared while the null check still
    // guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photo = null;
    target.name = null;
    target.city = null;
    target.address = null;
    target.start_time = null;
    target.time_long = null;
    target.language = null;
    target.type = null;
    target.extra = null;
    target.money = null;

    // Each listener is removed before its view reference is dropped, so the views no longer hold
    // listeners that call back into the activity.
    view2131427777.setOnClickListener(null);
    view2131427777 = null;
    view2131427779.setOnClickListener(null);
    view2131427779 = null;
    view2131427586.setOnClickListener(null);
    view2131427586 = null;
    next_payView.setOnClickListener(null);
    next_payView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
