package ipc;

import android.os.Looper;

import com.zendevo.zendevo.base.Device;
import com.zendevo.zendevo.sdk.ISyncIPCSDKAll;
import com.zendevo.zendevo.sdk.NotInUIException;
import com.fossdk.sdk.ipc.FosSdkJNI;
import com.fossdk.sdk.nvr.FosNVRJNI;
import com.ivyio.sdk.ClosePlaybackArgsType0;
import com.ivyio.sdk.IvyIoSdkJni;
import com.ivyio.sdk.OpenPlaybackArgsType0;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import log.Logger2;

/**
 * One client per device (keyed by MAC) that opens and closes the device's live video, audio,
 * talk and NVR disk playback. Each call runs on the client's own worker thread, in the order the
 * calls were made, and hands the SDK's result code (0 on success) to the listener on that thread;
 * the listener posts to the UI itself.
 */
public class IpcClientManager {
    private static final String TAG = "IpcClientManager";
    private static final int TIMEOUT = 30 * 1000;
    private static final Map<String, IpcClientManager> CLIENTS = new HashMap<>();

    private final String mac;
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    /** Handles of the cameras whose live video is open. */
    private final Set<Integer> openVideos = new HashSet<>();
    /** Open NVR/base-station channels, as handle/channel pairs. */
    private final Set<List<Integer>> openChannels = new HashSet<>();

    private IpcClientManager(String mac) {
        this.mac = mac;
    }

    /** The client of the device with this MAC, made on first use. */
    public static synchronized IpcClientManager getClient(String mac) {
        String key = mac == null ? "" : mac;
        IpcClientManager client = CLIENTS.get(key);
        if (client == null) {
            client = new IpcClientManager(key);
            CLIENTS.put(key, client);
        }
        return client;
    }

    /** Closes every open stream of every client and forgets the clients (logout, app exit). */
    public static void closeAll() {
        List<IpcClientManager> clients;
        synchronized (IpcClientManager.class) {
            clients = new ArrayList<>(CLIENTS.values());
            CLIENTS.clear();
        }
        for (IpcClientManager client : clients) {
            client.closeEverything();
        }
    }

    private void closeEverything() {
        worker.execute(() -> {
            for (int handle : snapshot(openVideos)) {
                FosSdkJNI.CloseVideo(handle, TIMEOUT);
            }
            for (List<Integer> channel : snapshot(openChannels)) {
                FosNVRJNI.CloseVideo(channel.get(0), channel.get(1), TIMEOUT);
            }
            synchronized (this) {
                openVideos.clear();
                openChannels.clear();
            }
        });
        worker.shutdown();
    }

    private synchronized <T> List<T> snapshot(Set<T> set) {
        return new ArrayList<>(set);
    }

    private interface Call {
        int run();
    }

    private interface Result {
        void deliver(ISyncIPCSDKAll listener, Integer result);
    }

    /** Runs call on the worker and hands its result to the listener, if any. */
    private void submit(final String name, final Call call, final ISyncIPCSDKAll listener, final Result result) {
        worker.execute(() -> {
            int code = call.run();
            Logger2.debug(TAG, name + " " + mac + " result=" + code);
            if (listener != null) {
                result.deliver(listener, code);
            }
        });
    }

    // Camera live video, talk and audio

    /**
     * Live video, audio and talk of a device are opened and closed from the UI thread only; the
     * SDK wrappers catch this.
     */
    private static void requireUiThread(String what) throws NotInUIException {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new NotInUIException("use " + what + " must in UI Thread");
        }
    }

    /** Opens the camera's live video in the given stream type (main or sub stream). */
    public void openLiveVideo(final Device camera, final int streamType, ISyncIPCSDKAll listener) throws NotInUIException {
        requireUiThread("openLiveVideo");
        final int handle = camera.getSDKHandler();
        submit("openLiveVideo", () -> {
            int code = FosSdkJNI.OpenVideo(handle, streamType, TIMEOUT);
            if (code == 0) {
                synchronized (this) {
                    openVideos.add(handle);
                }
            }
            return code;
        }, listener, ISyncIPCSDKAll::onOpenVideo);
    }

    public void closeVideo(final Device camera, ISyncIPCSDKAll listener) throws NotInUIException {
        requireUiThread("closeVideo");
        final int handle = camera.getSDKHandler();
        submit("closeVideo", () -> {
            synchronized (this) {
                openVideos.remove(handle);
            }
            return FosSdkJNI.CloseVideo(handle, TIMEOUT);
        }, listener, ISyncIPCSDKAll::onCloseVideo);
    }

    public void openTalk(final Device camera, ISyncIPCSDKAll listener) throws NotInUIException {
        requireUiThread("openTalk");
        final int handle = camera.getSDKHandler();
        submit("openTalk", () -> FosSdkJNI.OpenTalk(handle, TIMEOUT), listener, ISyncIPCSDKAll::onOpenTalk);
    }

    public void closeTalk(final Device camera, ISyncIPCSDKAll listener) throws NotInUIException {
        requireUiThread("closeTalk");
        final int handle = camera.getSDKHandler();
        submit("closeTalk", () -> FosSdkJNI.CloseTalk(handle, TIMEOUT), listener, ISyncIPCSDKAll::onCloseTalk);
    }

    /** Opens the camera's audio; action is the SDK's audio channel/mode argument. */
    public void openAudio(final Device camera, final int action, ISyncIPCSDKAll listener) throws NotInUIException {
        requireUiThread("openAudio");
        final int handle = camera.getSDKHandler();
        submit("openAudio", () -> FosSdkJNI.OpenAudio(handle, action, TIMEOUT), listener, ISyncIPCSDKAll::onOpenAudio);
    }

    public void closeAudio(final Device camera, ISyncIPCSDKAll listener) throws NotInUIException {
        requireUiThread("closeAudio");
        final int handle = camera.getSDKHandler();
        submit("closeAudio", () -> FosSdkJNI.CloseAudio(handle, TIMEOUT), listener, ISyncIPCSDKAll::onCloseAudio);
    }

    // NVR and base-station channels

    /** Opens one channel's main stream with audio. */
    public void openLiveVideo(int handle, int channel, Device device, ISyncIPCSDKAll listener) {
        openLiveVideo(handle, channel, 0, 1, 1, device, listener);
    }

    /**
     * Opens one channel of an NVR or base station in streamType (0 main, 1 sub), with its audio
     * when withAudio is 1. channelCount is how many channels the device shows at once.
     */
    public void openLiveVideo(final int handle, final int channel, final int streamType, final int withAudio,
                              final int channelCount, Device device, ISyncIPCSDKAll listener) {
        submit("openLiveVideo ch" + channel + "/" + channelCount, () -> {
            int code = FosNVRJNI.OpenVideo(handle, channel, streamType, TIMEOUT);
            if (code == 0) {
                synchronized (this) {
                    openChannels.add(pair(handle, channel));
                }
                if (withAudio == 1) {
                    FosNVRJNI.OpenAudio(handle, streamType, TIMEOUT, channel);
                }
            }
            return code;
        }, listener, ISyncIPCSDKAll::onOpenVideo);
    }

    /** Closes every channel of the device opened through this client. */
    public void closeLiveVideo(final int handle, Device device, ISyncIPCSDKAll listener) {
        submit("closeLiveVideo", () -> {
            int code = 0;
            for (List<Integer> open : snapshot(openChannels)) {
                if (open.get(0) == handle) {
                    FosNVRJNI.CloseAudio(handle, TIMEOUT, open.get(1));
                    int closed = FosNVRJNI.CloseVideo(handle, open.get(1), TIMEOUT);
                    if (closed != 0) {
                        code = closed;
                    }
                    synchronized (this) {
                        openChannels.remove(open);
                    }
                }
            }
            return code;
        }, listener, ISyncIPCSDKAll::onCloseVideo);
    }

    public void openTalk(Device station, final int handle, ISyncIPCSDKAll listener) throws NotInUIException {
        requireUiThread("openTalk");
        submit("openTalk", () -> FosNVRJNI.OpenTalk(handle, 0, TIMEOUT), listener, ISyncIPCSDKAll::onOpenTalk);
    }

    public void closeTalk(Device station, final int handle, ISyncIPCSDKAll listener) throws NotInUIException {
        requireUiThread("closeTalk");
        submit("closeTalk", () -> FosNVRJNI.CloseTalk(handle, 0, TIMEOUT), listener, ISyncIPCSDKAll::onCloseTalk);
    }

    /** Opens the NVR disk playback of one channel over the time span in args. */
    public void openNvrDiskPlayback(final int handle, final OpenPlaybackArgsType0 args, final int channel,
                                    ISyncIPCSDKAll listener) throws NotInUIException {
        requireUiThread("openNvrDiskPlayback");
        submit("openNvrDiskPlayback", () -> IvyIoSdkJni.openPlayback(handle, args, TIMEOUT, channel),
                listener, ISyncIPCSDKAll::onOpenNVRDiskPBVideo);
    }

    public void closeNvrDiskPlayback(final int handle, final int channel, ISyncIPCSDKAll listener) throws NotInUIException {
        requireUiThread("closeNvrDiskPlayback");
        submit("closeNvrDiskPlayback", () -> IvyIoSdkJni.closePlayback(handle, new ClosePlaybackArgsType0(), TIMEOUT, channel),
                listener, ISyncIPCSDKAll::onCloseNVRDiskPBVideo);
    }

    private static List<Integer> pair(int handle, int channel) {
        List<Integer> pair = new ArrayList<>(2);
        pair.add(handle);
        pair.add(channel);
        return pair;
    }
}
