/*
 * Connects TimeActivity's calendar, views and buttons to its fields and sends clicks on four of
 * them to its handler methods, then undoes all of it in unbind. The constructor finds each
 * required view under the source root, casts it where the field needs a specific type, and
 * attaches a listener that calls the matching method on the activity. The clickable views are also
 * kept in this object's own fields, so unbind can still reach them after the activity's fields are
 * cleared. unbind may run only once per binding; a second call throws.
 */
package com.pelbetec.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbetec.R;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

public class TimeActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled in; unbind sets this to null, and that null is how a
     * repeated unbind is detected.
     */
    private TimeActivity target;

    /**
     * Clickable views are held here as well as in the activity's fields, because unbind clears the
     * activity's fields before it removes the listeners.
     */
    private View view2131427827;
    private View view2131427829;
    private View view2131427831;
    private View view2131427593;

    @UiThread
    public TimeActivity_ViewBinding(TimeActivity target) {
        // The window's decor view is used as the search root, so any view in the activity's layout
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TimeActivity_ViewBinding(final TimeActivity target, View source) {
        this.target = target;

        View view;
        // If the id is missing or the view has the wrong class, this lookup throws, and the quoted
        // text names the field in that error.
        target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", MaterialCalendarView.class);
        target.views = Utils.findRequiredView(source, R.id.view, "field 'views'");
        // A single lookup serves both the field and the click handler, so the error text names
        // both.
        view = Utils.findRequiredView(source, R.id.start_years, "field 'start_years' and method 'start_time'");
        target.start_years = Utils.castView(view, R.id.start_years, "field 'start_years'", TextView.class);
        view2131427827 = view;
        // This listener drops further clicks until the main thread re-enables them, so a quick
        // double tap calls start_time only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.start_time();
            }
        });
        view = Utils.findRequiredView(source, R.id.start_hours, "field 'start_hours' and method 'start_hours'");
        target.start_hours = Utils.castView(view, R.id.start_hours, "field 'start_hours'", TextView.class);
        view2131427829 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.start_hours();
            }
        });
        view = Utils.findRequiredView(source, R.id.time_yes, "field 'time_yes' and method 'time_yes'");
        target.time_yes = Utils.castView(view, R.id.time_yes, "field 'time_yes'", TextView.class);
        view2131427831 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.time_yes();
            }
        });
        // The click handler is finishs, not a method named after the finish field.
        view = Utils.findRequiredView(source, R.id.finish, "field 'finish' and method 'finishs'");
        target.finish = Utils.castView(view, R.id.finish, "field 'finish'", ImageView.class);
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
        TimeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before anything else, so the check above fails on any later call.
        this.target = null;

        target.calendarView = null;
        target.views = null;
        target.start_years = null;
        target.start_hours = null;
        target.time_yes = null;
        target.finish = null;

        // Listeners are removed so these views no longer refer to the activity through the
        // anonymous callbacks.
        view2131427827.setOnClickListener(null);
        view2131427827 = null;
        view2131427829.setOnClickListener(null);
        view2131427829 = null;
        view2131427831.setOnClickListener(null);
        view2131427831 = null;
        view2131427593.setOnClickListener(null);
        view2131427593 = null;
    }
}
