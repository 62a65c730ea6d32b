/*
 * Reports that the login before the product-info query failed, passing the NVR and the nonzero
 * login code to onLoginError.
 */
package com.zendevo.zendevo.common.sdk;

class ProductInfoLoginFailTask implements Runnable
{
  final ProductInfoTask outer;

  final int loginResult;

  ProductInfoLoginFailTask(ProductInfoTask pit, int loginResult)
  {
    outer = pit;
    this.loginResult = loginResult;
  }

  @Override
  public void run()
  {
    outer.callback.onLoginError(outer.nvr, loginResult);
  }
}
