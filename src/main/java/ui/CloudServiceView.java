package ui;

import com.zendevo.zendevo.entity.basestation.CloudServiceInfo;

/**
 * The base station camera cloud service screen as its presenter reports to it.
 */
public interface CloudServiceView {

    void loadingUI();

    void loadFailUI();

    /** The station's plan covers no camera. */
    void haveNoCloudServiceUI();

    void refreshChannelBitsUI(CloudServiceInfo cloudServiceInfo);

    void modifyChnnelSvrEnableBitsSuccess(int channelSvrEnableBits);

    void modifyChnnelSvrEnableBitsFail();
}
