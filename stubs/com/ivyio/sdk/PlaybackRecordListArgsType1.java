// Stand-in for the IvyIO device SDK's data class of the same name (native SDK, not available here): a plain holder of the
// fields the app reads and writes; the stand-in SDK fills it with defaults or with what was set.
package com.ivyio.sdk;

public class PlaybackRecordListArgsType1 {
    public int[] minuteMark = new int[0];

    /** Copies every field of the given value into this one (the stand-in SDK fills out-parameters this way). */
    public void copyFrom(PlaybackRecordListArgsType1 other) {
        this.minuteMark = other.minuteMark == null ? null : other.minuteMark.clone();
    }
}
