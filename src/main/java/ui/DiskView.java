package ui;

import model.DiskConfigModel;
import model.StorageConfigModel;

/**
 * The NVR disk screen as NvrDiskPresenter reports disk state and formatting to it.
 */
public interface DiskView {
    void onFormatDiskSucc();

    void onFormatDiskFail(int errorCode);

    void onGetDiskInfoSucc(DiskConfigModel diskConfigModel);

    void onGetIntellInfoSucc(StorageConfigModel strorageConfigModel);

    void onGetDiskInfoFail();

    void onGetIntellInfoFail();

    void onSetIntellInfoSucc();

    void onSetIntellInfoFail();

    void onSetOverwriteInfoSucc();

    void onSetOverwriteInfoFail();
}
