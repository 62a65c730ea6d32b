/*
 * Binds NetworkActivity's views the way ButterKnife-generated bindings do. The constructor looks
 * up each required view by id, failing if one is missing or has the wrong type, and stores it into
 * the activity's package-visible fields. It also routes clicks on the back and skip views to
 * NetworkActivity.onClick through DebouncingOnClickListener. unbind clears all of this, and a
 * second call throws.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendevo.zendevo.common.userwidget.TitleErrorTipText;
import com.ivyiot.IvySmart.R;

public class NetworkActivity_ViewBinding
implements Unbinder {
    /**
     * Set to null by unbind; this is how a repeated unbind is detected.
     */
    private NetworkActivity target;
    /**
     * Kept so that unbind can remove the click listener it set.
     */
    private View viewNavigateLeft;
    private View viewNavigateRightSkip;

    @UiThread
    public NetworkActivity_ViewBinding(final NetworkActivity networkActivity, View view) {
        this.target = networkActivity;
        networkActivity.wifi_ssid = Utils.findRequiredViewAsType(view, R.id.wifi_ssid, "field 'wifi_ssid'", TextView.class);
        networkActivity.iv_lock = Utils.findRequiredViewAsType(view, R.id.iv_lock, "field 'iv_lock'", ImageView.class);
        networkActivity.iv_curr_strong = Utils.findRequiredViewAsType(view, R.id.iv_curr_strong, "field 'iv_curr_strong'", ImageView.class);
        networkActivity.lv_wifisetting = Utils.findRequiredViewAsType(view, R.id.lv_wifisetting, "field 'lv_wifisetting'", ListView.class);
        networkActivity.tv_title_error_tip = Utils.findRequiredViewAsType(view, R.id.tv_title_errortip, "field 'tv_title_error_tip'", TitleErrorTipText.class);
        networkActivity.tv_camera_setting_network_note = Utils.findRequiredViewAsType(view, R.id.tv_camera_setting_network_note, "field 'tv_camera_setting_network_note'", TextView.class);
        networkActivity.tv_navigate_righ_skip = Utils.findRequiredViewAsType(view, R.id.tv_navigate_righ_skip, "field 'tv_navigate_righ_skip'", TextView.class);
        // The description string names the field and method, and appears in the error if the view
        // is missing.
        View leftView = Utils.findRequiredView(view, R.id.btn_navigate_left, "field 'btnNavigateLeft' and method 'onClick'");
        networkActivity.btnNavigateLeft = Utils.castView(leftView, R.id.btn_navigate_left, "field 'btnNavigateLeft'", RelativeLayout.class);
        this.viewNavigateLeft = leftView;
        // DebouncingOnClickListener drops a further click that arrives before the first one has
        // been handled.
        leftView.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view) {
                networkActivity.onClick(view);
            }
        });
        View skipView = Utils.findRequiredView(view, R.id.ly_navigate_righ_skip, "field 'ly_navigate_righ_skip' and method 'onClick'");
        networkActivity.ly_navigate_righ_skip = Utils.castView(skipView, R.id.ly_navigate_righ_skip, "field 'ly_navigate_righ_skip'", RelativeLayout.class);
        this.viewNavigateRightSkip = skipView;
        skipView.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view) {
                networkActivity.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        NetworkActivity networkActivity = this.target;
        // Clears every bound field, and the target, so the views are not held after unbinding.
        if (networkActivity != null) {
            this.target = null;
            networkActivity.wifi_ssid = null;
            networkActivity.iv_lock = null;
            networkActivity.iv_curr_strong = null;
            networkActivity.lv_wifisetting = null;
            networkActivity.tv_title_error_tip = null;
            networkActivity.tv_camera_setting_network_note = null;
            networkActivity.tv_navigate_righ_skip = null;
            networkActivity.btnNavigateLeft = null;
            networkActivity.ly_navigate_righ_skip = null;
            // The listeners are removed before the view references are dropped, since they forward
            // to the activity.
            this.viewNavigateLeft.setOnClickListener(null);
            this.viewNavigateLeft = null;
            this.viewNavigateRightSkip.setOnClickListener(null);
            this.viewNavigateRightSkip = null;
            return;
        }
        // Reached only when unbind has already run once.
        throw new IllegalStateException("Bindings already cleared.");
    }

}
