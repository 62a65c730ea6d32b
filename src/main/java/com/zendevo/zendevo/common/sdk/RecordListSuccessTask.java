/*
 * Reports the first page of a record-list query: the total count from the SDK result and the
 * shared record list as it stands when this task runs.
 */
package com.zendevo.zendevo.common.sdk;

import com.zendevo.zendevo.entity.NVRSDPlayBackInfo;
import com.ivyio.sdk.PlaybackRecordListArgsArrayType0;

class RecordListSuccessTask implements Runnable
{
  final RecordListQueryTask outer;

  final PlaybackRecordListArgsArrayType0 args;

  RecordListSuccessTask(RecordListQueryTask rlqt, PlaybackRecordListArgsArrayType0 args)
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
