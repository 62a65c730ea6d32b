package app.camera.list;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.fossdk.sdk.ipc.FosSdkJNI;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.FaceDetectMessage;
import com.zendevo.zendevo.entity.basestation.BaseStation;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.zendevo.zendevo.entity.nvr.NVRIPCInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import app.db.CameraPersistence;
import cache.BitmapCache;
import callback.DeviceStatusCallback;

/**
 * Fills the device list's rows off the main thread: a device's last frame and last face from the
 * picture cache, and whether a camera, NVR or base station is online. Each answer is posted back to
 * the main thread; cancelLoading drops the pending loads, stopTasks also ends the worker.
 */
public class DeviceFrameLoader {
    /** A camera handle in this state is connected. */
    private static final int HANDLE_CONNECTED = 2;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Future<?>> pending = new ArrayList<>();
    private ExecutorService executor;

    private synchronized void submit(Runnable task) {
        if (executor == null || executor.isShutdown()) {
            executor = Executors.newFixedThreadPool(2);
        }
        pending.add(executor.submit(task));
        if (pending.size() > 64) {
            pending.removeIf(Future::isDone);
        }
    }

    /** Shows the cached frame for key in view; the view keeps its picture when there is none. */
    public void loadFrame(final String key, final ImageView view) {
        if (view == null || key == null || key.isEmpty()) {
            return;
        }
        view.setTag(view.getId(), key);
        submit(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = BitmapCache.getInstance().get(key);
                if (bitmap == null) {
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The row may have been reused for another device meanwhile.
                        if (key.equals(view.getTag(view.getId()))) {
                            view.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });
    }

    /** The camera's last face (avatar) and, when it saw more than one face, the multi-face mark. */
    public void loadCameraImages(Camera camera, ImageView avatar, ImageView multiFace) {
        if (camera != null) {
            loadFaces(camera.getMacAddr(), avatar, multiFace);
        }
    }

    /** The same for one channel of an NVR. */
    public void loadFacePreview(NVR nvr, int channel, ImageView face, ImageView multiFace) {
        NVRIPCInfo info = nvr == null ? null : nvr.getNVRIPCInfo(channel);
        if (info != null) {
            loadFaces(info.getMacAddr(), face, multiFace);
        }
    }

    private void loadFaces(final String mac, final ImageView face, final ImageView multiFace) {
        if (mac == null || mac.isEmpty()) {
            return;
        }
        final String tag = mac + "_face";
        if (face != null) {
            face.setTag(face.getId(), tag);
        }
        if (multiFace != null) {
            multiFace.setTag(multiFace.getId(), tag);
        }
        submit(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = BitmapCache.getInstance().get(mac + "_face");
                List<FaceDetectMessage> faces = CameraPersistence.queryFaceDetectMessages(mac, null, null);
                final boolean several = faces.size() > 1;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The row may have been reused for another device meanwhile.
                        if (face != null && tag.equals(face.getTag(face.getId()))) {
                            face.setVisibility(bitmap != null ? View.VISIBLE : View.GONE);
                            if (bitmap != null) {
                                face.setImageBitmap(bitmap);
                            }
                        }
                        if (multiFace != null && tag.equals(multiFace.getTag(multiFace.getId()))) {
                            multiFace.setVisibility(bitmap != null && several ? View.VISIBLE : View.GONE);
                        }
                    }
                });
            }
        });
    }

    /** Whether the camera is online: its connection is up, or it was last seen online. */
    public void loadCameraStatus(final Camera camera, final DeviceStatusCallback callback) {
        if (camera == null) {
            return;
        }
        submit(new Runnable() {
            @Override
            public void run() {
                boolean online = FosSdkJNI.CheckHandle(camera.getHandlerNO()) == HANDLE_CONNECTED || camera.isOnline();
                camera.setOnline(online);
                deliver(callback, online);
            }
        });
    }

    public void loadNvrStatus(final NVR nvr, final DeviceStatusCallback callback) {
        if (nvr != null) {
            deliver(callback, nvr.isOnline());
        }
    }

    /** A channel is reachable while its NVR is online. */
    public void loadNvrChannelStatus(NVR nvr, int channel, DeviceStatusCallback callback) {
        if (nvr != null) {
            deliver(callback, nvr.isOnline() && nvr.getNVRIPCInfo(channel) != null);
        }
    }

    public void loadStationStatus(BaseStation station, DeviceStatusCallback callback) {
        if (station != null) {
            deliver(callback, station.getIsConnected());
        }
    }

    private void deliver(final DeviceStatusCallback callback, final boolean online) {
        if (callback == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(online);
                callback.onFinish();
            }
        });
    }

    /** Drops the loads that have not run yet. */
    public synchronized void cancelLoading() {
        for (Future<?> future : pending) {
            future.cancel(true);
        }
        pending.clear();
        mainHandler.removeCallbacksAndMessages(null);
    }

    /** Drops the pending loads and ends the worker threads (a later load starts new ones). */
    public synchronized void stopTasks() {
        cancelLoading();
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
    }
}
