/*
 * Binds HelpActivity's back image and help ListView from the decor view or a given root. Back
 * clicks go through a debounced listener to finishs. unbind may be called once: it nulls both
 * activity fields and removes the listener.
 */
package com.pelbetec.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbetec.R;

public class HelpActivity_ViewBinding implements Unbinder {
  private HelpActivity target;

  private View finishView;

  @UiThread
  public HelpActivity_ViewBinding(HelpActivity target) {
    // Uses the decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpActivity_ViewBinding(final HelpActivity target, View source) {
    this.target = target;

    View view;
    // Throws with this description if the layout has no finish view or it is not an ImageView.
    view = Utils.findRequiredView(source, R.id.finish, "field 'finish' and method 'finishs'");
    target.finish = Utils.castView(view, R.id.finish, "field 'finish'", ImageView.class);
    finishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishs();
      }
    });
    // Only the field is set here; no listener is attached to the list.
    target.help_list = Utils.findRequiredViewAsType(source, R.id.help_list, "field 'help_list'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpActivity target = this.target;
    // Calling unbind a second time throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.finish = null;
    target.help_list = null;

    // The listener captures the activity, so it is removed before the view reference is dropped.
    finishView.setOnClickListener(null);
    finishView = null;
  }
}
