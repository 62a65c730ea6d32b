package app.ads;

import com.dalrito.sdk.AdRequest;
import com.dalrito.sdk.RequestResult;
import com.dalrito.sdk.SdkException;

/**
 * Told how an ad server request ended: the server's answer, or the error it failed with.
 */
public interface RequestCallback {
    void onResult(AdRequest request, RequestResult result);

    void onFailure(AdRequest request, SdkException error);
}
