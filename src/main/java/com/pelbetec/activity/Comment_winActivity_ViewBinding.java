/*
 * Attaches click listeners for the jump and finish views to Comment_winActivity, which has no
 * bound fields. It keeps both views so that unbind can detach their listeners.
 */
package com.pelbetec.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbetec.R;

public class Comment_winActivity_ViewBinding implements Unbinder {
  private Comment_winActivity target;

  private View view2131427641;
  private View view2131427593;

  @UiThread
  public Comment_winActivity_ViewBinding(Comment_winActivity target) {
    // The one-argument form looks up views under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Comment_winActivity_ViewBinding(final Comment_winActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.jump, "method 'jump'");
    view2131427641 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jump();
      }
    });
    // The finish id is wired to the activity's finishs method, not to Activity.finish.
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
    // A second unbind throws, because target is cleared right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131427641.setOnClickListener(null);
    view2131427641 = null;
    view2131427593.setOnClickListener(null);
    view2131427593 = null;
  }
}
