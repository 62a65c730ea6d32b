// Stand-in for the IP camera SDK's data class of the same name (native SDK, not available here): a plain holder of the
// fields the app reads and writes; the stand-in SDK fills it with defaults or with what was set.
package com.fossdk.sdk.ipc;

public class OSDSetting {
    public int isEnableTimeStamp;
    public int isEnableDevName;
    public int isEnableTempAndHumid;
    public int isEnable;
    public int LeaveMsgType;
    public int LeaveMsgRingtone;
    public int isExistAudiofile;

    /** Copies every field of the given value into this one (the stand-in SDK fills out-parameters this way). */
    public void copyFrom(OSDSetting other) {
        this.isEnableTimeStamp = other.isEnableTimeStamp;
        this.isEnableDevName = other.isEnableDevName;
        this.isEnableTempAndHumid = other.isEnableTempAndHumid;
        this.isEnable = other.isEnable;
        this.LeaveMsgType = other.LeaveMsgType;
        this.LeaveMsgRingtone = other.LeaveMsgRingtone;
        this.isExistAudiofile = other.isExistAudiofile;
    }
}
