// Stand-in for the IP camera SDK's data class of the same name (native SDK, not available here): a plain holder of the
// fields the app reads and writes; the stand-in SDK fills it with defaults or with what was set.
package com.fossdk.sdk.ipc;

public class MusicPlayStateInfo {
    public int isPlaying;
    public int index;
    public int mode;
    public int musicTotal;
    public String listName;

    /** Copies every field of the given value into this one (the stand-in SDK fills out-parameters this way). */
    public void copyFrom(MusicPlayStateInfo other) {
        this.isPlaying = other.isPlaying;
        this.index = other.index;
        this.mode = other.mode;
        this.musicTotal = other.musicTotal;
        this.listName = other.listName;
    }
}
