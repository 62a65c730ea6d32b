/*
 * Builds a dialog that sits at the bottom of the screen and lists check boxes inside a scroll view
 * above an OK button. There is one box for each alert entry, followed by one box for each device
 * entry. Each box writes its state straight into its CommenEntry whenever it is toggled, so after
 * the dialog closes the lists that were passed in hold the selection. Only the alert list is
 * counted when the listener is told about the confirm.
 */
package com.zendevo.zendevo.common.userwidget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.zendevo.zendevo.base.Device;
import com.zendevo.zendevo.entity.AlarmResource;
import com.zendevo.zendevo.entity.CommenEntry;

import java.util.List;

/**
 * The alarm message filter: the alarm types and the devices as boxes to check. Checking writes
 * straight into the entries given; Confirm reports it (with the number of types checked) and
 * closes.
 */
public class AlarmMessageFilterFragmentPopu extends Dialog {

    public interface OnFilterConfirmListener {
        void onConfirm(int checkedTypeCount);
    }

    /**
     * Only the alerts are kept, because the confirm count covers them alone. Device choices stay
     * in the caller's own device entries.
     */
    private final List<CommenEntry> alerts;
    private OnFilterConfirmListener listener;

    public AlarmMessageFilterFragmentPopu(Context context, List<CommenEntry> alerts, List<CommenEntry> devices, int themeResId) {
        super(context, themeResId);
        this.alerts = alerts;
        // Converts 16 dp of padding to pixels. At density 2.0 this gives 32 px on every side.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setPadding(pad, pad, pad, pad);
        addBoxes(context, list, alerts);
        addBoxes(context, list, devices);
        ScrollView scroll = new ScrollView(context);
        scroll.addView(list);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // A height of zero with weight 1 gives the scroll view whatever space the button leaves,
        // so a long list scrolls instead of pushing OK off screen.
        root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        Button confirm = new Button(context);
        confirm.setText(android.R.string.ok);
        // The dialog is dismissed before the listener runs. The count is read from the entries at
        // that moment, not from the boxes.
        confirm.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onConfirm(countChecked(this.alerts));
            }
        });
        root.addView(confirm, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        if (getWindow() != null) {
            getWindow().setGravity(Gravity.BOTTOM);
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private static void addBoxes(Context context, LinearLayout list, List<CommenEntry> entries) {
        if (entries == null) {
            return;
        }
        for (final CommenEntry entry : entries) {
            CheckBox box = new CheckBox(context);
            Object data = entry.getData();
            // The label depends on the data type: a Device shows its device name, an AlarmResource
            // shows its AlarmName, and anything else goes through String.valueOf, so null data
            // shows "null".
            box.setText(data instanceof Device ? ((Device) data).getDeviceName()
                    : data instanceof AlarmResource ? ((AlarmResource) data).AlarmName : String.valueOf(data));
            box.setChecked(entry.isCheck());
            // Each toggle is written at once, so closing the dialog without OK keeps whatever was
            // changed.
            box.setOnCheckedChangeListener((button, checked) -> entry.setCheck(checked));
            list.addView(box);
        }
    }

    /**
     * A null list counts as 0. For example, three alerts with two checked returns 2.
     */
    private static int countChecked(List<CommenEntry> entries) {
        int count = 0;
        if (entries != null) {
            for (CommenEntry entry : entries) {
                if (entry.isCheck()) {
                    count++;
                }
            }
        }
        return count;
    }

    public void setOnFilterConfirmListener(OnFilterConfirmListener listener) {
        this.listener = listener;
    }
}
