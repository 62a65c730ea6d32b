/*
 * Reports a later page of a record-list query with the total count and the record list gathered on
 * the owner at the time this runs.
 */
package com.zendevo.zendevo.common.sdk;

import com.zendevo.zendevo.entity.NVRSDPlayBackInfo;
import com.ivyio.sdk.PlaybackRecordListArgsArrayType0;

class RecordListMoreTask implements Runnable
{
  final RecordListQueryTask outer;

  final PlaybackRecordListArgsArrayType0 args;

  RecordListMoreTask(RecordListQueryTask rlqt, PlaybackRecordListArgsArrayType0 args)
  {
    outer = rlqt;
    this.args = args;
  }

  @Override
  public void run()
  {
    outer.callback.onResult(new NVRSDPlayBackInfo(args.list[0].totalCnt, outer.owner.playbackRecords));
  }
}
