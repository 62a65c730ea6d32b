/*
 * Callbacks a presenter makes on the add-camera screen as adding goes on, from login and network
 * setup to the server result and renaming.
 */
package contract;

import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.CurrentCloudServcer;

/**
 * The add-camera screen as AddCameraPresenter and AddCameraPresenter2 drive it: progress, login and network results, naming.
 */
public interface AddCameraView {
    void addCameraToServerSucc(Camera camera);

    /**
     * Three overloads report failure by one type, by a pair of error codes, or by whether scanning
     * failed.
     */
    void setAddFaildUI(int faildType);

    void setAddFaildUI(int myErr, int cameraErr);

    void setAddFaildUI(boolean isScanFail);

    void setAddingUI(int progress, int describeId);

    void setAddSuccUI(int progress);

    void loginIPCSucc(Camera currentAddDeviceCamera, int deviceSource);

    void onLoginUsernamePasswordErr(Camera camera);

    void reConnectionIPC(Camera camera);

    void onUpdateNameSuccess(String name);

    void onUpdateNameFail(int code);

    void authAccesstokenExpried();

    void showActiveFreeCloudService(CurrentCloudServcer servcer);

    void gotoNetwork(Camera camera);

    void onGetWifiConfigSucc(boolean flag, String wifiSSID);

    void startEzlinkConn(Camera camera);
}
