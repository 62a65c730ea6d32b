/*
 * Result of a channel init; UbixInitMediation reports success even when it skips set-up.
 */
package xyz.calretra.amps.init.inter;

import xyz.calretra.amps.common.AMPSError;

public interface IAMPSInitCallback {
    void successCallback();

    void failCallback(AMPSError ampsError);
}
