/*
 * Bundles an NVR record query result: a count and two lists of SDK record entries, all fixed at
 * construction. The short constructor delegates with a fresh empty alarm list, and the long one
 * replaces any null list with an empty one, so neither list getter returns null.
 */
package com.zendevo.zendevo.entity;

import com.ivyio.sdk.PlaybackRecordListInfoArgsType0;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * An NVR's recordings of a day: how many the NVR counts, the records read, and the alarm
 * records (logArr) when they were asked for.
 */
public class NVRSDPlayBackInfo implements Serializable {
    /**
     * Taken as given, not computed from videoArr, so it may differ from videoArr.size(), for
     * example 120 counted while 20 were read.
     */
    private final int totalRecordCount;
    private final ArrayList<PlaybackRecordListInfoArgsType0> videoArr;
    private final ArrayList<PlaybackRecordListInfoArgsType0> logArr;

    public NVRSDPlayBackInfo(int totalRecordCount, ArrayList<PlaybackRecordListInfoArgsType0> videoArr) {
        this(totalRecordCount, videoArr, new ArrayList<PlaybackRecordListInfoArgsType0>());
    }

    public NVRSDPlayBackInfo(int totalRecordCount, ArrayList<PlaybackRecordListInfoArgsType0> videoArr,
                             ArrayList<PlaybackRecordListInfoArgsType0> logArr) {
        this.totalRecordCount = totalRecordCount;
        this.videoArr = videoArr != null ? videoArr : new ArrayList<PlaybackRecordListInfoArgsType0>();
        this.logArr = logArr != null ? logArr : new ArrayList<PlaybackRecordListInfoArgsType0>();
    }

    public int getTotalRecordCount() {
        return totalRecordCount;
    }

    public ArrayList<PlaybackRecordListInfoArgsType0> getVideoArr() {
        return videoArr;
    }

    public ArrayList<PlaybackRecordListInfoArgsType0> getLogArr() {
        return logArr;
    }
}
