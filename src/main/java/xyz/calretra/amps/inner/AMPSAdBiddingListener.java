/*
 * Bid outcome of an adapter: the adapter itself with its price, or the error.
 */
package xyz.calretra.amps.inner;

import xyz.calretra.amps.common.AMPSError;

public interface AMPSAdBiddingListener {
    void onBidSuccess(Object adapter, int price);

    void onBidFail(AMPSError error);
}
