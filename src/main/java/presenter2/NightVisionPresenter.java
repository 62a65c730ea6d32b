/*
 * Reads and writes a camera's night-vision settings for a NightVisionView. getNightVisionStatus
 * fetches the schedule config and hands it to the view. setNightVisionSwitch changes the LED mode
 * with an on/off flag, and setNightVisionStatus writes a whole schedule config. The view is
 * attached with setView and detached with clearView, and each callback checks it for null first.
 */
package presenter2;

import com.zendevo.zendevo.common.sdk.CameraCallback;
import com.zendevo.zendevo.common.sdk.CameraSdkApi2;
import com.zendevo.zendevo.common.sdk.FosSDKMethodImpl;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.EInfraLedMode;
import com.fossdk.sdk.ipc.ScheduleInfraledConfig;
import com.google.gson.Gson;
import log.Logger2;
import view.NightVisionView;

public class NightVisionPresenter {

	private NightVisionView view;
	private CameraSdkApi2 sdk = new FosSDKMethodImpl();

	public void setView(NightVisionView view) {
		this.view = view;
	}

	public void clearView() {
		view = null;
	}

	public void getNightVisionStatus(final Camera camera) {
		if (camera ==null){
			return;
		}
		sdk.getInfraLedScheduleConfig(camera, new CameraCallback() {

			@Override
			public void onFailure() {
				if (view != null)
					view.onGetNightVisionStatusFail();
			}

			@Override
			public void onSuccess(Object result) {
				ScheduleInfraledConfig schedule = (ScheduleInfraledConfig) result;
				// The config is turned into JSON by Gson for the debug log before the null check.
				// A null result is only logged, and the view gets no callback.
				Logger2.debug("NightVisionPresenser","ScheduleInfraledConfig:"+new Gson().toJson(schedule));
				if (null == schedule) {
					return;
				}

				if (view != null)
					view.onGetNightVisionStatusSucc(schedule);
			}

			@Override
			public void onError(Object result, int errCode) {
				if (view != null)
					view.onGetNightVisionStatusFail();
			}
		});
	}

	public void setNightVisionSwitch(Camera camera, final EInfraLedMode openeLedMode, final boolean isOpen) {
		if (camera == null) return;
		// OPEN and CLOSE are both sent as MANUEL, with isOpen carrying the on/off choice; other
		// modes pass through unchanged. Example: OPEN with isOpen true goes out as MANUEL and 1.
		final EInfraLedMode ledMode = (EInfraLedMode.OPEN == openeLedMode || EInfraLedMode.CLOSE == openeLedMode) ?
                                EInfraLedMode.MANUEL : openeLedMode;
		
		sdk.setNightVision(camera.getHandlerNO(), ledMode, isOpen ? 1 : 0, new CameraCallback() {
			@Override
			public void onFailure() {
				if (view == null) return;
				view.onSetNightVisionSwitchFail();
			}

			@Override
			public void onSuccess(Object result) {
				if (view == null) return;
				// Reports the mode the caller asked for, not the mapped one, so the view still
				// sees OPEN or CLOSE.
				view.onSetNightVisionSwitchSuccess(openeLedMode);
			}

			@Override
			public void onError(Object result, int errCode) {
				if (view == null) return;
				view.onSetNightVisionSwitchFail();
			}
		});
	}


	public void setNightVisionStatus(Camera camera, ScheduleInfraledConfig config) {

		if (camera == null)return;

		// config is sent as given, and the view learns only success or failure.
		sdk.setScheduleInfraLed(camera, config, new CameraCallback() {

			@Override
			public void onFailure() {
				if (view != null)
					view.onSetNightVisionStatusFail();
			}

			@Override
			public void onSuccess(Object result) {
				if (view != null)
					view.onSetNightVisionStatusSucc();
			}

			@Override
			public void onError(Object result, int errCode) {
				if (view != null)
					view.onSetNightVisionStatusFail();

			}
		});
	}
}
