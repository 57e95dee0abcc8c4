/*
 * Connects CertificateActivity's annotated fields and click handlers to the views of its layout.
 * The constructor looks up each required view, stores the two image views and the horizontal list
 * in the activity's fields, and adds a DebouncingOnClickListener that calls the matching activity
 * method. It keeps its own references to the four clicked views so unbind() can detach their
 * listeners later. unbind() may run only once; the second call throws because target is already
 * null.
 */
package com.pelbetec.activity.translate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbetec.R;
import com.pelbetec.views.HorizontalListView;

public class CertificateActivity_ViewBinding implements Unbinder {
  private CertificateActivity target;

  private View view2131427645;
  private View view2131427646;
  private View view2131427648;
  private View view2131427586;

  @UiThread
  public CertificateActivity_ViewBinding(CertificateActivity target) {
    // Uses the window's decor view as the root, so every id is looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CertificateActivity_ViewBinding(final CertificateActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error that quotes this description if the id is missing from
    // the layout.
    view = Utils.findRequiredView(source, R.id.protection_photo, "field 'protection_photo' and method 'protection_photo'");
    target.protection_photo = Utils.castView(view, R.id.protection_photo, "field 'protection_photo'", ImageView.class);
    view2131427645 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.protection_photo();
      }
    });
    view = Utils.findRequiredView(source, R.id.identity_card, "field 'identity_card' and method 'identity_card'");
    target.identity_card = Utils.castView(view, R.id.identity_card, "field 'identity_card'", ImageView.class);
    view2131427646 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.identity_card();
      }
    });
    // The list is only bound to a field here; it gets no click listener, because item clicks are
    // set up in the activity itself.
    target.horizon_listview = Utils.findRequiredViewAsType(source, R.id.horizon_listview, "field 'horizon_listview'", HorizontalListView.class);
    view = Utils.findRequiredView(source, R.id.confirm, "method 'confirm'");
    view2131427648 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.confirm();
      }
    });
    view = Utils.findRequiredView(source, R.id.finishs, "method 'finishs'");
    view2131427586 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.finishs();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CertificateActivity target = this.target;
    // Clearing target first marks these bindings as released, so a repeated unbind() is caught
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.protection_photo = null;
    target.identity_card = null;
    target.horizon_listview = null;

    // Removing the listeners means the views no longer hold listeners that call into the released
    // activity.
    view2131427645.setOnClickListener(null);
    view2131427645 = null;
    view2131427646.setOnClickListener(null);
    view2131427646 = null;
    view2131427648.setOnClickListener(null);
    view2131427648 = null;
    view2131427586.setOnClickListener(null);
    view2131427586 = null;
  }
}
