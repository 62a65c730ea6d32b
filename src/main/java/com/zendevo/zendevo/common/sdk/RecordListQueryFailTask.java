/*
 * Reports a nonzero result from the first page request as onError with code -1.
 */
package com.zendevo.zendevo.common.sdk;

class RecordListQueryFailTask implements Runnable
{
  final RecordListQueryTask outer;

  RecordListQueryFailTask(RecordListQueryTask rlqt)
  {
    outer = rlqt;
  }

  @Override
  public void run()
  {
    outer.callback.onError(null, -1);
  }
}
