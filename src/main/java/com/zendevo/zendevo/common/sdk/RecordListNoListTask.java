/*
 * Reports a successful query whose result list was null or empty as onError -1.
 */
package com.zendevo.zendevo.common.sdk;

class RecordListNoListTask implements Runnable
{
  final RecordListQueryTask outer;

  RecordListNoListTask(RecordListQueryTask rlqt)
  {
    outer = rlqt;
  }

  @Override
  public void run()
  {
    outer.callback.onError(null, -1);
  }
}
