package fingerprint;

/**
 * Callbacks of {@link FingerprintHelper}.
 */
public class FingerprintCallbacks {
    private FingerprintCallbacks() {
    }

    /**
     * The fingerprint hardware could not be used.
     */
    public interface ErrorListener {
        void onError(Throwable error);
    }
}
