/*
 * Binds eighteen MainActivity fields to views under a root view, among them the drawer, toolbar,
 * navigation view, banner, and the radio group with its three buttons. Clicks on six views are
 * routed to methods of the same names. Five of the clicked views are also fields; how_time only
 * gets a handler. unbind nulls every field and detaches each stored listener.
 */
package com.pelbetec.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbetec.R;
import com.pelbetec.views.ToolBar;
import com.youth.banner.Banner;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View view2131427733;

  private View view2131427732;

  private View view2131427737;

  private View view2131427738;

  private View view2131427620;

  private View view2131427734;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the root, so the content view has to be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error naming the quoted field if the id is missing or the
    // view is not of the given class.
    target.drawerlayout = Utils.findRequiredViewAsType(source, R.id.drawerlayout, "field 'drawerlayout'", DrawerLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ToolBar.class);
    // time is found once and cast to LinearLayout for the field, and the same view gets the click
    // handler, so the field and the click target cannot differ.
    view = Utils.findRequiredView(source, R.id.time, "field 'time' and method 'time'");
    target.time = Utils.castView(view, R.id.time, "field 'time'", LinearLayout.class);
    // Stored so unbind can remove this listener; the other stored views serve the same purpose.
    view2131427733 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.time();
      }
    });
    target.main_lin = Utils.findRequiredViewAsType(source, R.id.main_lin, "field 'main_lin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.coutry, "field 'coutry' and method 'coutry'");
    target.coutry = Utils.castView(view, R.id.coutry, "field 'coutry'", LinearLayout.class);
    view2131427732 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.coutry();
      }
    });
    // language is only a field here, with no click handler bound.
    target.language = Utils.findRequiredViewAsType(source, R.id.language, "field 'language'", LinearLayout.class);
    target.start_time = Utils.findRequiredViewAsType(source, R.id.start_time, "field 'start_time'", TextView.class);
    target.end_time = Utils.findRequiredViewAsType(source, R.id.end_time, "field 'end_time'", TextView.class);
    target.city_text = Utils.findRequiredViewAsType(source, R.id.city_text, "field 'city_text'", TextView.class);
    // my_language and local_language are both fields and click targets, each sent to the method of
    // its own name.
    view = Utils.findRequiredView(source, R.id.my_language, "field 'my_language' and method 'my_language'");
    target.my_language = Utils.castView(view, R.id.my_language, "field 'my_language'", TextView.class);
    view2131427737 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.my_language();
      }
    });
    view = Utils.findRequiredView(source, R.id.local_language, "field 'local_language' and method 'local_language'");
    target.local_language = Utils.castView(view, R.id.local_language, "field 'local_language'", TextView.class);
    view2131427738 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.local_language();
      }
    });
    view = Utils.findRequiredView(source, R.id.affirm, "field 'affirm' and method 'affirm'");
    target.affirm = Utils.castView(view, R.id.affirm, "field 'affirm'", Button.class);
    view2131427620 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.affirm();
      }
    });
    // The radio group and its buttons are bound as plain fields; no checked-change handler is
    // attached here.
    target.radiogroup = Utils.findRequiredViewAsType(source, R.id.radiogroup, "field 'radiogroup'", RadioGroup.class);
    target.radiobtn_one = Utils.findRequiredViewAsType(source, R.id.radiobtn_one, "field 'radiobtn_one'", RadioButton.class);
    target.radiobtn_two = Utils.findRequiredViewAsType(source, R.id.radiobtn_two, "field 'radiobtn_two'", RadioButton.class);
    target.radiobtn_three = Utils.findRequiredViewAsType(source, R.id.radiobtn_three, "field 'radiobtn_three'", RadioButton.class);
    target.vNavigation = Utils.findRequiredViewAsType(source, R.id.vNavigation, "field 'vNavigation'", NavigationView.class);
    // home_banner is typed as the Banner class from com.youth.banner, so the layout view must be
    // of that class.
    target.home_banner = Utils.findRequiredViewAsType(source, R.id.home_banner, "field 'home_banner'", Banner.class);
    // how_time is wired for clicks only, so no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.how_time, "method 'how_time'");
    view2131427734 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.how_time();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // target is cleared on the first call, so unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the activity no longer refers to these views after unbind.
    target.drawerlayout = null;
    target.toolbar = null;
    target.time = null;
    target.main_lin = null;
    target.coutry = null;
    target.language = null;
    target.start_time = null;
    target.end_time = null;
    target.city_text = null;
    target.my_language = null;
    target.local_language = null;
    target.affirm = null;
    target.radiogroup = null;
    target.radiobtn_one = null;
    target.radiobtn_two = null;
    target.radiobtn_three = null;
    target.vNavigation = null;
    target.home_banner = null;

    // Each stored view's listener is removed so a later click cannot reach the released activity.
    view2131427733.setOnClickListener(null);
    view2131427733 = null;
    view2131427732.setOnClickListener(null);
    view2131427732 = null;
    view2131427737.setOnClickListener(null);
    view2131427737 = null;
    view2131427738.setOnClickListener(null);
    view2131427738 = null;
    view2131427620.setOnClickListener(null);
    view2131427620 = null;
    view2131427734.setOnClickListener(null);
    view2131427734 = null;
  }
}
