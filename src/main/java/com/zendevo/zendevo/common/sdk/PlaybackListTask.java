package com.zendevo.zendevo.common.sdk;

import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.SDPlayBackInfo;
import com.zendevo.zendevo.entity.SDPlaybackParam;
import com.fossdk.sdk.ipc.FosSdkJNI;
import com.google.gson.Gson;
import com.ivyio.sdk.GetPlaybackListArgsType2;
import com.ivyio.sdk.PlaybackRecordListArgsType2;

import java.util.ArrayList;
import java.util.Collections;

import log.Logger2;

/**
 * <p>说明: 播放记录列表请求</p>
 * <p>功能: 播放记录列表请求</p>
 * Logs in, fetches one page of SD-card recordings for one day, and posts the outcome to the main
 * handler, where all callback methods run.
 */

class PlaybackListTask implements Runnable {
    final Camera camera;
    final int recordType;
    final int startTime;
    final int startNo;
    final int totalCount;
    final CameraCallback callback;
    final FosSDKMethodImpl owner;
    private ArrayList records;

    PlaybackListTask(FosSDKMethodImpl owner, Camera camera, int startTime, int startNo, int recordType, int totalCount, CameraCallback callback) {
        this.owner = owner;
        this.camera = camera;
        this.startTime = startTime;
        this.startNo = startNo;
        this.recordType = recordType;
        this.totalCount = totalCount;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Nothing is queried unless login returns 0; any other code goes to onError unchanged.
        int loginResult = camera.login();
        if (loginResult == 0) {
            GetPlaybackListArgsType2 getPlaybackListArgsType2 = new GetPlaybackListArgsType2();
            getPlaybackListArgsType2.recordPath = "0";
            // the query covers one day, up to the last second
            getPlaybackListArgsType2.endTime = (startTime + 86399);
            getPlaybackListArgsType2.startTime = startTime;
            getPlaybackListArgsType2.startNo = startNo;
            getPlaybackListArgsType2.recordType = recordType;
            PlaybackRecordListArgsType2 playbackRecordListArgsType2 = new PlaybackRecordListArgsType2();
            // A ret of 0 means the query succeeded and the record list has been filled in.
            int ret = FosSdkJNI.getPlaybakVideoList(camera.getHandlerNO(), getPlaybackListArgsType2, playbackRecordListArgsType2, 0);

            // The list is replaced before ret is checked, so a result with no records reports an
            // empty list.
            records = new ArrayList();

            Logger2.info("FosSDKMethodImpl", "getSDPlayBackList ret=" + ret + " playbackRecordListArgsType2=" + new Gson().toJson(playbackRecordListArgsType2));
            if (ret == 0) {
                if (playbackRecordListArgsType2.totalCnt > 0) {
                    int curCnt = playbackRecordListArgsType2.curCnt;
                    // on the first page, the remainder of the total count gives the number of entries
                    int tempTotalCount = totalCount % 10;
                    if ((startNo == 0) && (tempTotalCount > 0)) {
                        curCnt = tempTotalCount;
                    }
                    for (int i = 0; i < curCnt; i++) {
                        records.add(new SDPlaybackParam(playbackRecordListArgsType2.recordInfo[i]));
                    }
                    // Entries are delivered in the reverse of the order the device returned them.
                    Collections.reverse(records);
                    owner.mainHandler.post(new Success(this, playbackRecordListArgsType2));
                } else {
                    // No records still counts as success, carrying totalCnt and the empty list.
                    owner.mainHandler.post(new Success2(this, playbackRecordListArgsType2));
                }
            } else {
                // A nonzero ret is reported as onFailure, without the code.
                owner.mainHandler.post(new Failure(this));
            }
        } else {
            Logger2.warn("FosSDKMethodImpl", "getSDPlayBackList loginResult=" + loginResult);
            owner.mainHandler.post(new LoginFailure(this, loginResult));
        }
    }

    /**
     * This passes the outer camera field, not a copy taken at creation. It is posted even without
     * a callback, hence the null check.
     */
    class LoginFailure implements Runnable {
        private PlaybackListTask parent;
        private int loginResult;

        LoginFailure(PlaybackListTask parent, int loginResult) {
            this.parent = parent;
            this.loginResult = loginResult;
        }

        @Override
        public void run() {
            if (parent.callback != null) {
                parent.callback.onError(camera, loginResult);
            }
        }
    }

    class Failure implements Runnable {
        private PlaybackListTask parent;

        Failure(PlaybackListTask parent) {
            this.parent = parent;
        }

        @Override
        public void run() {
            parent.callback.onFailure();
        }
    }

    class Success implements Runnable {
        private PlaybackListTask parent;
        private PlaybackRecordListArgsType2 listArgs;

        Success(PlaybackListTask parent, PlaybackRecordListArgsType2 listArgs) {
            this.parent = parent;
            this.listArgs = listArgs;
        }

        @Override
        public void run() {
            // The list filled by this task is delivered, regardless of other requests.
            parent.callback.onSuccess(new SDPlayBackInfo(listArgs.totalCnt, parent.records));
        }
    }

    /**
     * This builds the same SDPlayBackInfo as Success, from totalCnt and this task's list.
     */
    class Success2 implements Runnable {
        private PlaybackListTask parent;
        private PlaybackRecordListArgsType2 listArgs;

        Success2(PlaybackListTask parent, PlaybackRecordListArgsType2 listArgs) {
            this.parent = parent;
            this.listArgs = listArgs;
        }

        @Override
        public void run() {
            parent.callback.onSuccess(new SDPlayBackInfo(listArgs.totalCnt, parent.records));
        }
    }
}
