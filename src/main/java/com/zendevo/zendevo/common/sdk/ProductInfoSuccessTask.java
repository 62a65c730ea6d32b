/*
 * Hands the product info that ProductInfoTask has already stored on the NVR to the callback's
 * onResult.
 */
package com.zendevo.zendevo.common.sdk;

import com.fossdk.sdk.nvr.ProductAllInfo;

class ProductInfoSuccessTask implements Runnable
{
  final ProductInfoTask outer;

  final ProductAllInfo info;

  ProductInfoSuccessTask(ProductInfoTask pit, ProductAllInfo info)
  {
    outer = pit;
    this.info = info;
  }

  @Override
  public void run()
  {
    outer.callback.onResult(info);
  }
}
