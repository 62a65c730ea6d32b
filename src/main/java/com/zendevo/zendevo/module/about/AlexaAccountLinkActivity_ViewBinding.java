/*
 * Butter Knife binder for AlexaAccountLinkActivity, found by ButterKnife.bind once onCreate has
 * set the layout. Its constructor looks up each required view in source and stores it in the
 * activity's fields. It also gives the cancel, link and back buttons debouncing click listeners
 * that all call onViewClicked. unbind clears the fields and listeners, and a second call throws.
 */
package com.zendevo.zendevo.module.about;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

public class AlexaAccountLinkActivity_ViewBinding implements Unbinder {

    /**
     * Non-null while bound; unbind treats null as the sign that the bindings are already cleared.
     */
    private AlexaAccountLinkActivity target;

    /**
     * The clicked views are kept so unbind can remove their listeners.
     */
    private View viewCancel;

    private View viewLink;

    private View viewNavigateLeft;

    @UiThread
    public AlexaAccountLinkActivity_ViewBinding(final AlexaAccountLinkActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the given description, naming the field, when the layout
        // lacks the view.
        view = Utils.findRequiredView(source, R.id.rl_Link, "field 'rl_Link'");
        target.rl_Link = view;
        view = Utils.findRequiredView(source, R.id.rl_Link_succ, "field 'rl_Link_succ'");
        target.rl_Link_succ = view;
        target.navigate_title = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
        target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
        target.device_list = Utils.findRequiredViewAsType(source, R.id.device_list, "field 'device_list'", ListView.class);
        target.iv_no_devices = Utils.findRequiredViewAsType(source, R.id.iv_no_devices, "field 'iv_no_devices'", ImageView.class);
        target.tv_link_succ_tip = Utils.findRequiredViewAsType(source, R.id.tv_link_succ_tip, "field 'tv_link_succ_tip'", TextView.class);
        target.tv_activity_alexa_account_link_tip2 = Utils.findRequiredViewAsType(source, R.id.tv_activity_alexa_account_link_tip2, "field 'tv_activity_alexa_account_link_tip2'", TextView.class);
        target.tv_activity_alexa_account_link_tip3 = Utils.findRequiredViewAsType(source, R.id.tv_activity_alexa_account_link_tip3, "field 'tv_activity_alexa_account_link_tip3'", TextView.class);
        view = Utils.findRequiredView(source, R.id.cancel, "method 'onViewClicked'");
        viewCancel = view;
        // The debouncing listener ignores a repeat click until the main thread resets it, so a
        // quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.link, "method 'onViewClicked'");
        viewLink = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onViewClicked'");
        viewNavigateLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AlexaAccountLinkActivity target = this.target;
        if (target == null) {
            // Guards against a second unbind, which would otherwise dereference listener views
            // that are already null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clearing the fields makes the activity's null checks on rl_Link_succ skip later UI
        // updates.
        target.rl_Link = null;
        target.rl_Link_succ = null;
        target.navigate_title = null;
        target.tv_tip = null;
        target.device_list = null;
        target.iv_no_devices = null;
        target.tv_link_succ_tip = null;
        target.tv_activity_alexa_account_link_tip2 = null;
        target.tv_activity_alexa_account_link_tip3 = null;

        viewCancel.setOnClickListener(null);
        viewCancel = null;
        viewLink.setOnClickListener(null);
        viewLink = null;
        viewNavigateLeft.setOnClickListener(null);
        viewNavigateLeft = null;
    }
}
