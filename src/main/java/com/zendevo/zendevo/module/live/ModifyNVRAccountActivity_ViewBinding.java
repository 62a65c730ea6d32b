/*
 * Binds a ModifyNVRAccountActivity to its layout. The constructor fills the activity's three
 * CommonEditText fields, the title and the right navigation button from the root view. It also
 * sends clicks on the back and save buttons to the activity's onClick, which tells them apart by
 * view id. unbind clears those fields and detaches both listeners, and may be called only once.
 */
package com.zendevo.zendevo.module.live;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendevo.zendevo.common.userwidget.CommonEditText;
import com.ivyiot.IvySmart.R;

public class ModifyNVRAccountActivity_ViewBinding implements Unbinder {
	private ModifyNVRAccountActivity target;

	private View viewNavigateLeft;
	private View viewModifySave;

	@UiThread
	public ModifyNVRAccountActivity_ViewBinding(ModifyNVRAccountActivity target, View source) {
		this.target = target;

		target.et_username = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'et_username'", CommonEditText.class);
		target.et_password1 = Utils.findRequiredViewAsType(source, R.id.et_password1, "field 'et_password1'", CommonEditText.class);
		target.et_password2 = Utils.findRequiredViewAsType(source, R.id.et_password2, "field 'et_password2'", CommonEditText.class);
		target.navigate_title = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
		// The right button is bound as a plain View, since the activity only changes its
		// visibility.
		target.btn_navigate_right = Utils.findRequiredView(source, R.id.btn_navigate_right, "field 'btn_navigate_right'");
		View view;
		view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
		viewNavigateLeft = view;
		// The debouncing listener ignores further clicks until the main thread has finished
		// handling the current one.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.btn_modify_save, "method 'onClick'");
		viewModifySave = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
	}

	@Override
	public void unbind() {
		ModifyNVRAccountActivity target = this.target;
		// Calling unbind a second time throws, because target was already cleared.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.et_username = null;
		target.et_password1 = null;
		target.et_password2 = null;
		target.navigate_title = null;
		target.btn_navigate_right = null;

		// Both click listeners are removed, so the buttons no longer call into the activity after
		// unbind.
		viewNavigateLeft.setOnClickListener(null);
		viewNavigateLeft = null;
		viewModifySave.setOnClickListener(null);
		viewModifySave = null;
	}
}
