package com.zendevo.zendevo.entity;

import com.ivyio.sdk.PlaybackRecordInfoType4;

/**
 * A recording listed by a camera of the IvyIO protocol, which names it by channel and time span
 * instead of by file.
 */
public class IVYSDPlaybackParam extends SDPlaybackParam {

    public IVYSDPlaybackParam(int channel, long sTime, long eTime, int recordType) {
        this.channel = channel;
        this.sTime = sTime;
        this.eTime = eTime;
        this.recordType = recordType;
        this.playbackRecordInfo = new PlaybackRecordInfoType4();
    }

    /** timeZone: the camera's offset from UTC, as the list was read with it. */
    public IVYSDPlaybackParam(int channel, long sTime, long eTime, int recordType, int timeZone) {
        this(channel, sTime, eTime, recordType);
        this.timeZone = timeZone;
    }
}
