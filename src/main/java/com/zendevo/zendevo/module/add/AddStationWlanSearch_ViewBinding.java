/*
 * Connects AddStationWlanSearch to its layout. The constructor looks up each required view in
 * source and stores it in the activity's fields. It also puts debouncing click listeners on the
 * refresh and back buttons, and these forward to the activity's onClick. unbind reverses this by
 * nulling the activity fields and detaching both listeners, and it throws if called a second time.
 */
package com.zendevo.zendevo.module.add;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

public class AddStationWlanSearch_ViewBinding implements Unbinder {
    private AddStationWlanSearch target;

    /**
     * Kept, along with viewBack, only so unbind can remove the click listeners.
     */
    private View viewRefresh;

    private View viewBack;

    @UiThread
    public AddStationWlanSearch_ViewBinding(final AddStationWlanSearch target, View source) {
        this.target = target;

        View view;
        // A required lookup: a missing id or a view of the wrong type makes binding fail with an
        // exception that quotes the given description.
        target.mTvSearchTitle = Utils.findRequiredViewAsType(source, R.id.tv_search_title, "field 'mTvSearchTitle'", TextView.class);
        target.navigate_title = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
        target.btn_navigate_right = Utils.findRequiredView(source, R.id.btn_navigate_right, "field 'btn_navigate_right'");
        target.lv_camerasearch = Utils.findRequiredViewAsType(source, R.id.lv_camerasearch, "field 'lv_camerasearch'", ListView.class);
        // The refresh view is both stored in an activity field and given a listener, so its
        // description names both.
        view = Utils.findRequiredView(source, R.id.btn_navigate_refresh, "field 'btn_navigate_refresh' and method 'onClick'");
        target.btn_navigate_refresh = view;
        viewRefresh = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The back button has no field in the activity; it is only listened to.
        view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AddStationWlanSearch target = this.target;
        // Clearing target first makes a second call fail here, before it reaches fields that are
        // already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvSearchTitle = null;
        target.navigate_title = null;
        target.btn_navigate_right = null;
        target.lv_camerasearch = null;
        target.btn_navigate_refresh = null;

        viewRefresh.setOnClickListener(null);
        viewRefresh = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
