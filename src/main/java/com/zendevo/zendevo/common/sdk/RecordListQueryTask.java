/*
 * Logs in to an NVR and pages through its recorded videos for one channel and time range, 40 per
 * request, through the native SDK. Pages are gathered in owner.playbackRecords, which each query
 * resets. The first page posts RecordListSuccessTask and each later page posts RecordListMoreTask,
 * both reading that shared list when they run. Each failure stage posts its own error task, and
 * nothing is posted when the callback is null.
 */
package com.zendevo.zendevo.common.sdk;

import com.zendevo.zendevo.entity.nvr.NVR;
import com.fossdk.sdk.ipc.FosSdkJNI;
import com.ivyio.sdk.GetPlaybackListArgsType0;
import com.ivyio.sdk.PlaybackRecordListArgsArrayType0;
import com.ivyio.sdk.PlaybackRecordListArgsType0;
import com.ivyio.sdk.PlaybackRecordListInfoArgsType0;

import channel.ChannelMapper;

import log.Logger2;

import java.util.ArrayList;
import java.util.List;

/** 录像查询任务 */
class RecordListQueryTask implements Runnable
{
  final FosNVRMethodImplToNVR owner;

  final NVR nvr;

  final int channel;

  final long startTime;

  final long endTime;

  final int recordType;

  final SdkCallback callback;

  RecordListQueryTask(FosNVRMethodImplToNVR owner, NVR nvr, int channel, long startTime,
      long endTime, int recordType, SdkCallback callback)
  {
    this.owner = owner;
    this.nvr = nvr;
    this.channel = channel;
    this.startTime = startTime;
    this.endTime = endTime;
    this.recordType = recordType;
    this.callback = callback;
  }

  // 分页查询录像列表，每页40条
  @Override
  public void run()
  {
    int loginResult = nvr.login();
    if (loginResult == 0) {
      // The mapped channel, not the raw one, is what every page request sends.
      int searchChannel = ChannelMapper.mapChannel(channel);
      Logger2.debug(owner.logTag, "getNVRPlaybackRecodeList before,"
          + "StartTime=" + startTime
          + ",endTime:" + endTime
          + ",searchChannel:" + searchChannel
          + ",recodeType:" + recordType);
      GetPlaybackListArgsType0 getInfo = new GetPlaybackListArgsType0();
      // startNo is the offset of the first record to fetch, so the first page starts at 0.
      getInfo.startNo = 0;
      getInfo.sTime = startTime;
      getInfo.eTime = endTime;
      getInfo.cnt = 40;
      getInfo.type = recordType;

      PlaybackRecordListArgsArrayType0 args = new PlaybackRecordListArgsArrayType0();
      int result = FosSdkJNI.getPlaybakVideoList(nvr.getSDKHandler(), getInfo, args, searchChannel);
      Logger2.debug(owner.logTag, "getNVRPlaybackRecodeList after,result=" + result);
      // Replaced before the result check, so even a failed query leaves the list empty rather than
      // holding the previous query's records.
      owner.playbackRecords = new ArrayList<PlaybackRecordListInfoArgsType0>();
      if (result == 0) {
        if (args.list != null && args.list.length > 0) {
          PlaybackRecordListArgsType0 sub = args.list[0];
          if (sub != null) {
            int totalCnt = sub.totalCnt;
            int curCnt = sub.curCnt;
            final List<PlaybackRecordListInfoArgsType0> tmpListRecordInfo = new ArrayList<PlaybackRecordListInfoArgsType0>();
            // Copies the first curCnt entries of the page; curCnt counts this page, while totalCnt
            // counts the whole range.
            for (int i = 0; i < curCnt; i++) {
              PlaybackRecordListInfoArgsType0 tmpRecordInfo = args.list[0].list[i];
              tmpListRecordInfo.add(tmpRecordInfo);
            }
            owner.playbackRecords.addAll(tmpListRecordInfo);
            if (callback != null) {
              // Posted before totalCnt is checked, so with totalCnt 0 the callback gets onResult
              // followed by the empty-list onError.
              owner.mainHandler.post(new RecordListSuccessTask(this, args));
            }
            if (totalCnt > 0) {
              // curCnt now counts the records fetched so far and sets the next offset; for a total
              // of 100, pages fetch 40 at offset 0, 40 at 40 and 20 at 80, ending at 100.
              while (curCnt < totalCnt) {
                getInfo.startNo = curCnt;
                getInfo.sTime = startTime;
                getInfo.eTime = endTime;
                getInfo.cnt = 40;
                getInfo.type = recordType;
                result = FosSdkJNI.getPlaybakVideoList(nvr.getSDKHandler(), getInfo, args,
                    searchChannel);
                // A failed call or an empty page ends paging without posting an error and keeps
                // the records already gathered.
                if (result == 0 && args.list[0].curCnt > 0) {
                  List<PlaybackRecordListInfoArgsType0> list = new ArrayList<PlaybackRecordListInfoArgsType0>();
                  curCnt += args.list[0].curCnt;
                  for (int i = 0; i < args.list[0].curCnt; i++) {
                    PlaybackRecordListInfoArgsType0 tmp = args.list[0].list[i];
                    list.add(tmp);
                  }
                  // Builds a new list rather than adding in place, so a list object already handed
                  // out by an earlier task is not changed afterwards.
                  ArrayList<PlaybackRecordListInfoArgsType0> merged = new ArrayList<PlaybackRecordListInfoArgsType0>(owner.playbackRecords);
                  merged.addAll(list);
                  owner.playbackRecords = merged;
                  if (callback != null) {
                    owner.mainHandler.post(new RecordListMoreTask(this, args));
                  }
                }
                else {
                  break;
                }
              }
            }
            else {
              if (callback != null) {
                owner.mainHandler.post(new RecordListEmptyTask(this));
              }
            }
          }
          else {
            if (callback != null) {
              owner.mainHandler.post(new RecordListNullItemTask(this));
            }
          }
        }
        else {
          if (callback != null) {
            owner.mainHandler.post(new RecordListNoListTask(this));
          }
        }
      }
      else {
        if (callback != null) {
          owner.mainHandler.post(new RecordListQueryFailTask(this));
        }
      }
    }
    else {
      if (callback != null) {
        owner.mainHandler.post(new RecordListLoginFailTask(this));
      }
    }
  }
}
