/*
 * Each setter writes one field of this builder's own PickerOptions and returns the builder for
 * chaining. build hands that options object and the listener to a new TimePickerView. Fields that
 * are never set keep the defaults from PickerOptions.
 */
package pickerview;

import android.content.Context;

import java.util.Calendar;

/**
 * Builds a time picker: which of year, month, day, hour, minute, second it offers, the range of
 * dates, and its texts and colours.
 */
public class TimePickerBuilder {
    private final Context context;
    private final OnTimeSelectListener listener;
    private final PickerOptions options = new PickerOptions();

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public TimePickerBuilder setTitleText(String text) {
        options.titleText = text;
        return this;
    }

    /** Which wheels to show: year, month, day, hour, minute, second. */
    public TimePickerBuilder setType(boolean[] type) {
        // Stored as given, with six entries expected in the order of the defaults; without this
        // call only year, month and day are on.
        options.type = type;
        return this;
    }

    public TimePickerBuilder setSubmitColor(int color) {
        options.submitColor = color;
        return this;
    }

    public TimePickerBuilder setTitleColor(int color) {
        options.titleColor = color;
        return this;
    }

    public TimePickerBuilder setCancelColor(int color) {
        options.cancelColor = color;
        return this;
    }

    public TimePickerBuilder setTitleBgColor(int color) {
        options.titleBgColor = color;
        return this;
    }

    public TimePickerBuilder setBgColor(int color) {
        options.bgColor = color;
        return this;
    }

    public TimePickerBuilder setDividerColor(int color) {
        options.dividerColor = color;
        return this;
    }

    public TimePickerBuilder setTextColorCenter(int color) {
        options.textColorCenter = color;
        return this;
    }

    /**
     * Defaults to 1.6 when not called.
     */
    public TimePickerBuilder setLineSpacingMultiplier(float multiplier) {
        options.lineSpacingMultiplier = multiplier;
        return this;
    }

    /** The earliest and latest dates that can be picked. */
    public TimePickerBuilder setRangeDate(Calendar startDate, Calendar endDate) {
        // Stored as given; either one may stay null if the caller passes null.
        options.startDate = startDate;
        options.endDate = endDate;
        return this;
    }

    /**
     * Defaults to true; BasePickerView also requires touchable, which stays true because this
     * builder has no setter for it.
     */
    public TimePickerBuilder setOutSideCancelable(boolean cancelable) {
        options.outSideCancelable = cancelable;
        return this;
    }

    public TimePickerView build() {
        return new TimePickerView(context, options, listener);
    }
}
