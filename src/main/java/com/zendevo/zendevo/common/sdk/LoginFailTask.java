/*
 * Delivers a failed login to the LoginTask's callback, passing that task's device and the nonzero
 * login result code.
 */
package com.zendevo.zendevo.common.sdk;

class LoginFailTask implements Runnable
{
  final LoginTask outer;

  final int loginResult;

  LoginFailTask(LoginTask lt, int loginResult)
  {
    outer = lt;
    this.loginResult = loginResult;
  }

  @Override
  public void run()
  {
    outer.callback.onLoginError(outer.device, loginResult);
  }
}
