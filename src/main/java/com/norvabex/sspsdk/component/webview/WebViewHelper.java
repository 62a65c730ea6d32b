package com.norvabex.sspsdk.component.webview;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.TextView;

import org.json.JSONObject;

/**
 * The app facts a download ad must show (its appInfo): name and version, developer, and the
 * privacy and permission pages, as one line of small text.
 * appInfo keys: "appName", "version", "developer", "privacy_url", "permission_url".
 */
public class WebViewHelper {

    /** Puts the facts into view; false (view untouched) when appInfo has none. */
    public static boolean bindDeveloperInfo(Context context, JSONObject appInfo, TextView view) {
        String text = buildText(appInfo);
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        view.setText(text);
        return true;
    }

    /** A small grey text view with the facts. */
    public static TextView createDeveloperInfoView(Context context, JSONObject appInfo) {
        TextView view = new TextView(context);
        view.setTextColor(Color.GRAY);
        view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
        view.setText(buildText(appInfo));
        return view;
    }

    private static String buildText(JSONObject appInfo) {
        if (appInfo == null) {
            return "";
        }
        StringBuilder text = new StringBuilder();
        append(text, "应用名称", appInfo.optString("appName"));
        append(text, "版本", appInfo.optString("version"));
        append(text, "开发者", appInfo.optString("developer"));
        if (!TextUtils.isEmpty(appInfo.optString("privacy_url"))) {
            append(text, null, "隐私协议");
        }
        if (!TextUtils.isEmpty(appInfo.optString("permission_url"))) {
            append(text, null, "权限详情");
        }
        return text.toString();
    }

    private static void append(StringBuilder text, String label, String value) {
        if (TextUtils.isEmpty(value)) {
            return;
        }
        if (text.length() > 0) {
            text.append(" | ");
        }
        if (label != null) {
            text.append(label).append("：");
        }
        text.append(value);
    }
}
