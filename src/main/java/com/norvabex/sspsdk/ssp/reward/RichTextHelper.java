package com.norvabex.sspsdk.ssp.reward;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;

/**
 * Builds the dialogs' message text. With emphasizeNumbers each run of digits (the counts and
 * seconds put in for "%erc" and "%nrt") is drawn bold.
 */
class RichTextHelper {

    static CharSequence parse(Context context, String text, boolean emphasizeNumbers) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        if (emphasizeNumbers) {
            int start = -1;
            for (int i = 0; i <= text.length(); i++) {
                boolean digit = i < text.length() && Character.isDigit(text.charAt(i));
                if (digit && start < 0) {
                    start = i;
                } else if (!digit && start >= 0) {
                    builder.setSpan(new StyleSpan(Typeface.BOLD), start, i, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    start = -1;
                }
            }
        }
        return builder;
    }
}
