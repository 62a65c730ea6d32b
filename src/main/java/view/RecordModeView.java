package view;

import com.zendevo.zendevo.entity.basestation.RecordMode;

/**
 * The record mode screens as RecordModePresenter reports the device's mode and the result of setting it.
 */
public interface RecordModeView {
    void onGetModeFail();

    void onGetModeSucc(RecordMode data);

    void onSetModeFail();

    void onSetModeSucc(RecordMode data);
}
