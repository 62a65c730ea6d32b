package timer;

/**
 * The sleep countdown of a low-power camera's live view.
 */
public interface CountdownListener {
    void onStart();

    /**
     * Seconds left.
     */
    void onTick(long seconds);

    void onProgress(long elapsed, long total);

    /**
     * finished: the countdown ran out (the camera goes to sleep) — false when it ended because
     * the user chose to keep watching or the device already slept.
     */
    void onFinish(boolean finished);
}
