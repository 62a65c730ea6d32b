/*
 * Codes are strings so they fit AMPSError; the splash ad reports a render failure as
 * ERROR_NO_FILL.
 */
package xyz.calretra.amps.common;

/**
 * The error codes of the SDK itself and of its channel adapters.
 */
public class AMPSErrorCode {
    public static final String ERROR_NOT_INIT = "10001";
    public static final String ERROR_PARAMS = "10002";
    public static final String ERROR_NO_FILL = "10003";
    public static final String ERROR_TIMEOUT = "10004";

    /**
     * Channel errors carry their own string code and message, matching the adapters'
     * onAdFailed(code, msg).
     */
    public enum ChannelErrorEnum {
        CHANNEL_ERROR_AD_IS_NULL("20001", "channel returned no ad");

        private final String errorCode;
        private final String errorMsg;

        ChannelErrorEnum(String errorCode, String errorMsg) {
            this.errorCode = errorCode;
            this.errorMsg = errorMsg;
        }

        public String getErrorCode() {
            return errorCode;
        }

        public String getErrorMsg() {
            return errorMsg;
        }
    }
}
