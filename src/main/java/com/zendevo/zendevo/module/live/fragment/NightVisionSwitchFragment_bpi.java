/*
 * Lets the user pick a night-vision mode (auto, off or on) for one camera channel of a base
 * station using three radio buttons. The caller sets the station and channel with setFragmentData.
 * onActivityCreated and notifyDatasetChange then read the current mode from the SDK and check the
 * matching button. A click checks its button at once and sends the new mode, and only failures are
 * reported through toasts. refreshUI reapplies theme colours and icons to the buttons.
 */
package com.zendevo.zendevo.module.live.fragment;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zendevo.zendevo.base.BaseFragment;
import com.zendevo.zendevo.common.sdk.BaseStationCallback;
import com.zendevo.zendevo.common.sdk.BaseStationSdkApi;
import com.zendevo.zendevo.common.sdk.FosNVRMethodImpl;
import com.zendevo.zendevo.common.userwidget.ToastUtil;
import com.zendevo.zendevo.entity.EInfraLedMode;
import com.zendevo.zendevo.entity.basestation.BaseStation;
import com.ivyiot.IvySmart.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 夜视模式
 */
public class NightVisionSwitchFragment_bpi extends BaseFragment {

	@BindView(R.id.rb_ir_auto_bpi)
	RadioButton rb_ir_auto;
	@BindView(R.id.rb_ir_off_bpi)
	RadioButton rb_ir_off;
	@BindView(R.id.rb_ir_on_bpi)
	RadioButton rb_ir_on;
	@BindView(R.id.rg_ir)
	RadioGroup rg_ir;
	private Unbinder unbinder;
	private BaseStation mBaseStation;
	/**
	 * A value of -1 means no channel has been chosen, and every read and write is skipped while it
	 * holds.
	 */
	private int mChannel = -1;
	/**
	 * Created with the fragment, so it is available before any view exists.
	 */
	BaseStationSdkApi mFosNVRMethod = new FosNVRMethodImpl();

	private void initControl() {
		refreshStatus();
	}


	private void refreshStatus() {
		// No request is made until both the station and the channel are set.
		if (mBaseStation != null && mChannel != -1) {
			mFosNVRMethod.getNightVisionMode(mBaseStation, mChannel, new BaseStationCallback() {
				@Override
				public void onSuccess(Object result) {
					if (result == null) {
						return;
					}
					// Missing fields stay 0, which the mapping below displays as auto.
					int mode = 0;
					int onoff = 0;
					try {
						JSONObject data = (JSONObject) result;
						if (!data.isNull("mode")) {
							mode = data.getInt("mode");
						}
						if (!data.isNull("onoff")) {
							onoff = data.getInt("onoff");
						}
						// The null check covers a reply that arrives after the views have been
						// unbound.
						if (rg_ir != null) {
							// Example: {"mode":1,"onoff":0} checks off and {"mode":1,"onoff":1}
							// checks on. Any other mode value, including 0, checks auto.
							if (mode == 1 && onoff == 1) {
								rg_ir.check(R.id.rb_ir_on_bpi);
							} else if (mode == 1 && onoff == 0) {
								rg_ir.check(R.id.rb_ir_off_bpi);
							} else {
								rg_ir.check(R.id.rb_ir_auto_bpi);
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

				@Override
				public void onFailure(Object result, int errorCode) {
					// A failed read falls back to showing auto.
					if (rg_ir != null) {
						rg_ir.check(R.id.rb_ir_auto_bpi);
					}
				}

				@Override
				public void onError(Object result, int errorCode) {

				}
			});
		}
	}

	/**
	 * 设置指定夜视模式
	 */
	private void setNightVision(EInfraLedMode mode, int onoff) {
		// Requires a station and a channel that is a valid index into getBpiInfos. The click
		// handler checks the station and the -1 case before calling. An unconnected channel gets a
		// toast and no request.
		if (!mBaseStation.getBpiInfos()[mChannel].getIsConnected()) {
			ToastUtil.showCenterToast(R.string.live_video_conn_device);
			return;
		}
		// The mode is sent as the enum ordinal, so the declaration order of EInfraLedMode decides
		// the value sent.
		mFosNVRMethod.setNightVisionMode(mBaseStation, mChannel, onoff, mode.ordinal(), new BaseStationCallback() {
			@Override
			public void onSuccess(Object result) {

			}

			@Override
			public void onFailure(Object result, int errorCode) {
				// The radio button was already checked before the request, so a failure is shown
				// only as this toast.
				ToastUtil.showCenterToast(R.string.set_fail);
			}

			@Override
			public void onError(Object result, int errorCode) {

			}
		});
	}

	public void notifyDatasetChange() {
		refreshStatus();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initControl();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.live_video_more_nightvision_switch_bpi, container,
				false);
		unbinder = ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		unbinder.unbind();
	}

	/**
	 * Each button sends the mode/onoff pair that refreshStatus decodes back to that same button:
	 * auto sends AUTO with 1, off sends MANUEL with 0, and on sends MANUEL with 1.
	 */
	@OnClick({R.id.rb_ir_auto_bpi, R.id.rb_ir_off_bpi, R.id.rb_ir_on_bpi})
	public void onclick(View view) {
		switch (view.getId()) {
			case R.id.rb_ir_auto_bpi:
				if (mBaseStation != null && mChannel != -1) {
					rg_ir.check(R.id.rb_ir_auto_bpi);
					setNightVision(EInfraLedMode.AUTO, 1);
				}
				break;
			case R.id.rb_ir_off_bpi:
				if (mBaseStation != null && mChannel != -1) {
					rg_ir.check(R.id.rb_ir_off_bpi);
					setNightVision(EInfraLedMode.MANUEL, 0);
				}
				break;
			case R.id.rb_ir_on_bpi:
				if (mBaseStation != null && mChannel != -1) {
					rg_ir.check(R.id.rb_ir_on_bpi);
					setNightVision(EInfraLedMode.MANUEL, 1);
				}
				break;
		}
	}

	public void refreshUI() {
		Context context = getContext();
		if (context == null) {
			return;
		}
		// The order of these attributes must match indices 0–3 read below.
		int[] attrs = new int[]{R.attr.text_style_4_text_color,
				R.attr.nightvision_off_bg, R.attr.nightvision_auto_bg, R.attr.nightvision_open_bg,
		};
		TypedArray ta = context.obtainStyledAttributes(attrs);
		int textColor = ta.getColor(0, 0);
		Drawable off_drawable = ta.getDrawable(1);
		Drawable auto_drawable = ta.getDrawable(2);
		Drawable open_drawable = ta.getDrawable(3);
		// The TypedArray is released once all four values have been read.
		ta.recycle();

		// Uses the bound buttons, so call this only while the view exists.
		rb_ir_auto.setTextColor(textColor);
		rb_ir_auto.setCompoundDrawablesWithIntrinsicBounds(null, auto_drawable, null, null);
		rb_ir_off.setTextColor(textColor);
		rb_ir_off.setCompoundDrawablesWithIntrinsicBounds(null, off_drawable, null, null);
		rb_ir_on.setTextColor(textColor);
		rb_ir_on.setCompoundDrawablesWithIntrinsicBounds(null, open_drawable, null, null);
	}

	/**
	 * Only stores the values. Call notifyDatasetChange afterwards to reload the displayed mode.
	 */
	public void setFragmentData(BaseStation baseStation, int channel) {
		mBaseStation = baseStation;
		mChannel = channel;
	}

}
