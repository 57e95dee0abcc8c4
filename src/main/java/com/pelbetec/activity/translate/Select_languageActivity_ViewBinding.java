/*
 * Connects Select_languageActivity to its layout. It looks up the grid_city field and sends taps
 * on the affirm and finish views to the activity's affirm and finishs methods; unbind clears the
 * field and both listeners.
 */
package com.pelbetec.activity.translate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbetec.R;

public class Select_languageActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so a second unbind is detected and throws.
     */
    private Select_languageActivity target;

    private View view2131427620;
    private View view2131427593;

    @UiThread
    public Select_languageActivity_ViewBinding(Select_languageActivity target) {
        // The single-argument form searches the activity's whole window, starting from its decor
        // view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public Select_languageActivity_ViewBinding(final Select_languageActivity target, View source) {
        this.target = target;

        View view;
        // Throws at bind time if grid_city is missing or is not a GridView, with the field named
        // in the message.
        target.grid_city = Utils.findRequiredViewAsType(source, R.id.grid_city, "field 'grid_city'", GridView.class);
        view = Utils.findRequiredView(source, R.id.affirm, "method 'affirm'");
        view2131427620 = view;
        // The debouncing listener drops rapid repeat clicks, so one quick double tap confirms only
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.affirm();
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
    }

    @Override
    @CallSuper
    public void unbind() {
        Select_languageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.grid_city = null;

        // Detaching the listeners stops the views holding on to the activity after the binding is
        // released.
        view2131427620.setOnClickListener(null);
        view2131427620 = null;
        view2131427593.setOnClickListener(null);
        view2131427593 = null;
    }
}
