package wheel;

import com.zendevo.zendevo.common.userwidget.pickview.WheelView;

/**
 * Told each time the wheel's current item changes, also while it is still turning.
 */
public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
