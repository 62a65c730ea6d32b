/*
 * Turns a JSON array of styled text pieces into immutable segments, then renders them back in one
 * of two ways. One way joins the plain texts and replaces one placeholder; the other builds a
 * spannable with colour, bold and size spans for each segment. Parsing and rendering are
 * independent static steps, and a segment holds nothing beyond its four final fields.
 */
package ad.model;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * One piece of an ad's configured text with its own look (colour, bold, size in sp; 0 or no
 * colour keeps the view's). Texts may hold placeholders such as "%nrt", filled in when shown.
 */
public class StyledTextSegment {
    public final String text;
    public final Integer color;
    public final boolean bold;
    public final int textSizeSp;

    public StyledTextSegment(String text, Integer color, boolean bold, int textSizeSp) {
        // A null text becomes empty, so the join and replace steps never meet null; an empty
        // segment then draws no span.
        this.text = text != null ? text : "";
        this.color = color;
        this.bold = bold;
        this.textSizeSp = textSizeSp;
    }

    /** Segments from a JSON array of {"text", "color" ("#RRGGBB"), "bold", "size"}. */
    public static List<StyledTextSegment> parse(JSONArray array) {
        List<StyledTextSegment> segments = new ArrayList<>();
        if (array == null) {
            return segments;
        }
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item == null) {
                continue;
            }
            Integer color = null;
            String colorText = item.optString("color");
            if (colorText.startsWith("#")) {
                try {
                    // Only a value starting with '#' is read as hex. A six-digit '#RRGGBB' (length
                    // 7) gets full alpha ORed in, so '#FF0000' becomes 0xFFFF0000; an eight-digit
                    // '#AARRGGBB' keeps its own alpha through the long-to-int cast. Bad hex leaves
                    // the colour null, which keeps the view's colour.
                    color = (int) Long.parseLong(colorText.substring(1), 16) | (colorText.length() == 7 ? 0xFF000000 : 0);
                } catch (NumberFormatException e) {
                    color = null;
                }
            }
            // optInt gives 0 for a missing size, which buildStyledText treats as keeping the
            // view's size.
            segments.add(new StyledTextSegment(item.optString("text"), color, item.optBoolean("bold"), item.optInt("size")));
        }
        return segments;
    }

    /** The segments' plain text joined, with the placeholder replaced by value. */
    public static String buildReplacedText(List<StyledTextSegment> segments, String placeholder, String value) {
        StringBuilder builder = new StringBuilder();
        if (segments != null) {
            for (StyledTextSegment segment : segments) {
                builder.append(segment.text);
            }
        }
        // The placeholder is replaced in the joined text, so one split across two segments is
        // still found; placeholder and value must be non-null for String.replace.
        return builder.toString().replace(placeholder, value);
    }

    /** The segments with their looks, each placeholder key replaced by its value. */
    public static CharSequence buildStyledText(List<StyledTextSegment> segments, Map<String, String> replacements) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (segments == null) {
            return builder;
        }
        for (StyledTextSegment segment : segments) {
            String text = segment.text;
            if (replacements != null) {
                for (Map.Entry<String, String> entry : replacements.entrySet()) {
                    // Replacement works inside one segment only, so unlike buildReplacedText a
                    // placeholder spanning two segments is left as it is.
                    text = text.replace(entry.getKey(), entry.getValue());
                }
            }
            int start = builder.length();
            builder.append(text);
            int end = builder.length();
            // An empty segment is skipped because SpannableStringBuilder rejects zero-length spans
            // marked SPAN_EXCLUSIVE_EXCLUSIVE.
            if (start == end) {
                continue;
            }
            if (segment.color != null) {
                builder.setSpan(new ForegroundColorSpan(segment.color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (segment.bold) {
                builder.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (segment.textSizeSp > 0) {
                // The true flag makes the size density-independent pixels, so it follows screen
                // density but not the user's font scale.
                builder.setSpan(new AbsoluteSizeSpan(segment.textSizeSp, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return builder;
    }
}
