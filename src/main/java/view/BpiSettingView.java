package view;

/**
 * The battery camera (BPI) settings screen as BpiSettingPresenter reports to it.
 */
public interface BpiSettingView {
    void setPromptVoiceEnable(boolean enable);

    void setLedEnable(boolean enable);

    void setVolume(int volume);

    void setFailUI();

    void onGetStreamType();

    void onGetMotionConfigSucc();

    void setDeleteBpiFail();

    void setDeleteBpiSuccess();

    void showUpgradeDot();
}
