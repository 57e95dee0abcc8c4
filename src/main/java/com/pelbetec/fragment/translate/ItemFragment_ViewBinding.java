/*
 * Binds ItemFragment's ten view fields from its inflated layout. It also sends clicks on the
 * scratch view to target.scratch() through a DebouncingOnClickListener, which ignores rapid repeat
 * clicks. The constructor does all the lookups, and any missing id or wrong view type throws
 * there. unbind may run once: it nulls the fields and removes the click listener.
 */
package com.pelbetec.fragment.translate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbetec.R;
import com.pelbetec.views.CircleImageView;

public class ItemFragment_ViewBinding implements Unbinder {
  private ItemFragment target;

  /**
   * Kept only so unbind can detach the click listener; ItemFragment has no field for this view.
   */
  private View scratchView;

  @UiThread
  public ItemFragment_ViewBinding(final ItemFragment target, View source) {
    this.target = target;

    View view;
    target.photo = Utils.findRequiredViewAsType(source, R.id.photo, "field 'photo'", CircleImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.sex = Utils.findRequiredViewAsType(source, R.id.sex, "field 'sex'", TextView.class);
    target.start_time = Utils.findRequiredViewAsType(source, R.id.start_time, "field 'start_time'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.etranslate_type = Utils.findRequiredViewAsType(source, R.id.etranslate_type, "field 'etranslate_type'", TextView.class);
    target.languege = Utils.findRequiredViewAsType(source, R.id.languege, "field 'languege'", TextView.class);
    target.detail = Utils.findRequiredViewAsType(source, R.id.detail, "field 'detail'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.order_type = Utils.findRequiredViewAsType(source, R.id.order_type, "field 'order_type'", TextView.class);
    // An untyped lookup, since only the click is wired here. The description text names the bound
    // method for the exception thrown when the id is missing.
    view = Utils.findRequiredView(source, R.id.scratch, "method 'scratch'");
    scratchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scratch();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemFragment target = this.target;
    // target is cleared before the fields, so a second unbind throws here instead of touching a
    // released fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photo = null;
    target.name = null;
    target.sex = null;
    target.start_time = null;
    target.time = null;
    target.etranslate_type = null;
    target.languege = null;
    target.detail = null;
    target.address = null;
    target.order_type = null;

    // The anonymous listener captures target, so removing it stops the view from holding the
    // fragment after unbind.
    scratchView.setOnClickListener(null);
    scratchView = null;
  }
}
