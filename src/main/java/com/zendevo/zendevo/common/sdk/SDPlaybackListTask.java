/*
 * Collects the SD card recordings in one time window from a camera by paging through the native
 * list call, then reports them through one of four notifiers on the main handler. run logs in and
 * asks for the first page, starting at record 0. If that reply's totalCnt is positive, run keeps
 * requesting pages from where the last one ended. It stops when the total is reached, when a page
 * fails or comes back empty, or when the playback list screen is no longer active. Each record is
 * copied into an SDPlaybackParam and kept only if it is long enough.
 */
package com.zendevo.zendevo.common.sdk;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.SDPlaybackParam;
import com.fossdk.sdk.ipc.FosSdkJNI;
import com.google.gson.Gson;
import com.ivyio.sdk.GetPlaybackListArgsType4;
import com.ivyio.sdk.PlaybackRecordInfoType4;
import com.ivyio.sdk.PlaybackRecordListArgsType4;

import java.util.ArrayList;

import log.Logger2;

/**
 * 获取SD卡录像文件列表
 **/
class SDPlaybackListTask implements Runnable {

    final FosSDKMethodImpl impl;
    final Camera camera;
    /**
     * Start of the queried window; run derives the window's end from it.
     */
    final int startTime;
    final CameraCallback callback;

    SDPlaybackListTask(FosSDKMethodImpl impl, Camera camera, int startTime, CameraCallback callback) {
        this.impl = impl;
        this.camera = camera;
        this.startTime = startTime;
        this.callback = callback;
    }

    @Override
    public void run() {
        int loginResult = camera.login();
        if (loginResult == 0) {

            GetPlaybackListArgsType4 getPlaybackListArgsType4 = new GetPlaybackListArgsType4();
            // The request starts at record index 0 with a page size of 40; later pages reuse this
            // object with only startNo changed.
            getPlaybackListArgsType4.startNo = 0;
            getPlaybackListArgsType4.cnt = 40;
            getPlaybackListArgsType4.recordPath = 0;
            getPlaybackListArgsType4.recordType = 131071;
            // For startTime 1000, endTime becomes 87399, and every page request uses these same
            // bounds.
            getPlaybackListArgsType4.endTime = startTime + 86399;
            getPlaybackListArgsType4.startTime = startTime;
            PlaybackRecordListArgsType4 playbackRecordList = new PlaybackRecordListArgsType4();
            int ret = (FosSdkJNI.getPlaybakVideoList(camera.getHandlerNO(),
                    getPlaybackListArgsType4, playbackRecordList, 0));
            ArrayList<SDPlaybackParam> sdPlaybackParams = new ArrayList<>();
            Logger2.debug("FosSDKMethodImpl", "getPlaybakVideoList ret=" + ret + " startTime==  " +
                    startTime + "    playbackRecordList=" + new Gson().toJson(playbackRecordList));
            if (ret == 0) {
                if (playbackRecordList.totalCnt > 0) {
                    // Counts the records received so far; it starts at the first reply's curCnt
                    // and doubles as the startNo of the next page.
                    int sendBoradNum = playbackRecordList.curCnt;

                    for (int i = 0; i < sendBoradNum; i++) {
                        SDPlaybackParam sdPlaybackParam = new SDPlaybackParam();
                        PlaybackRecordInfoType4 recordInfo = playbackRecordList.list[i];
                        // playbackRecordInfo is written without being created here, so the
                        // SDPlaybackParam constructor must provide it.
                        sdPlaybackParam.playbackRecordInfo.fileName = recordInfo.fileName;
                        sdPlaybackParam.playbackRecordInfo.startTime = recordInfo.startTime;
                        sdPlaybackParam.playbackRecordInfo.endTime = recordInfo.endTime;
                        sdPlaybackParam.playbackRecordInfo.recordType = recordInfo.recordType;
                        long len = sdPlaybackParam.playbackRecordInfo.endTime - sdPlaybackParam.playbackRecordInfo.startTime;
                        // Short recordings are dropped: start 100 and end 102 give a length of 2
                        // and are skipped, while an end of 103 is kept.
                        if (len >= 3) {
                            sdPlaybackParams.add(sdPlaybackParam);
                        }
                    }
                    while (sendBoradNum < playbackRecordList.totalCnt) {
                        // Leaving the playback list screen stops paging and returns without
                        // posting anything, so the callback is never called.
                        if (!ActivityStack.isPlaybackListActive) {
                            return;
                        }
                        getPlaybackListArgsType4.startNo = sendBoradNum;
                        PlaybackRecordListArgsType4 curPlaybackRecordList = new PlaybackRecordListArgsType4();
                        int curRet = (FosSdkJNI.getPlaybakVideoList(camera.getHandlerNO(),
                                getPlaybackListArgsType4, curPlaybackRecordList, 0));
                        if (curRet == 0) {
                            int curInedx = curPlaybackRecordList.curCnt;
                            // An empty page would leave the counter unchanged and repeat the same
                            // request forever, so paging stops and the records gathered so far are
                            // reported.
                            if (curInedx <= 0) {
                                break;
                            }
                            for (int i = 0; i < curInedx; i++) {
                                SDPlaybackParam sdPlaybackParam = new SDPlaybackParam();
                                PlaybackRecordInfoType4 recordInfo = curPlaybackRecordList.list[i];
                                sdPlaybackParam.playbackRecordInfo.fileName = recordInfo.fileName;
                                sdPlaybackParam.playbackRecordInfo.startTime = recordInfo.startTime;
                                sdPlaybackParam.playbackRecordInfo.endTime = recordInfo.endTime;
                                sdPlaybackParam.playbackRecordInfo.recordType = recordInfo.recordType;
                                long len = sdPlaybackParam.playbackRecordInfo.endTime - sdPlaybackParam.playbackRecordInfo.startTime;
                                if (len >= 3) {
                                    sdPlaybackParams.add(sdPlaybackParam);
                                }
                            }
                        } else {
                            // A failed later page also ends paging, yet the records already
                            // collected are still reported as a success.
                            break;
                        }
                        // Example: with totalCnt 95 and pages of 40, 40 and 15, the counter moves
                        // from 40 to 80 to 95, which ends the loop.
                        sendBoradNum += curPlaybackRecordList.curCnt;
                    }
                    // totalCnt comes from the first reply and may exceed the list length after
                    // filtering or an early stop.
                    impl.mainHandler.post(new SDPlaybackListSuccessNotifier(this, playbackRecordList, sdPlaybackParams));
                } else {
                    // A zero total still counts as success, reported with an empty list.
                    impl.mainHandler.post(new SDPlaybackListEmptyNotifier(this, playbackRecordList, sdPlaybackParams));
                }
            } else {
                impl.mainHandler.post(new SDPlaybackListFailureNotifier(this));
            }
        } else {
            Logger2.error("FosSDKMethodImpl", "getSDPlayBackList loginResult=" + loginResult);
            impl.mainHandler.post(new SDPlaybackListLoginFailureNotifier(this, loginResult));
        }
    }
}
