/*
 * Fills a Home_Head_detailActivity's pb, webview and title fields from source and routes debounced
 * clicks on the finishs view to its finishs method. unbind clears those fields and the listener,
 * and throws IllegalStateException if it is called again.
 */
package com.pelbetec.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbetec.R;

public class Home_Head_detailActivity_ViewBinding implements Unbinder {
  private Home_Head_detailActivity target;

  private View view2131427586;

  @UiThread
  public Home_Head_detailActivity_ViewBinding(Home_Head_detailActivity target) {
    // Uses the window's decor view as source, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Home_Head_detailActivity_ViewBinding(final Home_Head_detailActivity target, View source) {
    this.target = target;

    View view;
    target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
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
    Home_Head_detailActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pb = null;
    target.webview = null;
    target.title = null;

    // The listener is removed before the view reference is dropped, so the view stops calling into
    // the activity.
    view2131427586.setOnClickListener(null);
    view2131427586 = null;
  }
}
