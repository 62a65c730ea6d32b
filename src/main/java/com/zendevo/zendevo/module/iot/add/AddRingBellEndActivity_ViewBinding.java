/*
 * Connects an AddRingBellEndActivity to its inflated layout through ButterKnife. The constructor
 * looks up eleven views by resource id and stores them in the activity's fields. It also gives six
 * views debounced click listeners that all call the activity's onClick, and keeps those views so
 * unbind can detach the listeners later. The constructor runs on the UI thread after the layout
 * exists. unbind may be called once; it nulls the activity's fields and this object's references.
 */
package com.zendevo.zendevo.module.iot.add;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendevo.zendevo.common.userwidget.CommonEditText;
import com.zendevo.zendevo.common.userwidget.FlowLayout;
import com.ivyiot.IvySmart.R;

public class AddRingBellEndActivity_ViewBinding implements Unbinder {
	/**
	 * Set to null by unbind, and that null is what makes a second unbind call fail.
	 */
	private AddRingBellEndActivity target;

	/**
	 * These six references are held only so unbind can remove the listeners attached in the
	 * constructor.
	 */
	private View viewNavigateLeft;

	private View viewAddGatewayNameCommit;

	private View viewRingbellHowReset;

	private View viewTryAgain;

	private View viewCancel;

	private View viewResetConfirm;

	@UiThread
	public AddRingBellEndActivity_ViewBinding(final AddRingBellEndActivity target, View source) {
		this.target = target;

		View view;
		// Each findRequiredViewAsType call throws an exception naming the quoted field if the id
		// is absent or the view has another type, so a layout mismatch shows up at bind time
		// rather than as a later null.
		target.navigateTitle = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigateTitle'", TextView.class);
		target.tv_add_fail_detail = Utils.findRequiredViewAsType(source, R.id.tv_add_fail_detail, "field 'tv_add_fail_detail'", TextView.class);
		target.iv_add_gateway_anim = Utils.findRequiredViewAsType(source, R.id.iv_add_gateway_anim, "field 'iv_add_gateway_anim'", ImageView.class);
		target.tv_add_gateway_tip = Utils.findRequiredViewAsType(source, R.id.tv_add_gateway_tip, "field 'tv_add_gateway_tip'", TextView.class);
		target.tv_registe_server_tip = Utils.findRequiredViewAsType(source, R.id.tv_registe_server_tip, "field 'tv_registe_server_tip'", TextView.class);
		target.llAddGatewaySuccess = Utils.findRequiredViewAsType(source, R.id.ll_add_gateway_success, "field 'llAddGatewaySuccess'", LinearLayout.class);
		target.llAddGatewayFaild = Utils.findRequiredViewAsType(source, R.id.ll_add_gateway_faild, "field 'llAddGatewayFaild'", LinearLayout.class);
		target.ll_add_gateway_reset = Utils.findRequiredViewAsType(source, R.id.ll_add_gateway_reset, "field 'll_add_gateway_reset'", LinearLayout.class);
		target.et_gateway_name = Utils.findRequiredViewAsType(source, R.id.et_gateway_device_name, "field 'et_gateway_name'", CommonEditText.class);
		// Field names and ids differ here: fl_ringbell_name is bound to R.id.fl_gateway_name, and
		// et_gateway_name above to R.id.et_gateway_device_name.
		target.fl_ringbell_name = Utils.findRequiredViewAsType(source, R.id.fl_gateway_name, "field 'fl_ringbell_name'", FlowLayout.class);
		// The back button is both a field and a click source, so it is found once as a plain View,
		// cast for the field, and reused for the listener.
		view = Utils.findRequiredView(source, R.id.btn_navigate_left, "field 'btn_navigate_left' and method 'onClick'");
		target.btn_navigate_left = Utils.castView(view, R.id.btn_navigate_left, "field 'btn_navigate_left'", RelativeLayout.class);
		viewNavigateLeft = view;
		// DebouncingOnClickListener drops repeat clicks that arrive before the previous one is
		// dispatched. Every listener here passes the clicked view to the same onClick, which has
		// to tell the buttons apart by that view.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		// The remaining five views only get listeners; the activity holds no field for them.
		view = Utils.findRequiredView(source, R.id.btn_add_gateway_name_commit, "method 'onClick'");
		viewAddGatewayNameCommit = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_ringbell_how_reset, "method 'onClick'");
		viewRingbellHowReset = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.btn_try_again, "method 'onClick'");
		viewTryAgain = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
		viewCancel = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.btn_reset_confirm, "method 'onClick'");
		viewResetConfirm = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
	}

	@Override
	public void unbind() {
		AddRingBellEndActivity target = this.target;
		// Clearing target first makes this single-use: a second call finds null and throws instead
		// of touching views that were already released.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.navigateTitle = null;
		target.tv_add_fail_detail = null;
		target.iv_add_gateway_anim = null;
		target.tv_add_gateway_tip = null;
		target.tv_registe_server_tip = null;
		target.llAddGatewaySuccess = null;
		target.llAddGatewayFaild = null;
		target.ll_add_gateway_reset = null;
		target.et_gateway_name = null;
		target.fl_ringbell_name = null;
		target.btn_navigate_left = null;

		// Each listener is removed before its reference is dropped, so the views stop holding
		// listeners that capture the activity.
		viewNavigateLeft.setOnClickListener(null);
		viewNavigateLeft = null;
		viewAddGatewayNameCommit.setOnClickListener(null);
		viewAddGatewayNameCommit = null;
		viewRingbellHowReset.setOnClickListener(null);
		viewRingbellHowReset = null;
		viewTryAgain.setOnClickListener(null);
		viewTryAgain = null;
		viewCancel.setOnClickListener(null);
		viewCancel = null;
		viewResetConfirm.setOnClickListener(null);
		viewResetConfirm = null;
	}
}
