/*
 * Binds the log activity's title, list and empty-message views by id. Back-button clicks go to the
 * activity's onClick through a DebouncingOnClickListener. unbind clears those fields and the
 * listener. The empty-message view is bound as a plain View with no type check. A second unbind
 * throws IllegalStateException because target is already null.
 */
package com.zendevo.zendevo.module.smartmodel;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendevo.zendevo.module.roll.widget.PinnedHeaderExpandableListView;
import com.ivyiot.IvySmart.R;

public class SmartExecuteLogActivity_ViewBinding implements Unbinder {
    private SmartExecuteLogActivity target;

    private View navigateLeftView;

    @UiThread
    public SmartExecuteLogActivity_ViewBinding(final SmartExecuteLogActivity target, View source) {
        this.target = target;



        target.navigateTitle = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigateTitle'", TextView.class);

        target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", PinnedHeaderExpandableListView.class);

        target.ll_no_log_message = Utils.findRequiredView(source, R.id.ll_no_log_message, "field 'll_no_log_message'");

        View view;
        // The back button is only a click source, kept in navigateLeftView so that unbind can
        // detach it.
        view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");


        navigateLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick (View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        SmartExecuteLogActivity target =this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is nulled before the fields are cleared, so the binding counts as cleared even if
        // a later step throws.
        this.target = null;



        target.navigateTitle = null;

        target.listview = null;

        target.ll_no_log_message = null;


        navigateLeftView.setOnClickListener(null);

        navigateLeftView = null;
    }
}
