package request;

import ad.model.AdResponse;

/**
 * The outcome of an ad request to the ad server. A failure may still carry the response (null
 * when none came back).
 */
public interface AdRequestCallback {
    void onSuccess(AdResponse response);

    void onFailure(AdResponse response, int errorCode, String errorMessage);
}
