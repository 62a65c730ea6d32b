/*
 * Defaults hold until a builder setter overwrites a field, and each builder owns one instance.
 */
package pickerview;

import android.graphics.Color;

import java.util.Calendar;

/** What a picker builder collects for the picker it builds. */
class PickerOptions {
    String submitText = "OK";
    String cancelText = "Cancel";
    String titleText = "";
    /**
     * Size of the Cancel and Confirm text, in sp.
     */
    int subCalSize = 17;
    int titleSize = 18;
    int titleColor = Color.BLACK;
    int submitColor = Color.BLUE;
    int cancelColor = Color.GRAY;
    int titleBgColor = Color.parseColor("#F5F5F5");
    int bgColor = Color.WHITE;
    int dividerColor = Color.LTGRAY;
    int textColorCenter = Color.BLACK;
    boolean outSideCancelable = true;
    boolean touchable = true;
    int itemsVisibleCount = 5;
    float lineSpacingMultiplier = 1.6f;
    boolean[] cyclic = {false, false, false};
    int[] selectOptions = {0, 0, 0};
    /**
     * Six flags in the order year, month, day, hour, minute, second; by default only the date
     * wheels are on.
     */
    boolean[] type = {true, true, true, false, false, false};
    /**
     * Both dates stay null until setRangeDate is called.
     */
    Calendar startDate;
    Calendar endDate;
}
