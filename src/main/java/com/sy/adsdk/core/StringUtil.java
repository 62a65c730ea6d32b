package com.sy.adsdk.core;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Locale;

/**
 * Small string helpers of the SDK.
 */
public final class StringUtil {
    private StringUtil() {
    }

    /** Null stays null. */
    public static String toLowerCase(String text) {
        return text == null ? null : text.toLowerCase(Locale.ROOT);
    }

    /**
     * The request signature header: SHA-256 of the text as lower-case hex ("" for null).
     */
    public static String sign(String text) {
        if (text == null) {
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
            }
            return sb.toString();
        } catch (Exception e) {
            AdLog.logException(e);
            return "";
        }
    }
}
