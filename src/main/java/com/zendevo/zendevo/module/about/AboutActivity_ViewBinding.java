/*
 * Connects the views of an inflated settings layout to the fields of an AboutActivity and sends
 * their clicks to its single onClick(View) method, following the ButterKnife binding pattern. The
 * constructor finds each view by resource id under the given root. Where the activity field has a
 * narrower type, it casts the view. It then stores the view on the activity and, for clickable
 * views, installs a debouncing listener that forwards to onClick. Each clickable view is also kept
 * in a private field of this binding so that unbind() can later remove its listener. unbind() may
 * run only once; a second call throws.
 */
package com.zendevo.zendevo.module.about;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

/**
 * The target doubles as the bound-or-cleared flag: it is set in the constructor and nulled at the
 * start of unbind().
 */
public class AboutActivity_ViewBinding implements Unbinder {
    private AboutActivity target;
    /**
     * Each of these fields holds a view that was given a click listener, including views never
     * stored on the activity, so unbind() can still reach and detach every listener.
     */
    private View viewWifiConnect;
    private View viewGestureSetting;
    private View viewGestureSwitch;
    private View viewFingerprintSwitch;
    private View viewMailSubs;
    private View viewPushPromotion;
    private View viewDisturbTime;
    private View viewAbout;
    private View viewHardDecodeSwitch;
    private View viewEuPrivacySetting;
    private View viewAppDateFormat;
    private View viewLogout;
    private View viewSignOut;
    private View viewPushMessage;
    private View viewRateApp;
    private View viewNavigateLeft;
    private View viewListSet;
    private View viewZendevoAccount;
    private View viewNewFunction;
    private View viewAppTheme;

    /**
     * Must run on the main thread. Every lookup is "required": if the layout lacks any of these
     * ids, binding fails here with an IllegalStateException that quotes the description string,
     * rather than leaving a null field to crash later.
     */
    @UiThread
    public AboutActivity_ViewBinding(final AboutActivity aboutActivity, View view) {
        this.target = aboutActivity;
        // The helper checks the view's class before returning, so a view of the wrong type fails
        // with a message naming the field instead of a bare ClassCastException.
        aboutActivity.navigate_title = (TextView) Utils.findRequiredViewAsType(view, R.id.navigate_title, "field 'navigate_title'", TextView.class);
        // Stored as a plain View, so any view type with this id is accepted and no cast step is
        // needed. No listener is attached.
        aboutActivity.btn_navigate_right = Utils.findRequiredView(view, R.id.btn_navigate_right, "field 'btn_navigate_right'");
        // Views that need both a field and a click handler are looked up once and then cast
        // separately, so the very same View object is stored and given the listener. The
        // description names both uses for the error message.
        View tbWifiConnect = Utils.findRequiredView(view, R.id.tb_wifi_connect, "field 'wifiToogleBtn' and method 'onClick'");
        aboutActivity.wifiToogleBtn = (ToggleButton) Utils.castView(tbWifiConnect, R.id.tb_wifi_connect, "field 'wifiToogleBtn'", ToggleButton.class);
        // Also kept on the binding, because unbind() clears the activity's field before it removes
        // listeners and would otherwise lose the reference.
        this.viewWifiConnect = tbWifiConnect;
        // The debouncing listener filters rapid repeat clicks and calls doClick only for the ones
        // it lets through. Every listener in this constructor forwards to the same onClick, so the
        // activity must branch on the view id.
        tbWifiConnect.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Passes the clicked view through unchanged so onClick can switch on its getId().
                aboutActivity.onClick(v);
            }
        });
        // Bound without a listener, so taps on rl_sign_fingerprint_switch itself are not routed to
        // onClick by this binding; only the tb_fingerprint_switch toggle below is.
        aboutActivity.rl_sign_fingerprint_switch = Utils.findRequiredView(view, R.id.rl_sign_fingerprint_switch, "field 'rl_sign_fingerprint_switch'");
        aboutActivity.rl_sign_gesture_switch = (RelativeLayout) Utils.findRequiredViewAsType(view, R.id.rl_sign_gesture_switch, "field 'rl_sign_gesture_switch'", RelativeLayout.class);
        // Same find-then-cast pattern as the toggles, but casting to RelativeLayout, because the
        // activity declares rl_gesture_setting with that type.
        View rlGestureSetting = Utils.findRequiredView(view, R.id.rl_gesture_setting, "field 'rl_gesture_setting' and method 'onClick'");
        aboutActivity.rl_gesture_setting = (RelativeLayout) Utils.castView(rlGestureSetting, R.id.rl_gesture_setting, "field 'rl_gesture_setting'", RelativeLayout.class);
        this.viewGestureSetting = rlGestureSetting;
        rlGestureSetting.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                aboutActivity.onClick(v);
            }
        });
        View tbGestureSwitch = Utils.findRequiredView(view, R.id.tb_gesture_switch, "field 'tb_gesture_switch' and method 'onClick'");
        aboutActivity.tb_gesture_switch = (ToggleButton) Utils.castView(tbGestureSwitch, R.id.tb_gesture_switch, "field 'tb_gesture_switch'", ToggleButton.class);
        this.viewGestureSwitch = tbGestureSwitch;
        tbGestureSwitch.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                aboutActivity.onClick(v);
            }
        });
        View tbFingerprintSwitch = Utils.findRequiredView(view, R.id.tb_fingerprint_switch, "field 'tb_fingerprint_switch' and method 'onClick'");
        aboutActivity.tb_fingerprint_switch = (ToggleButton) Utils.castView(tbFingerprintSwitch, R.id.tb_fingerprint_switch, "field 'tb_fingerprint_switch'", ToggleButton.class);
        this.viewFingerprintSwitch = tbFingerprintSwitch;
        tbFingerprintSwitch.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                aboutActivity.onClick(v);
            }
        });
        // rl_mail_subs is bound field-only, whereas tb_mail_subs below gets a listener, so only
        // taps on the latter reach onClick.
        aboutActivity.mRl_mail_subs = (RelativeLayout) Utils.findRequiredViewAsType(view, R.id.rl_mail_subs, "field 'mRl_mail_subs'", RelativeLayout.class);
        View tbMailSubs = Utils.findRequiredView(view, R.id.tb_mail_subs, "field 'mTb_mail_subs' and method 'onClick'");
        aboutActivity.mTb_mail_subs = (ToggleButton) Utils.castView(tbMailSubs, R.id.tb_mail_subs, "field 'mTb_mail_subs'", ToggleButton.class);
        this.viewMailSubs = tbMailSubs;
        tbMailSubs.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                aboutActivity.onClick(v);
            }
        });
        // Both mDisturbStatus and rl_push_promotion are field-only; neither forwards clicks.
        aboutActivity.mDisturbStatus = (TextView) Utils.findRequiredViewAsType(view, R.id.tv_setting_diturb_status, "field 'mDisturbStatus'", TextView.class);
        aboutActivity.rl_push_promotion = (RelativeLayout) Utils.findRequiredViewAsType(view, R.id.rl_push_promotion, "field 'rl_push_promotion'", RelativeLayout.class);
        View tbPushPromotion = Utils.findRequiredView(view, R.id.tb_push_promotion, "field 'tb_push_promotion' and method 'onClick'");
        aboutActivity.tb_push_promotion = (ToggleButton) Utils.castView(tbPushPromotion, R.id.tb_push_promotion, "field 'tb_push_promotion'", ToggleButton.class);
        this.viewPushPromotion = tbPushPromotion;
        tbPushPromotion.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                aboutActivity.onClick(v);
            }
        });
        View rlDisturbTime = Utils.findRequiredView(view, R.id.rl_disturb_time, "field 'rl_disturb_time' and method 'onClick'");
        // The activity field is a plain View here, so unlike the toggles no castView step runs
        // before storing it.
        aboutActivity.rl_disturb_time = rlDisturbTime;
        this.viewDisturbTime = rlDisturbTime;
        rlDisturbTime.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                aboutActivity.onClick(v);
            }
        });
        // Field-only. Note that the separate id new_funtion, wired further down, is the one that
        // receives clicks.
        aboutActivity.rl_new_funtion = Utils.findRequiredView(view, R.id.rl_new_funtion, "field 'rl_new_funtion'");
        View rlAbout = Utils.findRequiredView(view, R.id.rl_about, "field 'rl_about' and method 'onClick'");
        aboutActivity.rl_about = rlAbout;
        this.viewAbout = rlAbout;
        rlAbout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                aboutActivity.onClick(v);
            }
        });
        // Field-only; the activity drives this ImageView itself without any tap handling from this
        // binding.
        aboutActivity.img_updates_reddot = (ImageView) Utils.findRequiredViewAsType(view, R.id.img_updates_reddot, "field 'img_updates_reddot'", ImageView.class);
        View tbOpenHardDecodeSwitch = Utils.findRequiredView(view, R.id.tb_open_hard_decode_switch, "field 'tb_open_hard_decode_switch' and method 'onClick'");
        aboutActivity.tb_open_hard_decode_switch = (ToggleButton) Utils.castView(tbOpenHardDecodeSwitch, R.id.tb_open_hard_decode_switch, "field 'tb_open_hard_decode_switch'", ToggleButton.class);
        this.viewHardDecodeSwitch = tbOpenHardDecodeSwitch;
        tbOpenHardDecodeSwitch.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                aboutActivity.onClick(v);
            }
        });
        View rlEuPrivacySetting = Utils.findRequiredView(view, R.id.rl_eu_privacy_setting, "field 'rl_eu_privacy_setting' and method 'onClick'");
        aboutActivity.rl_eu_privacy_setting = rlEuPrivacySetting;
        this.viewEuPrivacySetting = rlEuPrivacySetting;
        rlEuPrivacySetting.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                aboutActivity.onClick(v);
            }
        });
        // From here on, views are wired for clicks only. The description mentions just the method,
        // nothing is assigned on the activity, and the binding field is the sole reference
        // unbind() has to them.
        View rlAppDateFormat = Utils.findRequiredView(view, R.id.rl_app_date_format, "method 'onClick'");
        this.viewAppDateFormat = rlAppDateFormat;
        rlAppDateFormat.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                aboutActivity.onClick(v);
            }
        });
        // btn_logout and ly_sign_out below are separate ids with separate listeners. Both still
        // land in the same onClick, which must tell them apart by id.
        View btnLogout = Utils.findRequiredView(view, R.id.btn_logout, "method 'onClick'");
        this.viewLogout = btnLogout;
        btnLogout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                aboutActivity.onClick(v);
            }
        });
        View lySignOut = Utils.findRequiredView(view, R.id.ly_sign_out, "method 'onClick'");
        this.viewSignOut = lySignOut;
        lySignOut.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                aboutActivity.onClick(v);
            }
        });
        View rlPushMessage = Utils.findRequiredView(view, R.id.rl_push_message, "method 'onClick'");
        this.viewPushMessage = rlPushMessage;
        rlPushMessage.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                aboutActivity.onClick(v);
            }
        });
        View rlRateApp = Utils.findRequiredView(view, R.id.rl_rate_app, "method 'onClick'");
        this.viewRateApp = rlRateApp;
        rlRateApp.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                aboutActivity.onClick(v);
            }
        });
        // The back button is click-only here, so the activity has no field for it and handles it
        // purely through onClick.
        View btnNavigateLeft = Utils.findRequiredView(view, R.id.btn_navigate_left, "method 'onClick'");
        this.viewNavigateLeft = btnNavigateLeft;
        btnNavigateLeft.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                aboutActivity.onClick(v);
            }
        });
        View rlListSet = Utils.findRequiredView(view, R.id.rl_list_set, "method 'onClick'");
        this.viewListSet = rlListSet;
        rlListSet.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                aboutActivity.onClick(v);
            }
        });
        View rlZendevoAccount = Utils.findRequiredView(view, R.id.rl_zendevo_account, "method 'onClick'");
        this.viewZendevoAccount = rlZendevoAccount;
        rlZendevoAccount.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                aboutActivity.onClick(v);
            }
        });
        // Distinct id from rl_new_funtion bound earlier: this view gets the listener, that one
        // only a field.
        View newFunction = Utils.findRequiredView(view, R.id.new_funtion, "method 'onClick'");
        this.viewNewFunction = newFunction;
        newFunction.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                aboutActivity.onClick(v);
            }
        });
        // Last listener installed; after this, all twenty binding fields listed above are set and
        // live.
        View rlAppTheme = Utils.findRequiredView(view, R.id.rl_app_theme, "method 'onClick'");
        this.viewAppTheme = rlAppTheme;
        rlAppTheme.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                aboutActivity.onClick(v);
            }
        });
    }

    /**
     * Undoes the constructor in three steps: it drops the target, nulls each view field it set on
     * the activity, then removes each listener and forgets the view.
     */
    @Override
    public void unbind() {
        AboutActivity aboutActivity = this.target;
        // A null target means unbind() already ran, which falls through to the exception below.
        if (aboutActivity != null) {
            // Cleared first so that a later call sees the cleared state even though the rest of
            // the work continues on the local copy.
            this.target = null;
            // After this, activity code running past unbind() finds null fields rather than views
            // from a discarded layout.
            aboutActivity.navigate_title = null;
            aboutActivity.btn_navigate_right = null;
            aboutActivity.wifiToogleBtn = null;
            aboutActivity.rl_sign_fingerprint_switch = null;
            aboutActivity.rl_sign_gesture_switch = null;
            aboutActivity.rl_gesture_setting = null;
            aboutActivity.tb_gesture_switch = null;
            aboutActivity.tb_fingerprint_switch = null;
            aboutActivity.mRl_mail_subs = null;
            aboutActivity.mTb_mail_subs = null;
            aboutActivity.mDisturbStatus = null;
            aboutActivity.rl_push_promotion = null;
            aboutActivity.tb_push_promotion = null;
            aboutActivity.rl_disturb_time = null;
            aboutActivity.rl_new_funtion = null;
            aboutActivity.rl_about = null;
            aboutActivity.img_updates_reddot = null;
            aboutActivity.tb_open_hard_decode_switch = null;
            aboutActivity.rl_eu_privacy_setting = null;
            // Each anonymous listener captures the activity, so leaving it on the view would keep
            // the activity reachable through the view tree.
            this.viewWifiConnect.setOnClickListener(null);
            this.viewWifiConnect = null;
            this.viewGestureSetting.setOnClickListener(null);
            this.viewGestureSetting = null;
            this.viewGestureSwitch.setOnClickListener(null);
            this.viewGestureSwitch = null;
            this.viewFingerprintSwitch.setOnClickListener(null);
            this.viewFingerprintSwitch = null;
            this.viewMailSubs.setOnClickListener(null);
            this.viewMailSubs = null;
            this.viewPushPromotion.setOnClickListener(null);
            this.viewPushPromotion = null;
            this.viewDisturbTime.setOnClickListener(null);
            this.viewDisturbTime = null;
            this.viewAbout.setOnClickListener(null);
            this.viewAbout = null;
            this.viewHardDecodeSwitch.setOnClickListener(null);
            this.viewHardDecodeSwitch = null;
            this.viewEuPrivacySetting.setOnClickListener(null);
            this.viewEuPrivacySetting = null;
            this.viewAppDateFormat.setOnClickListener(null);
            this.viewAppDateFormat = null;
            this.viewLogout.setOnClickListener(null);
            this.viewLogout = null;
            this.viewSignOut.setOnClickListener(null);
            this.viewSignOut = null;
            this.viewPushMessage.setOnClickListener(null);
            this.viewPushMessage = null;
            this.viewRateApp.setOnClickListener(null);
            this.viewRateApp = null;
            this.viewNavigateLeft.setOnClickListener(null);
            this.viewNavigateLeft = null;
            this.viewListSet.setOnClickListener(null);
            this.viewListSet = null;
            this.viewZendevoAccount.setOnClickListener(null);
            this.viewZendevoAccount = null;
            this.viewNewFunction.setOnClickListener(null);
            this.viewNewFunction = null;
            // The click-only views are reached solely through these binding fields, which is why
            // they were stored in the constructor.
            this.viewAppTheme.setOnClickListener(null);
            this.viewAppTheme = null;
            return;
        }
        // Reached only on a repeated unbind(), which is reported as an error instead of being
        // silently ignored.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
