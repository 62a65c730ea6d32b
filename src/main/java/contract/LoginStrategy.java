package contract;

import com.zendevo.zendevo.common.sdk.CameraCallback;
import com.zendevo.zendevo.entity.Camera;

/**
 * A way to log in to a camera while adding it (in the LAN or through the cloud).
 */
public interface LoginStrategy {
    int getType();

    void login(Camera camera, CameraCallback cameraCallback);
}
