/*
 * Reports an ad load result: either the loaded ad object or an error code with message.
 */
package com.norvabex.sspsdk.ssp.fullscreen;

interface AdLoadCallback {
    void onSuccess(Object adObject);

    void onError(int errorCode, String msg);
}
