/*
 * Connects six clickable views of Material_OneActivity to its handler methods using ButterKnife
 * debouncing listeners. Each bound view is kept in a field so unbind() can detach its listener
 * later.
 */
package com.pelbetec.activity.translate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbetec.R;

public class Material_OneActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which is how a second unbind call is detected.
   */
  private Material_OneActivity target;

  /**
   * Holds a bound view so unbind() can remove its listener; there is one such field for each click
   * handler.
   */
  private View view2131427750;

  private View view2131427595;

  private View view2131427597;

  private View view2131427593;

  private View view2131427748;

  private View view2131427749;

  @UiThread
  public Material_OneActivity_ViewBinding(Material_OneActivity target) {
    // The window's decor view is used as the root, so ids are looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Material_OneActivity_ViewBinding(final Material_OneActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout. The text names the handler so
    // the error points to the broken binding.
    view = Utils.findRequiredView(source, R.id.next, "method 'next'");
    view2131427750 = view;
    // The debouncing listener drops clicks that arrive just after another one, so a quick double
    // tap on next does not start Material_TwoActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_coutry, "method 'lin_coutry'");
    view2131427595 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lin_coutry();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_city, "method 'lin_city'");
    view2131427597 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lin_city();
      }
    });
    view = Utils.findRequiredView(source, R.id.finish, "method 'finishs'");
    view2131427593 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishs();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_language, "method 'lin_language'");
    view2131427748 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lin_language();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_type, "method 'lin_type'");
    view2131427749 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lin_type();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // unbind() may run only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each anonymous listener holds the activity, so clearing it releases the activity from the
    // view.
    view2131427750.setOnClickListener(null);
    view2131427750 = null;
    view2131427595.setOnClickListener(null);
    view2131427595 = null;
    view2131427597.setOnClickListener(null);
    view2131427597 = null;
    view2131427593.setOnClickListener(null);
    view2131427593 = null;
    view2131427748.setOnClickListener(null);
    view2131427748 = null;
    view2131427749.setOnClickListener(null);
    view2131427749 = null;
  }
}
