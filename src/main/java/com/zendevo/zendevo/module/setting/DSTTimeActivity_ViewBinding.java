/*
 * Connects the daylight-saving settings screen's layout to its activity when constructed with the
 * activity and the root view to search. Each of the twelve views stored in this object's own
 * fields gets a click listener that forwards the clicked view to the activity's single handler,
 * onViewClicked. The activity receives the "from" and "to" month, week, day and hour rows with
 * their text views, the title, the toggle, the time row, the save row and the scroll view. unbind
 * reverses all of it and may be called only once.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

/**
 * Implements ButterKnife's Unbinder, so the object that binds the activity can later release every
 * view reference and listener set here.
 */
public class DSTTimeActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity, or null once unbind has run; unbind uses this null to detect a second
     * call.
     */
    private DSTTimeActivity target;
    /**
     * Each clickable view is kept in its own field, separate from the activity's field, so unbind
     * can still reach it to remove its listener after the activity's references are cleared.
     */
    private View fromMonthLayout;
    private View fromWeekLayout;
    private View fromDayLayout;
    private View fromHourLayout;
    private View toMonthLayout;
    private View toWeekLayout;
    private View toDayLayout;
    private View toHourLayout;
    private View dstToggleView;
    private View dstTimeLayout;
    private View saveLayout;
    private View leftButton;

    /**
     * Looks views up in a fixed order, and each required lookup throws if its id is missing or has
     * the wrong type, so a bad layout fails here. The fields set before the failing lookup stay
     * set.
     */
    @UiThread
    public DSTTimeActivity_ViewBinding(final DSTTimeActivity activity, View sourceView) {
        this.target = activity;
        // The description string is used only in the exception message when the id is absent,
        // naming both the field and the method that depend on it.
        View layout = Utils.findRequiredView(sourceView, R.id.ly_from_month, "field 'ly_from_month' and method 'onViewClicked'");
        activity.ly_from_month = layout;
        this.fromMonthLayout = layout;
        // The debouncing listener drops a repeat click that arrives while an earlier one is still
        // being handled, so a quick double tap on a row reaches onViewClicked once.
        layout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        // The text view inside a row only displays a value and gets no listener; taps land on the
        // enclosing row.
        activity.tv_from_month = Utils.findRequiredViewAsType(sourceView, R.id.tv_from_month, "field 'tv_from_month'", TextView.class);
        layout = Utils.findRequiredView(sourceView, R.id.ly_from_week, "field 'ly_from_week' and method 'onViewClicked'");
        activity.ly_from_week = layout;
        this.fromWeekLayout = layout;
        layout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        activity.tv_from_week = Utils.findRequiredViewAsType(sourceView, R.id.tv_from_week, "field 'tv_from_week'", TextView.class);
        layout = Utils.findRequiredView(sourceView, R.id.ly_from_day, "field 'ly_from_day' and method 'onViewClicked'");
        activity.ly_from_day = layout;
        this.fromDayLayout = layout;
        layout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        activity.tv_from_day = Utils.findRequiredViewAsType(sourceView, R.id.tv_from_day, "field 'tv_from_day'", TextView.class);
        layout = Utils.findRequiredView(sourceView, R.id.ly_from_hour, "field 'ly_from_hour' and method 'onViewClicked'");
        activity.ly_from_hour = layout;
        this.fromHourLayout = layout;
        layout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        activity.tv_from_hour = Utils.findRequiredViewAsType(sourceView, R.id.tv_from_hour, "field 'tv_from_hour'", TextView.class);
        layout = Utils.findRequiredView(sourceView, R.id.ly_to_month, "field 'ly_to_month' and method 'onViewClicked'");
        activity.ly_to_month = layout;
        this.toMonthLayout = layout;
        layout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        activity.tv_to_month = Utils.findRequiredViewAsType(sourceView, R.id.tv_to_month, "field 'tv_to_month'", TextView.class);
        layout = Utils.findRequiredView(sourceView, R.id.ly_to_week, "field 'ly_to_week' and method 'onViewClicked'");
        activity.ly_to_week = layout;
        this.toWeekLayout = layout;
        layout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        activity.tv_to_week = Utils.findRequiredViewAsType(sourceView, R.id.tv_to_week, "field 'tv_to_week'", TextView.class);
        layout = Utils.findRequiredView(sourceView, R.id.ly_to_day, "field 'ly_to_day' and method 'onViewClicked'");
        activity.ly_to_day = layout;
        this.toDayLayout = layout;
        layout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        activity.tv_to_day = Utils.findRequiredViewAsType(sourceView, R.id.tv_to_day, "field 'tv_to_day'", TextView.class);
        layout = Utils.findRequiredView(sourceView, R.id.ly_to_hour, "field 'ly_to_hour' and method 'onViewClicked'");
        activity.ly_to_hour = layout;
        this.toHourLayout = layout;
        layout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        activity.tv_to_hour = Utils.findRequiredViewAsType(sourceView, R.id.tv_to_hour, "field 'tv_to_hour'", TextView.class);
        // The title view only receives text and needs no unbinding beyond clearing the field.
        activity.navigate_title = Utils.findRequiredViewAsType(sourceView, R.id.navigate_title, "field 'navigate_title'", TextView.class);
        // The toggle is looked up as a plain View first, so the same reference can be stored for
        // unbinding and also cast for the activity's typed field.
        layout = Utils.findRequiredView(sourceView, R.id.tb_time_dst, "field 'tb_time_dst' and method 'onViewClicked'");
        // castView throws if the view at this id is not a ToggleButton, so the activity's field
        // always holds the right type.
        activity.tb_time_dst = Utils.castView(layout, R.id.tb_time_dst, "field 'tb_time_dst'", ToggleButton.class);
        // The uncast view is enough here, because unbind only needs setOnClickListener, which
        // every View has.
        this.dstToggleView = layout;
        layout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        // The time row is clickable like the date rows, while its text view below only displays.
        layout = Utils.findRequiredView(sourceView, R.id.ly_dst_time, "field 'ly_dst_time' and method 'onViewClicked'");
        activity.ly_dst_time = layout;
        this.dstTimeLayout = layout;
        layout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        activity.tv_dst_time = Utils.findRequiredViewAsType(sourceView, R.id.tv_dst_time, "field 'tv_dst_time'", TextView.class);
        // The save row in the navigation bar sends its clicks to the same onViewClicked as the
        // rows, so the handler must tell them apart from the view it receives.
        layout = Utils.findRequiredView(sourceView, R.id.ly_navigate_rightsave, "field 'ly_navigate_rightsave' and method 'onViewClicked'");
        activity.ly_navigate_rightsave = layout;
        this.saveLayout = layout;
        layout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        // The scroll view is exposed to the activity without a listener.
        activity.scrollview = Utils.findRequiredViewAsType(sourceView, R.id.scrollview, "field 'scrollview'", ScrollView.class);
        // The back button is bound only for its click, so the activity has no field for it and
        // this binding holds its only reference.
        layout = Utils.findRequiredView(sourceView, R.id.btn_navigate_left, "method 'onViewClicked'");
        this.leftButton = layout;
        layout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
    }

    /**
     * Releases the activity's view fields and every listener set in the constructor, so the views
     * no longer call into the activity.
     */
    @Override
    public void unbind() {
        DSTTimeActivity activity = this.target;
        // A second call finds target already null and throws instead of clearing again.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before anything else, so a repeat call is rejected even though the
        // clearing below runs only once.
        this.target = null;
        // Nulling the activity's fields means any later access to them in the activity sees null
        // rather than a stale view.
        activity.ly_from_month = null;
        activity.tv_from_month = null;
        activity.ly_from_week = null;
        activity.tv_from_week = null;
        activity.ly_from_day = null;
        activity.tv_from_day = null;
        activity.ly_from_hour = null;
        activity.tv_from_hour = null;
        activity.ly_to_month = null;
        activity.tv_to_month = null;
        activity.ly_to_week = null;
        activity.tv_to_week = null;
        activity.ly_to_day = null;
        activity.tv_to_day = null;
        activity.ly_to_hour = null;
        activity.tv_to_hour = null;
        activity.navigate_title = null;
        activity.tb_time_dst = null;
        activity.ly_dst_time = null;
        activity.tv_dst_time = null;
        activity.ly_navigate_rightsave = null;
        activity.scrollview = null;
        // Each listener is removed before its field is dropped; the anonymous listener holds the
        // activity, so leaving it attached would keep the activity reachable from the view.
        this.fromMonthLayout.setOnClickListener(null);
        this.fromMonthLayout = null;
        this.fromWeekLayout.setOnClickListener(null);
        this.fromWeekLayout = null;
        this.fromDayLayout.setOnClickListener(null);
        this.fromDayLayout = null;
        this.fromHourLayout.setOnClickListener(null);
        this.fromHourLayout = null;
        this.toMonthLayout.setOnClickListener(null);
        this.toMonthLayout = null;
        this.toWeekLayout.setOnClickListener(null);
        this.toWeekLayout = null;
        this.toDayLayout.setOnClickListener(null);
        this.toDayLayout = null;
        this.toHourLayout.setOnClickListener(null);
        this.toHourLayout = null;
        this.dstToggleView.setOnClickListener(null);
        this.dstToggleView = null;
        this.dstTimeLayout.setOnClickListener(null);
        this.dstTimeLayout = null;
        this.saveLayout.setOnClickListener(null);
        this.saveLayout = null;
        // The back button is cleared last and only here, since the activity never had a field for
        // it.
        this.leftButton.setOnClickListener(null);
        this.leftButton = null;
    }
}
