/*
 * Binds an AddRingBellStep1Activity through ButterKnife. It fills the title, guide image, Next
 * button and agreement checkbox fields from the given view tree. Clicks from four views, including
 * the back button and the no-voice-prompt link, are routed to the activity's onViewClicked. The
 * click sources are kept so unbind can detach them; unbind clears everything once and throws if
 * called again.
 */
package com.zendevo.zendevo.module.iot.add;

import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

public class AddRingBellStep1Activity_ViewBinding implements Unbinder {
	private AddRingBellStep1Activity target;

	/**
	 * Held only for unbind, which removes the listener from each of these four views.
	 */
	private View viewAddCameraGuideNext;

	private View viewChkScannextAgree;

	private View viewNavigateLeft;

	private View viewNoVoicePromptWasHeard;

	@UiThread
	public AddRingBellStep1Activity_ViewBinding(final AddRingBellStep1Activity target, View source) {
		this.target = target;

		View view;
		target.navigate_title = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
		target.iv_add_guide_anim = Utils.findRequiredViewAsType(source, R.id.iv_add_guide_anim, "field 'iv_add_guide_anim'", ImageView.class);
		// Next and the checkbox are both fields and click sources, so each is found once as a
		// View, cast for the field, and then given the listener.
		view = Utils.findRequiredView(source, R.id.btn_add_camera_guide_next, "field 'btnAddCameraGuideNext' and method 'onViewClicked'");
		target.btnAddCameraGuideNext = Utils.castView(view, R.id.btn_add_camera_guide_next, "field 'btnAddCameraGuideNext'", Button.class);
		viewAddCameraGuideNext = view;
		// The debounced listener drops clicks that arrive before the previous one is dispatched,
		// which helps keep a quick double tap on Next from starting step 2 twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.chk_scannext_agree, "field 'chk_scannext_agree' and method 'onViewClicked'");
		target.chk_scannext_agree = Utils.castView(view, R.id.chk_scannext_agree, "field 'chk_scannext_agree'", CheckedTextView.class);
		viewChkScannextAgree = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		// The back button and the no-voice-prompt link get listeners only; the activity holds no
		// fields for them.
		view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onViewClicked'");
		viewNavigateLeft = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.no_voice_prompt_was_heard, "method 'onViewClicked'");
		viewNoVoicePromptWasHeard = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
	}

	@Override
	public void unbind() {
		AddRingBellStep1Activity target = this.target;
		// Nulling target first means a second unbind throws instead of touching released views.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.navigate_title = null;
		target.iv_add_guide_anim = null;
		target.btnAddCameraGuideNext = null;
		target.chk_scannext_agree = null;

		viewAddCameraGuideNext.setOnClickListener(null);
		viewAddCameraGuideNext = null;
		viewChkScannextAgree.setOnClickListener(null);
		viewChkScannextAgree = null;
		viewNavigateLeft.setOnClickListener(null);
		viewNavigateLeft = null;
		viewNoVoicePromptWasHeard.setOnClickListener(null);
		viewNoVoicePromptWasHeard = null;
	}
}
