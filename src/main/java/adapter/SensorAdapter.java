package adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zendevo.zendevo.entity.SensorModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The RF sensors paired with a camera, one row per sensor id. A long press asks the screen (message
 * 1874 on its handler, with the sensor) to delete the sensor.
 */
public class SensorAdapter extends BaseAdapter {
    /** The message the screen's handler takes as "delete this sensor". */
    public static final int MSG_DELETE_SENSOR = 1874;

    private final Context context;
    private final Handler handler;
    private final List<SensorModel> sensors = new ArrayList<>();

    public SensorAdapter(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    /** The camera's sensor list as it reports it: sensor ids separated by commas, semicolons or spaces. */
    public void setSensorList(String sensorList) {
        sensors.clear();
        if (!TextUtils.isEmpty(sensorList)) {
            for (String id : sensorList.split("[,;|\\s]+")) {
                if (!id.isEmpty()) {
                    SensorModel model = new SensorModel();
                    model.setSensorId(id);
                    sensors.add(model);
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return sensors.size();
    }

    @Override
    public SensorModel getItem(int position) {
        return sensors.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        final SensorModel sensor = getItem(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(sensor.getSensorId());
        convertView.setOnLongClickListener(v -> {
            if (handler != null) {
                handler.sendMessage(Message.obtain(handler, MSG_DELETE_SENSOR, sensor));
            }
            return true;
        });
        return convertView;
    }
}
