package com.zendevo.zendevo.sdk;

/**
 * Receives the result codes of the asynchronous device calls (open/close live video, talk, audio
 * and playback). Each method gets the SDK's code (0 on success); a listener overrides the ones it
 * waits for, the others do nothing.
 */
public abstract class ISyncIPCSDKAll {

    public void onOpenVideo(Integer result) {
    }

    public void onCloseVideo(Integer result) {
    }

    public void onOpenTalk(Integer result) {
    }

    public void onCloseTalk(Integer result) {
    }

    public void onOpenAudio(Integer result) {
    }

    public void onCloseAudio(Integer result) {
    }

    public void onClosePBVideo(Integer result) {
    }

    public void onOpenNVRDiskPBVideo(Integer result) {
    }

    public void onCloseNVRDiskPBVideo(Integer result) {
    }
}
