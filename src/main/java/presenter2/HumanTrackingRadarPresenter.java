/*
 * Relays radar detection, the human-tracking-radar schedule and smart-tracking settings between a
 * camera and a HumanTrackingRadarView. Each public method returns at once for a null camera.
 * Otherwise it passes the camera's handler number to the SDK with an anonymous callback. The
 * callbacks cast the SDK result to the type the view expects and forward it; onFailure and onError
 * lead to the same failure method. The view is attached with setView and dropped with clearView,
 * and every callback checks it for null, so replies that arrive after clearView are ignored.
 */
package presenter2;

import com.zendevo.zendevo.common.sdk.CameraCallback;
import com.zendevo.zendevo.common.sdk.CameraSdkApi2;
import com.zendevo.zendevo.common.sdk.FosSDKMethodImpl;
import com.zendevo.zendevo.entity.Camera;
import view.HumanTrackingRadarView;

import org.json.JSONException;
import org.json.JSONObject;

public class HumanTrackingRadarPresenter {

	/**
	 * Each presenter owns its own SDK wrapper. Every call here identifies the camera by
	 * getHandlerNO rather than by the Camera object.
	 */
	private CameraSdkApi2 sdk = new FosSDKMethodImpl();
	/**
	 * Strong reference read by all pending callbacks when their replies arrive. Replies keep
	 * reaching the view until clearView is called.
	 */
	private HumanTrackingRadarView view;

	public void setView(HumanTrackingRadarView view) {
		this.view = view;
	}

	public void clearView() {
		view = null;
	}

	public void getHumanTrackingRadarSchedule(Camera camera) {
		if (camera == null) {
			return;
		}

		// Clears the camera's cached schedule before asking, so no old value remains if the
		// request fails. The new schedule is not stored back on the camera; it only goes to the
		// view as a long[].
		camera.setHumanTrackingRadarSchedule(null);

		sdk.getHumanTrackingRadarSchedule(camera.getHandlerNO(), new CameraCallback() {

			@Override
			public void onFailure() {
				if (view != null)
					view.getHumanTrackingRadarScheduleFaild();
			}

			@Override
			public void onSuccess(Object result) {
				// The result must be a long[]; any other type throws ClassCastException inside the
				// callback.
				if (view != null)
					view.getHumanTrackingRadarScheduleSucc((long[]) result);
			}

			@Override
			public void onError(Object result, int errCode) {
				if (view != null)
					view.getHumanTrackingRadarScheduleFaild();
			}
		});
	}

	public void getRadarDetection(Camera camera) {
		if (camera == null)return;
		
		sdk.getRadarDetection(camera.getHandlerNO(), new CameraCallback() {
			
			@Override
			public void onFailure() {
				if (view != null) 
					view.getRadarDetectionFaild();
			}
			
			@Override
			public void onSuccess(Object result) {
				if (view != null) 
					view.getRadarDetectionSucc((JSONObject) result);
			}
			
			@Override
			public void onError(Object result, int errCode) {
				if (view != null) 
					view.getRadarDetectionFaild();
			}
		});
	}
	
	public void getRadarDetectionSensitivity(Camera camera) {
		if (camera == null)return;
		
		sdk.getRadarDetectionSensitive(camera.getHandlerNO(), new CameraCallback() {
			
			@Override
			public void onFailure() {
				if (view != null) 
					view.getRadarDetectionSensitiveFaild();
			}
			
			@Override
			public void onSuccess(Object result) {
				// The sensitivity is unboxed from the result as an Integer and passed on
				// unchanged.
				if (view != null) 
					view.getRadarDetectionSensitiveSucc((Integer) result);
			}
			
			@Override
			public void onError(Object result, int errCode) {
				if (view != null) 
					view.getRadarDetectionSensitiveFaild();
			}
		});
	}
	
	public void setRadarDetection(Camera camera, int alarm, int range, int flag) {
		if (camera == null)return;
		
		// alarm, range and flag are forwarded unchanged. On success the view is only told the
		// write worked, so it must keep its own copy of the values.
		sdk.setRadarDetection(camera.getHandlerNO(), alarm, range, flag,  new CameraCallback() {
			
			@Override
			public void onFailure() {
				if (view != null) 
					view.setRadarDetectionFaild();
			}
			
			@Override
			public void onSuccess(Object result) {
				if (view != null) 
					view.setRadarDetectionSucc();
			}
			
			@Override
			public void onError(Object result, int errCode) {
				if (view != null) 
					view.setRadarDetectionFaild();
			}
		});
	}
	
	public void setRadarDetectionSensitivity(Camera camera, int sensivity) {
		if (camera == null)return;
		
		sdk.setRadarDetectionSensitive(camera.getHandlerNO(), sensivity, new CameraCallback() {
			
			@Override
			public void onFailure() {
				if (view != null) 
					view.setRadarDetectionSensitiveFaild();
			}
			
			@Override
			public void onSuccess(Object result) {
				if (view != null) 
					view.setRadarDetectionSensitiveSucc();
			}
			
			@Override
			public void onError(Object result, int errCode) {
				if (view != null) 
					view.setRadarDetectionSensitiveFaild();
			}
		});
	}
	
	public void getSmartTrackingConfig(Camera camera) {
		if (camera == null)return;
		
		sdk.getSmartTrackingConfig(camera.getHandlerNO(), new CameraCallback() {
			
			@Override
			public void onFailure() {
				if (view != null) 
					view.onGetSmartTrackingConfigFail();	
			}
			
			@Override
			public void onSuccess(Object result) {
				if (view != null) {
					JSONObject json = (JSONObject) result;
					// Only the "enable" field is used. When it is absent or null, no view method
					// is called at all, neither success nor failure.
					if (!json.isNull("enable")) {
						try {
							int smartTracking = json.getInt("enable");
							view.onGetSmartTrackingConfigSucc(smartTracking);
						} catch (JSONException e) {
							// A malformed "enable" value is only logged, so the view again gets no
							// callback.
							e.printStackTrace();
						}
					}
				}
			}
			
			@Override
			public void onError(Object result, int errCode) {
				if (view != null) 
					view.onGetSmartTrackingConfigFail();
			}
		});
		
	}
	
	public void setSmartTrackingConfig(Camera camera, int smartTracking) {
		if (camera == null)return;
		
		// smartTracking is sent as given, the same int that getSmartTrackingConfig reads back from
		// "enable".
		sdk.setSmartTrackingConfig(camera.getHandlerNO(), smartTracking, new CameraCallback() {
			
			@Override
			public void onFailure() {
				if (view != null) 
					view.onSetSmartTrackingConfigFail();
			}
			
			@Override
			public void onSuccess(Object result) {
				if (view != null) 
					view.onSetSmartTrackingConfigSucc();
			}
			
			@Override
			public void onError(Object result, int errCode) {
				if (view != null) 
					view.onSetSmartTrackingConfigFail();
			}
		});
	}
}
