/*
 * Connects Cut_languageActivity's two language rows and two check images to views under a root
 * view. It also wires click listeners that call english(), china(), finishs() and save() on the
 * target. Every view with a listener is kept in its own field, so unbind can clear the target's
 * fields and then detach all four listeners. unbind throws if it is called a second time.
 */
package com.pelbetec.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbetec.R;

public class Cut_languageActivity_ViewBinding implements Unbinder {
  private Cut_languageActivity target;

  private View view2131427664;

  private View view2131427662;

  private View view2131427593;

  private View view2131427661;

  @UiThread
  public Cut_languageActivity_ViewBinding(Cut_languageActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Cut_languageActivity_ViewBinding(final Cut_languageActivity target, View source) {
    this.target = target;

    View view;
    // Each row is found once and serves as both the target's field and the source of its click
    // handler.
    view = Utils.findRequiredView(source, R.id.english, "field 'english' and method 'english'");
    target.english = Utils.castView(view, R.id.english, "field 'english'", RelativeLayout.class);
    view2131427664 = view;
    // Debouncing drops rapid repeat taps, so one quick double tap on a row runs its handler only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.english();
      }
    });
    view = Utils.findRequiredView(source, R.id.china, "field 'china' and method 'china'");
    target.china = Utils.castView(view, R.id.china, "field 'china'", RelativeLayout.class);
    view2131427662 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.china();
      }
    });
    // The check images are only assigned to fields; they get no listeners, so nothing needs to be
    // detached for them.
    target.english_select = Utils.findRequiredViewAsType(source, R.id.english_select, "field 'english_select'", ImageView.class);
    target.china_select = Utils.findRequiredViewAsType(source, R.id.china_select, "field 'china_select'", ImageView.class);
    // The finish and save views are not fields on the target, so these stored references are the
    // only way unbind can reach their listeners.
    view = Utils.findRequiredView(source, R.id.finish, "method 'finishs'");
    view2131427593 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.finishs();
      }
    });
    view = Utils.findRequiredView(source, R.id.save, "method 'save'");
    view2131427661 = view;
    // A single debounced tap calls save(), which restarts the app; a quick second tap is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.save();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Cut_languageActivity target = this.target;
    // A second unbind throws instead of failing on references that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The target's view fields are cleared before the listeners, and every stored view loses its
    // listener.
    target.english = null;
    target.china = null;
    target.english_select = null;
    target.china_select = null;

    view2131427664.setOnClickListener(null);
    view2131427664 = null;
    view2131427662.setOnClickListener(null);
    view2131427662 = null;
    view2131427593.setOnClickListener(null);
    view2131427593 = null;
    view2131427661.setOnClickListener(null);
    view2131427661 = null;
  }
}
