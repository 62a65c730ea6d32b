/*
 * Connects an AddCameraWifiWayActivity to the views in its layout and routes taps on them back to
 * it. The constructor looks up each id in the given root view and stores the views the activity
 * uses as fields. It attaches a debounced click listener to five of those views, and every
 * listener forwards to the activity's onViewClicked. The binding keeps its own references to the
 * clicked views so that unbind can detach those listeners later. unbind may run only once, and
 * afterwards the activity's bound fields are null.
 */
package com.zendevo.zendevo.module.add;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

public class AddCameraWifiWayActivity_ViewBinding implements Unbinder {
    /**
     * The activity being filled in. unbind sets it to null, which is also how a second unbind call
     * is detected.
     */
    private AddCameraWifiWayActivity target;

    /**
     * Kept only so that unbind can remove this view's listener; the other View fields below follow
     * the same pattern.
     */
    private View noHearView;

    private View addWiredView;

    private View addPreviousView;

    private View liveChatView;

    private View navigateLeftView;

    /**
     * findRequiredView and findRequiredViewAsType throw if an id is missing from source, so the
     * layout must contain every id listed here. The quoted description only feeds that error
     * message.
     */
    @UiThread
    public AddCameraWifiWayActivity_ViewBinding(final AddCameraWifiWayActivity target, View source) {
        this.target = target;

        target.navigateTitle = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigateTitle'", TextView.class);

        // no_hear is both a field and a click target, so the raw view is looked up once, cast to
        // TextView for the field, and reused for the listener.
        View view = Utils.findRequiredView(source, R.id.no_hear, "field 'no_hear' and method 'onViewClicked'");
        target.no_hear = Utils.castView(view, R.id.no_hear, "field 'no_hear'", TextView.class);
        this.noHearView = view;
        // DebouncingOnClickListener ignores a repeat tap that arrives before the main thread runs
        // again, so a quick double tap reaches onViewClicked once. Every listener passes the
        // tapped view so the activity can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.img_device = Utils.findRequiredViewAsType(source, R.id.img_device, "field 'img_device'", ImageView.class);
        target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);

        view = Utils.findRequiredView(source, R.id.btn_add_wired, "field 'btn_add_wired' and method 'onViewClicked'");
        target.btn_add_wired = Utils.castView(view, R.id.btn_add_wired, "field 'btn_add_wired'", Button.class);
        this.addWiredView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_add_previous, "field 'btn_add_previous' and method 'onViewClicked'");
        target.btn_add_previous = Utils.castView(view, R.id.btn_add_previous, "field 'btn_add_previous'", Button.class);
        this.addPreviousView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.add_4g_view_pager = Utils.findRequiredViewAsType(source, R.id.add_4g_view_pager, "field 'add_4g_view_pager'", ViewPager2.class);

        view = Utils.findRequiredView(source, R.id.ly_navigate_right_livechat, "field 'ly_navigate_right_livechat' and method 'onViewClicked'");
        target.ly_navigate_right_livechat = Utils.castView(view, R.id.ly_navigate_right_livechat, "field 'ly_navigate_right_livechat'", RelativeLayout.class);
        this.liveChatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // The back button only gets a click handler. The activity has no field for it, so only the
        // binding holds this view.
        view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onViewClicked'");
        this.navigateLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Clears the activity's fields first so it no longer holds the views, then removes each
     * listener and drops the binding's own references. Because target is null after the first
     * call, a repeat call throws instead of failing on a null view.
     */
    @Override
    public void unbind() {
        AddCameraWifiWayActivity addCameraWifiWayActivity = this.target;
        if (addCameraWifiWayActivity != null) {
            this.target = null;
            addCameraWifiWayActivity.navigateTitle = null;
            addCameraWifiWayActivity.no_hear = null;
            addCameraWifiWayActivity.img_device = null;
            addCameraWifiWayActivity.tv_tip = null;
            addCameraWifiWayActivity.btn_add_wired = null;
            addCameraWifiWayActivity.btn_add_previous = null;
            addCameraWifiWayActivity.add_4g_view_pager = null;
            addCameraWifiWayActivity.ly_navigate_right_livechat = null;
            this.noHearView.setOnClickListener((View.OnClickListener)null);
            this.noHearView = null;
            this.addWiredView.setOnClickListener((View.OnClickListener)null);
            this.addWiredView = null;
            this.addPreviousView.setOnClickListener((View.OnClickListener)null);
            this.addPreviousView = null;
            this.liveChatView.setOnClickListener((View.OnClickListener)null);
            this.liveChatView = null;
            this.navigateLeftView.setOnClickListener((View.OnClickListener)null);
            this.navigateLeftView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
