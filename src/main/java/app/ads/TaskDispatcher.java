package app.ads;

import com.dalrito.sdk.AdRequest;
import com.dalrito.sdk.RequestResult;
import com.dalrito.sdk.RequestStatus;
import com.dalrito.sdk.SdkException;

import java.util.concurrent.ExecutorService;

/**
 * Both outcomes are passed to the executor as a CallbackTask for the target callback, so callbacks
 * never run on the thread that delivered the result.
 */
public class TaskDispatcher implements RequestCallback {
    public final ExecutorService executor;
    public final RequestCallback target;

    public TaskDispatcher(ExecutorService executor, RequestCallback target) {
        this.executor = executor;
        this.target = target;
    }

    @Override
    public void onResult(AdRequest request, RequestResult result) {
        request.markDone();
        int status = RequestStatus.Holder.value;
        this.executor.execute(new CallbackTask(request, result, target));
    }

    @Override
    public void onFailure(AdRequest request, SdkException error) {
        // Throws NullPointerException here if request is null.
        request.getClass();
        int status = RequestStatus.Holder.value;
        // The failure is wrapped in a RequestResult so success and failure share one callback
        // type.
        RequestResult result = new RequestResult(error);
        this.executor.execute(new CallbackTask(request, result, target));
    }
}
