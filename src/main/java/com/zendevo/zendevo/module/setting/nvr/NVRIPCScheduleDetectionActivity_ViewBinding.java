/*
 * Connects the schedule-detection screen of NVRIPCScheduleDetectionActivity to its layout. The
 * constructor looks up each required view in the source view, stores most of them in the
 * activity's fields and wires six of them to the activity's single onClick handler. Views that
 * only need a click handler, not a field, are kept in this object's own fields so unbind can
 * detach them later. Binding needs the inflated layout, and unbind may run only once afterwards;
 * it nulls the activity's fields and removes every listener this object attached.
 */
package com.zendevo.zendevo.module.setting.nvr;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendevo.zendevo.common.userwidget.ScheduleTable;
import com.ivyiot.IvySmart.R;

public class NVRIPCScheduleDetectionActivity_ViewBinding implements Unbinder {
    /**
     * Activity receiving the bound views; unbind sets it to null, which is how a second unbind is
     * detected.
     */
    private NVRIPCScheduleDetectionActivity target;

    /**
     * Each clickable view is held here so unbind can clear its listener, including the ones the
     * activity also keeps as a field.
     */
    private View viewTvCancel;

    private View viewTvConfirm;

    private View viewTvScheduleAdd;

    private View viewBtnNavigateLeft;

    private View viewTvScheduleClean;

    private View viewTvScheduleDefault;

    /**
     * Runs on the UI thread. ButterKnife's required-view helpers throw if an id is absent from
     * source, and the quoted description names the field or method in the message, so a layout
     * missing any of these ids fails here rather than later with a null field.
     */
    @UiThread
    public NVRIPCScheduleDetectionActivity_ViewBinding(final NVRIPCScheduleDetectionActivity target, View source) {
        this.target = target;

        View view;
        target.mNavigateTitle = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'mNavigateTitle'", TextView.class);
        target.mScheTab = Utils.findRequiredViewAsType(source, R.id.sche_tab_ipc, "field 'mScheTab'", ScheduleTable.class);
        // A view that is both a field and a click target is found once as a plain View and then
        // cast to the field type, so the field and the listener share the same instance.
        view = Utils.findRequiredView(source, R.id.tv_cancel_ipc, "field 'mTvCancel' and method 'onClick'");
        target.mTvCancel = Utils.castView(view, R.id.tv_cancel_ipc, "field 'mTvCancel'", TextView.class);
        viewTvCancel = view;
        // The debouncing listener drops a repeat click that arrives before the previous one has
        // been handled; every listener forwards to the same onClick, which must tell the sources
        // apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_confirm_ipc, "field 'mTvConfirm' and method 'onClick'");
        target.mTvConfirm = Utils.castView(view, R.id.tv_confirm_ipc, "field 'mTvConfirm'", TextView.class);
        viewTvConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The weekday radio buttons and the layout containers are fields only; none of them gets a
        // listener here.
        target.mLlScheduleTime = Utils.findRequiredViewAsType(source, R.id.schedule_time_container_ipc, "field 'mLlScheduleTime'", LinearLayout.class);
        target.mScheduleSelect = Utils.findRequiredViewAsType(source, R.id.rl_schedule_select_ipc, "field 'mScheduleSelect'", RelativeLayout.class);
        target.mCbSun = Utils.findRequiredViewAsType(source, R.id.cb_sun, "field 'mCbSun'", RadioButton.class);
        target.mCbMon = Utils.findRequiredViewAsType(source, R.id.cb_mon, "field 'mCbMon'", RadioButton.class);
        target.mCbTue = Utils.findRequiredViewAsType(source, R.id.cb_tue, "field 'mCbTue'", RadioButton.class);
        target.mCbWed = Utils.findRequiredViewAsType(source, R.id.cb_wed, "field 'mCbWed'", RadioButton.class);
        target.mCbThu = Utils.findRequiredViewAsType(source, R.id.cb_thu, "field 'mCbThu'", RadioButton.class);
        target.mCbFri = Utils.findRequiredViewAsType(source, R.id.cb_fri, "field 'mCbFri'", RadioButton.class);
        target.mCbSat = Utils.findRequiredViewAsType(source, R.id.cb_sat, "field 'mCbSat'", RadioButton.class);
        view = Utils.findRequiredView(source, R.id.tv_schedule_add_ipc, "field 'mAdd' and method 'onClick'");
        target.mAdd = Utils.castView(view, R.id.tv_schedule_add_ipc, "field 'mAdd'", TextView.class);
        viewTvScheduleAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mSvScheduleTime = Utils.findRequiredViewAsType(source, R.id.sv_schedule_time_ipc, "field 'mSvScheduleTime'", ScrollView.class);
        target.mScheduleDateGroup = Utils.findRequiredViewAsType(source, R.id.ll_schedule_date_ipc, "field 'mScheduleDateGroup'", RadioGroup.class);
        // These three ids have a click handler but no activity field, so the view is kept only in
        // this object.
        view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
        viewBtnNavigateLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_schedule_clean_ipc, "method 'onClick'");
        viewTvScheduleClean = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_schedule_default_ipc, "method 'onClick'");
        viewTvScheduleDefault = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Reads target into a local before clearing it so the activity's fields can still be nulled; a
     * second call finds null and throws IllegalStateException.
     */
    @Override
    public void unbind() {
        NVRIPCScheduleDetectionActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references into the view tree.
        target.mNavigateTitle = null;
        target.mScheTab = null;
        target.mTvCancel = null;
        target.mTvConfirm = null;
        target.mLlScheduleTime = null;
        target.mScheduleSelect = null;
        target.mCbSun = null;
        target.mCbMon = null;
        target.mCbTue = null;
        target.mCbWed = null;
        target.mCbThu = null;
        target.mCbFri = null;
        target.mCbSat = null;
        target.mAdd = null;
        target.mSvScheduleTime = null;
        target.mScheduleDateGroup = null;

        // Listeners are removed as well, since each anonymous listener holds the activity and
        // would keep it reachable through the views.
        viewTvCancel.setOnClickListener(null);
        viewTvCancel = null;
        viewTvConfirm.setOnClickListener(null);
        viewTvConfirm = null;
        viewTvScheduleAdd.setOnClickListener(null);
        viewTvScheduleAdd = null;
        viewBtnNavigateLeft.setOnClickListener(null);
        viewBtnNavigateLeft = null;
        viewTvScheduleClean.setOnClickListener(null);
        viewTvScheduleClean = null;
        viewTvScheduleDefault.setOnClickListener(null);
        viewTvScheduleDefault = null;
    }
}
