/*
 * Full-screen popup with two hour wheels for choosing a start and an end hour, returned as a
 * string such as "08:00-12:00". The start wheel lists 00:00 to 23:00. Each change on it rebuilds
 * the end wheel's array so that it offers only the hours after the start, up to 24:00. The save
 * handler reads both wheels through whichever arrays are current. A range stored in
 * AlarmMessageFragment.Time_filter_Hour, in the same format, preselects both wheels when the popup
 * is built.
 */
package com.zendevo.zendevo.common.userwidget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;

import wheel.ArrayWheelAdapter;
import wheel.OnWheelScrollListener;

import com.zendevo.zendevo.common.userwidget.pickview.WheelView;
import com.zendevo.zendevo.module.main.AlarmMessageFragment;
import com.ivyiot.IvySmart.R;

import java.util.ArrayList;
import java.util.List;

public class TimeRangePopupWindow extends PopupWindow {
    private View contentView;
    public TextView saveButton;
    public TextView cancelButton;

    private com.zendevo.zendevo.common.userwidget.pickview.WheelView fromWheel;
    private com.zendevo.zendevo.common.userwidget.pickview.WheelView toWheel;
    private ArrayWheelAdapter fromAdapter;
    private ArrayWheelAdapter toAdapter;

    /**
     * Both arrays hold 24 entries. startHours never changes, so a start wheel index is also the
     * hour; endHours is replaced by a shorter array whenever the start changes.
     */
    String[] startHours = new String[24];
    String[] endHours = new String[24];

    private OnTimeSelectListener timeSelectListener;

    public TimeRangePopupWindow(Activity context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.alarm_message_wheel_popupwin, null);
        TextView title = contentView.findViewById(R.id.wheel_title);
        title.setText(R.string.s_message_time_tip);
        cancelButton = contentView.findViewById(R.id.cancel);
        saveButton = contentView.findViewById(R.id.save);
        fromWheel = contentView.findViewById(R.id.wv_from);
        toWheel = contentView.findViewById(R.id.wv_to);

        // 初始化时间数据（起始 00-23，结束 01-24）
        for (int i = 0; i < 24; i++) {
            startHours[i] = String.format("%02d:00", i);
        }
        for (int i = 0; i < 24; i++) {
            // End labels are shifted by one, so index i means hour i + 1, and i = 23 gives
            // "24:00".
            endHours[i] = String.format("%02d:00", i + 1);
        }

        // 初始化首个滚轮
        fromAdapter = new ArrayWheelAdapter(startHours);
        fromWheel.setAdapter(fromAdapter);
        fromWheel.setLabel("");
        fromWheel.setCyclic(false);

        // 设置首个滚轮的联动监听
        fromWheel.addChangedListener(new OnWheelScrollListener() {
            @Override
            public void onChanged(com.zendevo.zendevo.common.userwidget.pickview.WheelView wheel) {
                int selectedIndex = fromWheel.getCurrentItem();
                // Reads the hour back out of the label; for "07:00" the split gives "07" and the
                // hour 7.
                int startHour = Integer.parseInt(startHours[selectedIndex].split(":")[0]);

                // 生成动态结束时间数据（起始时间+1小时 到 24:00）
                List<String> dynamicEnd = new ArrayList<>();
                // Start 7 gives the 17 labels 08:00 to 24:00, and start 23 gives just 24:00, so
                // the end list is never empty.
                for (int i = startHour + 1; i < 25; i++) {
                    dynamicEnd.add(String.format("%02d:00", i));
                }

                // 更新结束时间滚轮数据
                endHours = dynamicEnd.toArray(new String[0]);
                toAdapter = new ArrayWheelAdapter(endHours);
                toWheel.setAdapter(toAdapter);
                // Index 0 is one hour after the start, so changing the start resets the end to
                // that hour.
                toWheel.setCurrentItem(0); // 默认选中第一个结束时间
            }

            @Override
            public void onChanging(WheelView wheel) {

            }
        });
        if (!TextUtils.isEmpty(AlarmMessageFragment.Time_filter_Hour)) {
            // Expects "HH:00-HH:00". For "08:00-12:00", endTime is "12:00" and startHour is 8,
            // which is also the start wheel index because startHours[i] holds hour i.
            String endTime = AlarmMessageFragment.Time_filter_Hour.split("-")[1];
            int startHour = Integer.parseInt(AlarmMessageFragment.Time_filter_Hour.split("-")[0].split(":")[0]);
            fromWheel.setCurrentItem(startHour);
            // 生成动态结束时间数据（起始时间+1小时 到 24:00）
            List<String> dynamicEnd = new ArrayList<>();
            for (int i = startHour + 1; i < 25; i++) {
                dynamicEnd.add(String.format("%02d:00", i));
            }

            // 更新结束时间滚轮数据
            endHours = dynamicEnd.toArray(new String[0]);
            toAdapter = new ArrayWheelAdapter(endHours);
            toWheel.setAdapter(toAdapter);
            // With start 8 the end list begins at 09:00, so "12:00" is found at index 3.
            for (int i = 0; i < endHours.length; i++) {
                if (endTime.equals(endHours[i])) {
                    toWheel.setCurrentItem(i); // 选中已保存的结束时间
                    break;
                }
            }
        } else {
            toAdapter = new ArrayWheelAdapter(endHours);
            toWheel.setAdapter(toAdapter);
            toWheel.setLabel("");
            toWheel.setCyclic(false);

        }

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (timeSelectListener != null) {
                    String selectedStart = startHours[fromWheel.getCurrentItem()];
                    // Reads the endHours field, which the change listener or the restore branch
                    // may have replaced, so the index matches the list the end wheel shows.
                    String selectedEnd = endHours[toWheel.getCurrentItem()];
                    // This is the same "start-end" format that the constructor splits when
                    // restoring a saved range.
                    String timeRange = selectedStart + "-" + selectedEnd;
                    timeSelectListener.onTimeSelected(timeRange);
                }
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // The background is fully transparent, so only the inflated layout is visible over the
        // full-screen popup.
        setBackgroundDrawable(new ColorDrawable(0x00000000));

        // Android 15 edge-to-edge: opt out of DecorView fitting and pad the
        // wheel container by the system bars' bottom inset so buttons stay clear.
        if (Build.VERSION.SDK_INT >= 35) {
            setClippingEnabled(false);
            // This acts on the host activity's window, not only the popup, so that activity also
            // stops fitting its content to the system bars.
            WindowCompat.setDecorFitsSystemWindows(context.getWindow(), false);
            ViewCompat.setOnApplyWindowInsetsListener(contentView,
                    TimeRangePopupWindow::applyBottomInset);
        }
    }

    private static WindowInsetsCompat applyBottomInset(View view, WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        // Only the bottom padding changes. The insets are returned rather than consumed, so other
        // views still receive them.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(),
                view.getPaddingRight(), bars.bottom);
        return insets;
    }

    public void onLayoutChanged(Activity activity, float screenHeightRatio) {
    }

    public interface OnTimeSelectListener {
        void onTimeSelected(String timeRange);
    }

    /**
     * Set this before Save is pressed; with no listener, Save just dismisses the popup.
     */
    public void setTimeSelectListener(OnTimeSelectListener listener) {
        this.timeSelectListener = listener;
    }
}
