/*
 * Runs every cloud call on a four-thread pool whose queue orders tasks by priority, then by
 * submission order. Each Task builds a form body, posts it with OkHttp, trying again on I/O
 * errors, and reads the JSON reply. It then posts the result or the failure to the main thread.
 * The tag map is shared by enqueue, cancelRequest and each task's finished step, so it is guarded
 * by its own lock. A Task is built by a Builder and must go through enqueue, which sets its tag
 * and order before it runs.
 */
package network;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.android.volley.Request;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.entity.Account;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;
import request.BaseRequest;

/**
 * Sends cloud requests: {@code RequestManager.getInstance().enqueue(RequestManager.createRequest(
 * listener, request).build()[, tag])}, and {@code cancelRequest(tag)} drops what is still pending
 * under a tag.
 *
 * Each request is posted (form-encoded, with the app's common params unless made with
 * {@link #makeCigReuqestWithoutAppCommonParams}) to its base URL plus its path; the JSON reply's
 * "code" 0 gives the listener the request's parsed "data", any other code or a failed call gives
 * it {@code onResponseFailed} (code -1 when there is no server code). Listeners run on the main
 * thread, after the request's own follow-up ({@code BaseRequest.onSucceed}); a null listener
 * sends and forgets.
 */
public class RequestManager {

    private static final String TAG = "RequestManager";
    /** Code passed to onResponseFailed when the call failed without a server code. */
    public static final int CODE_CALL_FAILED = -1;

    /**
     * Tasks are static classes, so they reach the client, the main-thread handler and the tag map
     * through this single instance.
     */
    private static final RequestManager instance = new RequestManager();

    /**
     * Default timeouts for every call; a request with its own timeout gets a client derived from
     * this one in Task.run.
     */
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Core and maximum size are both 4 and the priority queue is unbounded, so the pool never
     * grows past four threads and never rejects a task. While fewer than four threads exist, a new
     * task starts at once on a new thread without passing through the queue, so priority only
     * orders tasks that have to wait.
     */
    private final ThreadPoolExecutor executor = new ThreadPoolExecutor(4, 4, 30, TimeUnit.SECONDS,
            new PriorityBlockingQueue<Runnable>());
    /**
     * Maps each tag to its tasks that have been enqueued and not yet finished. Empty lists are
     * removed in finished.
     */
    private final Map<String, List<Task>> tagged = new HashMap<>();
    /**
     * Increasing number given to each enqueued task; it breaks priority ties, so equal priorities
     * are sent first-in, first-out.
     */
    private final AtomicLong sequence = new AtomicLong();

    private RequestManager() {
        // Lets even the four core threads end after 30 idle seconds.
        executor.allowCoreThreadTimeOut(true);
    }

    public static RequestManager getInstance() {
        return instance;
    }

    public static Builder createRequest(ResponseListener listener, BaseRequest request) {
        // Type 0 means no "apiType" param is added (see commonParams).
        return new Builder(0, listener, request, true);
    }

    /** A request of an API family ({@code type}, e.g. 2 for IoT properties), sent as param "apiType". */
    public static Builder createRequest(int type, ResponseListener listener, BaseRequest request) {
        return new Builder(type, listener, request, true);
    }

    /** Same as {@link #createRequest(ResponseListener, BaseRequest)}, without the app's common params. */
    public static Builder makeCigReuqestWithoutAppCommonParams(ResponseListener listener, BaseRequest request) {
        return new Builder(0, listener, request, false);
    }

    public void enqueue(Task task) {
        enqueue(task, null);
    }

    public void enqueue(Task task, String tag) {
        if (task == null) {
            return;
        }
        // Tag and order are set before execute, so compareTo and finished see them once a worker
        // holds the task.
        task.tag = tag;
        task.order = sequence.incrementAndGet();
        // The task is registered before it is handed to the pool, so a task that finishes at once
        // still finds its entry to remove.
        if (tag != null) {
            synchronized (tagged) {
                List<Task> tasks = tagged.get(tag);
                if (tasks == null) {
                    tasks = new ArrayList<>();
                    tagged.put(tag, tasks);
                }
                tasks.add(task);
            }
        }
        executor.execute(task);
    }

    /** Drops the requests sent under {@code tag}: running calls are cancelled, no listener hears of them. */
    public void cancelRequest(String tag) {
        if (tag == null) {
            return;
        }
        List<Task> tasks;
        synchronized (tagged) {
            // The list is taken out under the lock, and the cancelling is done outside it. Tasks
            // finishing meanwhile find no list and skip their bookkeeping.
            tasks = tagged.remove(tag);
        }
        if (tasks == null) {
            return;
        }
        for (Task task : tasks) {
            // A task already on a worker sees the flag at its next check, and an in-flight HTTP
            // call is aborted.
            task.cancel();
        }
        // Queued tasks are removed so they never run; their finished step is not needed because
        // the tag entry is already gone.
        executor.getQueue().removeAll(tasks);
    }

    /**
     * Called from the finally block of run, so it also happens on cancel, failure and early
     * return.
     */
    private void finished(Task task) {
        if (task.tag == null) {
            return;
        }
        synchronized (tagged) {
            List<Task> tasks = tagged.get(task.tag);
            if (tasks != null) {
                tasks.remove(task);
                if (tasks.isEmpty()) {
                    tagged.remove(task.tag);
                }
            }
        }
    }

    /** Sent with every request but those made without common params: platform, language, app version, login. */
    private static Map<String, String> commonParams(int type) {
        // Insertion order is kept, so the common params lead the form in this order.
        Map<String, String> common = new LinkedHashMap<>();
        common.put("os", "android");
        common.put("lang", Locale.getDefault().getLanguage());
        try {
            ZendevoApplication app = ZendevoApplication.getInstance();
            // Any failure here only leaves "appVersion" out of the form.
            common.put("appVersion", app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName);
        } catch (Exception e) {
            // no package info (tests): sent without the version
        }
        Account account = Account.getInstance();
        // Token and openId are added only once the account has them.
        if (account.getAccessToken() != null) {
            common.put("accessToken", account.getAccessToken());
        }
        if (account.getOpenID() != null) {
            common.put("openId", account.getOpenID());
        }
        if (type != 0) {
            common.put("apiType", String.valueOf(type));
        }
        return common;
    }

    /** Settings of one request before it is sent. */
    public static class Builder {

        private final int type;
        private final ResponseListener listener;
        private final BaseRequest request;
        private final boolean withCommonParams;
        private Request.Priority priority = Request.Priority.NORMAL;
        private int timeoutMs;
        private int retries;

        Builder(int type, ResponseListener listener, BaseRequest request, boolean withCommonParams) {
            this.type = type;
            this.listener = listener;
            this.request = request;
            this.withCommonParams = withCommonParams;
        }

        /** Pending requests of a higher priority are sent first. */
        public Builder setPriority(Request.Priority priority) {
            // Null falls back to NORMAL, so compareTo never meets a null priority.
            this.priority = priority == null ? Request.Priority.NORMAL : priority;
            return this;
        }

        /** Whole-call timeout in milliseconds and how often a failed call is tried again. */
        public Builder setTimeout(int timeoutMs, int retries) {
            // A value of 0 or less keeps the client's connect and read timeouts.
            this.timeoutMs = timeoutMs;
            // Negative counts become 0. With retries 2 the loop in run makes up to three attempts.
            this.retries = Math.max(0, retries);
            return this;
        }

        public Task build() {
            return new Task(this);
        }
    }

    /** A built request, ready to be sent once. */
    public static class Task implements Runnable, Comparable<Task> {

        private final Builder builder;
        /**
         * Volatile because cancel runs on another thread than run and the main-thread callbacks.
         */
        private volatile boolean canceled;
        /**
         * Holds the call of the current attempt so cancel can abort it.
         */
        private volatile Call call;
        private String tag;
        private long order;

        Task(Builder builder) {
            this.builder = builder;
        }

        void cancel() {
            canceled = true;
            Call current = call;
            if (current != null) {
                current.cancel();
            }
        }

        @Override
        public int compareTo(Task other) {
            // A higher ordinal sorts first. With NORMAL = 1 and HIGH = 2, a HIGH task compared
            // with a NORMAL one gives 1 − 2 = −1, so it comes out of the queue first.
            int byPriority = other.builder.priority.ordinal() - builder.priority.ordinal();
            return byPriority != 0 ? byPriority : Long.compare(order, other.order);
        }

        @Override
        public void run() {
            BaseRequest request = builder.request;
            // One copy of the params feeds both the form and the ResponseInfo, so the listener
            // sees exactly what was sent.
            Map<String, Object> sent = new LinkedHashMap<>(request.getParams());
            ResponseInfo info = new ResponseInfo(request.getRequestName(), sent, tag);
            try {
                if (canceled) {
                    return;
                }
                FormBody.Builder form = new FormBody.Builder();
                // A param without a value (no token before login, no zone yet) is not sent.
                if (builder.withCommonParams) {
                    for (Map.Entry<String, String> e : commonParams(builder.type).entrySet()) {
                        if (e.getValue() != null) {
                            form.add(e.getKey(), e.getValue());
                        }
                    }
                }
                for (Map.Entry<String, Object> e : sent.entrySet()) {
                    if (e.getValue() != null) {
                        form.add(e.getKey(), String.valueOf(e.getValue()));
                    }
                }
                okhttp3.Request httpRequest = new okhttp3.Request.Builder()
                        .url(request.getBaseUrl() + request.getPath())
                        .post(form.build())
                        .build();
                OkHttpClient callClient = builder.timeoutMs > 0
                        ? instance.client.newBuilder().callTimeout(builder.timeoutMs, TimeUnit.MILLISECONDS).build()
                        : instance.client;
                String body = null;
                int httpCode = 0;
                IOException failure = null;
                // Only I/O errors are retried; any HTTP reply, whatever its status, ends the loop.
                // A cancelled call throws, and the loop condition then stops further attempts.
                for (int attempt = 0; attempt <= builder.retries && !canceled; attempt++) {
                    call = callClient.newCall(httpRequest);
                    try (Response response = call.execute()) {
                        httpCode = response.code();
                        ResponseBody responseBody = response.body();
                        body = responseBody == null ? "" : responseBody.string();
                        failure = null;
                        break;
                    } catch (IOException e) {
                        failure = e;
                    }
                }
                // A cancelled task reports nothing, neither success nor failure.
                if (canceled) {
                    return;
                }
                if (failure != null) {
                    failed(info, CODE_CALL_FAILED, String.valueOf(failure.getMessage()));
                    return;
                }
                // A non-2xx status fails with the raw body as the message.
                if (httpCode < 200 || httpCode >= 300) {
                    failed(info, CODE_CALL_FAILED, body);
                    return;
                }
                // An empty or malformed body throws a JSONException, which the catch below turns
                // into code −1.
                Object reply = new JSONTokener(body).nextValue();
                if (!(reply instanceof JSONObject)) {
                    failed(info, CODE_CALL_FAILED, body);
                    return;
                }
                JSONObject json = (JSONObject) reply;
                // A reply without "code" counts as −1 and fails unless the request accepts that
                // code.
                int code = json.optInt("code", CODE_CALL_FAILED);
                if (code != 0 && !request.takesCode(code)) {
                    failed(info, code, json.optString("msg", ""));
                    return;
                }
                // When the request accepts a non-zero code, that code as an Integer is parsed
                // instead of "data". A JSON null "data" reaches parse as Java null.
                Object data = code != 0 ? Integer.valueOf(code) : json.opt("data");
                Object result = request.parse(data == JSONObject.NULL ? null : data);
                succeeded(info, result);
            } catch (JSONException | RuntimeException e) {
                Log.w(TAG, request.getRequestName() + ": unreadable reply", e);
                failed(info, CODE_CALL_FAILED, String.valueOf(e.getMessage()));
            } finally {
                instance.finished(this);
            }
        }

        /** The request's own follow-up (Account, device lists) first, then the listener; both on the main thread. */
        private void succeeded(final ResponseInfo info, final Object result) {
            final ResponseListener listener = builder.listener;
            instance.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The request's follow-up runs even when the listener is null or the task
                        // was cancelled, and its exceptions are only logged so the listener is
                        // still called.
                        builder.request.onSucceed(result);
                    } catch (RuntimeException e) {
                        Log.w(TAG, info.getRequestName() + ": could not apply the result", e);
                    }
                    // The cancel flag is read again here on the main thread, since cancelRequest
                    // may come after the post.
                    if (listener == null || canceled) {
                        return;
                    }
                    try {
                        listener.onResponseSucceed(info, result);
                    } catch (JSONException e) {
                        Log.w(TAG, info.getRequestName() + ": listener could not read the result", e);
                    }
                }
            });
        }

        private void failed(final ResponseInfo info, final int code, final String msg) {
            Log.w(TAG, info.getRequestName() + " failed: " + code + " " + msg);
            final ResponseListener listener = builder.listener;
            // Checked before posting to skip needless work, and again on the main thread because a
            // cancel can arrive in between.
            if (listener == null || canceled) {
                return;
            }
            instance.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (!canceled) {
                        listener.onResponseFailed(info, code, msg);
                    }
                }
            });
        }
    }
}
