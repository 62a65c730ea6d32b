package net;

/**
 * Outcome of activating a device's grants (see {@link CameraActivator}); runs on the main thread.
 */
public interface ActivateResultCallback {

    void onSuccess();

    void onFailure();
}
