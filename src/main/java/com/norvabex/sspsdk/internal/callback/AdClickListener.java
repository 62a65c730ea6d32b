package com.norvabex.sspsdk.internal.callback;

/**
 * The SDK's one-result callback: a load outcome, a click on a task, an image that loaded.
 */
public interface AdClickListener {
    void onResult(Object result);
}
