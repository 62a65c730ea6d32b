/*
 * Connects the activity's annotated fields to views in the given layout root, failing with a
 * message naming the field if a required view is absent. For the back, share, stop and save views
 * it attaches debouncing click listeners that forward to onViewClicked, and keeps those views so
 * unbind can detach them. unbind nulls every field and listener and throws if called a second
 * time.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendevo.zendevo.common.userwidget.VariableToggleButton;
import com.ivyiot.IvySmart.R;

public class ShareWithFamilyDetailActivity_ViewBinding implements Unbinder {
	/**
	 * Set to null by unbind; a null value here marks the bindings as already cleared.
	 */
	private ShareWithFamilyDetailActivity target;

	@UiThread
	public ShareWithFamilyDetailActivity_ViewBinding(ShareWithFamilyDetailActivity target, View source) {
		this.target = target;

		target.navigate_title = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
		target.tv_member_name = Utils.findRequiredViewAsType(source, R.id.tv_member_name, "field 'tv_member_name'", TextView.class);
		target.tv_member_email = Utils.findRequiredViewAsType(source, R.id.tv_member_email, "field 'tv_member_email'", TextView.class);
		target.rg_share_detail_period = Utils.findRequiredViewAsType(source, R.id.rg_share_detail_period, "field 'rg_share_detail_period'", RadioGroup.class);
		View view;
		// Clickable views are looked up with findRequiredView and then cast, so a failure message
		// names both the field and the click method.
		view = Utils.findRequiredView(source, R.id.btn_share_family_detail_share, "field 'btn_share_family_detail_share' and method 'onViewClicked'");
		target.btn_share_family_detail_share = Utils.castView(view, R.id.btn_share_family_detail_share, "field 'btn_share_family_detail_share'", Button.class);
		// Kept so unbind can remove the listener; the field on the activity is nulled before that
		// happens.
		shareView = view;
		// ButterKnife's debouncing listener drops a second click that arrives before the first has
		// been handled.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.btn_share_family_detail_stop_share, "field 'btn_share_family_detail_stop_share' and method 'onViewClicked'");
		target.btn_share_family_detail_stop_share = Utils.castView(view, R.id.btn_share_family_detail_stop_share, "field 'btn_share_family_detail_stop_share'", TextView.class);
		stopShareView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.ly_navigate_rightsave, "field 'ly_navigate_rightsave' and method 'onViewClicked'");
		target.ly_navigate_rightsave = Utils.castView(view, R.id.ly_navigate_rightsave, "field 'ly_navigate_rightsave'", RelativeLayout.class);
		saveView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.tb_control_device = Utils.findRequiredViewAsType(source, R.id.tb_control_device, "field 'tb_control_device'", VariableToggleButton.class);
		target.tb_alarm_messages = Utils.findRequiredViewAsType(source, R.id.tb_alarm_messages, "field 'tb_alarm_messages'", VariableToggleButton.class);
		target.ll_permission_live_control = Utils.findRequiredView(source, R.id.ll_permission_live_control, "field 'll_permission_live_control'");
		target.ll_permission_live = Utils.findRequiredView(source, R.id.ll_permission_live, "field 'll_permission_live'");
		target.ll_permission_alarm = Utils.findRequiredView(source, R.id.ll_permission_alarm, "field 'll_permission_alarm'");
		// The back button has no field on the activity, only a click binding, so leftView is the
		// only reference to it.
		view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onViewClicked'");
		leftView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
	}

	@Override
	public void unbind() {
		ShareWithFamilyDetailActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.navigate_title = null;
		target.tv_member_name = null;
		target.tv_member_email = null;
		target.rg_share_detail_period = null;
		target.btn_share_family_detail_share = null;
		target.btn_share_family_detail_stop_share = null;
		target.ly_navigate_rightsave = null;
		target.tb_control_device = null;
		target.tb_alarm_messages = null;
		target.ll_permission_live_control = null;
		target.ll_permission_live = null;
		target.ll_permission_alarm = null;

		// Removing the listeners stops the views from keeping the activity reachable through the
		// anonymous listener classes.
		shareView.setOnClickListener(null);
		shareView = null;
		stopShareView.setOnClickListener(null);
		stopShareView = null;
		saveView.setOnClickListener(null);
		saveView = null;
		leftView.setOnClickListener(null);
		leftView = null;
	}

	private View shareView;
	private View stopShareView;
	private View saveView;
	private View leftView;
}
