package voice.encoder;

import java.nio.charset.StandardCharsets;

/**
 * Turns data into the symbol string that VoicePlayer plays as tones: each byte becomes two
 * symbols, its high and low nibble ('0'-'9', 'a'-'f'), and a symbol equal to the one before it is
 * written as 'g' instead, so a receiver can tell two equal tones apart.
 */
public final class DataEncoder {
    static final String SYMBOLS = "0123456789abcdefg";
    static final char REPEAT = 'g';

    private DataEncoder() {
    }

    /** Encodes the UTF-8 bytes of text. */
    public static String encodeString(String text) {
        byte[] data = text == null ? new byte[0] : text.getBytes(StandardCharsets.UTF_8);
        return encodeStringEx(data, data.length);
    }

    /** Encodes the first length bytes of data. */
    public static String encodeStringEx(byte[] data, int length) {
        StringBuilder out = new StringBuilder(length * 2);
        char previous = 0;
        for (int i = 0; i < length && i < data.length; i++) {
            int value = data[i] & 0xff;
            for (int nibble : new int[] {value >> 4, value & 0x0f}) {
                char symbol = SYMBOLS.charAt(nibble);
                if (symbol == previous) {
                    symbol = REPEAT;
                }
                out.append(symbol);
                previous = symbol;
            }
        }
        return out.toString();
    }
}
