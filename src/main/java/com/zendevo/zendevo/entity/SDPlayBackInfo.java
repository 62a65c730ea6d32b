package com.zendevo.zendevo.entity;

import java.util.ArrayList;

public class SDPlayBackInfo {
    public int timeZone;
    private ArrayList<SDPlaybackParam> videoArr;
    private int totalRecordCount;

    public ArrayList<SDPlaybackParam> getVideoArr() {
        return videoArr;
    }

    public int getTotalRecordCount() {
        return totalRecordCount;
    }

    // TODO getVideoArr(boolean, int) -> None
}
