// Stand-in for the IvyIO device SDK's data class of the same name (native SDK, not available here): a plain holder of the
// fields the app reads and writes; the stand-in SDK fills it with defaults or with what was set.
package com.ivyio.sdk;

public class PlaybackSeekArgs {
    public int argsType;
    public int seekTime;
    public int channel;

    /** Copies every field of the given value into this one (the stand-in SDK fills out-parameters this way). */
    public void copyFrom(PlaybackSeekArgs other) {
        this.argsType = other.argsType;
        this.seekTime = other.seekTime;
        this.channel = other.channel;
    }
}
