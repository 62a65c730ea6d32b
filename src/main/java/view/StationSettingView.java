package view;

/**
 * The base station settings screen as StationSettingPresenter reports time, reboot, deletion and upgrade state.
 */
public interface StationSettingView {
    void onDeleteCameraSucc();

    void errorTip(int errorCode);

    void showSysTime(String sysTime);

    void showUpgradeDot();

    void deleteDevice();

    void deleteTipCloud();

    void getStationParams();

    void forwardConfirmUserOrPassword(String did);

    void rebootSystemSucc();

    void rebootSystemFail();

    void syncTimeSucc(String sysTime);

    void syncTimeFail();
}
