/*
 * Connects PersonalActivity's annotated fields and click methods to its views, and later undoes
 * that. The constructor looks up each view in the given root and stores it in the activity's
 * field. For the five clickable views, it also keeps a private reference and installs a listener
 * that calls the matching activity method. unbind() releases the target, nulls every bound field
 * and detaches each stored listener, and a second call throws IllegalStateException.
 */
package com.pelbetec.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbetec.R;
import com.pelbetec.views.CircleImageView;

public class PersonalActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private PersonalActivity target;

  /**
   * The profession_rela view, kept only so unbind can remove its listener.
   */
  private View view2131427789;

  /**
   * The finishs view, kept for listener removal.
   */
  private View view2131427586;

  /**
   * The exit button, kept for listener removal.
   */
  private View view2131427791;

  /**
   * The user_photo view, kept for listener removal.
   */
  private View view2131427753;

  /**
   * The name_rela view; it has no activity field, so this reference is the only one kept.
   */
  private View view2131427787;

  @UiThread
  public PersonalActivity_ViewBinding(PersonalActivity target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalActivity_ViewBinding(final PersonalActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the view is missing or of the wrong type; the description string names the field
    // in that error.
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.phoneRela = Utils.findRequiredViewAsType(source, R.id.phone_rela, "field 'phoneRela'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.profession_rela, "field 'professionRela' and method 'profession_rela'");
    target.professionRela = Utils.castView(view, R.id.profession_rela, "field 'professionRela'", RelativeLayout.class);
    view2131427789 = view;
    // The debouncing listener drops a click that arrives too soon after the previous one, so a
    // double tap opens only one screen or dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.profession_rela();
      }
    });
    target.activityPersonal = Utils.findRequiredViewAsType(source, R.id.activity_personal, "field 'activityPersonal'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.finishs, "field 'finishs' and method 'finishs'");
    target.finishs = Utils.castView(view, R.id.finishs, "field 'finishs'", ImageView.class);
    view2131427586 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishs();
      }
    });
    target.backgroud_photo = Utils.findRequiredViewAsType(source, R.id.backgroud_photo, "field 'backgroud_photo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.exit, "field 'exit' and method 'exit'");
    target.exit = Utils.castView(view, R.id.exit, "field 'exit'", Button.class);
    view2131427791 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exit();
      }
    });
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.profession = Utils.findRequiredViewAsType(source, R.id.profession, "field 'profession'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_photo, "field 'user_photo' and method 'user_photo'");
    target.user_photo = Utils.castView(view, R.id.user_photo, "field 'user_photo'", CircleImageView.class);
    view2131427753 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.user_photo();
      }
    });
    // Only the click method is bound here, with no field assignment.
    view = Utils.findRequiredView(source, R.id.name_rela, "method 'name_rela'");
    view2131427787 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.name_rela();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phone = null;
    target.phoneRela = null;
    target.professionRela = null;
    target.activityPersonal = null;
    target.finishs = null;
    target.backgroud_photo = null;
    target.exit = null;
    target.name = null;
    target.profession = null;
    target.user_photo = null;

    // Each listener is removed before its reference is dropped, so the view no longer calls back
    // into the activity.
    view2131427789.setOnClickListener(null);
    view2131427789 = null;
    view2131427586.setOnClickListener(null);
    view2131427586 = null;
    view2131427791.setOnClickListener(null);
    view2131427791 = null;
    view2131427753.setOnClickListener(null);
    view2131427753 = null;
    view2131427787.setOnClickListener(null);
    view2131427787 = null;
  }
}
