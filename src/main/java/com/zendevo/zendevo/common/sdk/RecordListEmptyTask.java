/*
 * Reports a query whose total record count was zero as onError with code -1.
 */
package com.zendevo.zendevo.common.sdk;

class RecordListEmptyTask implements Runnable
{
  final RecordListQueryTask outer;

  RecordListEmptyTask(RecordListQueryTask rlqt)
  {
    outer = rlqt;
  }

  @Override
  public void run()
  {
    outer.callback.onError(null, -1);
  }
}
