/*
 * Connects User_baseActivity's header TextView and EditText to its fields and sends clicks on the
 * back and save views to finishs and save. The activity has no fields for the two clickable views,
 * so this object's fields are the only place they are held, and unbind needs them to remove the
 * listeners. unbind clears everything once, and a second call throws.
 */
package com.pelbetec.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbetec.R;

public class User_baseActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null target means the bindings are already cleared.
     */
    private User_baseActivity target;

    /**
     * The only references to the back and save views, kept so unbind can detach their listeners.
     */
    private View view2131427586;
    private View view2131427661;

    @UiThread
    public User_baseActivity_ViewBinding(User_baseActivity target) {
        // Searches from the window's decor view, which covers the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public User_baseActivity_ViewBinding(final User_baseActivity target, View source) {
        this.target = target;

        View view;
        target.head_name = Utils.findRequiredViewAsType(source, R.id.head_name, "field 'head_name'", TextView.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", EditText.class);
        // Looked up without a cast, because only a click listener is attached here.
        view = Utils.findRequiredView(source, R.id.finishs, "method 'finishs'");
        view2131427586 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.finishs();
            }
        });
        view = Utils.findRequiredView(source, R.id.save, "method 'save'");
        view2131427661 = view;
        // Repeated taps are dropped until the main thread re-enables clicks, so one double tap
        // does not start two save requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.save();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        User_baseActivity target = this.target;
        // Calling unbind twice is an error, not a no-op.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.head_name = null;
        target.content = null;

        // Listeners are removed after the fields are cleared; this works because these views are
        // still held locally.
        view2131427586.setOnClickListener(null);
        view2131427586 = null;
        view2131427661.setOnClickListener(null);
        view2131427661 = null;
    }
}
