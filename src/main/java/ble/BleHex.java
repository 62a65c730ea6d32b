package ble;

import java.nio.charset.StandardCharsets;

/**
 * Hex helpers for the Bluetooth add-device protocol: the camera uid travels as ASCII inside the
 * first 32 bits of its advertised service UUIDs, and the Wi-Fi settings go out as hex strings.
 */
public final class BleHex {

    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    private BleHex() {
    }

    /** UTF-8 bytes of {@code s} as upper-case hex, two digits a byte; "" for null. */
    public static String stringToHex(String s) {
        if (s == null) {
            return "";
        }
        return bytesToHex(s.getBytes(StandardCharsets.UTF_8));
    }

    /** Decodes hex digits to bytes and reads them as UTF-8; a trailing odd digit is ignored. */
    public static String hexToString(String hex) {
        return new String(hexToBytes(hex), StandardCharsets.UTF_8);
    }

    /** Hex digits (either case, no separators) to bytes; a trailing odd digit is ignored. */
    public static byte[] hexToBytes(String hex) {
        if (hex == null) {
            return new byte[0];
        }
        int n = hex.length() / 2;
        byte[] out = new byte[n];
        for (int i = 0; i < n; i++) {
            int hi = Character.digit(hex.charAt(2 * i), 16);
            int lo = Character.digit(hex.charAt(2 * i + 1), 16);
            if (hi < 0 || lo < 0) {
                throw new IllegalArgumentException("not hex: " + hex);
            }
            out[i] = (byte) ((hi << 4) | lo);
        }
        return out;
    }

    public static String bytesToHex(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            int v = bytes[i] & 0xFF;
            out[2 * i] = HEX[v >>> 4];
            out[2 * i + 1] = HEX[v & 0x0F];
        }
        return new String(out);
    }
}
