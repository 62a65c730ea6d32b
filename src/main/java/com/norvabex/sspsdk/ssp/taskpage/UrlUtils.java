/*
 * Inserts _width_height into a URL just before its file extension. If there is no extension it
 * goes before the query, and if there is no query either it is appended at the end. A null URL
 * returns null.
 */
package com.norvabex.sspsdk.ssp.taskpage;

abstract class UrlUtils {
    static String appendSizeToUrl(String url, int width, int height) {
        if (url == null) {
            return null;
        }
        int length = url.length();
        // 63 and 46 are the character codes of '?' and '.'. The dot is searched for only before
        // the query, so dots inside query values are ignored.
        int questionIdx = url.indexOf(63);
        int dotIdx = url.lastIndexOf(46, questionIdx == -1 ? length : questionIdx);
        StringBuilder sb = new StringBuilder(length + 10);
        // For example, a/b.jpg?x=1 at 100 by 50 becomes a/b_100_50.jpg?x=1, and a/b?x=1 becomes
        // a/b_100_50?x=1.
        if (dotIdx != -1) {
            sb.append(url, 0, dotIdx).append('_').append(width).append('_').append(height)
                    .append(url, dotIdx, questionIdx == -1 ? length : questionIdx);
            if (questionIdx != -1) {
                sb.append(url, questionIdx, length);
            }
        } else if (questionIdx != -1) {
            sb.append(url, 0, questionIdx).append('_').append(width).append('_').append(height)
                    .append(url, questionIdx, length);
        } else {
            sb.append(url).append('_').append(width).append('_').append(height);
        }
        return sb.toString();
    }
}
