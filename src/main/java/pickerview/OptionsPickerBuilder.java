/*
 * Each setter writes one field of this builder's own PickerOptions and returns the builder for
 * chaining. build passes that same object, not a copy, to the new view. setPicker reads cyclic and
 * selectOptions when it is called, so a setter called on this builder after build still changes
 * wheels built later, and two builds share one set of options.
 */
package pickerview;

import android.content.Context;

/**
 * Builds an options picker (up to three linked wheels of choices) with its texts and colours.
 */
public class OptionsPickerBuilder {
    private final Context context;
    private final OnOptionsSelectListener listener;
    private final PickerOptions options = new PickerOptions();
    /**
     * May stay null; the view checks before calling it on each wheel change, passing 0 for any
     * missing wheel.
     */
    private OnOptionsSelectChangeListener changeListener;

    /**
     * The listener may be null; Confirm then only closes the sheet.
     */
    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public OptionsPickerBuilder setOnOptionsSelectChangeListener(OnOptionsSelectChangeListener listener) {
        this.changeListener = listener;
        return this;
    }

    public OptionsPickerBuilder setSubmitText(String text) {
        options.submitText = text;
        return this;
    }

    public OptionsPickerBuilder setCancelText(String text) {
        options.cancelText = text;
        return this;
    }

    public OptionsPickerBuilder setTitleText(String text) {
        options.titleText = text;
        return this;
    }

    /** Text size of Cancel and Confirm, sp. */
    public OptionsPickerBuilder setSubCalSize(int size) {
        options.subCalSize = size;
        return this;
    }

    public OptionsPickerBuilder setTitleSize(int size) {
        options.titleSize = size;
        return this;
    }

    public OptionsPickerBuilder setTitleColor(int color) {
        options.titleColor = color;
        return this;
    }

    public OptionsPickerBuilder setSubmitColor(int color) {
        options.submitColor = color;
        return this;
    }

    public OptionsPickerBuilder setCancelColor(int color) {
        options.cancelColor = color;
        return this;
    }

    public OptionsPickerBuilder setTitleBgColor(int color) {
        options.titleBgColor = color;
        return this;
    }

    public OptionsPickerBuilder setBgColor(int color) {
        options.bgColor = color;
        return this;
    }

    public OptionsPickerBuilder setDividerColor(int color) {
        options.dividerColor = color;
        return this;
    }

    public OptionsPickerBuilder setTextColorCenter(int color) {
        options.textColorCenter = color;
        return this;
    }

    public OptionsPickerBuilder setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        // One flag per wheel, read by index 0 to 2 in setPicker.
        options.cyclic = new boolean[]{cyclic1, cyclic2, cyclic3};
        return this;
    }

    public OptionsPickerBuilder setSelectOptions(int option1, int option2, int option3) {
        // Starting indexes applied when setPicker builds each wheel; setSelectedPosition can move
        // the first wheel later.
        options.selectOptions = new int[]{option1, option2, option3};
        return this;
    }

    public OptionsPickerBuilder setOutSideCancelable(boolean cancelable) {
        // Works together with setTouchable: outside touches close the sheet only when both are
        // true.
        options.outSideCancelable = cancelable;
        return this;
    }

    /** false: touching outside the sheet does not close it. */
    public OptionsPickerBuilder setTouchable(boolean touchable) {
        options.touchable = touchable;
        return this;
    }

    public OptionsPickerBuilder setItemsVisibleCount(int count) {
        options.itemsVisibleCount = count;
        return this;
    }

    public OptionsPickerView build() {
        return new OptionsPickerView(context, options, listener, changeListener);
    }
}
