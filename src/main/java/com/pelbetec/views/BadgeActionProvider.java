/*
 * Keeps one count and one provider per class in two static maps. The constructor records itself as
 * the provider shown for its class, setBadge stores the count for a class and redraws that
 * provider if there is one, and onCreateActionView builds the icon and badge and draws the stored
 * count. Because counts live apart from any instance, a count set before the tool bar view is made
 * still appears once it is. Subclasses such as InformProvider keep their own entries, keyed by
 * their class.
 */
package com.pelbetec.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ActionProvider;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * A tool bar icon with a count on it (the chat icon: the unread messages). setBadge sets the count
 * of the icon on show, 0 hides it; a tap reports the "what" given with the listener.
 */
public class BadgeActionProvider extends ActionProvider {

    public interface OnClickListener {
        void onClick(int what);
    }

    /**
     * Keyed by the runtime class, so a newer provider of the same class replaces the older one
     * here.
     */
    private static final Map<Class<?>, BadgeActionProvider> shown = new HashMap<>();
    private static final Map<Class<?>, Integer> counts = new HashMap<>();

    private ImageView icon;
    private TextView badge;
    private int iconRes;
    private View.OnClickListener onClick;

    public BadgeActionProvider(Context context) {
        super(context);
        shown.put(getClass(), this);
    }

    public static void setBadge(int count) {
        setBadge(BadgeActionProvider.class, count);
    }

    static void setBadge(Class<?> kind, int count) {
        counts.put(kind, count);
        BadgeActionProvider provider = shown.get(kind);
        if (provider != null) {
            provider.showBadge();
        }
    }

    public void setIcon(int resId) {
        // The resource is kept so that onCreateActionView can apply it if the view does not exist
        // yet.
        iconRes = resId;
        if (icon != null) {
            icon.setImageResource(resId);
        }
    }

    /**
     * The listener is stored the same way. If the view exists, it goes on the icon's parent frame,
     * the same view onCreateActionView gives it.
     */
    public void setOnClickListener(final int what, final OnClickListener listener) {
        onClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(what);
            }
        };
        if (icon != null) {
            ((View) icon.getParent()).setOnClickListener(onClick);
        }
    }

    @Override
    public View onCreateActionView() {
        Context context = getContext();
        FrameLayout frame = new FrameLayout(context);
        int padding = dp(12);
        icon = new ImageView(context);
        icon.setPadding(padding, padding, padding, padding);
        if (iconRes != 0) {
            icon.setImageResource(iconRes);
        }
        frame.addView(icon, new FrameLayout.LayoutParams(dp(48), dp(48)));
        badge = new TextView(context);
        badge.setTextColor(Color.WHITE);
        badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        badge.setGravity(Gravity.CENTER);
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(Color.RED);
        badge.setBackground(dot);
        frame.addView(badge, new FrameLayout.LayoutParams(dp(16), dp(16), Gravity.TOP | Gravity.END));
        frame.setOnClickListener(onClick);
        showBadge();
        return frame;
    }

    private void showBadge() {
        if (badge == null) {
            return;
        }
        Integer count = counts.get(getClass());
        if (count == null || count <= 0) {
            badge.setVisibility(View.GONE);
        } else {
            // Counts above 99 are capped in the label: 120 shows as 99+ and 7 as 7.
            badge.setText(count > 99 ? "99+" : String.valueOf(count));
            badge.setVisibility(View.VISIBLE);
        }
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getContext().getResources().getDisplayMetrics());
    }
}
