/*
 * Shows the first ring bell pairing step: an animated guide, an agreement checkbox that gates the
 * Next button, a back button, and a link for when no voice prompt was heard. Next forwards the
 * intent this screen was started with to AddRingBellStep2Activity, so its extras travel on to that
 * step.
 */
package com.zendevo.zendevo.module.iot.add;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.base.BaseActivity_Add;
import com.zendevo.zendevo.entity.EAddCameraType;
import com.zendevo.zendevo.module.add.AddDeviceReset;
import com.ivyiot.IvySmart.R;

import util.ActivityNavigator;

import java.util.HashMap;

public class AddRingBellStep1Activity extends BaseActivity_Add {

	@BindView(R.id.navigate_title)
	TextView navigate_title;
	@BindView(R.id.iv_add_guide_anim)
	ImageView iv_add_guide_anim;
	@BindView(R.id.btn_add_camera_guide_next)
	Button btnAddCameraGuideNext;
	@BindView(R.id.chk_scannext_agree)
	CheckedTextView chk_scannext_agree;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void create() {
		setContentView(R.layout.add_ring_bell_step1_view);
		initControl();
		// Registered in ActivityStack here and removed in destroy; the two must stay paired.
		ActivityStack.activities.add(this);
	}

	@Override
	public void destroy() {
		ActivityStack.activities.remove(this);
	}


	private void initControl() {
		ButterKnife.bind(this);
		navigate_title.setText(getString(R.string.add_device));
		// The cast on the next line only works if this resource is an animation drawable. It
		// relies on ButterKnife.bind having filled the fields just before.
		iv_add_guide_anim.setImageResource(R.drawable.add_ringbell_guide_tip1_anim);
		((AnimationDrawable)iv_add_guide_anim.getDrawable()).start();
	}

	@OnClick({R.id.btn_add_camera_guide_next, R.id.chk_scannext_agree, R.id.btn_navigate_left, R.id.no_voice_prompt_was_heard})
	public void onViewClicked(View view) {
		switch(view.getId()) {
		case R.id.btn_add_camera_guide_next:
			// Reusing getIntent instead of a new Intent keeps every extra this activity received,
			// so step 2 can read the same device details.
			Intent intent = getIntent();
			intent.setClass(this, AddRingBellStep2Activity.class);
			startActivity(intent);
			break;
		case R.id.chk_scannext_agree:
			// The checked text view does not toggle itself. This code flips it, then enables Next
			// exactly when the new state is checked; for example, unchecked becomes checked and
			// Next is enabled.
			chk_scannext_agree.setChecked(!chk_scannext_agree.isChecked());
			if(chk_scannext_agree.isChecked()) {
				btnAddCameraGuideNext.setEnabled(true);
			} else {
				btnAddCameraGuideNext.setEnabled(false);
			}
			break;
		case R.id.btn_navigate_left:
			finish();
			break;
		case R.id.no_voice_prompt_was_heard:
			HashMap<String,Object> data = new HashMap<>();
			// The reset screen receives the ring bell type as its enum ordinal under the key
			// add_camera_type.
			data.put("add_camera_type", EAddCameraType.TYPE_RINGBELL.ordinal());
			ActivityNavigator.startActivity(this, AddDeviceReset.class, false, data);
			break;
		default:
			break;
		}
	}
}
