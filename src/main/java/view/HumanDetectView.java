package view;

import com.fossdk.sdk.ipc.HumanDetectConfig;

/**
 * The human detection screens as HumanDetectPresenter reports the detection config to them.
 */
public interface HumanDetectView {
    void onGetHumanConfigFail();

    void onGetHumanConfigSucc(HumanDetectConfig config);

    void onSetHumanConfigFail();

    void onSetHumanConfigSucc();
}
