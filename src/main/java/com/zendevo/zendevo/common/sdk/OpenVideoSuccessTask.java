/*
 * Passes the open-video result code, 0 or 15 as chosen by OpenVideoTask, to the callback's
 * onResult.
 */
package com.zendevo.zendevo.common.sdk;

class OpenVideoSuccessTask implements Runnable
{
  final OpenVideoTask outer;

  final Integer result;

  OpenVideoSuccessTask(OpenVideoTask ovt, Integer result)
  {
    outer = ovt;
    this.result = result;
  }

  @Override
  public void run()
  {
    outer.callback.onResult(result);
  }
}
