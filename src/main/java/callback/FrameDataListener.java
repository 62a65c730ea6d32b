package callback;

import com.ivyio.sdk.FrameData;

/** Receives the frames of a playback stream and its end. */
public interface FrameDataListener {

    void onFrameDataChange(FrameData frame);

    void onFrameDataFinish();
}
