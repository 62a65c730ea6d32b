/*
 * Reports a query whose first result entry was null as onError with code -1.
 */
package com.zendevo.zendevo.common.sdk;

class RecordListNullItemTask implements Runnable
{
  final RecordListQueryTask outer;

  RecordListNullItemTask(RecordListQueryTask rlqt)
  {
    outer = rlqt;
  }

  @Override
  public void run()
  {
    outer.callback.onError(null, -1);
  }
}
