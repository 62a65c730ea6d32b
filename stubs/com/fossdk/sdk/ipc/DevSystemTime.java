// Stand-in for the IP camera SDK's data class of the same name (native SDK, not available here): a plain holder of the
// fields the app reads and writes; the stand-in SDK fills it with defaults or with what was set.
package com.fossdk.sdk.ipc;

import com.zendevo.zendevo.entity.DSTTime;

public class DevSystemTime {
    public int year;
    public int mon;
    public int day;
    public int hour;
    public int minute;
    public int sec;
    public int timeZone;
    public int timeFormat;
    public int dateFormat;
    public int timeSource;
    public int isDst;
    public int dst;
    public DSTTime dstTime;
    public int aheadOfTime;
    public int dstCanWork;
    public int syncIPCTime;
    public String ntpServer;
    public String region;

    /** Copies every field of the given value into this one (the stand-in SDK fills out-parameters this way). */
    public void copyFrom(DevSystemTime other) {
        this.year = other.year;
        this.mon = other.mon;
        this.day = other.day;
        this.hour = other.hour;
        this.minute = other.minute;
        this.sec = other.sec;
        this.timeZone = other.timeZone;
        this.timeFormat = other.timeFormat;
        this.dateFormat = other.dateFormat;
        this.timeSource = other.timeSource;
        this.isDst = other.isDst;
        this.dst = other.dst;
        this.dstTime = other.dstTime;
        this.aheadOfTime = other.aheadOfTime;
        this.dstCanWork = other.dstCanWork;
        this.syncIPCTime = other.syncIPCTime;
        this.ntpServer = other.ntpServer;
        this.region = other.region;
    }
}
