package butterknife.internal;

/** The tests' way to butterknife's package-private click debounce flag, which a new app process starts with set. */
public final class ClickDebounce {

    private ClickDebounce() {
    }

    /** Lets the next click through, as in a new process (the flag's re-enable post may have died with a test's looper). */
    public static void reset() {
        DebouncingOnClickListener.enabled = true;
    }
}
