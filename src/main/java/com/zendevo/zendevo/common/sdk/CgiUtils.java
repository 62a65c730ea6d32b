/*
 * Joins a command name and a header map into a CGI query string of the form cmd=NAME&key=value,
 * optionally URL-encoding each value. sendCgi builds the unencoded form and logs it.
 */
package com.zendevo.zendevo.common.sdk;

import android.text.TextUtils;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

import log.Logger2;

/**
 * CGI 命令字符串构建
 *
 */
public abstract class CgiUtils {

	public static JSONObject sendCgi(int handle, String cgi, HashMap heads) {
		String str = buildCgiOrder(cgi, heads, false);
		Logger2.info("CGIUtils", "CGI string=" + str);

		if (!TextUtils.isEmpty(str)) {
			Integer commandId = new Integer(-1);
		}
		return null;
	}

	/**
	 * Entries follow HashMap iteration order, which is not defined, so keys may appear in any
	 * order. Example with encodeHead true: command getX and heads {name: "a b&c"} give
	 * cmd=getX&name=a%20b%26c.
	 */
	private static String buildCgiOrder(String command, HashMap<String, String> heads, boolean encodeHead) {
		StringBuilder stringBuilder = new StringBuilder("cmd=" + command);
		if (heads != null) {
			Iterator localIterator = heads.entrySet().iterator();
			String value;
			try {
				if (encodeHead) {
					while (localIterator.hasNext()) {
						Map.Entry localEntry = (Map.Entry) localIterator.next();
						String headName = (String) localEntry.getKey();
						value = (String) localEntry.getValue();
						value = URLEncoder.encode(value, "UTF-8");
						// URLEncoder turns spaces into '+', and this swaps them for %20. A literal
						// plus was already encoded as %2B, so it is unaffected.
						value = value.replaceAll("\\+", "%20");
						stringBuilder.append("&");
						stringBuilder.append(headName);
						stringBuilder.append("=");
						stringBuilder.append(value);
					}
				} else {
					while (localIterator.hasNext()) {
						Map.Entry localEntry = (Map.Entry) localIterator.next();
						stringBuilder.append("&");
						stringBuilder.append((String) localEntry.getKey());
						stringBuilder.append("=");
						// On this unencoded path a null value is appended as the text null, and an
						// & or = inside a value is written as-is.
						stringBuilder.append((String) localEntry.getValue());
					}
				}
			} catch (Exception e) {
				// Any failure, such as a non-String entry failing its cast or a null value
				// reaching URLEncoder, empties the whole builder. The method then returns an empty
				// string rather than a partial command.
				stringBuilder.setLength(0);
				Logger2.error("CGIUtils", "generateCGIOrder exception,cmd=" + command);
				e.printStackTrace();
			}
		}

		return stringBuilder.toString();
	}
}
