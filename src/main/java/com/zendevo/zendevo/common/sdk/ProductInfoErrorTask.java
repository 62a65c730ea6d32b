/*
 * Reports a nonzero GetProductAllInfo result as onError with no device and code -1.
 */
package com.zendevo.zendevo.common.sdk;

class ProductInfoErrorTask implements Runnable
{
  final ProductInfoTask outer;

  ProductInfoErrorTask(ProductInfoTask pit)
  {
    outer = pit;
  }

  @Override
  public void run()
  {
    outer.callback.onError(null, -1);
  }
}
