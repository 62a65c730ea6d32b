package pickerview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zendevo.zendevo.common.userwidget.pickview.WheelView;
import com.zendevo.zendevo.entity.tsl.Element;

import java.util.List;

import wheel.ArrayWheelAdapter;

/**
 * A picker of one to three wheels of choices (a property's values, say); Confirm reports the
 * chosen indexes. A choice is shown by its text (an Element's text, anything else as a string).
 */
public class OptionsPickerView extends BasePickerView {
    private final PickerOptions options;
    private final OnOptionsSelectListener listener;
    private final OnOptionsSelectChangeListener changeListener;
    private final WheelView[] columns = new WheelView[3];

    OptionsPickerView(Context context, PickerOptions options, OnOptionsSelectListener listener,
                      OnOptionsSelectChangeListener changeListener) {
        super(context, options);
        this.options = options;
        this.listener = listener;
        this.changeListener = changeListener;
    }

    /** The choices of each wheel; a null list leaves that wheel out. */
    public void setPicker(List<?> options1, List<?> options2, List<?> options3) {
        wheels.removeAllViews();
        List<?>[] lists = new List<?>[]{options1, options2, options3};
        for (int i = 0; i < 3; i++) {
            if (lists[i] == null) {
                columns[i] = null;
                continue;
            }
            String[] texts = new String[lists[i].size()];
            for (int k = 0; k < texts.length; k++) {
                Object item = lists[i].get(k);
                texts[k] = item instanceof Element ? ((Element) item).getText() : String.valueOf(item);
            }
            WheelView wheel = new WheelView(context);
            wheel.setAdapter(new ArrayWheelAdapter(texts));
            wheel.setCyclic(options.cyclic[i]);
            wheel.setCurrentItem(options.selectOptions[i]);
            wheel.addChangingListener((w, oldValue, newValue) -> {
                if (changeListener != null) {
                    changeListener.onOptionsSelectChanged(current(0), current(1), current(2));
                }
            });
            columns[i] = wheel;
            wheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    /** Puts the first wheel on the choice at index. */
    public void setSelectedPosition(int index) {
        if (columns[0] != null) {
            columns[0].setCurrentItem(index);
        }
    }

    private int current(int column) {
        return columns[column] == null ? 0 : columns[column].getCurrentItem();
    }

    @Override
    protected void onSubmit(View clicked) {
        if (listener != null) {
            listener.onOptionsSelect(current(0), current(1), current(2), clicked);
        }
    }
}
