/*
 * Binds a LocationActivity's views from a source view tree into its fields and gives two of those
 * views debounced click handlers that both call the activity's onViewClicked. The constructor does
 * all lookups at once, so it must run after the layout holding these ids is in place. Two views
 * are kept in this binder's own fields only so that unbind can later remove their listeners.
 * unbind clears the activity's fields and those listeners, and may be called once.
 */
package com.zendevo.zendevo.module.login;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendevo.zendevo.common.userwidget.SideBar.SideBarLayout;
import com.zendevo.zendevo.module.roll.widget.PinnedHeaderExpandableListView;
import com.ivyiot.IvySmart.R;

public class LocationActivity_ViewBinding implements Unbinder {
    private LocationActivity target;
    /**
     * Kept only so unbind can detach the click listener; the view's reference also sits in the
     * activity's tv_navigate_righ field, which unbind clears separately.
     */
    private View tvNavigateRighNextView;
    private View btnNavigateLeftView;

    @UiThread
    public LocationActivity_ViewBinding(final LocationActivity target, View source) {
        this.target = target;

        View view;
        // The quoted description only feeds the error message ButterKnife raises when the id is
        // absent or the view has the wrong type, so each required lookup fails fast rather than
        // leaving a null field.
        target.countryList = (ListView) Utils.findRequiredViewAsType(source, R.id.country_list, "field 'countryList'", ListView.class);
        target.navigateTitle = (TextView) Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigateTitle'", TextView.class);
        target.ly_navigate_righ_next = Utils.findRequiredView(source, R.id.ly_navigate_righ_next, "field 'ly_navigate_righ_next'");
        // A single lookup serves both a field and a click handler, so the description names both
        // and the same view is then cast, stored and wired.
        view = Utils.findRequiredView(source, R.id.tv_navigate_righ_next, "field 'tv_navigate_righ' and method 'onViewClicked'");
        target.tv_navigate_righ = (TextView) Utils.castView(view, R.id.tv_navigate_righ_next, "field 'tv_navigate_righ'", TextView.class);
        tvNavigateRighNextView = view;
        // The debouncing listener drops rapid repeat taps, so a double tap calls onViewClicked
        // once, and the activity tells the two buttons apart by the view passed in.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.fl_list = Utils.findRequiredView(source, R.id.fl_list, "field 'fl_list'");
        target.country_phe_list = (PinnedHeaderExpandableListView) Utils.findRequiredViewAsType(source, R.id.country_phe_list, "field 'country_phe_list'", PinnedHeaderExpandableListView.class);
        target.sidebar = (SideBarLayout) Utils.findRequiredViewAsType(source, R.id.sidebar, "field 'sidebar'", SideBarLayout.class);
        // This view has no activity field, only a click handler, so keeping it in
        // btnNavigateLeftView is the only way unbind can reach it.
        view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onViewClicked'");
        btnNavigateLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        LocationActivity target = this.target;
        // A second unbind throws, because target is nulled right after the first call gets past
        // this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.countryList = null;
        target.navigateTitle = null;
        target.ly_navigate_righ_next = null;
        target.tv_navigate_righ = null;
        target.fl_list = null;
        target.country_phe_list = null;
        target.sidebar = null;

        // Removing the listeners drops the anonymous handlers, which hold the activity through the
        // captured target.
        tvNavigateRighNextView.setOnClickListener(null);
        tvNavigateRighNextView = null;
        btnNavigateLeftView.setOnClickListener(null);
        btnNavigateLeftView = null;
    }
}
