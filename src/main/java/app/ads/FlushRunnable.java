/*
 * Runnable that calls EventFlusher.flush and discards any Exception it throws, so the exception
 * does not reach the running thread.
 */
package app.ads;

import com.dalrito.sdk.EventFlusher;

public class FlushRunnable implements Runnable {
    @Override
    public void run() {
        try {
            EventFlusher.flush();
        } catch (Exception ignored) {
        }
    }
}
