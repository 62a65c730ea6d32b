/*
 * Queries RF sensors on a camera through CGI commands and hands the parsed device list to
 * SensorsView. checkRfSensorList runs a command given by the caller. Only when its parsed result
 * is "0" does it follow up with requestSensorDevList, using the fixed getRfSensorDevList command.
 * SDK errors and failures in both steps have empty handlers, so the view hears nothing in those
 * cases.
 */
package presenter2;

import com.zendevo.zendevo.common.sdk.CameraCallback;
import com.zendevo.zendevo.common.sdk.CameraSdkApi2;
import com.zendevo.zendevo.common.sdk.FosSDKMethodImpl;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.SensorsModel;

import app.util.SensorParser;
import views.SensorsView;

public class RfSensorPresenter {

    private SensorsView view;
    private CameraSdkApi2 sdk = new FosSDKMethodImpl();

    public void checkRfSensorList(final Camera camera, final String cmd) {
        sdk.doCgi(camera, cmd, new CameraCallback() {
            @Override
            public void onSuccess(Object result) {
                SensorsModel sensorsModel = SensorParser.parseSensors(result.toString());
                // A null parse or any result other than "0" ends the chain here, with no view
                // callback.
                if (sensorsModel != null && "0".equals(sensorsModel.result)) {
                    requestSensorDevList(camera, "cmd=getRfSensorDevList");
                }
            }

            @Override
            public void onError(Object result, int errorCode) {

            }

            @Override
            public void onFailure() {

            }
        });
    }

    public void setView(SensorsView view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }

    /**
     * Can also be called directly; the view is told only when the reply parses to a non-null
     * model.
     */
    public void requestSensorDevList(Camera camera, String cmd) {
        sdk.doCgi(camera, cmd, new CameraCallback() {
            @Override
            public void onSuccess(Object result) {
                SensorsModel sensorsModel = SensorParser.parseSensors(result.toString());
                if (sensorsModel != null && view != null) {
                    // The reply is dropped if the view was detached before it arrived.
                    view.getSensorDevList(sensorsModel);
                }
            }

            @Override
            public void onError(Object result, int errorCode) {

            }

            @Override
            public void onFailure() {

            }
        });
    }
}
