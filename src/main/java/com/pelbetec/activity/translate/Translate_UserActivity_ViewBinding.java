/*
 * Binds eight view fields of Translate_UserActivity and gives thirteen views debounced click
 * listeners, each of which calls the handler method of the same name. Every clicked view is kept
 * in its own field so that unbind can remove its listener and release it, along with clearing the
 * activity's view fields.
 */
package com.pelbetec.activity.translate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbetec.R;
import com.pelbetec.views.CircleImageView;

public class Translate_UserActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. A second unbind is detected by finding it null.
   */
  private Translate_UserActivity target;

  /**
   * This field and the twelve after it each hold one clicked view. They exist only so that unbind
   * can reach that view again.
   */
  private View view2131427752;

  private View view2131427867;

  private View view2131427870;

  private View view2131427791;

  private View view2131427873;

  private View view2131427869;

  private View view2131427865;

  private View view2131427877;

  private View view2131427878;

  private View view2131427871;

  private View view2131427876;

  private View view2131427874;

  private View view2131427586;

  @UiThread
  public Translate_UserActivity_ViewBinding(Translate_UserActivity target) {
    // The single-argument form looks up views under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Translate_UserActivity_ViewBinding(final Translate_UserActivity target, View source) {
    this.target = target;

    View view;
    // This view is both a field and a click target, so it is found once, cast to the field's type,
    // and then stored for unbinding.
    view = Utils.findRequiredView(source, R.id.user_material, "field 'user_material' and method 'user_material'");
    target.user_material = Utils.castView(view, R.id.user_material, "field 'user_material'", RelativeLayout.class);
    view2131427752 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.user_material();
      }
    });
    // These views are only displayed and never clicked here, so they get a typed lookup and no
    // listener.
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", TextView.class);
    target.guarantee = Utils.findRequiredViewAsType(source, R.id.guarantee, "field 'guarantee'", TextView.class);
    // The guarantee row is wired the same way. Its handler reads the activity's type flag at click
    // time, not at bind time.
    view = Utils.findRequiredView(source, R.id.lin_guarantee, "field 'lin_guarantee' and method 'lin_guarantee'");
    target.lin_guarantee = Utils.castView(view, R.id.lin_guarantee, "field 'lin_guarantee'", LinearLayout.class);
    view2131427867 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lin_guarantee();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_comment, "field 'lin_comment' and method 'lin_comment'");
    target.lin_comment = Utils.castView(view, R.id.lin_comment, "field 'lin_comment'", LinearLayout.class);
    view2131427870 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lin_comment();
      }
    });
    target.balance = Utils.findRequiredViewAsType(source, R.id.balance, "field 'balance'", TextView.class);
    target.user_photo = Utils.findRequiredViewAsType(source, R.id.user_photo, "field 'user_photo'", CircleImageView.class);
    target.background_photo = Utils.findRequiredViewAsType(source, R.id.background_photo, "field 'background_photo'", ImageView.class);
    // The exit view has no field in the activity. It is looked up only to attach the logout
    // handler and is kept here for unbinding.
    view = Utils.findRequiredView(source, R.id.exit, "method 'exit'");
    view2131427791 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exit();
      }
    });
    // From here to the end, each lookup follows the same pattern: find the required view, store
    // it, and attach a listener that forwards to one handler.
    view = Utils.findRequiredView(source, R.id.translate_share, "method 'translate_share'");
    view2131427873 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.translate_share();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_order, "method 'lin_order'");
    view2131427869 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lin_order();
      }
    });
    // The balance row's handler decides at click time whether to navigate, using the stored
    // balance.
    view = Utils.findRequiredView(source, R.id.lin_balance, "method 'lin_balance'");
    view2131427865 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lin_balance();
      }
    });
    view = Utils.findRequiredView(source, R.id.translate_aboutas, "method 'translate_aboutas'");
    view2131427877 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.translate_aboutas();
      }
    });
    view = Utils.findRequiredView(source, R.id.suggest, "method 'suggest'");
    view2131427878 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.suggest();
      }
    });
    // Taps on the customer-mode row only open the confirmation dialog in the activity.
    view = Utils.findRequiredView(source, R.id.lin_user, "method 'lin_user'");
    view2131427871 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lin_user();
      }
    });
    view = Utils.findRequiredView(source, R.id.translate_exchange, "method 'translate_exchange'");
    view2131427876 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.translate_exchange();
      }
    });
    view = Utils.findRequiredView(source, R.id.help, "method 'help'");
    view2131427874 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.help();
      }
    });
    // The back view closes the profile screen through finishs.
    view = Utils.findRequiredView(source, R.id.finishs, "method 'finishs'");
    view2131427586 = view;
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
    Translate_UserActivity target = this.target;
    // Reading target into a local first lets the field be set to null before the views are
    // released, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the eight annotated fields are set to null. Handler-only views such as exit never had a
    // field in the activity.
    target.user_material = null;
    target.username = null;
    target.guarantee = null;
    target.lin_guarantee = null;
    target.lin_comment = null;
    target.balance = null;
    target.user_photo = null;
    target.background_photo = null;

    // Each stored view loses its listener before its reference is dropped, so none can still call
    // into the released activity.
    view2131427752.setOnClickListener(null);
    view2131427752 = null;
    view2131427867.setOnClickListener(null);
    view2131427867 = null;
    view2131427870.setOnClickListener(null);
    view2131427870 = null;
    view2131427791.setOnClickListener(null);
    view2131427791 = null;
    view2131427873.setOnClickListener(null);
    view2131427873 = null;
    view2131427869.setOnClickListener(null);
    view2131427869 = null;
    view2131427865.setOnClickListener(null);
    view2131427865 = null;
    view2131427877.setOnClickListener(null);
    view2131427877 = null;
    view2131427878.setOnClickListener(null);
    view2131427878 = null;
    view2131427871.setOnClickListener(null);
    view2131427871 = null;
    view2131427876.setOnClickListener(null);
    view2131427876 = null;
    view2131427874.setOnClickListener(null);
    view2131427874 = null;
    view2131427586.setOnClickListener(null);
    view2131427586 = null;
  }
}
