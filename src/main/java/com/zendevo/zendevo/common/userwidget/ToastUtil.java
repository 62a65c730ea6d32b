/*
 * Static helpers that show short or long toasts from string resources, plain strings or inflated
 * layouts, all built on the application context. One static Toast is shared. Each helper cancels
 * the toast still showing before making its own, so quick repeated calls replace messages instead
 * of queuing them. cancelToast cancels and clears that shared reference.
 */
package com.zendevo.zendevo.common.userwidget;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.zendevo.zendevo.ZendevoApplication;
import com.ivyiot.IvySmart.R;

public abstract class ToastUtil {
    /**
     * The most recent toast from any helper, kept so that the next call can cancel it.
     */
    private static Toast toast;

    /**
     * 在屏幕中间弹出消息
     */
    public static void showCenterToast(int messageId) {
        // Ids of 0 or below are ignored, so nothing new is shown and any current toast keeps
        // running.
        if (messageId > 0) {
            if (toast != null) {
                toast.cancel();
            }
            toast = Toast.makeText(ZendevoApplication.getInstance(), messageId, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    /**
     * 自定义位置
     */
    public static void showToastWithGravity(int messageId, int gravity) {
        if (messageId > 0) {
            if (toast != null) {
                toast.cancel();
            }
            toast = Toast.makeText(ZendevoApplication.getInstance(), messageId, Toast.LENGTH_SHORT);
            toast.setGravity(gravity, 0, 0);
            toast.show();
        }
    }

    public static void showToastText(String message) {
        // Null or empty text is skipped, which leaves any current toast in place.
        if (!TextUtils.isEmpty(message)) {
            if (toast != null) {
                toast.cancel();
            }
            toast = Toast.makeText(ZendevoApplication.getInstance(), message, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    /**
     * This helper has no input check and cancels the previous toast first; an invalid layoutId
     * makes inflate throw.
     */
    public static void showCustomViewToast(int layoutId) {
        if (toast != null) {
            toast.cancel();
        }
        LayoutInflater inflater = LayoutInflater.from(ZendevoApplication.getInstance());
        View view = inflater.inflate(layoutId, null);
        toast = new Toast(ZendevoApplication.getInstance());
        // 70 dp below the center, in pixels; at density 2.0 the toast sits 140 px down.
        int toastYOffset = (int) (70 * ZendevoApplication.getInstance().getResources().getDisplayMetrics().density);
        toast.setGravity(Gravity.CENTER, 0, toastYOffset);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(view);
        toast.show();
    }

    public static void showLongToast(int messageId) {
        if (messageId > 0) {
            if (toast != null) {
                toast.cancel();
            }
            toast = Toast.makeText(ZendevoApplication.getInstance(), messageId, Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            if (toast != null) {
                toast.show();
            }
        }
    }


    public static void showToastMessage(String message) {
        if (!TextUtils.isEmpty(message)) {
            if (toast != null) {
                toast.cancel();
            }
            toast = Toast.makeText(ZendevoApplication.getInstance(), message, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }


    public static void showTipToast(Context application, String message) {
        if (!TextUtils.isEmpty(message)) {
            if (toast != null) {
                toast.cancel();
            }
            // The message is placed in tv_tip of the tip_custom layout and shown centered for the
            // long duration.
            LayoutInflater inflater = LayoutInflater.from(ZendevoApplication.getInstance());
            View view = inflater.inflate(R.layout.tip_custom, null);
            TextView tvTip = view.findViewById(R.id.tv_tip);
            tvTip.setText(message);
            toast = new Toast(ZendevoApplication.getInstance());
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setDuration(Toast.LENGTH_LONG);
            toast.setView(view);
            toast.show();
        }
    }

    public static void showTipToastWithOffset(Context application, String message, int offset) {
        if (!TextUtils.isEmpty(message)) {
            if (toast != null) {
                toast.cancel();
            }
            LayoutInflater inflater = LayoutInflater.from(ZendevoApplication.getInstance());
            View view = inflater.inflate(R.layout.tip_custom, null);
            TextView tvTip = view.findViewById(R.id.tv_tip);
            tvTip.setText(message);
            toast = new Toast(ZendevoApplication.getInstance());
            // offset is in pixels, measured downward from the center; a negative value moves the
            // toast up.
            toast.setGravity(Gravity.CENTER, 0, offset);
            toast.setDuration(Toast.LENGTH_LONG);
            toast.setView(view);
            toast.show();
        }
    }


    public static void cancelToast() {
        if (toast != null) {
            toast.cancel();
            // With the field cleared, the next helper finds nothing to cancel.
            toast = null;
        }
    }

}
