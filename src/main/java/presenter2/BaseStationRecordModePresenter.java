/*
 * Connects a record-mode view to the base-station SDK. getRecordMode reads the mode and duration
 * for one channel, and setRecordMode writes them. Both report back only through the view's
 * callbacks. The view is held through a WeakReference, so every callback first checks that the
 * reference was set and that its view still exists before calling it.
 */
package presenter2;

import com.zendevo.zendevo.common.sdk.BaseStationCallback;
import com.zendevo.zendevo.common.sdk.FosNVRMethodImpl;
import com.zendevo.zendevo.entity.basestation.BaseStation;
import com.zendevo.zendevo.entity.basestation.RecordMode;
import view.RecordModeView;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseStationRecordModePresenter {

	/**
	 * Stays null when the constructor gets a null view, which is why each callback tests viewRef
	 * itself as well as what it points to.
	 */
	private WeakReference<RecordModeView> viewRef;
	private final FosNVRMethodImpl sdk;

	public BaseStationRecordModePresenter(RecordModeView view) {
		if (view != null)
			viewRef = new WeakReference<RecordModeView>(view);

		sdk = new FosNVRMethodImpl();
	}

	public void getRecordMode(BaseStation baseStation, int channel) {
		sdk.getRecordMode(baseStation.getSDKHandler(), channel, new BaseStationCallback() {

			@Override
			public void onError(Object result, int errCode) {

			}

			@Override
			public void onFailure(Object result, int errCode) {
				if (viewRef == null || viewRef.get() == null)
					return;
				viewRef.get().onGetModeFail();

			}

			@Override
			public void onSuccess(Object result) {
				if (result != null) {
					RecordMode recordMode = new RecordMode();
					JSONObject object = (JSONObject) result;
					try {
						// Each key is read only when present and non-null, so a reply without
						// "duration" still gives a RecordMode with just the mode set. A
						// JSONException stops parsing, but the partly filled object is still sent
						// to the view.
						if (!object.isNull("duration")) {
							recordMode.setDuration(object.getInt("duration"));
						}
						if (!object.isNull("mode")) {
							recordMode.setMode(object.getInt("mode"));
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
					if (viewRef != null && viewRef.get() != null)
						viewRef.get().onGetModeSucc(recordMode);
				}
			}
		});
	}

	public void setRecordMode(int channel, final int schedule, final int duration, final int mode) {
		sdk.setRecordMode(channel, schedule, duration, mode, new BaseStationCallback() {
			
			@Override
			public void onError(Object result, int errCode) {
			}
			
			@Override
			public void onFailure(Object result, int errCode) {
				if (viewRef == null || viewRef.get() == null)return;
				viewRef.get().onSetModeFail();
			}
			
			@Override
			public void onSuccess(Object result) {
				if (viewRef == null || viewRef.get() == null)return;
				// The success reply is not parsed. The view gets a RecordMode built from the
				// requested mode and duration, and schedule is sent to the SDK but not passed
				// back.
				viewRef.get().onSetModeSucc(new RecordMode(mode, duration));
			}
		});
	}

}
