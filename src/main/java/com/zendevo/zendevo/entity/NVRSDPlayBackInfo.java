package com.zendevo.zendevo.entity;

import com.ivyio.sdk.PlaybackRecordListInfoArgsType0;
import java.util.ArrayList;

public class NVRSDPlayBackInfo {
    private ArrayList<PlaybackRecordListInfoArgsType0> videoArr;
    private ArrayList<PlaybackRecordListInfoArgsType0> logArr;

    public ArrayList<PlaybackRecordListInfoArgsType0> getVideoArr() {
        return videoArr;
    }

    public ArrayList<PlaybackRecordListInfoArgsType0> getLogArr() {
        return logArr;
    }
}
