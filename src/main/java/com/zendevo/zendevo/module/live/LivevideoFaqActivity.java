/*
 * Shows a fixed help screen whose title is set from a string resource once the layout is bound,
 * and closes itself when the back button is tapped.
 */
package com.zendevo.zendevo.module.live;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.base.BaseActivity;
import com.ivyiot.IvySmart.R;

/**
 * 
 * @Description:直播视频播放异常提示界面
 */
public class LivevideoFaqActivity extends BaseActivity implements View.OnClickListener {
	@BindView(R.id.navigate_title)
	TextView navigate_title;

	private void initControl() {
		navigate_title.setText(getResources().getString(R.string.connection_wizard_title));
	}

	@Override
	public void create() {
		this.setContentView(R.layout.livevideo_faq);
		ButterKnife.bind(this);
		initControl();
	}

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
	}

	@Override
	public void destroy() {
	}

	@Override
	@OnClick
	public void onClick(View view) {
		// Only the back button id is acted on; a click on any other view is ignored.
		int id = view.getId();
		if (id == R.id.btn_navigate_left) {
			finish();
		}

	}

}
