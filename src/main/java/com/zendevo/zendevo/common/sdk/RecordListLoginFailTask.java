/*
 * Reports a failed login before the record query as onError with code -1.
 */
package com.zendevo.zendevo.common.sdk;

class RecordListLoginFailTask implements Runnable
{
  final RecordListQueryTask outer;

  RecordListLoginFailTask(RecordListQueryTask rlqt)
  {
    outer = rlqt;
  }

  @Override
  public void run()
  {
    outer.callback.onError(null, -1);
  }
}
