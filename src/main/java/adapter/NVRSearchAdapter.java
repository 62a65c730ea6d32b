package adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zendevo.zendevo.entity.nvr.NVRIPCInfo;

import java.util.List;

/**
 * The cameras of an NVR (found in its LAN, or on its channels): each row shows the camera's UID
 * (or MAC) and its IP address.
 */
public class NVRSearchAdapter extends BaseAdapter {
    private final Context context;
    private final List<NVRIPCInfo> infos;

    public NVRSearchAdapter(Context context, List<NVRIPCInfo> infos) {
        this.context = context;
        this.infos = infos;
    }

    @Override
    public int getCount() {
        return infos == null ? 0 : infos.size();
    }

    @Override
    public NVRIPCInfo getItem(int position) {
        return infos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        NVRIPCInfo info = getItem(position);
        String name = !TextUtils.isEmpty(info.getIpcUid()) ? info.getIpcUid()
                : !TextUtils.isEmpty(info.getUid()) ? info.getUid() : info.getMacAddr();
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(name);
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(info.getIp());
        return convertView;
    }
}
