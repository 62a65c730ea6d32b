/*
 * Result hook for ad loads: a success object, or an error code and message.
 */
package app.ads2;

import ad.model.AdResponse;

public interface AdResponseCallback {
   void onError(AdResponse response, int code, String message);

   void onSuccess(Object result);
}
