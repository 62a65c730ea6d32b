/*
 * Moves Dropbox backup settings, an access token and an SD-card save path between a camera and a
 * DropboxView through asynchronous SDK calls. Each callback maps to one success or failure method
 * on the view. The view is held strongly and called without null checks. Each public method
 * returns silently, with no callback, when camera is null.
 */
package presenter2;

import com.zendevo.zendevo.common.sdk.CameraCallback;
import com.zendevo.zendevo.common.sdk.CameraSdkApi2;
import com.zendevo.zendevo.common.sdk.FosSDKMethodImpl;
import com.zendevo.zendevo.entity.Camera;
import model.DropboxConfig;
import view.DropboxView;

public class DropboxPresenter {

    private DropboxView view;

    private CameraSdkApi2 sdk;

    public DropboxPresenter(DropboxView view) {
        this.view = view;
        sdk = new FosSDKMethodImpl();
    }

    /**
     * isChecked is forwarded to the SDK unchanged. A null config on success produces no view call
     * at all, so the view hears neither success nor failure.
     */
    public void getDropboxConfig(Camera camera, boolean isChecked) {
        if (camera == null)
            return;
        sdk.getDropboxSetting(camera, isChecked, new CameraCallback() {
            @Override
            public void onFailure() {
                view.onGetDropboxConfigFail();
            }

            @Override
            public void onSuccess(Object o) {
                DropboxConfig config = (DropboxConfig) o;
                if (config == null) {
                    return;
                }
                view.onGetDropboxConfigSucc(config);
            }

            @Override
            public void onError(Object error, int code) {
                view.onGetDropboxConfigFail();
            }
        });
    }

    public void setDropboxConfig(Camera camera,DropboxConfig config){
        if (camera == null)
            return;
        sdk.setDropboxSetting(camera, config, new CameraCallback() {
            @Override
            public void onFailure() {
                view.onSetDropboxConfigFail();
            }

            @Override
            public void onSuccess(Object o) {
                view.onSetDropboxConfigSucc();
            }

            @Override
            public void onError(Object error, int code) {
                view.onSetDropboxConfigFail();
            }
        });
    }

    /**
     * onFailure and onError both map to the same fail method, and the error code is dropped.
     */
    public void setDropboxToken(Camera camera,String token){
        if (camera == null)
            return;
        sdk.setDropboxToken(camera, token, new CameraCallback() {
            @Override
            public void onFailure() {
                view.onSetDropboxTokenQuatoServerFail();
            }

            @Override
            public void onSuccess(Object o) {
                view.onSetDropboxTokenQuatoServerSucc();
            }

            @Override
            public void onError(Object error, int code) {
                view.onSetDropboxTokenQuatoServerFail();
            }
        });
    }

    /**
     * Result codes from onSuccess: 0 is success, and -1, -3 and -5 are passed to the fail method
     * as they are. Any other integer is reported as 0, so -2 gives a fail value of 0. A
     * non-Integer result reaches no view method. onFailure reports 0, while onError passes on the
     * SDK's own code.
     */
    public void setSdCardPath(Camera camera){
        if (camera == null)
            return;
        sdk.setSdCardSnapAndRecordPath(camera, new CameraCallback() {
            @Override
            public void onFailure() {
                view.onSetSDCardSnapAndRecodePathFail(0);
            }

            @Override
            public void onSuccess(Object o) {
                if (o instanceof Integer){
                    int result = (int) o;
                    switch (result){
                        case 0:
                            view.onSetSDCardSnapAndRecodePathSucc();
                            break;
                        case -1:
                        case -3:
                        case -5:
                            view.onSetSDCardSnapAndRecodePathFail(result);
                            break;
                        default:
                            view.onSetSDCardSnapAndRecodePathFail(0);
                            break;
                    }
                }
            }

            @Override
            public void onError(Object error, int code) {
                view.onSetSDCardSnapAndRecodePathFail(code);
            }
        });
    }
}
