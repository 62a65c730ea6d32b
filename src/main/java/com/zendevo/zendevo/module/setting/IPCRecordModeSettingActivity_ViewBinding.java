/*
 * Connects the record-mode settings layout to its activity. The constructor looks up each required
 * view in the given root and stores it in the activity's fields. It also attaches debounced click
 * listeners to the two toggle buttons and the back button, and all three forward to the activity's
 * single onClick. unbind reverses this once, clearing those fields and detaching the listeners it
 * attached.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendevo.zendevo.module.setting.view.SeekbarTextView;
import com.ivyiot.IvySmart.R;

public class IPCRecordModeSettingActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null target marks the binding as spent, so a second unbind throws.
     */
    private IPCRecordModeSettingActivity target;
    /**
     * Views that received click listeners are kept so unbind can detach them; views bound only as
     * fields need no entry here.
     */
    private View viewTbManageSubsMode1;
    private View viewTbManageSubsMode2;
    private View viewBtnNavigateLeft;

    @UiThread
    public IPCRecordModeSettingActivity_ViewBinding(final IPCRecordModeSettingActivity activity, View view) {
        this.target = activity;
        activity.mNavigateTitle = Utils.findRequiredViewAsType(view, R.id.navigate_title, "field 'mNavigateTitle'", TextView.class);
        // findRequiredView throws if the id is absent from the layout, so a layout without this
        // toggle fails when binding rather than later through a null field; the description string
        // only feeds that error message.
        View tbManageSubsMode1 = Utils.findRequiredView(view, R.id.tb_manage_subs_mode_1, "field 'mTbManageSubsMode1' and method 'onClick'");
        activity.mTbManageSubsMode1 = Utils.castView(tbManageSubsMode1, R.id.tb_manage_subs_mode_1, "field 'mTbManageSubsMode1'", ToggleButton.class);
        this.viewTbManageSubsMode1 = tbManageSubsMode1;
        // The debouncing listener drops a click that arrives before an earlier one has been
        // handled, so a quick double tap reaches onClick once. Both toggles and the back button
        // share the activity's onClick, which must tell them apart by view id.
        tbManageSubsMode1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                activity.onClick(view2);
            }
        });
        View tbManageSubsMode2 = Utils.findRequiredView(view, R.id.tb_manage_subs_mode_2, "field 'mTbManageSubsMode2' and method 'onClick'");
        activity.mTbManageSubsMode2 = Utils.castView(tbManageSubsMode2, R.id.tb_manage_subs_mode_2, "field 'mTbManageSubsMode2'", ToggleButton.class);
        this.viewTbManageSubsMode2 = tbManageSubsMode2;
        tbManageSubsMode2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                activity.onClick(view2);
            }
        });
        activity.mRecordDurationProgress = Utils.findRequiredViewAsType(view, R.id.record_duration_progress, "field 'mRecordDurationProgress'", SeekBar.class);
        activity.mTvRecordDurationProgress = Utils.findRequiredViewAsType(view, R.id.tv_record_duration_progress, "field 'mTvRecordDurationProgress'", SeekbarTextView.class);
        activity.mProgressContainer = Utils.findRequiredViewAsType(view, R.id.ll_record_duration_progress, "field 'mProgressContainer'", LinearLayout.class);
        // Bound for its click only, so the activity holds no field for this view.
        View btnNavigateLeft = Utils.findRequiredView(view, R.id.btn_navigate_left, "method 'onClick'");
        this.viewBtnNavigateLeft = btnNavigateLeft;
        btnNavigateLeft.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                activity.onClick(view2);
            }
        });
    }

    @Override
    public void unbind() {
        IPCRecordModeSettingActivity activity = this.target;
        if (activity != null) {
            // Cleared first so the null check above rejects any later call.
            this.target = null;
            activity.mNavigateTitle = null;
            activity.mTbManageSubsMode1 = null;
            activity.mTbManageSubsMode2 = null;
            activity.mRecordDurationProgress = null;
            activity.mTvRecordDurationProgress = null;
            activity.mProgressContainer = null;
            // Detaching the listeners leaves these views with no reference to the activity through
            // the anonymous classes.
            this.viewTbManageSubsMode1.setOnClickListener(null);
            this.viewTbManageSubsMode1 = null;
            this.viewTbManageSubsMode2.setOnClickListener(null);
            this.viewTbManageSubsMode2 = null;
            this.viewBtnNavigateLeft.setOnClickListener(null);
            this.viewBtnNavigateLeft = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
