package util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Applies a text style from the ad config to a TextView. The style is a JSON object:
 * {"color": "#RRGGBB", "size": sp, "bold": true}; each key is optional, and an empty or
 * unreadable style leaves the view as its layout made it.
 */
public class TextStyler {
    private static final String TAG = "TextStyler";

    public static void applyStyle(Context context, TextView view, String style) {
        if (view == null || TextUtils.isEmpty(style)) {
            return;
        }
        try {
            JSONObject object = new JSONObject(style);
            String color = object.optString("color", null);
            if (!TextUtils.isEmpty(color)) {
                view.setTextColor(Color.parseColor(color));
            }
            int size = object.optInt("size", 0);
            if (size > 0) {
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
            }
            if (object.has("bold")) {
                view.setTypeface(view.getTypeface(), object.optBoolean("bold") ? Typeface.BOLD : Typeface.NORMAL);
            }
        } catch (JSONException | IllegalArgumentException e) {
            Log.w(TAG, "bad text style: " + style);
        }
    }
}
