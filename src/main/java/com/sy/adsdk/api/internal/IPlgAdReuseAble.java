/*
 * Lets an ad report whether it may be shown again, mark itself as reused and register a callback
 * that receives a boolean reuse result.
 */
package com.sy.adsdk.api.internal;

public interface IPlgAdReuseAble {
    public boolean isReuseValid();

    public void onReused();

    public boolean allowAdReuse();

    public void setCallback(IPlgAdReuseAble.OnReuseResultCallback callback);

    public boolean isReused();

    public interface OnReuseResultCallback {
        void onUseResult(boolean result);
    }
}
