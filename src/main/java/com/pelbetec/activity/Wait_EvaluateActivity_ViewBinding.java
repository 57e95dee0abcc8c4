/*
 * Connects Wait_EvaluateActivity's layout to the activity: it fills ten view fields and routes
 * clicks on five views to the activity's methods. The constructor looks up every id under one root
 * view. It keeps each clicked view so that unbind can later detach its listener. A missing id or a
 * view of the wrong type makes binding fail in the constructor. unbind clears the fields and
 * listeners, and calling it a second time throws.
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

public class Wait_EvaluateActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. It is set to null in unbind, and that null is how a repeated
   * unbind is detected.
   */
  private Wait_EvaluateActivity target;

  /**
   * This field and the four below keep the views that received click listeners, so that unbind can
   * remove those listeners. Here it is photo; the others are finishs, comment, chat and complain,
   * in that order.
   */
  private View view2131427777;

  private View view2131427586;

  private View view2131427861;

  private View view2131427779;

  private View view2131427851;

  @UiThread
  public Wait_EvaluateActivity_ViewBinding(Wait_EvaluateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Wait_EvaluateActivity_ViewBinding(final Wait_EvaluateActivity target, View source) {
    this.target = target;

    // Scratch reference reused for each view that needs both a listener and a stored copy.
    View view;
    target.city = Utils.findRequiredViewAsType(source, R.id.city, "field 'city'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.start_time = Utils.findRequiredViewAsType(source, R.id.start_time, "field 'start_time'", TextView.class);
    target.time_long = Utils.findRequiredViewAsType(source, R.id.time_long, "field 'time_long'", TextView.class);
    target.language = Utils.findRequiredViewAsType(source, R.id.language, "field 'language'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.extra = Utils.findRequiredViewAsType(source, R.id.extra, "field 'extra'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    // photo is both a field and a click target. It is therefore found once as a plain View and
    // then cast to CircleImageView, and the cast fails if the layout declares another type.
    view = Utils.findRequiredView(source, R.id.photo, "field 'photo' and method 'photo'");
    target.photo = Utils.castView(view, R.id.photo, "field 'photo'", CircleImageView.class);
    view2131427777 = view;
    // The debouncing listener drops rapid repeat clicks, so one tap triggers photo() at most once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.photo();
      }
    });
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    // These four views are bound only for clicks. No activity field receives them, yet a missing
    // id still fails the whole binding.
    view = Utils.findRequiredView(source, R.id.finishs, "method 'finishs'");
    view2131427586 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishs();
      }
    });
    view = Utils.findRequiredView(source, R.id.comment, "method 'comment'");
    view2131427861 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.comment();
      }
    });
    view = Utils.findRequiredView(source, R.id.chat, "method 'chat'");
    view2131427779 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chat();
      }
    });
    view = Utils.findRequiredView(source, R.id.complain, "method 'complain'");
    view2131427851 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.complain();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads target into a local and nulls the field before any other work. A second call then
    // stops at the check and does not touch views that are already released.
    Wait_EvaluateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.city = null;
    target.address = null;
    target.start_time = null;
    target.time_long = null;
    target.language = null;
    target.type = null;
    target.extra = null;
    target.money = null;
    target.photo = null;
    target.name = null;

    // Removing each listener before dropping the reference stops the views from keeping the
    // anonymous listeners, and through them the activity, alive.
    view2131427777.setOnClickListener(null);
    view2131427777 = null;
    view2131427586.setOnClickListener(null);
    view2131427586 = null;
    view2131427861.setOnClickListener(null);
    view2131427861 = null;
    view2131427779.setOnClickListener(null);
    view2131427779 = null;
    view2131427851.setOnClickListener(null);
    view2131427851 = null;
  }
}
