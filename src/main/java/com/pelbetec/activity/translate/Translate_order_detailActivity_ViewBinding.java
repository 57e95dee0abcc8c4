/*
 * Binds the order-detail activity's views to its fields and wires four clickable views to its
 * handler methods, then undoes all of it in unbind. The constructor looks up each view by resource
 * id under the source view, which is the window's decor view when only the activity is given.
 * Views needed as a concrete type are cast, and a missing id throws during construction. The click
 * views are also kept in this object's own fields so unbind can detach their listeners later.
 * Unbinding can happen only once, because the target reference is cleared first and a second call
 * throws.
 */
package com.pelbetec.activity.translate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbetec.R;
import com.pelbetec.views.CircleImageView;

public class Translate_order_detailActivity_ViewBinding implements Unbinder {

    /**
     * Bound activity; it is set to null by unbind, and that null is how a repeated unbind is
     * detected.
     */
    private Translate_order_detailActivity target;
    /**
     * Each of these four raw views is kept only so unbind can remove its click listener.
     */
    private View complain;//            投诉
    private View comment;//             评论
    private View finishs;
    private View chat;//             聊天

    @UiThread
    public Translate_order_detailActivity_ViewBinding(Translate_order_detailActivity target) {
        // The decor view is the root of the whole window, so every id in the activity's layout can
        // be found from it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public Translate_order_detailActivity_ViewBinding(Translate_order_detailActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is absent from the source hierarchy; the quoted
        // description names the field in that error message.
        target.city = Utils.findRequiredViewAsType(source,
                R.id.city, "field 'city'", TextView.class);
        target.address = Utils.findRequiredViewAsType(source,
                R.id.address, "field 'address'", TextView.class);
        target.start_time = Utils.findRequiredViewAsType(source,
                R.id.start_time, "field 'start_time'", TextView.class);
        target.time_long = Utils.findRequiredViewAsType(source,
                R.id.time_long, "field 'time_long'", TextView.class);
        target.language = Utils.findRequiredViewAsType(source,
                R.id.language, "field 'language'", TextView.class);
        target.type = Utils.findRequiredViewAsType(source,
                R.id.type, "field 'type'", TextView.class);
        target.extra = Utils.findRequiredViewAsType(source,
                R.id.extra, "field 'extra'", TextView.class);
        target.money = Utils.findRequiredViewAsType(source,
                R.id.money, "field 'money'", TextView.class);
        target.order_content = Utils.findRequiredViewAsType(source,
                R.id.order_content, "field 'order_content'", TextView.class);
        target.order_title = Utils.findRequiredViewAsType(source,
                R.id.order_title, "field 'order_title'", TextView.class);
        target.photo = Utils.findRequiredViewAsType(source,
                R.id.photo, "field 'photo'", CircleImageView.class);
        target.name = Utils.findRequiredViewAsType(source,
                R.id.name, "field 'name'", TextView.class);
        target.image_two = Utils.findRequiredViewAsType(source,
                R.id.image_two, "field 'image_two'", ImageView.class);
        target.image_three = Utils.findRequiredViewAsType(source,
                R.id.image_three, "field 'image_three'", ImageView.class);
        target.image_four = Utils.findRequiredViewAsType(source,
                R.id.image_four, "field 'image_four'", ImageView.class);
        // These three fields are typed as plain View, so they are bound without a cast.
        target.one_view = Utils.findRequiredView(source,
                R.id.one_view, "field 'one_view'");
        target.two_view = Utils.findRequiredView(source,
                R.id.two_view, "field 'two_view'");
        target.three_view = Utils.findRequiredView(source,
                R.id.three_view, "field 'three_view'");
        target.lin_commment = Utils.findRequiredViewAsType(source,
                R.id.lin_commment, "field 'lin_commment'", LinearLayout.class);
        // The field name and the resource id differ here: lin_view is filled from R.id.view.
        target.lin_view = Utils.findRequiredView(source,
                R.id.view, "field 'lin_view'");

        // Reused in turn for each clickable view below.
        View view;
        // complain is both a field and a click target, so it is found once, cast for the field and
        // kept uncast for unbind.
        view = Utils.findRequiredView(source, R.id.complain,
                "field 'complain' and method 'complain'");
        target.complain = Utils.castView(view,
                R.id.complain, "field 'complain'", TextView.class);
        this.complain = view;
        // ButterKnife's debouncing listener filters rapid repeated taps so the handler is not run
        // twice for one burst of clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.complain();
            }
        });
        // comment, finishs and chat have no field on the activity; they are bound only to their
        // handler methods.
        view = Utils.findRequiredView(source, R.id.comment,
                "method 'comment'");
        this.comment = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.comment();
            }
        });
        view = Utils.findRequiredView(source, R.id.finishs, "method 'finishs'");
        this.finishs = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.finishs();
            }
        });
        view = Utils.findRequiredView(source, R.id.chat, "method 'chat'");
        this.chat = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.chat();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        Translate_order_detailActivity target = this.target;
        // A second call to unbind throws here because the first call already cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are reset so that any later call fails at the check above.
        this.target = null;

        target.city = null;
        target.address = null;
        target.start_time = null;
        target.time_long = null;
        target.language = null;
        target.type = null;
        target.extra = null;
        target.money = null;
        target.order_content = null;
        target.order_title = null;
        target.photo = null;
        target.name = null;
        target.image_two = null;
        target.image_three = null;
        target.image_four = null;
        target.one_view = null;
        target.two_view = null;
        target.three_view = null;
        target.lin_commment = null;
        target.lin_view = null;
        target.complain = null;

        // Removing the listeners drops the anonymous classes that hold the activity, so the views
        // no longer reach it.
        complain.setOnClickListener(null);
        complain = null;
        comment.setOnClickListener(null);
        comment = null;
        finishs.setOnClickListener(null);
        finishs = null;
        chat.setOnClickListener(null);
        chat = null;
    }
}
