package net;

import com.zendevo.zendevo.entity.nvr.NVR;

/**
 * Activates the grants of a camera on an NVR channel (see {@link CameraActivator}).
 */
public class CloudActivationHelper {

    private final CameraActivator activator = new CameraActivator();

    /** The free service (rich media grants) of the channel's camera. */
    public void activateFreeCloud(NVR nvr, int channel, ActivateResultCallback callback) {
        activator.activateRichMedia(nvr == null ? null : nvr.getNVRIPCInfo(channel), callback);
    }

    /** The cloud record grants of the channel's camera. */
    public void activateCloudGrant(NVR nvr, int channel, ActivateResultCallback callback) {
        activator.activateCloudRecord(nvr == null ? null : nvr.getNVRIPCInfo(channel), callback);
    }
}
