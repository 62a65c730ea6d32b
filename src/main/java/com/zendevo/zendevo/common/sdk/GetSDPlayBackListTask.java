/*
 * Gathers the SD card recording list for one search window and posts the result to the main
 * handler. It pages through the native SDK to do so. After a successful login it reads the device
 * system time, which sets the window start and the time-zone value attached to each record. It
 * requests the first page, then requests further pages from the running count until totalCnt is
 * reached, a page fails, or ActivityStack.playbackSearchActive turns false. Records whose end
 * minus start is below 3 are dropped. Each outcome goes to one of four notifiers: login error,
 * failure, empty or success.
 */
package com.zendevo.zendevo.common.sdk;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.IVYSDPlaybackParam;
import com.zendevo.zendevo.entity.SDPlaybackParam;
import com.fossdk.sdk.ipc.DevSystemTime;
import com.fossdk.sdk.ipc.FosSdkJNI;
import com.google.gson.Gson;
import com.ivyio.sdk.GetPlaybackListArgsType0;
import com.ivyio.sdk.PlaybackRecordInfoType4;
import com.ivyio.sdk.PlaybackRecordListArgsArrayType0;
import com.ivyio.sdk.PlaybackRecordListInfoArgsType0;

import app.util.CommonUtils;

import java.util.ArrayList;

import log.Logger2;

class GetSDPlayBackListTask implements Runnable {
    final FosSDKMethodImpl impl;
    final CameraCallback callback;
    final Camera camera;
    /**
     * Start of the search window before any time-zone shift; run() derives the window end from it.
     */
    final int startTime;

    GetSDPlayBackListTask(FosSDKMethodImpl fosSDKMethodImpl, Camera camera, int i, CameraCallback cameraCallback) {
        this.impl = fosSDKMethodImpl;
        this.camera = camera;
        this.startTime = i;
        this.callback = cameraCallback;
    }

    @Override
    public void run() {
        int login = this.camera.login();
        if (login == 0) {
            DevSystemTime devSystemTime = new DevSystemTime();
            int i;
            DevSystemTime devSystemTime2;
            // The search window is shifted by the device time zone only for devices that need it
            if (FosSdkJNI.GetSystemTime(this.camera.getHandlerNO(), 15000, devSystemTime) != 0 || CommonUtils.usesDeviceLocalTime(this.camera) || !CommonUtils.needsTimeZoneOffset(this.camera)) {
                i = this.startTime;
                devSystemTime2 = devSystemTime;
            } else {
                // Example: a startTime of 1000 and a timeZone of 28800 give a window start of
                // 29800.
                i = this.startTime + devSystemTime.timeZone;
                devSystemTime2 = devSystemTime;
            }
            GetPlaybackListArgsType0 getPlaybackListArgsType0 = new GetPlaybackListArgsType0();
            // The first request starts at record 0 and asks for up to 40 records. Later pages
            // reuse this object and change only startNo.
            getPlaybackListArgsType0.startNo = 0;
            getPlaybackListArgsType0.cnt = 40;
            getPlaybackListArgsType0.type = 511;
            // The end sits 86399 past the shifted start, so a start of 29800 ends at 116199.
            getPlaybackListArgsType0.eTime = i + 86399;
            getPlaybackListArgsType0.sTime = i;
            PlaybackRecordListArgsArrayType0 playbackRecordListArgsArrayType0 = new PlaybackRecordListArgsArrayType0();
            // The native call fills the result object in place and returns a status code; a
            // non-zero code here posts the failure notifier before any record is read.
            int playbakVideoList = FosSdkJNI.getPlaybakVideoList(this.camera.getHandlerNO(), getPlaybackListArgsType0, playbackRecordListArgsArrayType0, 0);
            ArrayList arrayList = new ArrayList();
            Logger2.debug("FosSDKMethodImpl", "getNewSDPlayBackListIvy startTime=  " + i + " type=  " + getPlaybackListArgsType0.type + "  devSystemTime.timeZone=  " + devSystemTime2.timeZone);
            Logger2.debug("FosSDKMethodImpl", "getNewSDPlayBackListIvy ret=" + playbakVideoList + " playbackRecordList=" + new Gson().toJson(playbackRecordListArgsArrayType0));
            if (playbakVideoList != 0) {
                this.impl.mainHandler.post(new PlaybackListFailureNotifier(this));
            } else if (playbackRecordListArgsArrayType0.list[0] == null || playbackRecordListArgsArrayType0.list[0].totalCnt <= 0) {
                // A missing first list or a totalCnt of 0 or less counts as empty. It is reported
                // through onSuccess with the empty list, not as a failure.
                this.impl.mainHandler.post(new PlaybackListEmptyNotifier(this, arrayList));
            } else {
                // curCnt is both the number of records received so far and the startNo of the next
                // page request.
                int curCnt = playbackRecordListArgsArrayType0.list[0].curCnt;
                for (int i2 = 0; i2 < curCnt; i2++) {
                    PlaybackRecordListInfoArgsType0 playbackRecordListInfoArgsType0 = playbackRecordListArgsArrayType0.list[0].list[i2];
                    SDPlaybackParam iVYSDPlaybackParam = new IVYSDPlaybackParam(playbackRecordListInfoArgsType0.channel, playbackRecordListInfoArgsType0.sTime, playbackRecordListInfoArgsType0.eTime, playbackRecordListInfoArgsType0.recordType);
                    PlaybackRecordInfoType4 playbackRecordInfoType4 = iVYSDPlaybackParam.playbackRecordInfo;
                    long j = playbackRecordInfoType4.startTime = playbackRecordListArgsArrayType0.list[0].list[i2].sTime;
                    long j2 = playbackRecordInfoType4.endTime = playbackRecordListArgsArrayType0.list[0].list[i2].eTime;
                    playbackRecordInfoType4.recordType = playbackRecordListArgsArrayType0.list[0].list[i2].recordType;
                    // Each record carries the negated device time zone, the same value the success
                    // notifier reports for the whole list.
                    iVYSDPlaybackParam.timeZone = -devSystemTime2.timeZone;
                    // Example: sTime 100 and eTime 102 differ by 2 and the record is dropped,
                    // while eTime 103 keeps it. The reported total still counts dropped records.
                    if (j2 - j >= 3) {
                        arrayList.add(iVYSDPlaybackParam);
                    }
                }
                // Fetch the remaining pages until all records are read or the search is cancelled
                while (curCnt < playbackRecordListArgsArrayType0.list[0].totalCnt) {
                    // A cleared flag ends the task without posting any notifier, so the callback
                    // is not called for a cancelled search.
                    if (!ActivityStack.playbackSearchActive) {
                        return;
                    }
                    getPlaybackListArgsType0.startNo = curCnt;
                    Logger2.debug("FosSDKMethodImpl", "getNewSDPlayBackListIvy search.startNo=" + getPlaybackListArgsType0.startNo);
                    // Each page gets a fresh result object. The first page's object stays
                    // untouched, and its totalCnt drives the loop and the final report.
                    PlaybackRecordListArgsArrayType0 playbackRecordListArgsArrayType02 = new PlaybackRecordListArgsArrayType0();
                    playbakVideoList = FosSdkJNI.getPlaybakVideoList(this.camera.getHandlerNO(), getPlaybackListArgsType0, playbackRecordListArgsArrayType02, 0);
                    // A failed page stops the paging but keeps what was gathered; the success
                    // notifier below is still posted with the partial list.
                    if (playbakVideoList != 0 || playbackRecordListArgsArrayType02.list[0] == null) {
                        Logger2.debug("FosSDKMethodImpl", "getNewSDPlayBackListIvy result=" + playbakVideoList);
                        break;
                    }
                    Logger2.debug("FosSDKMethodImpl", "getNewSDPlayBackListIvy result=" + playbakVideoList + " curCnt=" + playbackRecordListArgsArrayType02.list[0].curCnt);
                    Logger2.debug("FosSDKMethodImpl", "getNewSDPlayBackListIvy ret=" + playbakVideoList + " playbackRecordList=" + new Gson().toJson(playbackRecordListArgsArrayType02));
                    int pageCnt = playbackRecordListArgsArrayType02.list[0].curCnt;
                    for (int i3 = 0; i3 < pageCnt; i3++) {
                        PlaybackRecordListInfoArgsType0 playbackRecordListInfoArgsType0 = playbackRecordListArgsArrayType02.list[0].list[i3];
                        SDPlaybackParam iVYSDPlaybackParam = new IVYSDPlaybackParam(playbackRecordListInfoArgsType0.channel, playbackRecordListInfoArgsType0.sTime, playbackRecordListInfoArgsType0.eTime, playbackRecordListInfoArgsType0.recordType);
                        PlaybackRecordInfoType4 playbackRecordInfoType4 = iVYSDPlaybackParam.playbackRecordInfo;
                        long j = playbackRecordInfoType4.startTime = playbackRecordListArgsArrayType02.list[0].list[i3].sTime;
                        long j2 = playbackRecordInfoType4.endTime = playbackRecordListArgsArrayType02.list[0].list[i3].eTime;
                        playbackRecordInfoType4.recordType = playbackRecordListArgsArrayType02.list[0].list[i3].recordType;
                        iVYSDPlaybackParam.timeZone = -devSystemTime2.timeZone;
                        if (j2 - j >= 3) {
                            arrayList.add(iVYSDPlaybackParam);
                        }
                    }
                    // Example: totalCnt 95 with pages of 40, 40 and 15 moves curCnt to 40, 80 and
                    // then 95, where the loop ends.
                    curCnt += pageCnt;
                    Logger2.debug("FosSDKMethodImpl", " playbackRecordList.list[0].totalCnt=" + playbackRecordListArgsArrayType0.list[0].totalCnt + " loopCount=" + curCnt);
                }
                // The reported total is the first page's totalCnt, which can exceed the list size
                // once short records are dropped.
                this.impl.mainHandler.post(new PlaybackListSuccessNotifier(this, playbackRecordListArgsArrayType0, arrayList, devSystemTime2));
            }
        } else {
            Logger2.error("FosSDKMethodImpl", "getSDPlayBackList loginResult=" + login);
            this.impl.mainHandler.post(new PlaybackListLoginErrorNotifier(this, login));
        }
    }
}
