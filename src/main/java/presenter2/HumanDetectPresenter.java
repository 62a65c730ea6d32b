/*
 * Reads and writes a camera's human detection config through asynchronous SDK calls, turning each
 * callback into one success or failure method on a HumanDetectView held strongly. Both methods do
 * nothing when camera is null.
 */
package presenter2;

import com.zendevo.zendevo.common.sdk.CameraCallback;
import com.zendevo.zendevo.common.sdk.CameraSdkApi2;
import com.zendevo.zendevo.common.sdk.FosSDKMethodImpl;
import com.zendevo.zendevo.entity.Camera;
import com.fossdk.sdk.ipc.HumanDetectConfig;
import view.HumanDetectView;

public class HumanDetectPresenter {

    private HumanDetectView view;

    private CameraSdkApi2 sdk;

    public HumanDetectPresenter(HumanDetectView view) {
        this.view = view;
        sdk = new FosSDKMethodImpl();
    }

    public void getHumanConfig(Camera camera) {
        if (camera == null)
            return;
        // Reads through getHumanDetectConfig2 but writes through setHumanDetectConfig. A null
        // config on success is dropped without any view call, while failure and error both go to
        // onGetHumanConfigFail.
        sdk.getHumanDetectConfig2(camera, new CameraCallback() {
            @Override
            public void onFailure() {
                view.onGetHumanConfigFail();
            }

            @Override
            public void onSuccess(Object o) {
                HumanDetectConfig config = (HumanDetectConfig) o;
                if (config == null) {
                    return;
                }
                view.onGetHumanConfigSucc(config);
            }

            @Override
            public void onError(Object error, int code) {
                view.onGetHumanConfigFail();
            }
        });
    }

    public void setHumanConfig(Camera camera,HumanDetectConfig config){
        if (camera == null)
            return;
        sdk.setHumanDetectConfig(camera, config, new CameraCallback() {
            @Override
            public void onFailure() {
                view.onSetHumanConfigFail();
            }

            @Override
            public void onSuccess(Object o) {
                view.onSetHumanConfigSucc();
            }

            @Override
            public void onError(Object error, int code) {
                view.onSetHumanConfigFail();
            }
        });
    }
}
