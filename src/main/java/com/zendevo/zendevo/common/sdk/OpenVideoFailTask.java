/*
 * Reports any open-video result other than 0, 1 or 15 to the callback's onLoginError with the
 * device.
 */
package com.zendevo.zendevo.common.sdk;

class OpenVideoFailTask implements Runnable
{
  final OpenVideoTask outer;

  final Integer result;

  OpenVideoFailTask(OpenVideoTask ovt, Integer result)
  {
    outer = ovt;
    this.result = result;
  }

  @Override
  public void run()
  {
    outer.callback.onLoginError(outer.device, result);
  }
}
