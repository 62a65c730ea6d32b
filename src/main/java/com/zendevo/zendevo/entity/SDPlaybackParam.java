package com.zendevo.zendevo.entity;

import com.ivyio.sdk.PlaybackRecordInfoType2;
import com.ivyio.sdk.PlaybackRecordInfoType4;

import java.io.Serializable;

/**
 * One recording on a camera's SD card: its time span (seconds), kind, channel and file, and the
 * state of its download.
 */
public class SDPlaybackParam implements Serializable {
    public int channel;
    public long sTime;
    public long eTime;
    public int recordType;
    /** The recording's file on the card. */
    public String videoSource;
    public PlaybackRecordInfoType4 playbackRecordInfo;
    public int timeZone;
    public boolean isDownloading;
    public int progress;

    public SDPlaybackParam() {
    }

    public SDPlaybackParam(PlaybackRecordInfoType2 recordInfo) {
        if (recordInfo != null) {
            this.sTime = recordInfo.startTime;
            this.eTime = recordInfo.endTime;
            this.recordType = recordInfo.recordType;
            this.videoSource = recordInfo.recordPath;
        }
    }
}
