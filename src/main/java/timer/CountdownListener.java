package timer;

/**
 * The sleep countdown of a low-power camera's live view; each screen overrides what it shows.
 */
public abstract class CountdownListener {
    public void onStart() {
    }

    /**
     * Seconds left.
     */
    public void onTick(long seconds) {
    }

    public void onProgress(long total, long remaining) {
    }

    /**
     * willContinue: the user keeps watching (only the countdown goes away); false: the camera
     * goes back to sleep.
     */
    public void onFinish(boolean willContinue) {
    }
}
