package com.zendevo.zendevo.common.userwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

import java.util.List;

/**
 * The AI word tags: in edit mode each word is a box that can be checked with others (to delete
 * them); otherwise the words are plain tags. Also shows the search history as tags to pick.
 */
public class AIFlowLayout extends FlowLayout {

    public AIFlowLayout(Context context) {
        super(context);
    }

    public AIFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AIFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** editable: the words can be checked several at a time; otherwise they can't be checked. */
    public void setItems(List<String> items, boolean editable) {
        removeAllViews();
        checkBoxMap.clear();
        if (items == null) {
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            CheckBox box = addTag(items.get(i), i, false);
            box.setClickable(editable);
            if (!editable) {
                box.setButtonDrawable(null);
            }
        }
    }

    /** Tags to pick one of (the search history). */
    public void setData(List<String> items) {
        setItems(items);
    }

    public void setAllChecked(boolean checked) {
        for (CheckBox box : checkBoxMap.values()) {
            box.setChecked(checked);
        }
    }
}
