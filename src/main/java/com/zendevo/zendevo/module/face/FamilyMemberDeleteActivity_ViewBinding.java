/*
 * Connects FamilyMemberDeleteActivity to its layout. The constructor looks up each required view
 * in source, casts it and stores it in the activity's fields. It also routes clicks on four views
 * to onViewClicked through debouncing listeners. unbind reverses this, nulling the activity fields
 * and detaching the listeners, and it can succeed only once per binding.
 */
package com.zendevo.zendevo.module.face;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

public class FamilyMemberDeleteActivity_ViewBinding implements Unbinder {
	private FamilyMemberDeleteActivity target;

	private View selectAllView;
	private View rightSelectView;
	private View deleteView;
	/**
	 * Kept so unbind can detach the listener; the back button has no activity field, so this is
	 * its only reference here.
	 */
	private View navigateLeftView;

	@UiThread
	public FamilyMemberDeleteActivity_ViewBinding(final FamilyMemberDeleteActivity target, View source) {
		this.target = target;

		// findRequiredViewAsType fails with the given description if the id is missing or the view
		// is not of the named class, so a layout mismatch surfaces at bind time.
		target.navigateTitle = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigateTitle'", TextView.class);
		target.gv_family_members = Utils.findRequiredViewAsType(source, R.id.gv_family_members, "field 'gv_family_members'", GridView.class);
		// Looked up once and used both for the activity field and as a click source, so the cast
		// and the listener share one view.
		selectAllView = Utils.findRequiredView(source, R.id.tv_roll_file_selectall, "field 'tv_roll_file_selectall' and method 'onViewClicked'");
		target.tv_roll_file_selectall = Utils.castView(selectAllView, R.id.tv_roll_file_selectall, "field 'tv_roll_file_selectall'", TextView.class);
		// DebouncingOnClickListener suppresses clicks that arrive in quick succession, so one
		// burst of taps reaches onViewClicked once.
		selectAllView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		target.rl_roll_file_func = Utils.findRequiredViewAsType(source, R.id.rl_roll_file_func, "field 'rl_roll_file_func'", RelativeLayout.class);
		target.img_navigate_rightselect = Utils.findRequiredViewAsType(source, R.id.img_navigate_rightselect, "field 'img_navigate_rightselect'", ImageView.class);
		rightSelectView = Utils.findRequiredView(source, R.id.ly_navigate_rightselect_pic, "field 'ly_navigate_rightselect_pic' and method 'onViewClicked'");
		target.ly_navigate_rightselect_pic = rightSelectView;
		rightSelectView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		deleteView = Utils.findRequiredView(source, R.id.iv_roll_file_delete, "field 'file_delete' and method 'onViewClicked'");
		target.file_delete = Utils.castView(deleteView, R.id.iv_roll_file_delete, "field 'file_delete'", ImageButton.class);
		deleteView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		// The back button is only a click source and is bound without an activity field.
		navigateLeftView = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onViewClicked'");
		navigateLeftView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
	}

	@Override
	public void unbind() {
		FamilyMemberDeleteActivity target = this.target;
		// A second unbind finds target already null and throws, so each binding is released only
		// once.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.navigateTitle = null;
		target.gv_family_members = null;
		target.tv_roll_file_selectall = null;
		target.rl_roll_file_func = null;
		target.img_navigate_rightselect = null;
		target.ly_navigate_rightselect_pic = null;
		target.file_delete = null;

		// Removing the listeners stops the views from calling back into the activity after
		// unbinding.
		selectAllView.setOnClickListener(null);
		selectAllView = null;
		rightSelectView.setOnClickListener(null);
		rightSelectView = null;
		deleteView.setOnClickListener(null);
		deleteView = null;
		navigateLeftView.setOnClickListener(null);
		navigateLeftView = null;
	}
}
