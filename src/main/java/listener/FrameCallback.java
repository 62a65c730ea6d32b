package listener;

import com.ivyio.sdk.FrameData;

/**
 * Hears each video frame a playback player shows, when it shows it.
 */
public interface FrameCallback {
    void onFrame(FrameData frame);
}
