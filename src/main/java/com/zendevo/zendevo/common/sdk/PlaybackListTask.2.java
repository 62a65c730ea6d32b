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
 * Logs in, fetches one page of SD-card recordings for one day, and posts the outcome to the main
 * handler, where all callback methods run.
 */
class PlaybackListTask implements Runnable
{
    final Camera         camera;
    final int            recordType;
    final int            startTime;
    final int            startNo;
    final int            totalCount;
    final CameraCallback callback;
    final FosSDKMethodImpl owner;
    
    PlaybackListTask(FosSDKMethodImpl owner, Camera camera, int startTime, int startNo, int recordType, int totalCount, CameraCallback callback)
    {
        this.owner = owner;
        this.camera = camera;
        this.startTime = startTime;
        this.startNo = startNo;
        this.recordType = recordType;
        this.totalCount = totalCount;
        this.callback = callback;
    }
    
    public void run()
    {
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
            owner.pendingList = new ArrayList();
            
            Logger2.info("FosSDKMethodImpl", "getSDPlayBackList ret=" + ret + " playbackRecordListArgsType2=" + new Gson().toJson(playbackRecordListArgsType2));
            if (ret == 0)
            {
                if (playbackRecordListArgsType2.totalCnt > 0)
                {
                    int curCnt = playbackRecordListArgsType2.curCnt;
                    // on the first page, the remainder of the total count gives the number of entries
                    int tempTotalCount = totalCount % 10;
                    if ((startNo == 0) && (tempTotalCount > 0)) {
                        curCnt = tempTotalCount;
                    }
                    for (int i = 0; i < curCnt; i++) {
                        owner.pendingList.add(new SDPlaybackParam(playbackRecordListArgsType2.recordInfo[i]));
                    }
                    // Entries are delivered in the reverse of the order the device returned them.
                    Collections.reverse(owner.pendingList);
                    owner.mainHandler.post(new Runnable()
                    {
                        public void run()
                        {
                            PlaybackListTask.this.callback.onSuccess(new SDPlayBackInfo(playbackRecordListArgsType2.totalCnt, PlaybackListTask.this.owner.pendingList));
                        }
                    });
                }
                else
                {
                    // No records still counts as success, carrying totalCnt and the empty list.
                    owner.mainHandler.post(new Runnable()
                    {
                        public void run()
                        {
                            PlaybackListTask.this.callback.onSuccess(new SDPlayBackInfo(playbackRecordListArgsType2.totalCnt, PlaybackListTask.this.owner.pendingList));
                        }
                    });
                }
            }
            else {
                // A nonzero ret is reported as onFailure, without the code.
                owner.mainHandler.post(new Runnable()
                {
                    public void run()
                    {
                        PlaybackListTask.this.callback.onFailure();
                    }
                });
            }
        }
        else
        {
            Logger2.warn("FosSDKMethodImpl", "getSDPlayBackList loginResult=" + loginResult);
            owner.mainHandler.post(new Runnable()
            {
                public void run()
                {
                    if (PlaybackListTask.this.callback != null) {
                        PlaybackListTask.this.callback.onError(PlaybackListTask.this.camera, loginResult);
                    }
                }
            });
        }
    }
}
