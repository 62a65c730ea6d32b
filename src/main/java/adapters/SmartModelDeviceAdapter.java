/*
 * Lists the cameras of one smart mode. Each row is built in code as a vertical layout holding the
 * camera name and one Switch per supported setting, chosen by smartType: 0 picks the go-home
 * settings and any other value the leave-home ones. Toggling a switch writes 1 or 0 straight into
 * the SmartSetting object, so the change lives in the camera list given to the adapter; the
 * adapter itself saves nothing.
 */
package adapters;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.SmartSetting;

import java.util.ArrayList;
import java.util.List;

/**
 * The cameras of a smart mode (0 go home, 1 leave home): each row shows a camera's name and one
 * switch per setting the camera supports in that mode; toggling a switch changes the camera's
 * setting value, which the screen saves.
 */
public class SmartModelDeviceAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Fixed for the adapter's lifetime; only 0 selects the go-home settings.
     */
    private final int smartType;
    private List<Camera> cameras;

    public SmartModelDeviceAdapter(Context context, List<Camera> cameras, ListView listView, int smartType) {
        this.context = context;
        this.smartType = smartType;
        this.cameras = cameras == null ? new ArrayList<Camera>() : cameras;
    }

    public void updateData(List<Camera> cameras) {
        this.cameras = cameras == null ? new ArrayList<Camera>() : cameras;
        notifyDataSetChanged();
    }

    private List<SmartSetting> settingsOf(Camera camera) {
        // A camera with no settings for the mode gets an empty list, so its row shows only the
        // name.
        List<SmartSetting> settings = smartType == 0 ? camera.getSupportGoHomeSwitches() : camera.getSupportLeaveHomeSwitches();
        return settings == null ? new ArrayList<SmartSetting>() : settings;
    }

    @Override
    public int getCount() {
        return cameras.size();
    }

    @Override
    public Camera getItem(int position) {
        return cameras.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Converts 12 dp to pixels for the current display density, giving 36 px at density 3.0.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
        // A new row is built on every call and convertView is not reused, so a row never carries
        // switches or listeners from another camera.
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setPadding(padding, padding, padding, padding);
        // AbsListView.LayoutParams is the params type a ListView expects on its children.
        row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Camera camera = getItem(position);
        TextView name = new TextView(context);
        name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        name.setText(camera.getDeviceName());
        row.addView(name);
        for (final SmartSetting setting : settingsOf(camera)) {
            Switch toggle = new Switch(context);
            toggle.setText(setting.getSwitch_name());
            // Only a value of exactly 1 shows as on; any other value shows as off, and toggling
            // rewrites it as 1 or 0.
            toggle.setChecked(setting.getSwitch_value() == 1);
            // The listener is attached after setChecked, so setting the initial state does not
            // write a value back.
            toggle.setOnCheckedChangeListener((button, checked) -> setting.setSwitch_value(checked ? 1 : 0));
            row.addView(toggle);
        }
        return row;
    }
}
