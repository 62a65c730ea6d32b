/*
 * Stacks 27 equal-height TextViews, A to Z then #, and maps a touch's y position to one of them.
 * Touch down and move both select. The listener is called only when the letter under the finger
 * differs from the one already selected. setSelectedLetter recolours the labels so the chosen one
 * is black and the rest grey.
 */
package com.zendevo.zendevo.common.userwidget.SideBar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The A–Z index beside a list: touching or sliding over a letter reports it; the list's current
 * group letter is shown selected.
 */
public class SideBarLayout extends LinearLayout {

    public interface SideBarListener {
        void onLetterSelected(String letter);
    }

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private SideBarListener listener;
    private String selected;

    public SideBarLayout(Context context) {
        this(context, null);
    }

    public SideBarLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SideBarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        for (String letter : LETTERS) {
            TextView tv = new TextView(context);
            tv.setText(letter);
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(Color.GRAY);
            // Zero height with weight 1 shares the height equally, which is what the index
            // arithmetic in onTouchEvent relies on.
            addView(tv, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        }
    }

    public void setSideBarLayout(SideBarListener listener) {
        this.listener = listener;
    }

    /**
     * Does not call the listener, and a letter not in the list, or null, leaves every label grey.
     */
    public void setSelectedLetter(String letter) {
        selected = letter;
        for (int i = 0; i < getChildCount(); i++) {
            TextView tv = (TextView) getChildAt(i);
            tv.setTextColor(LETTERS[i].equals(letter) ? Color.BLACK : Color.GRAY);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            // Math.max(1, height) avoids dividing by zero before layout; for example, y = 250 on a
            // 540 px bar gives 250 / 540 * 27 = 12, which is M.
            int index = (int) (event.getY() / Math.max(1, getHeight()) * LETTERS.length);
            // Clamping covers a finger slid above or below the bar, which gives negative or
            // too-large indices.
            index = Math.max(0, Math.min(LETTERS.length - 1, index));
            // Skipping the same letter stops repeated callbacks while the finger moves within one
            // cell.
            if (!LETTERS[index].equals(selected)) {
                setSelectedLetter(LETTERS[index]);
                if (listener != null) {
                    listener.onLetterSelected(LETTERS[index]);
                }
            }
            // Consuming DOWN is what makes the following MOVE events arrive here.
            return true;
        }
        return super.onTouchEvent(event);
    }
}
