/*
 * Shows the Wi-Fi networks in the platform's two-line list item: the first line is the network
 * name and the second is its signal quality in percent, followed by a marker when the network is
 * encrypted. setData swaps in the list and redraws, and null becomes an empty list.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fossdk.sdk.ipc.WifiDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * The Wi-Fi networks a camera sees: the name of each, with its signal quality and whether it is
 * protected.
 */
public class WifiListAdapter extends BaseAdapter {
    private final Context context;
    private List<WifiDetail> wifiList = new ArrayList<>();

    public WifiListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Kept as the same list object; null becomes an empty list, so getCount never meets null.
     */
    public void setData(List<WifiDetail> wifiList) {
        this.wifiList = wifiList == null ? new ArrayList<WifiDetail>() : wifiList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return wifiList.size();
    }

    @Override
    public WifiDetail getItem(int position) {
        return wifiList.get(position);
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
        // For quality 70 the second line reads "70%"; a nonzero isEncrypt adds two spaces and the
        // marker, and 0 adds nothing.
        WifiDetail wifi = getItem(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(wifi.ssid);
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(
                wifi.quality + "%" + (wifi.isEncrypt != 0 ? "  \uD83D\uDD12" : ""));
        return convertView;
    }
}
