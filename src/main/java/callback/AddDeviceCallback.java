package callback;

import com.zendevo.zendevo.entity.Camera;

/** What an add-device screen shows as the device is found, logged in, named and bound. */
public interface AddDeviceCallback {

    void loginIPCSucc(Camera ipcCamera, int status);

    void onLoginUsernamePasswordErr(Camera ipcam);

    void onUpdateNameSuccess();

    void onUpdateNameFail(int errorCode);

    void addCameraToServerSucc(Camera ipcCamera);

    void authAccesstokenExpried();

    void setAddingUI(int progress, int messageId);

    void setAddFaildUI(int strId);

    void setAddFaildUI(boolean isNoDevFound);

    void setAddSuccUI(int progress);
}
