package callback;

/**
 * The outcome of loading a device's status or picture: the result, the end of the load (after a
 * result or when none came), or its cancellation.
 */
public interface DeviceStatusCallback {

    void onResult(Object result);

    void onFinish();

    void onCancelled();
}
