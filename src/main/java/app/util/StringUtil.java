package app.util;

import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

/**
 * String helpers: emptiness, MD5, random strings and the unicode forms device names travel in.
 */
public class StringUtil {
    private static final String RANDOM_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    public static boolean isEmpty(String text) {
        return text == null || text.trim().isEmpty() || "null".equals(text);
    }

    /**
     * A count or size of zero (or less) counts as empty.
     */
    public static boolean isEmpty(int value) {
        return value <= 0;
    }

    /**
     * The MD5 of the UTF-8 text as 32 lower-case hex digits.
     */
    public static String md5(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] hash = digest.digest((text == null ? "" : text).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : hash) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * length letters and digits, at random.
     */
    public static String randomString(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(RANDOM_CHARS.charAt(RANDOM.nextInt(RANDOM_CHARS.length())));
        }
        return sb.toString();
    }

    /**
     * Each UTF-16 unit as four hex digits ("AB" → "00410042"), the form devices take names in.
     */
    public static String toUnicode16(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            sb.append(String.format("%04x", (int) text.charAt(i)));
        }
        return sb.toString();
    }

    /**
     * The text as "\\uXXXX" escapes, for a CGI query parameter.
     */
    public static String encodeUnicode(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            sb.append("\\u").append(String.format("%04x", (int) text.charAt(i)));
        }
        return sb.toString();
    }

    /**
     * Display width in Latin letters: a CJK or other wide character counts two.
     */
    public static int getDisplayLength(CharSequence text) {
        if (text == null) {
            return 0;
        }
        int length = 0;
        for (int i = 0; i < text.length(); i++) {
            length += text.charAt(i) > 0xFF ? 2 : 1;
        }
        return length;
    }
}
