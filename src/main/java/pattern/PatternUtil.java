package pattern;

import android.text.TextUtils;

import com.zendevo.zendevo.module.security.widget.LockPatternView;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

/**
 * Turns an unlock pattern into the text kept in the settings (a SHA-256 hex digest of the dot
 * indices in order, so the pattern itself is not stored) and checks a drawing against it.
 */
public final class PatternUtil {

    private PatternUtil() {
    }

    public static String encodePattern(List<LockPatternView.Cell> cells) {
        if (cells == null || cells.isEmpty()) {
            return "";
        }
        StringBuilder indices = new StringBuilder();
        for (LockPatternView.Cell cell : cells) {
            indices.append(cell.getIndex());
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] hash = digest.digest(indices.toString().getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : hash) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** False when no pattern is saved. */
    public static boolean isPatternMatch(List<LockPatternView.Cell> cells, String savedPattern) {
        return !TextUtils.isEmpty(savedPattern) && savedPattern.equals(encodePattern(cells));
    }
}
