/*
 * Reports a failure to the PushConfigTask's callback as onError with no device and code -1.
 */
package com.zendevo.zendevo.common.sdk;

class SearchFailTask implements Runnable
{
  final PushConfigTask outer;

  SearchFailTask(PushConfigTask pushConfigTask)
  {
    outer = pushConfigTask;
  }

  @Override
  public void run()
  {
    outer.callback.onError(null, -1);
  }
}
