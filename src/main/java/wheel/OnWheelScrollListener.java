package wheel;

import com.zendevo.zendevo.common.userwidget.pickview.WheelView;

/**
 * Told while the wheel turns under the finger, and once it has come to rest on a new item.
 */
public interface OnWheelScrollListener {
    void onChanging(WheelView wheel);

    void onChanged(WheelView wheel);
}
