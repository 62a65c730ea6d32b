/*
 * Reports the busy open-video outcome, result 1 in OpenVideoTask, to the callback's onError along
 * with the device.
 */
package com.zendevo.zendevo.common.sdk;

class OpenVideoBusyTask implements Runnable
{
  final OpenVideoTask outer;

  final Integer result;

  OpenVideoBusyTask(OpenVideoTask ovt, Integer result)
  {
    outer = ovt;
    this.result = result;
  }

  @Override
  public void run()
  {
    outer.callback.onError(outer.device, result);
  }
}
