// Stand-in for the IvyIO device SDK's data class of the same name (native SDK, not available here): a plain holder of the
// fields the app reads and writes; the stand-in SDK fills it with defaults or with what was set.
package com.ivyio.sdk;

public class PlaybackRecordListArgsArrayType0 {
    public int totalCnt;
    public int curCnt;
    public PlaybackRecordListArgsType0[] list = {new PlaybackRecordListArgsType0()};
}
