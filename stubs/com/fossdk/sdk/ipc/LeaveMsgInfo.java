// Stand-in for the IP camera SDK's data class of the same name (native SDK, not available here): a plain holder of the
// fields the app reads and writes; the stand-in SDK fills it with defaults or with what was set.
package com.fossdk.sdk.ipc;

/** Passed between screens in an Intent, so it is Serializable. */
public class LeaveMsgInfo implements java.io.Serializable {
    public int isEnable;
    public int LeaveMsgType;
    public int LeaveMsgRingtone;
    public int isExistAudiofile;
}
