/*
 * Callbacks the Dropbox setting screen gets, as fail and succ pairs for: reading the config (succ
 * carries it), writing it, setting the token quota server, and setting the SD card path (fail
 * carries a code).
 */
package view;

import com.zendevo.zendevo.module.setting.DropboxConfig;

/**
 * The Dropbox setting screen as DropboxPresenter reports to it.
 */
public interface DropboxView {
    void onGetDropboxConfigFail();

    void onGetDropboxConfigSucc(model.DropboxConfig config);

    void onSetDropboxConfigFail();

    void onSetDropboxConfigSucc();

    void onSetDropboxTokenQuatoServerFail();

    void onSetDropboxTokenQuatoServerSucc();

    void onSetSDCardSnapAndRecodePathFail(int errorCode);

    void onSetSDCardSnapAndRecodePathSucc();
}
