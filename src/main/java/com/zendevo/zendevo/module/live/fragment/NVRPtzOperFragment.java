/*
 * Drives pan/tilt, zoom and focus for one channel of an NVR: a direction pad view plus four
 * press-and-hold buttons. The caller supplies the device and channel through setFragmentData.
 * onCreateView binds the views, onActivityCreated creates the SDK helper and gives the device to
 * the pad, and onResume enables or hides the zoom and focus controls according to the channel's
 * capabilities. Pressing a button sends a start command and releasing it sends a stop command.
 * Both pass a capability check first, and the SDK callbacks ignore every outcome.
 */
package com.zendevo.zendevo.module.live.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnTouch;
import butterknife.Unbinder;

import com.zendevo.zendevo.base.BaseFragment;
import com.zendevo.zendevo.common.sdk.FosNVRMethodImplToNVR;
import com.zendevo.zendevo.common.sdk.SdkCallback;
import com.zendevo.zendevo.common.userwidget.ToastUtil;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.zendevo.zendevo.module.live.userwidget.NVRLiveVideoPtzOperView;
import com.ivyiot.IvySmart.R;

import app.util.CommonUtils;

import java.util.HashMap;

/**
 * NVR ptz 控制
 *
 */
public class NVRPtzOperFragment extends BaseFragment implements View.OnClickListener {
	private final static String TAG = "NVRPtzOperFragment";
	@BindView(R.id.live_video_ptz_view)
	NVRLiveVideoPtzOperView live_video_ptz_view;
	@BindView(R.id.imgbtn_ptz_zoomadd)
	ImageButton imgbtn_ptz_zoomadd;
	@BindView(R.id.imgbtn_ptz_zoomreduce)
	ImageButton imgbtn_ptz_zoomreduce;
	@BindView(R.id.imgbtn_ptz_focusadd)
	ImageButton imgbtn_ptz_focusadd;
	@BindView(R.id.imgbtn_ptz_focusreduce)
	ImageButton imgbtn_ptz_focusreduce;
	@BindView(R.id.fl_ptz_focus)
	FrameLayout fl_ptz_focus;
	@BindView(R.id.fl_ptz_zoom)
	FrameLayout fl_ptz_zoom;
	@BindView(R.id.tv_ptz_focus)
	TextView tv_ptz_focus;
	@BindView(R.id.tv_ptz_zoom)
	TextView tv_ptz_zoom;
	/**
	 * Returned by ButterKnife.bind and released in onDestroy.
	 */
	private Unbinder unbinder;

	/**
	 * Created in initControl. The touch handlers dereference it, so it must exist before the first
	 * touch arrives.
	 */
	FosNVRMethodImplToNVR fosSDKMethod;

	private NVR mNvr;
	/**
	 * Stays 0 until setFragmentData supplies a channel.
	 */
	private int mChannel;
	private final static int SUPPORT_VALUE = 1;

	/**
	 * Runs from onActivityCreated, after onCreateView, so the bound pad view already exists.
	 */
	private void initControl() {
		fosSDKMethod = new FosNVRMethodImplToNVR();
		live_video_ptz_view.setDevice(mNvr, mChannel);
	}

	/**
	 * 调节焦距
	 *
	 */
	private void setPTZFocusOperation(int operation, boolean blnNeedStop) {
		// Without a device the press is ignored silently.
		if (mNvr == null) {
			return;
		}
		boolean isSupportFocus = CommonUtils.isFocusSupported(mNvr, mChannel);
		if (!isSupportFocus) {
			// The release call passes true, so an unsupported channel shows the toast once on
			// press and not again on release.
			if (!blnNeedStop) {
				ToastUtil.showCenterToast(R.string.live_video_no_support);
			}
			return;
		}
		// The operation travels under the key "cmd". The callbacks are empty, so a failed command
		// produces no feedback.
		HashMap<String, Integer> dataMap = new HashMap<String, Integer>();
		dataMap.put("cmd", operation);
		
		fosSDKMethod.sendNvrCgi(mNvr.getSDKHandler(), 5, mChannel,
				dataMap, new SdkCallback() {

					@Override
					public void onResult(Object o) {

					}

					@Override
					public void onError(Object o, int code) {

					}

					@Override
					public void onLoginError(Object o, int errorCode) {

					}
				});
	}

	/**
	 * 变焦
	 *
	 */
	private void setPTZZoomOperation(int operation, boolean blnNeedStop) {
		if (mNvr == null) {
			return;
		}
		// Zoom counts as available when either optical or digital zoom is supported.
		if (!CommonUtils.isZoomSupported(mNvr, mChannel) && !CommonUtils.isDigitalZoomSupported(mNvr, mChannel)) {
			if (!blnNeedStop) {
				ToastUtil.showCenterToast(R.string.live_video_not_support_zoom);
			}
			return;
		}
		// When the device UID passes isUidSupported, it gets the dedicated zoom call. Other
		// devices use the same CGI path as focus, with the operation carried in the map.
		if (CommonUtils.isUidSupported(mNvr.getUid())) {
			fosSDKMethod.setPtzZoom(mNvr.getSDKHandler(), operation);
		} else {
			HashMap<String, Integer> dataMap = new HashMap<String, Integer>();
			dataMap.put("cmd", operation);
			fosSDKMethod.sendNvrCgi(mNvr.getSDKHandler(), 5,
					mChannel, dataMap, new SdkCallback() {

						@Override
						public void onResult(Object o) {

						}

						@Override
						public void onError(Object o, int code) {

						}

						@Override
						public void onLoginError(Object o, int errorCode) {

						}
					});
		}
	}

	private void setPtzEnable(boolean isEnabled) {
		if (this.live_video_ptz_view != null) {
			live_video_ptz_view.setEnabled(isEnabled);
		}
	}

	/**
	 * Enables or disables both focus buttons and shows or hides the frame that holds them.
	 */
	private void setPtzFocusEnable(boolean isEnabled) {
		if (imgbtn_ptz_focusadd != null) {
			imgbtn_ptz_focusadd.setEnabled(isEnabled);
		}
		if (imgbtn_ptz_focusreduce != null) {
			imgbtn_ptz_focusreduce.setEnabled(isEnabled);
		}
		if (fl_ptz_zoom != null) {
			fl_ptz_focus.setVisibility(isEnabled ? View.VISIBLE : View.GONE);
		}
	}

	private void setPtzZoomEnable(boolean isEnabled) {
		if (imgbtn_ptz_zoomadd != null) {
			imgbtn_ptz_zoomadd.setEnabled(isEnabled);
		}
		if (imgbtn_ptz_zoomreduce != null) {
			imgbtn_ptz_zoomreduce.setEnabled(isEnabled);
		}
		if (fl_ptz_zoom != null) {
			fl_ptz_zoom.setVisibility(isEnabled ? View.VISIBLE : View.GONE);
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initControl();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.nvr_live_video_menu_ptz, container,
				false);

		// Fills every @BindView field from the inflated layout.
		unbinder = ButterKnife.bind(this, v);

		return v;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The check skips unbinding when the view was never created.
		if (unbinder != null) {
			unbinder.unbind();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Capability-based enabling is reapplied every time the fragment resumes.
		refreshAllPtzButtonEnable();
	}

	@OnTouch({R.id.imgbtn_ptz_zoomadd, R.id.imgbtn_ptz_zoomreduce, R.id.imgbtn_ptz_focusadd,
			R.id.imgbtn_ptz_focusreduce})
	public boolean onTouch(View v, MotionEvent event) {
		try {
			// Example: holding zoom-add sends 11 on press and 13 on release. Holding focus-add
			// sends 17, then 18.
			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN: {
					switch (v.getId()) {
						case R.id.imgbtn_ptz_zoomadd:
							setPTZZoomOperation(11, false);
							break;
						case R.id.imgbtn_ptz_zoomreduce:
							setPTZZoomOperation(12, false);
							break;
						case R.id.imgbtn_ptz_focusadd:
							setPTZFocusOperation(17, false);
							break;
						case R.id.imgbtn_ptz_focusreduce:
							setPTZFocusOperation(16, false);
							break;
					}
				}
				break;
				case MotionEvent.ACTION_UP:
				// CANCEL is treated like UP, so a stop command is still sent when the gesture is
				// taken away from the button.
				case MotionEvent.ACTION_CANCEL: {
					// release stops the running zoom / focus operation
					switch (v.getId()) {
						case R.id.imgbtn_ptz_zoomadd:
						case R.id.imgbtn_ptz_zoomreduce:
							setPTZZoomOperation(13, true);
							break;
						case R.id.imgbtn_ptz_focusadd:
						case R.id.imgbtn_ptz_focusreduce:
							setPTZFocusOperation(18, true);
							break;
					}
				}
				break;
				default:
					break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Returning false leaves the event unconsumed, so the button keeps its own pressed-state
		// handling.
		return false;
	}

	/**
	 * 刷新ptz状态
	 *
	 */
	public void refreshAllPtzButtonEnable() {
		// Does nothing until setFragmentData has supplied a device.
		if (mNvr != null) {
			setPtzZoomEnable(CommonUtils.isZoomSupported(mNvr, mChannel) || CommonUtils.isDigitalZoomSupported(mNvr, mChannel));

			setPtzFocusEnable(CommonUtils.isFocusSupported(mNvr, mChannel));

			if (live_video_ptz_view != null) {
				live_video_ptz_view.setDevice(mNvr, mChannel);
			}
		}
	}

	/**
	 * Safe to call before the views exist. In that case initControl hands the device to the pad
	 * later. Button enabling waits for onResume or refreshAllPtzButtonEnable.
	 */
	public void setFragmentData(NVR nvr, int channel) {
		mNvr = nvr;
		mChannel = channel;

		if (live_video_ptz_view != null) {
			if (mNvr != null) {
				live_video_ptz_view.setDevice(mNvr, mChannel);
			}
		}
	}

	@Override
	public void onClick(View v) {

	}
}
