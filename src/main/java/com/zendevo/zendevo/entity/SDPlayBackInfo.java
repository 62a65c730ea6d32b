package com.zendevo.zendevo.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A camera's SD card recordings of a query: how many the camera counts, the records read, and
 * the camera's time zone offset when it was read with them.
 */
public class SDPlayBackInfo implements Serializable {
    public int timeZone;
    private final int totalRecordCount;
    private final ArrayList<SDPlaybackParam> videoArr = new ArrayList<>();

    public SDPlayBackInfo(int totalRecordCount, List videoArr) {
        this.totalRecordCount = totalRecordCount;
        if (videoArr != null) {
            for (Object each : videoArr) {
                this.videoArr.add((SDPlaybackParam) each);
            }
        }
    }

    public SDPlayBackInfo(int totalRecordCount, List videoArr, int timeZone) {
        this(totalRecordCount, videoArr);
        this.timeZone = timeZone;
    }

    public int getTotalRecordCount() {
        return totalRecordCount;
    }

    public ArrayList<SDPlaybackParam> getVideoArr() {
        return videoArr;
    }

    /**
     * The records of one lens of a binocular camera (channel), or all records for other cameras.
     */
    public ArrayList<SDPlaybackParam> getVideoArr(boolean binocular, int channel) {
        if (!binocular) {
            return videoArr;
        }
        ArrayList<SDPlaybackParam> records = new ArrayList<>();
        for (SDPlaybackParam each : videoArr) {
            if (each.channel == channel) {
                records.add(each);
            }
        }
        return records;
    }
}
