package com.zendevo.zendevo.entity;

import com.ivyio.sdk.PlaybackRecordInfoType4;

public class SDPlaybackParam {
    public PlaybackRecordInfoType4 playbackRecordInfo;
    public int progress;
    public boolean isDownloading;
    public int videoSource;
    public int timeZone;
}
