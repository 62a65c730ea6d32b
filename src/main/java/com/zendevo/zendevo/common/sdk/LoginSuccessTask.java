/*
 * Reports a successful login by handing the LoginTask's device to its callback's onResult.
 */
package com.zendevo.zendevo.common.sdk;

class LoginSuccessTask implements Runnable
{
  final LoginTask outer;

  LoginSuccessTask(LoginTask lt)
  {
    outer = lt;
  }

  @Override
  public void run()
  {
    outer.callback.onResult(outer.device);
  }
}
