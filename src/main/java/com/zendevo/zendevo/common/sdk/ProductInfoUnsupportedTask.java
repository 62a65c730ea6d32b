/*
 * Calls onError with no device and code -1 when the product info marks itself unsupported, unless
 * the callback is null.
 */
package com.zendevo.zendevo.common.sdk;

class ProductInfoUnsupportedTask implements Runnable
{
  final ProductInfoTask outer;

  ProductInfoUnsupportedTask(ProductInfoTask pit)
  {
    outer = pit;
  }

  @Override
  public void run()
  {
    if (outer.callback != null) {
      outer.callback.onError(null, -1);
    }
  }
}
