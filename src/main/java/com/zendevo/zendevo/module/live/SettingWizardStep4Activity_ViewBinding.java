/*
 * Binds the views of SettingWizardStep4Activity to its fields with Butter Knife and routes three
 * buttons to its single onClick method. The constructor looks up each view in source and writes it
 * into target. It keeps the clickable views in private fields so that unbind can detach their
 * listeners later. unbind then clears both sides and may run only once.
 */
package com.zendevo.zendevo.module.live;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

public class SettingWizardStep4Activity_ViewBinding implements Unbinder {
    /**
     * The bound activity. unbind sets it to null, and that is how a second unbind call is
     * detected.
     */
    private SettingWizardStep4Activity target;

    private View viewNavigateLeft;
    private View viewWizardNext;
    private View viewActiveSkip;

    @UiThread
    public SettingWizardStep4Activity_ViewBinding(final SettingWizardStep4Activity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws IllegalStateException naming the quoted field if the id is absent
        // from source or the view is not a TextView, so a layout change fails here rather than
        // later as a null.
        target.mNavigateTitle = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'mNavigateTitle'", TextView.class);
        target.mTvFreeServiceDetail1 = Utils.findRequiredViewAsType(source, R.id.tv_free_service_detail1, "field 'mTvFreeServiceDetail1'", TextView.class);
        target.mTvFreeServiceDetail2 = Utils.findRequiredViewAsType(source, R.id.tv_free_service_detail2, "field 'mTvFreeServiceDetail2'", TextView.class);
        target.mTvFreeServiceDetail3 = Utils.findRequiredViewAsType(source, R.id.tv_free_service_detail3, "field 'mTvFreeServiceDetail3'", TextView.class);
        target.mTvFreeServiceTittle = Utils.findRequiredViewAsType(source, R.id.tv_free_service_tittle, "field 'mTvFreeServiceTittle'", TextView.class);

        // These three views have no target field and are kept only so unbind can remove their
        // listeners; all three send their click to the same onClick, which must tell them apart by
        // view id.
        view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
        viewNavigateLeft = view;
        // The debouncing listener forwards a click to doClick and drops further clicks that arrive
        // before it re-enables itself, so a fast double tap does not run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View src) {
                target.onClick(src);
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_setting_wizard_next, "method 'onClick'");
        viewWizardNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View src) {
                target.onClick(src);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_active_skip, "method 'onClick'");
        viewActiveSkip = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View src) {
                target.onClick(src);
            }
        });
    }

    @Override
    public void unbind() {
        SettingWizardStep4Activity target = this.target;
        // Because this.target is nulled before anything else is cleared, a repeat call throws here
        // instead of calling setOnClickListener on already-nulled view fields.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mNavigateTitle = null;
        target.mTvFreeServiceDetail1 = null;
        target.mTvFreeServiceDetail2 = null;
        target.mTvFreeServiceDetail3 = null;
        target.mTvFreeServiceTittle = null;

        viewNavigateLeft.setOnClickListener(null);
        viewNavigateLeft = null;

        viewWizardNext.setOnClickListener(null);
        viewWizardNext = null;

        viewActiveSkip.setOnClickListener(null);
        viewActiveSkip = null;
    }
}
