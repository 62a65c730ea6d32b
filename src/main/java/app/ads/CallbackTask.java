package app.ads;

import com.dalrito.sdk.AdRequest;
import com.dalrito.sdk.RequestResult;

/**
 * Hands the outcome of a request to its callback on the thread that runs this task: a success
 * to onResult, an error to onFailure. Nothing happens when there is no callback.
 */
public class CallbackTask implements Runnable {
    public final AdRequest request;
    public final RequestResult result;
    public final RequestCallback target;

    public CallbackTask(AdRequest request, RequestResult result, RequestCallback target) {
        this.request = request;
        this.result = result;
        this.target = target;
    }

    @Override
    public void run() {
        if (target == null) {
            return;
        }
        if (result.error == null) {
            target.onResult(request, result);
        } else {
            target.onFailure(request, result.error);
        }
    }
}
