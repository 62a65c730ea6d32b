package app.util;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Encodings of stored values: SQL string literals, and the Base64 form in which user names,
 * passwords and folder names are kept; and of URL query values.
 */
public class CodecUtils {

    /**
     * The text for use inside a quoted SQL literal: every ' doubled.
     */
    public static String escapeSql(String text) {
        return text == null ? "" : text.replace("'", "''");
    }

    /**
     * The text as a URL query value (UTF-8, form encoding).
     */
    public static String encodeQueryValue(String text) {
        try {
            return java.net.URLEncoder.encode(text, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            return text;
        }
    }

    /**
     * URL-safe Base64 of the UTF-8 text, without padding or line breaks.
     */
    public static String encode(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8),
                Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }

    /**
     * The text of {@link #encode}; a value that is not such Base64 is returned as it is.
     */
    public static String decode(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        try {
            return new String(Base64.decode(text, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING),
                    StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return text;
        }
    }
}
