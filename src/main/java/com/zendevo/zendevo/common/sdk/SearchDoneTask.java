/*
 * Hands the PushConfigTask's result field to that task's callback through onResult.
 */
package com.zendevo.zendevo.common.sdk;

class SearchDoneTask implements Runnable
{
  final PushConfigTask outer;

  SearchDoneTask(PushConfigTask pushConfigTask)
  {
    outer = pushConfigTask;
  }

  @Override
  public void run()
  {
    outer.callback.onResult(outer.result);
  }
}
