/*
 * Fetches one page of SD-card playback records for one day from the camera. After login it reads
 * the device time zone, shifts the requested start by it when the camera's time zone is known and
 * supported, and queries a window of 86399 more seconds, 10 records per page, starting at startNo.
 * Entries are walked from the last index to the first, those whose end minus start is under 3 are
 * dropped, and the rest are stored in the records field. The success or empty Runnable posted to
 * the mainHandler reads that field, and failure and login error are posted the same way.
 */
package com.zendevo.zendevo.common.sdk;

import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.IVYSDPlaybackParam;
import com.fossdk.sdk.ipc.DevSystemTime;
import com.fossdk.sdk.ipc.FosSdkJNI;
import com.google.gson.Gson;
import com.ivyio.sdk.GetPlaybackListArgsType0;
import com.ivyio.sdk.PlaybackRecordListArgsArrayType0;
import com.ivyio.sdk.PlaybackRecordListArgsType0;
import com.ivyio.sdk.PlaybackRecordListInfoArgsType0;

import app.util.CommonUtils;

import java.util.ArrayList;

import log.Logger2;

class IvyPlaybackListTask implements Runnable
{
    final Camera         camera;
    final int            recordType;
    final int            startTime;
    final int            startNo;
    final int            totalCount;
    final CameraCallback callback;
    final FosSDKMethodImpl owner;
    /**
     * Assigned in run before any result is posted; the posted Runnables read this field, so it
     * must be set before posting.
     */
    ArrayList records;
    
    IvyPlaybackListTask(FosSDKMethodImpl owner, Camera camera, int startTime, int startNo, int recordType, int totalCount, CameraCallback callback)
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
        int loginResult = camera.login();
        if (loginResult == 0)
        {
            int times = startTime;
            DevSystemTime systemTime = new DevSystemTime();
            int ret = FosSdkJNI.GetSystemTime(camera.getHandlerNO(), 15000, systemTime);
            // offsetTime is used twice: it is added to the query start here when allowed, and it
            // is passed negated into every kept record below.
            int offsetTime = systemTime.timeZone;
            if ((ret == 0) && (!CommonUtils.isTimeZoneUnknown(camera)) && (CommonUtils.isTimeZoneSupported(camera))) {
                times += offsetTime;
            }
            GetPlaybackListArgsType0 getPlaybackListArgsType0 = new GetPlaybackListArgsType0();
            getPlaybackListArgsType0.startNo = startNo;
            getPlaybackListArgsType0.sTime = times;
            // 86399 is one day minus one second, so the window covers one day inclusive; for
            // example, a start of 1000 gives an end of 87399.
            getPlaybackListArgsType0.eTime = (times + 86399);
            // The page size of 10 matches the % 10 used below to size the first page.
            getPlaybackListArgsType0.cnt = 10;
            getPlaybackListArgsType0.type = recordType;
            Logger2.warn("", "getSDPlayBackListIvystartTime=  " + startTime + " type=  " + recordType + "  startNo=  " + startNo + "  totalCount=  " + totalCount);
            
            PlaybackRecordListArgsArrayType0 playbackRecordListArgsArrayType0 = new PlaybackRecordListArgsArrayType0();
            int result = FosSdkJNI.getPlaybakVideoList(camera.getHandlerNO(), getPlaybackListArgsType0, playbackRecordListArgsArrayType0, 0);
            
            Logger2.warn("", "getSDPlayBackListIvy playbackRecordListArgsType0=  " + new Gson().toJson(playbackRecordListArgsArrayType0));
            
            // Created before the result check, so the empty path also hands over a non-null, empty
            // list.
            records = new ArrayList();
            if (result == 0) {
                // Only list[0] is read; its totalCnt decides between the empty and the success
                // report.
                PlaybackRecordListArgsType0 playbackRecordListArgsType0 = playbackRecordListArgsArrayType0.list[0];
                if ((playbackRecordListArgsType0 == null) || (playbackRecordListArgsType0.totalCnt <= 0))
                {
                    owner.mainHandler.post(new IvyPlaybackListEmpty(this));
                }
                else
                {
                    int curCnt = playbackRecordListArgsType0.curCnt;
                    // on the first page, the remainder of the total count gives the number of entries
                    int tempTotalCount = totalCount % 10;
                    // For example, with totalCount 23 and startNo 0, 23 % 10 = 3, so only 3
                    // entries are read; with totalCount 20 the remainder is 0 and the device's
                    // curCnt is kept.
                    if ((startNo == 0) && (tempTotalCount > 0)) {
                        curCnt = tempTotalCount;
                    }
                    // Iterates from the highest index down, so records ends up in reverse device
                    // order.
                    for (int j = curCnt - 1; j >= 0; j--)
                    {
                        PlaybackRecordListInfoArgsType0 playbackRecordListInfoArgsType0 = playbackRecordListArgsArrayType0.list[0].list[j];
                        
                        Logger2.warn("", "getSDPlayBackListIvyargsType0.sTime= " + playbackRecordListInfoArgsType0.sTime + " argsType0.eTime=  " + playbackRecordListInfoArgsType0.eTime + "  argsType0.recordType=  " + playbackRecordListInfoArgsType0.recordType);
                        
                        long diff = playbackRecordListInfoArgsType0.eTime - playbackRecordListInfoArgsType0.sTime;
                        // Entries whose eTime minus sTime is under 3 are skipped; for example, 100
                        // to 102 is dropped and 100 to 103 is kept.
                        if (diff >= 3L) {
                            // Passes -offsetTime, the opposite of the shift applied to the query
                            // start.
                            records.add(new IVYSDPlaybackParam(playbackRecordListInfoArgsType0.channel, playbackRecordListInfoArgsType0.sTime, playbackRecordListInfoArgsType0.eTime, playbackRecordListInfoArgsType0.recordType, -offsetTime));
                        }
                    }
                    owner.mainHandler.post(new IvyPlaybackListSuccess(this, playbackRecordListArgsArrayType0));
                }
            }
            else {
                owner.mainHandler.post(new IvyPlaybackListFailure(this));
            }
        }
        else
        {
            Logger2.warn("FosSDKMethodImpl", "getSDPlayBackList loginResult=" + loginResult);
            owner.mainHandler.post(new IvyPlaybackListLoginError(this, loginResult));
        }
    }
}
