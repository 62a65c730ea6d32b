package adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendevo.zendevo.entity.basestation.BpiInfo;

import java.util.List;

/**
 * A base station's cameras (one per channel) as rows filled into a container of the cloud plan
 * screen: each row names the camera (or its channel) and, when clickable, reports the tap with the
 * row's index.
 */
public class BpiChannelAdapter {

    public interface OnItemClickListener {
        void onItemClick(int index, android.view.View view);
    }

    private final Context context;
    private final List<BpiInfo> channels;
    private final boolean clickable;
    private OnItemClickListener listener;
    private boolean itemEnabled = true;

    public BpiChannelAdapter(Context context, List<BpiInfo> channels, boolean clickable) {
        this.context = context;
        this.channels = channels;
        this.clickable = clickable;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /** Whether the rows take taps (not once the plan has no free slot). */
    public void setItemEnabled(boolean enabled) {
        itemEnabled = enabled;
    }

    /** Puts one row per camera into the container, replacing what it held. */
    public void fillContainer(LinearLayout container) {
        if (container == null) {
            return;
        }
        container.removeAllViews();
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
        for (int i = 0; channels != null && i < channels.size(); i++) {
            BpiInfo info = channels.get(i);
            TextView row = new TextView(context);
            row.setPadding(padding, padding, padding, padding);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setText(TextUtils.isEmpty(info.getDeviceName()) ? "CH" + (info.getChannel() + 1) : info.getDeviceName());
            row.setEnabled(itemEnabled);
            row.setAlpha(itemEnabled ? 1f : 0.4f);
            if (clickable && itemEnabled) {
                final int index = i;
                row.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onItemClick(index, v);
                    }
                });
            }
            container.addView(row);
        }
    }
}
