/*
 * Static helpers that convert binary digit strings to numbers, scale dp to pixels and escape
 * backslashes and square brackets.
 */
package app.util;

import android.content.Context;
import android.text.TextUtils;

public abstract class ConvertUtils {

    /**
     * 将二进制转换成int类型
     *
     * @param binary 二进制字符串
     * @return 十进制int数值
     */
    public static int binaryStringToInt(String binary) {
        int result = 0;
        int k = 0;
        // Walks from the last character, so step i reads the i-th digit from the right: "101"
        // gives 1 + 4 = 5. Each character must be a digit or parseInt throws, and digits other
        // than 1 add nothing.
        for (int i = 0; i < binary.length(); i++) {
            int value = Integer.parseInt("" + binary.charAt(binary.length() - 1 - i));
            if (value == 1) {
                k = 1;
                result += (k << i);
            }
        }
        return result;
    }

    /**
     * 二进制字符串转换成long
     *
     * @param binary 二进制字符串
     * @return long值
     */
    public static long binaryStringToLong(String binary) {
        long result = 0;
        // Each '1' adds 2 raised to its distance from the right end, built by repeated doubling:
        // "110" gives 4 + 2 = 6.
        for (int i = binary.length() - 1; i >= 0; i--) {
            if (binary.charAt(i) == '1') {
                long temp = 1;
                for (int j = 0; j < binary.length() - i - 1; j++) {
                    temp *= 2;
                }
                result = result + temp;
            }
        }
        return result;
    }

    /**
     * 将dp转换成相应的px值
     *
     * @param dp      需要转换的dp值
     * @param context 上下文对象
     * @return 转换后的px值
     */
    public static float dpToPx(int dp, final Context context) {
        // Scales by the display density; at a density of 2.0, 8 dp gives 16.0 px.
        return dp * (context.getResources().getDisplayMetrics().density);
    }

    /**
     * Function:转义一下特殊字符
     */
    public static String escapeSpecialChars(String content){
        // Null or empty input is returned unchanged; otherwise each backslash, '[' and ']' gets a
        // backslash in front, so a[1] becomes a\[1\].
        if(!TextUtils.isEmpty(content)){
            StringBuilder builder = new StringBuilder();
            for(int i = 0; i < content.length(); ++i){
                if(content.charAt(i) == '\\'){
                    builder.append("\\\\");
                }else if(content.charAt(i) == '['){
                    builder.append("\\[");
                }else if(content.charAt(i) == ']'){
                    builder.append("\\]");
                }else{
                    builder.append(content.charAt(i));
                }
            }
            content = builder.toString();
        }
        return content;
    }
}
